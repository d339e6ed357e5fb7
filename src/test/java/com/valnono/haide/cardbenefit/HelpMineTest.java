package com.valnono.haide.cardbenefit;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.config.AppConfig;
import com.valnono.haide.cardbenefit.pager.card.MakeCardListActivity;
import com.valnono.haide.cardbenefit.pager.card.PayCardListActivity;
import com.valnono.haide.cardbenefit.pager.identi.UserIdentiMainActivity;
import com.valnono.haide.cardbenefit.pager.introduct.PayGuideActivity;
import com.valnono.haide.cardbenefit.pager.introduct.PayGuideFragment;
import com.valnono.haide.cardbenefit.pager.introduct.ProductIntroductionFragment;
import com.valnono.haide.cardbenefit.pager.launch.MainActivity;
import com.valnono.haide.cardbenefit.pager.login.LoginActivity;
import com.valnono.haide.cardbenefit.pager.mine.AboutFragment;
import com.valnono.haide.cardbenefit.pager.mine.MineEntranceActivity;
import com.valnono.haide.cardbenefit.pager.mine.MineFragment;
import com.valnono.haide.cardbenefit.pager.mine.ModifyPasswordFragment;
import com.valnono.haide.cardbenefit.pager.mine.UserInfoFragment;
import com.valnono.haide.cardbenefit.pager.share.ShareFragment;
import com.valnono.haide.cardbenefit.util.ApiPaths;
import com.valnono.haide.cardbenefit.util.TaggedValue;
import com.valnono.haide.lib_common.base.ActivityContainer;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.widget.bottombar.BottomBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help tab, Mine tab and the screens it opens, log out, sharing and the product guides. */
public class HelpMineTest extends AppTestBase {

    // ---- Help tab

    @Test
    public void helpTabListsQuestionsByTypeAndOpensAnAnswer() {
        savedUser();
        launchLoggedIn();
        tab(1);
        // The questions come from the server after the tab opens, so the test waits; texts counts
        // only rows currently laid out in the RecyclerView.
        waitFor("the questions", () -> texts(R.id.list_normal_ques, R.id.group_item_name).size() == 2);
        assertEquals(5, texts(R.id.list_hot_ques, R.id.group_item_name).size());
        assertEquals("什么是无卡收款？", texts(R.id.list_normal_ques, R.id.group_item_name).get(0));
        // The tab's bar goes back nowhere: no back label.
        ViewGroup bar = (ViewGroup) ((ViewGroup) view(R.id.list_hot_ques).getParent()).getChildAt(0);
        // The bar is found as the first child of the hot list's parent, so this check depends on
        // that layout order.
        assertEquals(View.GONE, bar.getChildAt(0).getVisibility());

        // Picking a type reloads the list asynchronously, hence the wait on its first row before
        // reading the type label.
        click(R.id.btn_identi_ques);
        waitFor("the identity questions", () -> "实名认证需要准备什么？".equals(
                texts(R.id.list_normal_ques, R.id.group_item_name).get(0)));
        assertEquals("实名认证", ((TextView) view(R.id.tv_questype)).getText().toString());
        View row = ((RecyclerView) view(R.id.list_normal_ques)).getChildAt(0);
        // No follow or idle here: the row is expected to expand inside its own click handler.
        row.findViewById(R.id.group_item_name).performClick();
        assertEquals("身份证正反面、手持身份证照片和本人的储蓄卡。",
                ((TextView) row.findViewById(R.id.child_item_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.child_item_name).getVisibility());
    }

    /** A question counts when it opens, not when it closes; the popular list follows the counts. */
    @Test
    public void openingAQuestionCountsItForThePopularList() {
        savedUser();
        launchLoggedIn();
        tab(1);
        click(R.id.btn_othes_ques);
        assertEquals("其他", ((TextView) view(R.id.tv_questype)).getText().toString());
        waitFor("the other questions", () -> "如何修改登录密码？".equals(
                texts(R.id.list_normal_ques, R.id.group_item_name).get(0)));
        // Opened twice and closed once, then opened twice and closed twice: a tie, in list order.
        RecyclerView list = view(R.id.list_normal_ques);
        // Trace: taps 0, 1 and 2 hit row 0 (open, close, open: two opens), taps 3 to 6 hit row 1
        // (open, close, open, close: two opens), so both rows end with two counts each.
        for (int tap = 0; tap < 7; tap++) {
            list.getChildAt(tap < 3 ? 0 : 1).findViewById(R.id.group_item_name).performClick();
            follow();
        }
        // Row 1 got an even number of taps, so it ends closed.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.child_item_name).getVisibility());

        // A second launch builds a new main screen whose popular list is fetched again, now
        // reflecting the counts made above.
        launchLoggedIn();
        tab(1);
        waitFor("the popular questions", () -> texts(R.id.list_hot_ques, R.id.group_item_name).size() == 5);
        List<String> popular = texts(R.id.list_hot_ques, R.id.group_item_name);
        // With equal counts the first list row is expected first and the second row next.
        assertEquals("如何修改登录密码？", popular.get(0));
        assertEquals("如何联系客服？", popular.get(1));
    }

    /**
     * Links that name no component of this app land in outside, where last reads the most recent
     * one.
     */
    @Test
    public void helpTabContactsQqTheDialerAndTheChat() {
        savedUser();
        launchLoggedIn();
        tab(1);
        click(R.id.lin_qq_service);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789", last(outside).getDataString());
        click(R.id.btn_phone_service);
        assertEquals(Intent.ACTION_DIAL, last(outside).getAction());
        assertEquals("tel:4000001234", last(outside).getDataString());
        click(R.id.btn_online_service);
        assertEquals("在线客服暂不可用", lastToast());

        // From here Robolectric throws ActivityNotFoundException for intents nothing resolves,
        // which the app is expected to turn into an install prompt toast.
        shadowOf(app()).checkActivities(true);
        click(R.id.lin_qq_service);
        assertEquals("请先安装QQ", lastToast());
    }

    // ---- Mine tab

    @Test
    public void mineTabShowsTheVerifiedNameAndBadgeAndItsRowsOpenTheirScreens() {
        // verified gives the user a settlement card in the name 张三, which the Mine tab then shows
        // as the user name.
        savedUser(true, false, false);
        launchLoggedIn();
        tab(2);
        waitFor("the user info", () -> "张三".equals(text(R.id.tv_user_name)));
        assertBadge(R.mipmap.icon_identi, R.string.identi_user, R.color.white, R.color.bac_identi_yes);

        // opened takes the requested intent off the queue, so the Mine tab stays on top and the
        // next row can be tapped on the same screen.
        assertEquals(MakeCardListActivity.class.getName(), opened(R.string.make_card));
        assertEquals(PayCardListActivity.class.getName(), opened(R.string.pay_card));
        // These rows all open MineEntranceActivity and differ only in the KEY_ENTRANCE_TYPE extra
        // compared here.
        assertEquals(3, entrance(R.string.trans_info));
        assertEquals(4, entrance(R.string.replacement_history));
        assertEquals(1, entrance(R.string.user_info));
        assertEquals(5, entrance(R.string.modify_password));
        assertEquals(8, entrance(R.string.about_us));
    }

    /** The badge follows the audit status only for a user whose debit card and photos are verified. */
    @Test
    public void badgeFollowsTheAuditStatusOfAnIdentifiedUser() {
        savedUser();
        launchLoggedIn();
        tab(2);
        // Waiting for the server-backed unverified label first means the posted events below come
        // after the app's own info.
        waitFor("the user info", () -> text(R.id.tv_identi_state).equals(app().getString(R.string.unidenti_user)));
        // Trace of the cases: identified with status 0, 2, 3 and 1 gives four different badges;
        // not identified with status 1 gives the unverified badge, so the status is ignored then.
        userInfo(true, 0);
        assertBadge(R.mipmap.icon_identing, R.string.identing, R.color.white, R.color.textGree);
        userInfo(true, 2);
        assertBadge(R.mipmap.icon_identi_fail, R.string.identi_fail, R.color.white, R.color.textRed);
        userInfo(true, 3);
        assertBadge(R.mipmap.icon_unidenti, R.string.unidenti_user, R.color.textColorGray, R.color.bac_identi_no);
        userInfo(true, 1);
        assertBadge(R.mipmap.icon_identi, R.string.identi_user, R.color.white, R.color.bac_identi_yes);
        userInfo(false, 1);
        assertBadge(R.mipmap.icon_unidenti, R.string.unidenti_user, R.color.textColorGray, R.color.bac_identi_no);
    }

    /** An unverified user's info and card rows go to the identity check instead. */
    @Test
    public void unverifiedUsersInfoAndCardRowsOpenTheIdentityCheck() {
        savedUser();
        launchLoggedIn();
        tab(2);
        // Each row is tapped on the Mine tab itself, since opened never starts the activity it
        // finds.
        assertEquals(UserIdentiMainActivity.class.getName(), opened(R.string.user_info));
        assertEquals(UserIdentiMainActivity.class.getName(), opened(R.string.make_card));
        assertEquals(UserIdentiMainActivity.class.getName(), opened(R.string.pay_card));
    }

    /**
     * Each button closes the dialog, so the row is tapped again before each button.
     */
    @Test
    public void contactServiceDialogDialsOpensQqAndCopiesTheWechatId() {
        savedUser();
        launchLoggedIn();
        tab(2);
        row(R.string.contact_service);
        // inDialog searches showing dialogs newest first for the view with this id.
        assertEquals("客服电话(4000001234)", ((TextView) inDialog(R.id.btn_two)).getText().toString());
        dialogButton(R.id.btn_two);
        assertEquals("tel:4000001234", last(outside).getDataString());
        row(R.string.contact_service);
        dialogButton(R.id.btn_one);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10000", last(outside).getDataString());
        row(R.string.contact_service);
        dialogButton(R.id.btn_four);
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("example_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", lastToast());
        row(R.string.contact_service);
        // This button is only checked to close the dialog.
        dialogButton(R.id.btn_three);

        // As in the Help tab test, an unresolvable intent now fails and the app shows its install
        // prompt.
        shadowOf(app()).checkActivities(true);
        row(R.string.contact_service);
        dialogButton(R.id.btn_one);
        assertEquals("请先安装QQ", lastToast());
    }

    @Test
    public void logOutAsksFirstThenForgetsTheLoginButTheMobile() {
        String mobile = savedUser();
        launchLoggedIn();
        // The cache key is per user; waiting for the entry first makes the later check that it
        // empties meaningful.
        String cacheKey = CacheManager.buildKeyByUser(app(), "kahaihui");
        waitFor("the cached user info", () -> CacheManager.getCache(app(), cacheKey) != null);
        tab(2);
        click(R.id.btn_login_out);
        assertEquals("您是否要退出登录？", ((TextView) inDialog(android.R.id.message)).getText().toString());
        // button2 is the alert dialog's negative button, so the app stays on the main screen;
        // button1 below is the positive one.
        dialogButton(android.R.id.button2);
        assertTrue(top() instanceof MainActivity);

        click(R.id.btn_login_out);
        dialogButton(android.R.id.button1);
        assertTrue(top() instanceof LoginActivity);
        // The login screen is filled with the mobile that was logged out.
        assertEquals(mobile, text(R.id.et_loginName));
        // The default x would come back for a removed key, so an empty string shows each value was
        // overwritten with empty rather than removed.
        assertEquals("", SharedPreferencesUtil.getString(app(), "userLoginPwd", "x"));
        assertEquals("", SharedPreferencesUtil.getString(app(), "userLoginSign", "x"));
        assertEquals("", SharedPreferencesUtil.getString(app(), "merchantId", "x"));
        waitFor("the cache emptied", () -> CacheManager.getCache(app(), cacheKey) == null);
    }

    @Test
    public void userInfoShowsTheVerifiedUsersMaskedData() {
        String mobile = savedUser(true, false, false);
        launchLoggedIn();
        tab(2);
        waitFor("the user info", () -> "张三".equals(text(R.id.tv_user_name)));
        row(R.string.user_info);
        // row only idles, so follow is needed to start the entrance activity it asked for.
        follow();
        assertTrue(topFragment() instanceof UserInfoFragment);
        assertEquals("张三", text(R.id.tv_userName));
        // The 18-digit id 110101199001011234 keeps its first and last four digits: 18 - 8 = 10
        // stars.
        assertEquals("1101**********1234", text(R.id.tv_idCard));
        // An 11-digit mobile keeps digits 0 to 2 and 7 to 10, with four stars between.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), text(R.id.tv_user_mobile));
        assertEquals("中国建设银行", text(R.id.tv_bank_name));
        // The 19-digit card keeps its first and last four digits: 19 - 8 = 11 stars.
        assertEquals("6217***********0123", text(R.id.tv_bankcard_number));
        titleBack();
        assertTrue(top() instanceof MainActivity);
    }

    @Test
    public void changedPasswordLogsInAfterwards() {
        savedUser();
        launchLoggedIn();
        tab(2);
        row(R.string.modify_password);
        follow();
        assertTrue(topFragment() instanceof ModifyPasswordFragment);
        type(R.id.et_password, "pass1234");
        type(R.id.et_set_password, "newpass99");
        type(R.id.et_set_password_com, "newpass99");
        click(R.id.btn_modify);
        // The change goes to the server, so the dialog shows up only after its reply.
        waitFor("the success dialog", () -> inDialog(com.valnono.haide.lib_common.R.id.confirm) != null);
        assertEquals("恭喜您密码修改成功!",
                ((TextView) inDialog(com.valnono.haide.lib_common.R.id.message_tv)).getText().toString());
        dialogButton(com.valnono.haide.lib_common.R.id.confirm);
        assertTrue(top() instanceof MainActivity);

        // The next start logs in with the saved login, which holds the new password.
        ActivityContainer.finishAllActivity();
        // finishAllActivity marks every activity finishing; follow destroys them all and returns
        // null for the empty stack.
        assertNull(follow());
        // The wait for the main screen passes only if the automatic login with the saved login
        // succeeds, otherwise it fails after ten seconds.
        launchLoggedIn();
    }

    /** The form's checks come before the server, whose refusal of a wrong old password is shown. */
    @Test
    public void passwordChangeChecksTheFormAndShowsTheServersRefusal() {
        savedUser();
        launchLoggedIn();
        tab(2);
        row(R.string.modify_password);
        follow();
        // Trace of the form: old password empty is reported first, then the missing confirmation,
        // then the mismatch newpass99 against newpass98; only the matching pair reaches the
        // server, which refuses wrong123.
        type(R.id.et_set_password, "newpass99");
        click(R.id.btn_modify);
        assertEquals("请输入密码", lastToast());
        type(R.id.et_password, "wrong123");
        click(R.id.btn_modify);
        assertEquals("请再次输入密码", lastToast());
        type(R.id.et_set_password_com, "newpass98");
        click(R.id.btn_modify);
        assertEquals("两次输入的密码不一致", lastToast());
        type(R.id.et_set_password_com, "newpass99");
        click(R.id.btn_modify);
        waitFor("the refusal", () -> "原密码错误".equals(lastToast()));
        // After the refusal the form stays open.
        assertTrue(topFragment() instanceof ModifyPasswordFragment);
    }

    @Test
    public void aboutShowsTheVersionName() {
        savedUser();
        launchLoggedIn();
        tab(2);
        row(R.string.about_us);
        follow();
        assertTrue(topFragment() instanceof AboutFragment);
        // The about screen shows the version name the build config holds.
        assertEquals(AppConfig.VERSION_NAME, text(R.id.tv_version_name));
        titleBack();
        assertTrue(top() instanceof MainActivity);
    }

    // ---- Sharing

    @Test
    public void shareShowsTheQrCodeTheFriendsAndSharesThroughTheOtherApps() throws Exception {
        savedUser();
        launchLoggedIn();
        String merchantId = SharedPreferencesUtil.getString(app(), "merchantId");
        // Two friends recommended by this user and one by merchant 1; only the first two belong in
        // this user's friend list.
        String plain = friend(merchantId, false);
        String verified = friend(merchantId, true);
        friend("1", false);

        // The banner pages load asynchronously; the second page is tapped to open the share
        // screen.
        waitFor("the banners", () -> banner().getChildCount() > 1);
        banner().getChildAt(1).performClick();
        follow();
        assertTrue(top() instanceof MineEntranceActivity);
        assertTrue(topFragment() instanceof ShareFragment);
        waitFor("the QR code", () -> ((ImageView) view(R.id.iv_qrcode)).getDrawable() != null);
        // decode reads the QR bitmap back to its text, which must be the share link with this
        // user's merchantId.
        assertEquals(server.url() + "/share.html?recommender=" + merchantId + "&source=0",
                decode(((BitmapDrawable) ((ImageView) view(R.id.iv_qrcode)).getDrawable()).getBitmap()));
        List<String> friends = texts(R.id.user_friend_list, R.id.tv_item_friend);
        List<String> states = texts(R.id.user_friend_list, R.id.tv_item_friend_status);
        assertEquals(2, friends.size());
        assertEquals(plain.substring(0, 3) + "****" + plain.substring(7), friends.get(0));
        assertEquals(verified.substring(0, 3) + "****" + verified.substring(7), friends.get(1));
        // The friends show in the order registered, the plain one before the verified one.
        assertEquals("未认证", states.get(0));
        assertEquals("已认证", states.get(1));

        // With no such package installed the first share button asks for an install, while the QQ
        // share fails.
        click(R.id.iv_share_wechart);
        assertEquals("请先安装微信", lastToast());
        click(R.id.iv_share_qq);
        assertEquals("分享失败", lastToast());
        // Registers a package record with ShadowPackageManager; the moments share is then expected
        // to get past its install check and fail on the share itself.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(wechat);
        click(R.id.iv_share_wechart_moments);
        assertEquals("分享失败", lastToast());
    }

    // ---- Product introduction and guides

    @Test
    public void productIntroductionOpensBothGuidesWithTheirOwnTitles() {
        savedUser();
        launchLoggedIn();
        // The product introduction opens in PayGuideActivity with its first fragment on top.
        click(R.id.rl_identi);
        assertTrue(top() instanceof PayGuideActivity);
        assertTrue(topFragment() instanceof ProductIntroductionFragment);
        RecyclerView list = view(R.id.recyclerview);
        // Three collapsed groups; tapping the first expands it into two child rows, so 3 + 2 = 5
        // items.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("无卡收款", texts(R.id.recyclerview, R.id.group_item_name).get(0));
        list.getChildAt(0).performClick();
        follow();
        assertEquals(5, list.getAdapter().getItemCount());
        // texts skips rows without the id, so index 1 is the second child row and, below, the
        // second group row.
        assertEquals("   单笔50元起，50000元封顶。", texts(R.id.recyclerview, R.id.child_item_name).get(1));
        assertEquals("我要还款", texts(R.id.recyclerview, R.id.group_item_name).get(1));

        click(R.id.tv_quick_pay_ins);
        assertTrue(topFragment() instanceof PayGuideFragment);
        assertEquals("“无卡收款”操作指南", titleOf());
        // Each guide's page count is read from the banner's ViewPager adapter.
        assertEquals(4, guidePages());
        // Going back from a guide returns to the introduction fragment in the same activity.
        titleBack();
        assertTrue(topFragment() instanceof ProductIntroductionFragment);

        click(R.id.tv_repayment_pay_ins);
        assertEquals("“我要还款”操作指南", titleOf());
        assertEquals(5, guidePages());
    }

    // ---- helpers

    private void tab(int position) {
        // The tests use position 1 for the Help tab and 2 for the Mine tab.
        BottomBar bar = view(R.id.bottomBar);
        bar.getChildAt(position).performClick();
        follow();
    }

    private static <T> T last(List<T> list) {
        // Throws IndexOutOfBoundsException on an empty list, so it needs at least one intent
        // recorded.
        return list.get(list.size() - 1);
    }

    /** The texts of the views with this id in the rows of the list. */
    private List<String> texts(int listId, int textId) {
        // Only rows attached to the RecyclerView are read, and rows lacking the text view are
        // skipped rather than listed as empty.
        RecyclerView list = view(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Taps the Mine row of this name. */
    private void row(int nameRes) {
        // Linear search of MineFragment.itemNames; a name not in the array runs past its end and
        // throws ArrayIndexOutOfBoundsException.
        int position = 0;
        while (MineFragment.itemNames[position] != nameRes) {
            position++;
        }
        RecyclerView list = view(R.id.re_mine_list);
        // findViewHolderForAdapterPosition returns null for a row not laid out, so the list
        // scrolls to it and idles first.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // idle, not follow: what the row asked to start stays queued for opened, entrance or a
        // later follow.
        idle();
    }

    /** Taps the row and returns the activity it opened (not started here), or null. */
    private String opened(int nameRes) {
        row(nameRes);
        // Null when the row started nothing.
        Intent intent = started();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Taps the row and returns the MineEntranceActivity type it opened (not started here). */
    private int entrance(int nameRes) {
        row(nameRes);
        Intent intent = started();
        assertEquals(MineEntranceActivity.class.getName(), intent.getComponent().getClassName());
        // -1 when the extra is missing.
        return intent.getIntExtra("KEY_ENTRANCE_TYPE", -1);
    }

    /** The activity the app asked for last, taken so that the host does not start it. */
    private Intent started() {
        // Clearing the queue as well keeps any other requests from being started by a later
        // follow.
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(app()).getNextStartedActivityForResult();
        shadowOf(app()).clearNextStartedActivities();
        return next == null ? null : next.intent;
    }

    /** The view with this id in the latest shown dialog that has one (the home tab may open its own meanwhile). */
    private View inDialog(int id) {
        // Dismissed dialogs are skipped; null when no showing dialog holds the id.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id) : null;
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Taps the dialog's button, which closes the dialog. */
    private void dialogButton(int id) {
        // Asserting the id is gone afterwards checks the button also closed its dialog.
        inDialog(id).performClick();
        follow();
        assertNull(inDialog(id));
    }

    private void assertBadge(int icon, int text, int textColor, int background) {
        ImageView image = view(R.id.iv_identi_state);
        // The icon is compared by the resource id its drawable was made from, and the colours by
        // resolved value.
        assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(app().getString(text), text(R.id.tv_identi_state));
        assertEquals(ContextCompat.getColor(app(), textColor), ((TextView) view(R.id.tv_identi_state)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(app(), background),
                ((ColorDrawable) view(R.id.lin_identi_state).getBackground()).getColor());
    }

    /** Posts the user info as the app's presenters do after info.do. */
    private void userInfo(boolean identified, int auditStatus) {
        // identified sets both verification flags together; the audit status and account name sit
        // in their nested results.
        UserDataInfoBean bean = new Gson().fromJson("{\"isDebitVerified\":" + identified + ",\"isPhotoVerified\":" + identified
                + ",\"merchantInfoQueryResult\":{\"auditStatus\":" + auditStatus + "},"
                + "\"merchantDebitQueryResult\":{\"bankAccountName\":\"张三\"}}", UserDataInfoBean.class);
        TaggedValue<UserDataInfoBean> event = new TaggedValue<>();
        // The key is the user-info path for the stored merchantId, the tag the app's presenters
        // give the info.do reply.
        event.setKey(ApiPaths.queryUserInfoPath(SharedPreferencesUtil.getString(app(), "merchantId")));
        event.setValue(bean);
        // A sticky post stays with the bus, so a subscriber registering later still receives it.
        EventBus.getDefault().postSticky(event);
        // follow runs the main-thread delivery and whatever it starts before the badge is read.
        follow();
    }

    private void titleBack() {
        View back = ((ViewGroup) view(R.id.title_bar)).getChildAt(0);
        // performClick runs the listener even on a hidden view, so visibility is checked before
        // tapping.
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        follow();
    }

    private String titleOf() {
        // Unlike title, this goes through view, which falls back to the activity's layout when the
        // top fragment has no title bar.
        return ((TextView) ((ViewGroup) view(R.id.title_bar)).getChildAt(1)).getText().toString();
    }

    private int guidePages() {
        // The ViewPager is the first child of the banner view.
        return ((ViewPager) ((ViewGroup) view(R.id.bannerView)).getChildAt(0)).getAdapter().getCount();
    }

    private ViewGroup banner() {
        return (ViewGroup) ((ViewGroup) view(R.id.bannerView)).getChildAt(0);
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // ARGB pixels become a luminance source for ZXing's QRCodeReader, which throws when it
        // finds no code.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** Registers a user through the share page's form, with this recommender; verified: card, photos and a credit card. */
    private static String friend(String recommender, boolean verified) {
        // The same steps as register, but with the recommender and H5 as checkSave; the reply is
        // not checked for success here.
        String mobile = newMobile();
        get("/ypapp/sm/getVerifyCode.do?mobile=" + mobile + "&type=101");
        post("/ypapp/sm/getCode.do", "mobile", mobile, "type", "101", "verifyCode", server.captcha(mobile, "101"));
        post("/ypapp/account/regist.do", "mobile", mobile, "plainextPassword", "pass1234",
                "smCode", server.smsCode(mobile, "101"), "checkSave", "H5", "recommender", recommender);
        if (verified) {
            // Logging in gives the sign key the card calls need.
            String signKey = signKey(mobile);
            settlementCard(mobile, signKey, "李四");
            creditCard(mobile, signKey, "李四");
        }
        return mobile;
    }
}
