/*
 * Walks the quick-pay flow under Robolectric. It covers the amount page with its rate, hours and
 * limits, the card page, the order opened in a WebView on the server's bank page, the status
 * polling behind a progress dialog, and the result page. openQuickPay logs in a fully set-up user
 * and waits for the configs. order fills the amount, picks the first card and returns the WebView.
 * onBankPage fetches that page with a pay or cancel action and hands its redirect to the WebView
 * client. poll advances the main looper in 3-second steps. Views are reached through on and tapOn
 * on the top page, because pages below it keep views with the same ids.
 */
package com.valnono.haide.cardbenefit;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.valnono.haide.cardbenefit.pager.card.MakeCardFragment;
import com.valnono.haide.cardbenefit.pager.identi.BindCreditCardFragment;
import com.valnono.haide.cardbenefit.pager.launch.MainActivity;
import com.valnono.haide.cardbenefit.pager.pay.quick.PayWebViewFragment;
import com.valnono.haide.cardbenefit.pager.pay.quick.QuickPayFragment;
import com.valnono.haide.cardbenefit.pager.pay.quick.QuickPayMainActivity;
import com.valnono.haide.cardbenefit.pager.pay.quick.QuickPayResultFragment;
import com.valnono.haide.cardbenefit.pager.pay.quick.QuickPaySelectCardFragment;
import com.valnono.haide.cardbenefit.util.TaggedValue;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.widget.dialog.DonutProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Quick pay: the amount page, the card page, the order on the bank's page, the status polling, the result. */
public class QuickPayTest extends AppTestBase {

    /**
     * The rate and trading-hours text expected on the amount page, both when configs arrive with
     * the login data and when they are fetched alone.
     */
    private static final String TIP = "交易费率：0.6%,单笔手续费：2.00元；\n交易时间：9:00~21:00";

    /** A verified user with card 4367421234567890 and the face check done, on the amount page. */
    private void openQuickPay() {
        savedUser(true, true, true);
        launchLoggedIn();
        click(R.id.lin_pay_type_quick);
        assertTrue(top() instanceof QuickPayMainActivity);
        // The configs arrive after the page opens, and the arrival field is only filled once they
        // do.
        waitFor("the configs", () -> text(R.id.tv_arrive_type).length() > 0);
    }

    /** From the amount page: the amount, the first card, the order; returns the bank page's WebView. */
    private WebView order(String yuan) {
        type(R.id.et_pay_amount, yuan);
        tapOn(R.id.btn_comfirmmodify);
        selectFirstCard();
        tapOn(R.id.btn_comfirmmodify);
        waitFor("the bank page", () -> topFragment() instanceof PayWebViewFragment);
        return on(R.id.web_view);
    }

    private void selectFirstCard() {
        RecyclerView cards = on(R.id.pay_card_list);
        cards.getChildAt(0).findViewById(R.id.rl_bankcard).performClick();
        follow();
    }

    /** The user pays or cancels on the bank's page, which then goes to the order's jump URL. */
    private void onBankPage(WebView web, String action) throws Exception {
        // Redirects are not followed, so the 302's Location header, which is the order's jump URL,
        // can be handed to shouldOverrideUrlLoading. The app must claim it by returning true.
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl() + "&action=" + action).openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page.getHeaderField("Location")));
        follow();
    }

    /** Lets the poll timer run: one status query every 3 s, each answered before the next. */
    private void poll(int seconds) {
        // One looper step per 3 seconds, rounded up. poll(3) runs one step, poll(27) runs nine,
        // and poll(4) would run two (6 s).
        for (int s = 0; s < seconds; s += 3) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            follow();
        }
    }

    /** A view of the page on top (the pages below it keep views with the same ids). */
    @SuppressWarnings("unchecked")
    @Test
    public void amountPageShowsSettlementCardRateHoursLimitsAndArrival() {
        // Opens the amount page for a fully set-up user and checks each of its parts in turn.
        openQuickPay();
        assertEquals("无卡收款", title());
        // The bank and last four digits of the settlement card, with two trailing spaces in the
        // label.
        assertEquals("中国建设银行 | 尾号0123  ", text(R.id.tv_make_card));
        assertEquals(TIP, text(R.id.tv_pay_rate));
        Calendar now = Calendar.getInstance();
        // Minutes since midnight on the test machine's clock. 9:00 to 21:00 inclusive gives
        // real-time arrival, any other time next-day arrival, so the test passes at any hour.
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        assertEquals(minute >= 9 * 60 && minute <= 21 * 60 ? "实时到账" : "次日到账", text(R.id.tv_arrive_type));
        type(R.id.et_pay_amount, "100");
        // 100 − 100 × 0.6% − 2 = 100 − 0.60 − 2 = 97.40.
        assertEquals("97.40元", text(R.id.tv_arrive_amount));

        tapOn(R.id.tv_table_limit);
        RecyclerView limits = lastDialog().findViewById(R.id.list_bank_limit);
        // The limits dialog lists four banks. Its first row carries a single limit of 50000 and a
        // daily limit of 100000.
        assertEquals(4, limits.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = limits.findViewHolderForAdapterPosition(0);
        assertEquals("中国建设银行", ((TextView) row.itemView.findViewById(R.id.tv_bank_name)).getText().toString());
        assertEquals("50000", ((TextView) row.itemView.findViewById(R.id.tv_per_limit)).getText().toString());
        assertEquals("100000", ((TextView) row.itemView.findViewById(R.id.tv_day_limit)).getText().toString());
        lastDialog().findViewById(R.id.tv_dialog_close).performClick();
        assertFalse(lastDialog().isShowing());

        tapOn(R.id.tv_collection_account);
        assertEquals("什么是收款卡", ((TextView) lastDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        lastDialog().dismiss();

        // The settlement row opens the settlement card page, and back returns to the amount page.
        tapOn(R.id.tv_make_card);
        assertTrue(topFragment() instanceof MakeCardFragment);
        back();
        tapOn(R.id.btn_comfirmmodify);
        assertTrue(topFragment() instanceof QuickPaySelectCardFragment);
        assertEquals("选择银行卡", title());
    }

    @Test
    public void cardPageOrdersWithTheChosenCardOnTheBanksPage() {
        openQuickPay();
        type(R.id.et_pay_amount, "100");
        tapOn(R.id.btn_comfirmmodify);
        RecyclerView cards = on(R.id.pay_card_list);
        // One bound card plus the add-card row makes two items.
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals("中国建设银行", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_bankcard_name)).getText().toString());
        cards.getChildAt(1).findViewById(R.id.lin_add_card).performClick();
        follow();
        assertTrue(topFragment() instanceof BindCreditCardFragment);
        back();
        selectFirstCard();
        assertEquals("将使用中国建设银行(7890)支付100.00元", text(R.id.tv_pay_detial));

        tapOn(R.id.btn_comfirmmodify);
        waitFor("the bank page", () -> topFragment() instanceof PayWebViewFragment);
        String page = shadowOf((WebView) on(R.id.web_view)).getLastLoadedUrl();
        assertTrue(page, page.startsWith(server.url() + "/quickpay/pay.html?orderId="));
        String html = get(page.substring(server.url().length()));
        // A fee of 2.60 is 0.60 (0.6% of 100) plus the 2.00 per-transaction charge, leaving 97.40
        // to arrive.
        assertTrue(html, html.contains("金额：100.00元") && html.contains("手续费：2.60元，到账：97.40元")
                && html.contains("付款卡：中国建设银行 尾号7890"));
    }

    @Test
    public void paidOnTheBanksPageThePollingShowsSuccessAndReturnCloses() throws Exception {
        openQuickPay();
        WebView web = order("100");
        // Clears sticky events so that the wait at the end sees only the event posted after this
        // payment.
        EventBus.getDefault().removeAllStickyEvents();
        onBankPage(web, "pay");
        // Returning from the bank page starts the status polling behind a progress dialog.
        assertTrue(lastDialog() instanceof DonutProgressDialog && lastDialog().isShowing());

        // A single poll step answers paid. The result page replaces the card page and the dialog
        // closes.
        poll(3);
        assertTrue(topFragment() instanceof QuickPayResultFragment);
        assertEquals("支付结果", title());
        assertEquals("支付成功", text(R.id.tv_pay_result));
        assertEquals(R.mipmap.icon_pay_success, shadowOf(((android.widget.ImageView) on(R.id.iv_pay_result)).getDrawable()).getCreatedFromResId());
        assertFalse(lastDialog().isShowing());
        waitFor("the user info refreshed", () -> EventBus.getDefault().getStickyEvent(TaggedValue.class) != null);

        tapOn(R.id.btn_return);
        // The return button leaves quick pay for the main screen.
        assertTrue(top() instanceof MainActivity);
    }

    @Test
    public void amountAndCardAreCheckedBeforeAnyOrder() {
        openQuickPay();
        // An empty amount, 49.99 and 50000.01 each toast and leave the amount page in place. 50
        // and 50000 are themselves allowed.
        String[][] cases = {{"", "请输入金额"}, {"49.99", "交易金额不能小于50元"}, {"50000.01", "交易金额不能大于50000元"}};
        for (String[] c : cases) {
            type(R.id.et_pay_amount, c[0]);
            tapOn(R.id.btn_comfirmmodify);
            assertEquals(c[1], lastToast());
            assertTrue(topFragment() instanceof QuickPayFragment);
        }
        // The arrival: amount - amount x 0.6% - 2 yuan, from 50 yuan on; below that it stays.
        type(R.id.et_pay_amount, "50000");
        // 50000 × 0.6% = 300, so 50000 − 300 − 2 = 49698.00. Typing 49 afterwards leaves that
        // figure shown.
        assertEquals("49698.00元", text(R.id.tv_arrive_amount));
        type(R.id.et_pay_amount, "49");
        assertEquals("49698.00元", text(R.id.tv_arrive_amount));

        type(R.id.et_pay_amount, "50");
        tapOn(R.id.btn_comfirmmodify);
        // The card page refuses to order until a card is selected.
        tapOn(R.id.btn_comfirmmodify);
        assertEquals("请先选择银行卡", lastToast());
        selectFirstCard();
        assertEquals("将使用中国建设银行(7890)支付50.00元", text(R.id.tv_pay_detial));
        // Tapping the selected card again deselects it and empties the detail line.
        selectFirstCard();
        assertEquals("", text(R.id.tv_pay_detial));
        // Clears the earlier toast with the same text, so the next assertion can only pass on a
        // new one.
        ShadowToast.reset();
        tapOn(R.id.btn_comfirmmodify);
        assertEquals("请先选择银行卡", lastToast());
        assertTrue(topFragment() instanceof QuickPaySelectCardFragment);
    }

    @Test
    public void failedOrdersShowTheirMemo() throws Exception {
        openQuickPay();
        // A cancelled payment ends on the result page with the server's memo and the failure icon.
        onBankPage(order("100"), "cancel");
        poll(3);
        assertEquals("用户取消支付", text(R.id.tv_pay_result));
        assertEquals(R.mipmap.icon_pay_fail, shadowOf(((android.widget.ImageView) on(R.id.iv_pay_result)).getDrawable()).getCreatedFromResId());
        tapOn(R.id.btn_return);

        // Two waiting orders of 50000 yuan fill the card's day limit: the next one fails at once.
        for (int i = 0; i < 2; i++) {
            // The amount is sent as 5000000, the comment's 50000 yuan, so it is in hundredths of a
            // yuan. Two such orders reach the 100000 daily limit shown in the limits dialog.
            signedPost("/ypapp/quickpay/createOrder.do", "goodsName", "", "amount", "5000000", "payCardNo", "4367421234567890",
                    "jumpUrl", "haideapp://toPayStatus", "appName", "test");
        }
        click(R.id.lin_pay_type_quick);
        type(R.id.et_pay_amount, "100");
        tapOn(R.id.btn_comfirmmodify);
        selectFirstCard();
        tapOn(R.id.btn_comfirmmodify);
        // The third order fails at creation, so the result page comes without any bank page.
        waitFor("the result", () -> topFragment() instanceof QuickPayResultFragment);
        assertEquals("超出单日限额", text(R.id.tv_pay_result));
    }

    @Test
    public void unpaidOrderPollsUntilTheTimeoutDialog() {
        openQuickPay();
        order("100");
        // Leaving the bank page unpaid still starts the polling.
        back();
        assertTrue(lastDialog() instanceof DonutProgressDialog && lastDialog().isShowing());
        Dialog progress = lastDialog();

        // Every query answers pending: a pending reply does not start the polling again, the 30 s
        // of the first start end it, and a reply that comes after them starts no new round.
        poll(3);
        assertTrue(lastDialog() == progress && progress.isShowing());
        // Nine more steps bring the total to 30 s. The progress dialog closes and the unpaid alert
        // takes its place.
        poll(27);
        assertFalse(progress.isShowing());
        assertTrue(lastDialog() instanceof AlertDialog);
        AlertDialog unpaid = (AlertDialog) lastDialog();
        assertTrue(unpaid.isShowing());
        assertEquals("通道暂未返回支付结果，请稍后在“交易明细”页或者银行查询",
                ((TextView) unpaid.findViewById(android.R.id.message)).getText().toString());
        // Confirming the alert returns to the card page.
        unpaid.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        follow();
        assertTrue(topFragment() instanceof QuickPaySelectCardFragment);
    }

    @Test
    public void configsAreAskedForWithoutCachedUserData() {
        savedUser(true, true, true);
        launchLoggedIn();
        String key = CacheManager.buildKeyByUser(app(), "kahaihui");
        waitFor("the cached user", () -> CacheManager.getCache(app(), key) != null);
        // Empties the user cache, and waits for it to read back empty, before quick pay opens. The
        // page then has no cached user data and must request the configs itself.
        CacheManager.saveCache(app(), key, null);
        waitFor("the cache emptied", () -> CacheManager.getCache(app(), key) == null);
        click(R.id.lin_pay_type_quick);
        waitFor("the configs", () -> text(R.id.tv_arrive_type).length() > 0);
        // The configs fetched alone give the same rate text as those that come with the user data.
        assertEquals(TIP, text(R.id.tv_pay_rate));
    }
}
