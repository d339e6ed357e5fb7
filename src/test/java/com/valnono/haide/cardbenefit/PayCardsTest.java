/*
 * Drives the payment-card screens end to end under Robolectric. Each test saves a user, logs in
 * and opens a screen from the Mine tab. It then types and taps as a user would, and checks views,
 * toasts and what the server reports through signedPost. The helpers at the bottom find a shown
 * view by its text, climb to the nearest clickable parent, turn the NumberPicker wheels of the top
 * dialog and read the bound credit cards back from the account info call. Taps are followed by
 * follow() so that queued main-thread work runs before the next assertion. Bank lookups and server
 * replies are awaited with waitFor.
 */
package com.valnono.haide.cardbenefit;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.pager.card.MakeCardListActivity;
import com.valnono.haide.cardbenefit.pager.card.PayCardListActivity;
import com.valnono.haide.cardbenefit.pager.card.PayCardListFragment;
import com.valnono.haide.cardbenefit.pager.identi.BindCreditCardFragment;
import com.valnono.haide.cardbenefit.pager.identi.SubbranchSearchFragment;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.widget.editext.BankCardNumEditText;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Payment cards: the card list, binding and unbinding credit cards, the settlement card. */
public class PayCardsTest extends AppTestBase {

    @Test
    public void theMineRowListsTheCreditCardsRefreshedFromTheServer() {
        String mobile = savedUser(true, true, false);
        launchLoggedIn();
        // Binds a second card straight through the API after log-in. The card ending 7890 shows at
        // once, while the one ending 5678 appears only once the list has queried the server again,
        // which is what this test proves.
        signedPost("/ypapp/credit/bind.do", "bankAccountName", "张三", "identity", "110101199001011234",
                "bankCardNo", "6225751234565678", "bankCardMobile", mobile, "bankName", "招商银行",
                "bankCode", "CMB", "billDay", "9");
        openMineRow("付款卡管理");
        assertTrue(top() instanceof PayCardListActivity);
        assertTrue(topFragment() instanceof PayCardListFragment);
        assertNotNull(withText("**** **** **** 7890"));
        waitFor("the card bound since the log-in", () -> withText("**** **** **** 5678") != null);
        assertNotNull(withText("招商银行"));
        assertNotNull(withText("+ 添加银行卡"));
    }

    @Test
    public void theAddRowBindsACreditCardThatTheListThenShows() {
        String mobile = savedUser(true, false, false);
        launchLoggedIn();
        openBindForm();
        // The name and ID fields are filled from the saved user. The ID keeps only its first four
        // and last four characters, with the ten between them starred.
        assertEquals("张三", this.<TextView>view(R.id.tv_userName).getText().toString());
        assertEquals("1101**********1234", this.<TextView>view(R.id.tv_idCard).getText().toString());
        type(R.id.et_bankCreditAcount, "6221551234567890");
        // Typing the number starts a bank lookup whose reply arrives later, so the bank name is
        // waited for rather than asserted at once.
        waitFor("the bank", () -> "中国工商银行".equals(this.<TextView>view(R.id.et_bankName).getText().toString()));
        click(R.id.tv_billDay);
        // Row index 4 of the bill-day wheel gives day 5 in the label checked next.
        pick(4);
        assertEquals("每月5号", this.<TextView>view(R.id.tv_billDay).getText().toString());
        type(R.id.et_bankMobile, mobile);
        click(R.id.btn_complete);
        // Completing the form returns to the card list, and the new bank only appears once the
        // list has reloaded.
        waitFor("the list", () -> topFragment() instanceof PayCardListFragment);
        assertEquals("添加银行卡成功", lastToast());
        waitFor("the new card", () -> withText("中国工商银行") != null);
    }

    @Test
    public void unbindingAsksFirstAndTheCardLeavesTheList() {
        savedUser(true, true, false);
        launchLoggedIn();
        openMineRow("付款卡管理");
        waitFor("the card", () -> withText("解除绑定") != null);
        tap("解除绑定");
        AlertDialog confirm = (AlertDialog) lastDialog();
        assertEquals("请确认，是否解绑信用卡", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // The negative button cancels the unbind, so the server must still hold the one card.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        follow();
        assertEquals(1, cards().size());

        // The second attempt confirms with the positive button. The row disappears after the
        // reply, and the server then counts zero cards.
        tap("解除绑定");
        ((AlertDialog) lastDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the list without the card", () -> withText("解除绑定") == null);
        assertEquals("解绑成功", lastToast());
        assertEquals(0, cards().size());
        assertNotNull(withText("+ 添加银行卡"));
    }

    @Test
    public void theSettlementCardIsShownMaskedAndChangedWithACode() {
        String mobile = savedUser(true, false, false);
        launchLoggedIn();
        openMineRow("结算卡");
        assertTrue(top() instanceof MakeCardListActivity);
        assertEquals("张三", this.<TextView>view(R.id.tv_account_name).getText().toString());
        BankCardNumEditText cardNo = view(R.id.tv_bankcard_number);
        assertEquals("6217***********0123", cardNo.getTextWithoutSpace());
        // The mobile keeps characters 0 to 2, then four stars, then everything from index 7. For
        // an 11-digit number this leaves the last four digits.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7),
                this.<TextView>view(R.id.tv_bankcard_mobile).getText().toString());
        // The code row stays hidden and the number field disabled until the edit button is
        // pressed.
        assertEquals(View.GONE, view(R.id.lin_validate).getVisibility());
        assertFalse(cardNo.isEnabled());

        click(R.id.btn_edit_card);
        assertEquals("完成", this.<TextView>view(R.id.btn_edit_card).getText().toString());
        assertEquals("6217001234567890123", cardNo.getTextWithoutSpace());
        type(R.id.tv_bankcard_number, "6222021234567890123");
        waitFor("the bank", () -> "中国工商银行".equals(this.<TextView>view(R.id.tv_bankcard_name).getText().toString()));
        click(R.id.tv_bank_addresse);
        // The province wheel goes to row 2 and the city wheel to row 1, which gives the address
        // label asserted next.
        pick(2, 1);
        assertEquals("广东省深圳市", this.<TextView>view(R.id.tv_bank_addresse).getText().toString());
        // The branch row only opens its search after the chosen city's branches have arrived.
        openBranches();
        tap("中国工商银行深圳分行");
        assertEquals("中国工商银行深圳分行", this.<TextView>view(R.id.tv_bank_branch).getText().toString());
        assertReadable(view(R.id.btn_validate));
        click(R.id.btn_validate);
        waitFor("the code", () -> "验证码发送成功".equals(lastToast()));
        // The SMS code sent for this mobile is read back from the server, so the form gets a code
        // the server will accept.
        type(R.id.et_validate, server.smsCode(mobile, "102"));
        click(R.id.btn_edit_card);
        waitFor("the change", () -> "结算卡修改成功".equals(lastToast()));
        // Checks the change on the server itself, not only on screen.
        JsonObject debit = signedPost("/ypapp/account/info.do").getAsJsonObject("data")
                .getAsJsonObject("merchantDebitQueryResult");
        assertEquals("6222021234567890123", debit.get("bankCardNo").getAsString());
        assertEquals("中国工商银行深圳分行", debit.get("branchBankName").getAsString());
        assertEquals("修改结算卡", this.<TextView>view(R.id.btn_edit_card).getText().toString());
        // The form reloads from the cache, which is written on a pool thread after the reply:
        // opened again once it holds the new card, the screen shows it read-only.
        waitFor("the cached card", () -> "6222021234567890123".equals(((UserDataInfoBean) CacheManager.getCache(app(),
                CacheManager.buildKeyByUser(app(), "kahaihui"))).getMerchantDebitQueryResult().getBankCardNo()));
        // Reopening reads from the cache awaited above. The new number shows masked the same way:
        // first four, eleven stars, last four.
        back();
        openMineRow("结算卡");
        assertEquals("6222***********0123", this.<BankCardNumEditText>view(R.id.tv_bankcard_number).getTextWithoutSpace());
    }

    @Test
    public void theBindFormChecksInOrderTakesOnlyCreditCardsAndShowsTheRefusal() {
        String mobile = savedUser(true, true, false);
        launchLoggedIn();
        openBindForm();
        // Each empty or invalid field is refused in a fixed order, and each refusal is checked
        // before the next field is filled in.
        submitShows(R.id.btn_complete, "请输入信用卡号");
        type(R.id.et_bankCreditAcount, "6217001234567890");
        // A debit-card number is refused by the bank lookup itself.
        waitFor("the debit card refused", () -> "请输入信用卡".equals(lastToast()));
        // Typing a bank name by hand does not get round that refusal: submitting still reports the
        // card as not a credit card.
        type(R.id.et_bankName, "中国银行");
        submitShows(R.id.btn_complete, "请输入信用卡");
        type(R.id.et_bankCreditAcount, "4367421234567890");
        waitFor("the bank", () -> "中国建设银行".equals(this.<TextView>view(R.id.et_bankName).getText().toString()));
        submitShows(R.id.btn_complete, "请选择账单日");
        click(R.id.tv_billDay);
        pick(0);
        submitShows(R.id.btn_complete, "请输入银行预留手机号");
        type(R.id.et_bankMobile, "12345678901");
        // Eleven digits alone are not enough. This number fails the mobile-format check after
        // passing the empty check.
        submitShows(R.id.btn_complete, "请输入正确的手机号");
        type(R.id.et_bankMobile, mobile);
        click(R.id.btn_complete);
        // The server refuses this card number as already bound. The form stays open and the server
        // still counts one card.
        waitFor("the refusal", () -> "该信用卡已绑定".equals(lastToast()));
        assertTrue(topFragment() instanceof BindCreditCardFragment);
        assertEquals(1, cards().size());
    }

    @Test
    public void theCardCameraRecognisesNothingAndAnUnreadablePictureOnlyToasts() {
        savedUser(true, false, false);
        launchLoggedIn();
        openBindForm();
        // A partial number is typed first. Pressing the camera icon leaves the form open, empties
        // the field and shows no toast.
        type(R.id.et_bankCreditAcount, "4367");
        click(R.id.iv_carema);
        assertTrue(topFragment() instanceof BindCreditCardFragment);
        assertEquals("", this.<TextView>view(R.id.et_bankCreditAcount).getText().toString());
        assertNull(lastToast());

        // With the picture file deleted, a successful camera result has nothing to read. It only
        // toasts, and the field still accepts typed input afterwards.
        assertTrue(BindCreditCardFragment.getPicFile(app()).delete());
        topFragment().onActivityResult(111, Activity.RESULT_OK, null);
        follow();
        assertEquals("银行卡识别失败，请重试", lastToast());
        type(R.id.et_bankCreditAcount, "6225751234567890");
        waitFor("the bank", () -> "招商银行".equals(this.<TextView>view(R.id.et_bankName).getText().toString()));
    }

    @Test
    public void theSettlementFormChecksInOrderTakesOnlyDebitCardsAndShowsTheRefusal() {
        String mobile = savedUser(true, false, false);
        launchLoggedIn();
        openMineRow("结算卡");
        click(R.id.btn_edit_card);
        // With the saved card prefilled, the first check to fail is the opening city.
        submitShows(R.id.btn_edit_card, "请选择开户城市");
        type(R.id.tv_bankcard_number, "4367421234567890");
        waitFor("the credit card refused", () -> "请输入储蓄卡".equals(lastToast()));
        // Once the bank name is cleared, the address row refuses to open before any bank is known.
        type(R.id.tv_bankcard_name, "");
        submitShows(R.id.tv_bank_addresse, "请先填写银行名称");
        type(R.id.tv_bankcard_number, "6217001234567890123");
        waitFor("the bank", () -> "中国建设银行".equals(this.<TextView>view(R.id.tv_bankcard_name).getText().toString()));
        click(R.id.tv_bank_addresse);
        pick(0, 0);
        submitShows(R.id.btn_edit_card, "请选择开户支行");
        openBranches();
        tap("中国建设银行北京分行");
        type(R.id.tv_bankcard_mobile, "1390000");
        // A 7-digit mobile is refused by the code button with the length message. The submit
        // button instead reports the mobile as missing.
        submitShows(R.id.btn_validate, "请输入11位手机号");
        submitShows(R.id.btn_edit_card, "请输入银行预留手机号");
        type(R.id.tv_bankcard_mobile, mobile);
        submitShows(R.id.btn_edit_card, "请输入验证码");
        type(R.id.et_validate, "123456");
        click(R.id.btn_edit_card);
        // A wrong code is refused by the server. The form stays in edit mode and the server keeps
        // the old card.
        waitFor("the refusal", () -> "短信验证码错误或已过期".equals(lastToast()));
        assertEquals("完成", this.<TextView>view(R.id.btn_edit_card).getText().toString());
        assertEquals("6217001234567890123", signedPost("/ypapp/account/info.do").getAsJsonObject("data")
                .getAsJsonObject("merchantDebitQueryResult").get("bankCardNo").getAsString());
    }

    /** Taps the view and expects this toast. */
    private void submitShows(int id, String toast) {
        click(id);
        assertEquals(toast, lastToast());
    }

    /** Opens the branch search once the city's branches have arrived (until then the row only toasts). */
    private void openBranches() {
        // The click sits inside the condition so that each retry taps again, because earlier taps
        // only toast until the branches arrive.
        waitFor("the branch search", () -> {
            click(R.id.tv_bank_branch);
            return topFragment() instanceof SubbranchSearchFragment;
        });
    }

    /** The credit cards the stand-in holds for the logged-in user. */
    private JsonArray cards() {
        // Reads the server's current list rather than the screen, so the count reflects binds and
        // unbinds actually stored.
        return signedPost("/ypapp/account/info.do").getAsJsonObject("data")
                .getAsJsonObject("merchantCreditQueryResult").getAsJsonArray("merchantCreditCardList");
    }

    /** Turns the wheels of the picker dialog on top to these rows and confirms. */
    private void pick(int... rows) {
        ViewGroup root = (ViewGroup) lastDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are collected depth-first in layout order, and wheel i is turned to rows[i].
        // Passing more rows than there are wheels fails on wheels.get.
        collect(root, NumberPicker.class, wheels);
        for (int i = 0; i < rows.length; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(rows[i]);
            // NumberPicker.setValue does not notify the change listener. The listener Robolectric
            // recorded is therefore called by hand with the old and new values, as a scroll would.
            NumberPicker.OnValueChangeListener listener = shadowOf(wheel).getOnValueChangeListener();
            if (listener != null) {
                listener.onValueChange(wheel, old, rows[i]);
            }
        }
        List<Button> buttons = new ArrayList<>();
        collect(root, Button.class, buttons);
        // The first Button in the dialog tree is pressed as the confirm button. This relies on its
        // position in the layout.
        buttons.get(0).performClick();
        follow();
    }

    /**
     * Depth-first search that adds every view of the given type. It does not descend into a
     * NumberPicker, so a wheel's own child views are never collected.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private void openBindForm() {
        openMineRow("付款卡管理");
        // The add row appears only after the card list has loaded.
        waitFor("the add row", () -> withText("+ 添加银行卡") != null);
        tap("+ 添加银行卡");
        assertTrue(topFragment() instanceof BindCreditCardFragment);
    }

    /** Taps the Mine tab and then the row with this text. */
    private void openMineRow(String row) {
        ViewGroup tabs = view(R.id.bottomBar);
        // The Mine tab is the third child of the bottom bar.
        tabs.getChildAt(2).performClick();
        follow();
        tap(row);
    }

    /** Taps the text as a finger would: the nearest view that takes clicks gets it. */
    private void tap(String text) {
        View view = withText(text);
        assertNotNull("no " + text, view);
        // Climbs from the matched text to the first ancestor with a click listener, since list
        // rows often put the listener on a container.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        follow();
    }

    /** The shown view of the top activity whose text is this, or null. */
    private View withText(String text) {
        return find(top().getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        // Hidden subtrees are skipped whole. The first visible TextView with exactly this text, in
        // depth-first child order, wins.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
