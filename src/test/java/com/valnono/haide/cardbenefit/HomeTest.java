/*
 * Checks the main screen and its home tab under Robolectric. The tests cover tab switching, the
 * notice ticker, banner routing, the pay gates and user-state closures, the face check's
 * permission and failure paths, the free POS offer and the linked web pages. Most taps go through
 * opened(), which runs the tap, idles and takes the next started activity intent off the shadow
 * application, so each test checks where the app went without starting that screen. Banner and
 * notice data is fetched from the same endpoints the app loads, and items are found by title, so
 * the tests follow whatever order those endpoints return. Server-side changes are followed by a
 * relaunch or a pull to refresh, so the app reads the new user.
 */
package com.valnono.haide.cardbenefit;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.gongwen.marqueen.SimpleMarqueeView;
import com.google.gson.JsonArray;
import com.valnono.haide.cardbenefit.bean.ChannelInfoBean;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.pager.appcenter.AppCenterFragment;
import com.valnono.haide.cardbenefit.pager.appcenter.ReceivePosActivity;
import com.valnono.haide.cardbenefit.pager.ass.ProductFragment;
import com.valnono.haide.cardbenefit.pager.card.PayCardListActivity;
import com.valnono.haide.cardbenefit.pager.common.CommonWebActivity;
import com.valnono.haide.cardbenefit.pager.common.CommonWebType;
import com.valnono.haide.cardbenefit.pager.identi.UserIdentiMainActivity;
import com.valnono.haide.cardbenefit.pager.introduct.PayGuideActivity;
import com.valnono.haide.cardbenefit.pager.launch.MainActivity;
import com.valnono.haide.cardbenefit.pager.launch.MainFragment;
import com.valnono.haide.cardbenefit.pager.mine.MineEntranceActivity;
import com.valnono.haide.cardbenefit.pager.mine.MineEntranceType;
import com.valnono.haide.cardbenefit.pager.mine.MineFragment;
import com.valnono.haide.cardbenefit.pager.pay.ChannelCardListActivity;
import com.valnono.haide.cardbenefit.pager.pay.quick.QuickPayMainActivity;
import com.valnono.haide.cardbenefit.util.TaggedValue;
import com.valnono.haide.cardbenefit.widget.CommonAdsDialog;
import com.valnono.haide.cardbenefit.widget.CommonDialog;
import com.zhouwei.mzbanner.MZBannerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen and its home tab: tabs, notices, banners, channels, entries, tiles, quick-pay gates, POS offer. */
public class HomeTest extends AppTestBase {

    /**
     * Toast text expected when the user's state closes a tile; assertClosed compares it verbatim.
     */
    private static final String CLOSED = "此功能暂未开放，敬请期待";

    @Test
    public void theMainScreenShowsOneTabAtATimeAndBackTwiceLeaves() {
        savedUser(true, false, false);
        launchLoggedIn();
        MainFragment main = (MainFragment) topFragment();
        ViewGroup bar = view(R.id.bottomBar);
        // Three tabs; the clicks below show them in the order home, product, mine.
        assertEquals(3, bar.getChildCount());
        assertShown(main, AppCenterFragment.class);

        bar.getChildAt(1).performClick();
        follow();
        assertShown(main, ProductFragment.class);
        bar.getChildAt(2).performClick();
        follow();
        assertShown(main, MineFragment.class);
        // Only the clicked tab is marked selected.
        assertTrue(bar.getChildAt(2).isSelected() && !bar.getChildAt(0).isSelected());
        bar.getChildAt(0).performClick();
        follow();
        assertShown(main, AppCenterFragment.class);

        // The first back stays on the main screen, and only a second back closes it.
        back();
        assertTrue(top() instanceof MainActivity);
        back();
        assertNull(top());
    }

    @Test
    public void theHomeTabShowsNoticesBannersAndChannelsAndRefreshReloadsTheUser() {
        String mobile = savedUser(true, false, false);
        launchLoggedIn();
        // The ticker must hold one child per notice from the ads endpoint, in the same order.
        JsonArray ads = signedPost("/ypapp/link/ads.do").getAsJsonArray("data");
        SimpleMarqueeView<?> marquee = view(R.id.simpleMarqueeView);
        assertEquals(ads.size(), marquee.getChildCount());
        for (int i = 0; i < ads.size(); i++) {
            assertEquals(title(ads, i), ((TextView) marquee.getChildAt(i)).getText().toString());
        }
        MZBannerView<?> banner = view(R.id.bannerView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner's pager is its first child, and its adapter must hold one page per banner.
        assertEquals(banners().size(), ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // The user info's sticky event: verified and passed, so the identity bar is hidden.
        assertEquals(View.INVISIBLE, view(R.id.rl_identi).getVisibility());

        // A banner titled as a channel opens that channel's card list with the loaded channels.
        String channel = firstChannel();
        Intent list = opened(() -> tapBanner(channel));
        assertOpened(ChannelCardListActivity.class, list);
        assertEquals(channel, ((ChannelInfoBean) list.getSerializableExtra("KEY_CHANNEL_INFO")).getName());
        assertNotNull(list.getSerializableExtra("KEY_CHANNEL_LIST"));

        // The quick-pay gates follow account/info.do again after a pull to refresh.
        tap(R.id.lin_pay_type_quick);
        // Without a bound credit card, the gate's dialog asks the user to bind one.
        assertEquals("您还未绑定信用卡，立即绑定", dialogMessage());
        // This binds a card on the server only; the app keeps its old user until the pull to
        // refresh.
        signedPost("/ypapp/credit/bind.do", "bankAccountName", "张三", "identity", "110101199001011234",
                "bankCardNo", "4367421234567890", "bankCardMobile", mobile, "bankName", "中国建设银行",
                "bankCode", "CCB", "billDay", "5");
        home().onRefresh();
        // The user comes as a sticky event, so the wait ends once the refreshed copy is credit
        // verified.
        waitFor("the refreshed user", () -> user().isIsCreditVerified());
        tap(R.id.lin_pay_type_quick);
        assertEquals("为了保证您的交易安全，请进行人脸识别！", dialogMessage());
    }

    @Test
    public void anUnverifiedUserIsAskedOnceToVerifyAndSentToVerificationByEveryGate() {
        savedUser();
        launchLoggedIn();
        // The dialog shows on its own after launch for an unverified user.
        waitFor("the go-verify dialog", () -> lastDialog() instanceof CommonDialog);
        Dialog ask = lastDialog();
        assertTrue(ask.isShowing());
        assertOpened(UserIdentiMainActivity.class, opened(() -> ask.findViewById(R.id.btn_sure).performClick()));
        assertFalse(ask.isShowing());

        // A refresh reloads the user. Waiting past 2 s and still counting one shown CommonDialog
        // checks that the ask does not come again.
        home().onRefresh();
        long refreshed = System.currentTimeMillis();
        waitFor("the dialog's delay after the refreshed user", () -> System.currentTimeMillis() - refreshed > 2000);
        assertEquals(1, shown(CommonDialog.class));

        assertEquals(View.VISIBLE, view(R.id.rl_identi).getVisibility());
        // The identity bar leads to the guide, while each pay gate and a channel banner lead to
        // verification.
        assertOpened(PayGuideActivity.class, opened(() -> view(R.id.rl_identi).performClick()));
        assertOpened(UserIdentiMainActivity.class, opened(() -> view(R.id.lin_pay_type_quick).performClick()));
        assertOpened(UserIdentiMainActivity.class, opened(() -> view(R.id.lin_pay_type_repayment).performClick()));
        String channel = firstChannel();
        assertOpened(UserIdentiMainActivity.class, opened(() -> tapBanner(channel)));
    }

    @Test
    public void bannersAndNoticesRouteByLinkThenTitle() {
        savedUser(true, false, false);
        launchLoggedIn();
        // Links naming the credit and loan partners open those preset pages.
        assertEquals(CommonWebType.CREDIT_APPLY, web(opened(() -> tapBanner("信用卡申请"))).getSerializableExtra("KET_WEB_TYPE"));
        assertEquals(CommonWebType.LOAN_APPLY, web(opened(() -> tapBanner("贷款申请"))).getSerializableExtra("KET_WEB_TYPE"));
        // Fixed titles open their screens; any other link opens as a page; else a channel; else not yet.
        assertOpened(ReceivePosActivity.class, opened(() -> tapBanner("注册送pos机")));
        Intent share = opened(() -> tapBanner("分享优惠"));
        assertOpened(MineEntranceActivity.class, share);
        assertEquals(MineEntranceType.Share_Have.getTypeId(), share.getIntExtra("KEY_ENTRANCE_TYPE", 0));
        Intent page = web(opened(() -> tapBanner("产品介绍")));
        assertEquals(server.url() + "/test-vh/introduce.html", page.getStringExtra("KET_WEB_URL"));
        assertEquals("产品介绍", page.getStringExtra("KET_WEB_TILE"));
        assertNull(opened(() -> tapBanner("积分商城")));
        assertEquals("暂未开通，敬请期待", lastToast());

        // A notice's title wins over its link; content without a link opens the ads dialog.
        assertOpened(MineEntranceActivity.class, opened(() -> tapNotice("分享优惠")));
        assertNull(opened(() -> tapNotice("系统公告")));
        // A notice without a link opens a CommonAdsDialog, and its title and content views are
        // read directly.
        CommonAdsDialog dialog = (CommonAdsDialog) lastDialog();
        assertEquals("系统公告", text(dialog, R.id.tv_show_ads_titel));
        assertEquals("无卡收款每日9:00~21:00实时到账，其余时间次日到账。", text(dialog, R.id.tv_show_ads_content));
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tilesOpenTheirScreensUnlessTheUserStateClosesThem() {
        // With all three flags set, every tile below opens its screen.
        String mobile = savedUser(true, true, true);
        launchLoggedIn();
        Intent trans = opened(() -> view(R.id.rl_trans_info).performClick());
        assertOpened(MineEntranceActivity.class, trans);
        assertEquals(MineEntranceType.Trans_Info.getTypeId(), trans.getIntExtra("KEY_ENTRANCE_TYPE", 0));
        Intent history = opened(() -> view(R.id.rl_pay_card).performClick());
        // Both tiles open the same entrance screen and differ only in the entrance type extra.
        assertEquals(MineEntranceType.Replace_History.getTypeId(), history.getIntExtra("KEY_ENTRANCE_TYPE", 0));
        assertOpened(ChannelCardListActivity.class, opened(() -> view(R.id.lin_pay_type_repayment).performClick()));
        assertOpened(QuickPayMainActivity.class, opened(() -> view(R.id.iv_home_bottom).performClick()));
        // The online service tile starts nothing and shows its own toast.
        assertNull(opened(() -> view(R.id.rl_online_service).performClick()));
        assertEquals("在线客服暂不可用", lastToast());

        // With state "2", transaction details, quick pay and the bottom banner are closed, while
        // repayment history still opens.
        server.setIncomeStillAuthority(mobile, "2");
        launchLoggedIn();
        assertClosed(R.id.rl_trans_info);
        assertClosed(R.id.lin_pay_type_quick);
        assertClosed(R.id.iv_home_bottom);
        assertOpened(MineEntranceActivity.class, opened(() -> view(R.id.rl_pay_card).performClick()));

        // With state "1", the repayment history tile and the repayment gate are closed instead,
        // and transaction details open.
        server.setIncomeStillAuthority(mobile, "1");
        launchLoggedIn();
        assertClosed(R.id.rl_pay_card);
        assertClosed(R.id.lin_pay_type_repayment);
        assertOpened(MineEntranceActivity.class, opened(() -> view(R.id.rl_trans_info).performClick()));
    }

    @Test
    public void quickPayAsksForACreditCardThenTheFaceCheckThenOpens() {
        savedUser(true, false, false);
        launchLoggedIn();
        tap(R.id.lin_pay_type_quick);
        // The positive button of the bind dialog leads to the card list.
        assertOpened(PayCardListActivity.class, opened(() -> dialogButton(DialogInterface.BUTTON_POSITIVE)));

        savedUser(true, true, false);
        launchLoggedIn();
        // Camera and storage are granted up front, so the face check does not stop at the
        // permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(R.id.lin_pay_type_quick);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("quick pay", () -> top() instanceof QuickPayMainActivity);
        // The server records the passed face check as ocrStatus true.
        assertTrue(signedPost("/ypapp/account/info.do").getAsJsonObject("data")
                .getAsJsonObject("merchantInfoQueryResult").get("ocrStatus").getAsBoolean());
    }

    @Test
    public void theFaceCheckNeedsTheCameraAndAFailureShowsTheServiceReason() {
        String mobile = savedUser(true, true, false);
        launchLoggedIn();
        // A 15-digit ID on the settlement card, which the liveness service does not accept.
        signedPost("/ypapp/sm/getSignSmsCode.do", "mobile", mobile, "type", "102");
        // The settlement card gets a 15-digit identity; the SMS code is requested first and read
        // back from the server for the update.
        signedPost("/ypapp/settle/updateSettleCard.do", "bankAccountName", "张三", "identity", "110101900101123",
                "bankCardNo", "6217001234567890123", "bankCardMobile", mobile, "smCode", server.smsCode(mobile, "102"));
        home().onRefresh();
        // The refresh is awaited until the app's user carries the 15-digit identity.
        waitFor("the refreshed user", () -> user().getMerchantDebitQueryResult().getIdentity().length() == 15);

        tap(R.id.lin_pay_type_quick);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        // Denying the request shows a toast and leaves the main screen on top.
        answerPermissions(PackageManager.PERMISSION_DENIED);
        assertEquals("权限被拒绝", lastToast());
        assertTrue(top() instanceof MainActivity);

        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(R.id.lin_pay_type_quick);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        // The toast carries the message the liveness service returned.
        waitFor("the liveness service's reason", () -> "验证信息不正确".equals(lastToast()));
        assertTrue(top() instanceof MainActivity);
        // After the failure, ocrStatus stays false on the server.
        assertFalse(signedPost("/ypapp/account/info.do").getAsJsonObject("data")
                .getAsJsonObject("merchantInfoQueryResult").get("ocrStatus").getAsBoolean());
    }

    @Test
    public void theFreePosOfferIsClaimedOnceForTheUsersMobile() {
        String mobile = savedUser(true, false, false);
        launchLoggedIn();
        tapBanner("注册送pos机");
        follow();
        assertTrue(top() instanceof ReceivePosActivity);
        // The mobile is masked as its first three digits, four asterisks and the rest from the
        // eighth digit, so an 11-digit number hides its middle four.
        assertEquals("领取手机号:   " + mobile.substring(0, 3) + "****" + mobile.substring(7),
                ((TextView) view(R.id.tv_user_mobile)).getText().toString());

        click(R.id.btn_get_pos);
        waitFor("the success dialog", () -> shown(CommonDialog.class) == 1);
        Dialog done = lastDialog();
        done.findViewById(R.id.btn_sure).performClick();
        assertFalse(done.isShowing());

        // A second claim is refused by toast, and the count of success dialogs stays at one.
        click(R.id.btn_get_pos);
        waitFor("the refusal", () -> "您已领取过POS机，请耐心等待寄送".equals(lastToast()));
        assertEquals(1, shown(CommonDialog.class));

        ((ViewGroup) view(R.id.title_bar)).getChildAt(0).performClick();
        follow();
        assertTrue(top() instanceof MainActivity);
    }

    @Test
    public void creditLoanAndLinkedPagesOpenOnTheirWebPages() {
        savedUser(true, true, true);
        launchLoggedIn();
        assertPage("信用卡申请", CommonWebType.CREDIT_APPLY.getUrl());
        assertPage("贷款申请", CommonWebType.LOAN_APPLY.getUrl());
        assertPage("产品介绍", server.url() + "/test-vh/introduce.html");
    }

    @Test
    public void theUpgradeCheckRunsOnBuglyWithoutBreakingTheHomeTab() {
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions from any thread are collected instead of crashing, so a failing
        // delayed upgrade check shows up in the assertion.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            savedUser(true, true, true);
            launchLoggedIn();
            long shown = System.currentTimeMillis();
            waitFor("the upgrade check after its 1 s delay", () -> System.currentTimeMillis() - shown > 1500);
            assertTrue(crashes.toString(), crashes.isEmpty());
            assertOpened(QuickPayMainActivity.class, opened(() -> view(R.id.lin_pay_type_quick).performClick()));
        } finally {
            // The previous handler is restored, so later tests keep their crash handling.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    // ---- helpers

    private AppCenterFragment home() {
        // The tabs are child fragments of the fragment on top, and the first AppCenterFragment
        // among them is returned.
        for (Fragment fragment : topFragment().getChildFragmentManager().getFragments()) {
            if (fragment instanceof AppCenterFragment) {
                return (AppCenterFragment) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    private static void assertShown(MainFragment main, Class<?> tab) {
        List<Fragment> tabs = main.getChildFragmentManager().getFragments();
        assertEquals(3, tabs.size());
        for (Fragment fragment : tabs) {
            // Each tab must be visible exactly when it is of the expected class; the message names
            // the tab that failed.
            assertEquals(fragment.getClass().getSimpleName(), tab.isInstance(fragment), !fragment.isHidden());
        }
    }

    /**
     * Runs a tap and returns the activity intent the app sent, taking it so the host does not start
     * it: the screens behind these entries belong to other issues.
     */
    private Intent opened(Runnable tap) {
        tap.run();
        idle();
        // Only the next started activity is read, and the queue is then cleared so a later call
        // sees only its own tap; null means nothing started.
        ShadowActivity.IntentForResult next = shadowOf(app()).getNextStartedActivityForResult();
        shadowOf(app()).clearNextStartedActivities();
        return next == null ? null : next.intent;
    }

    private static void assertOpened(Class<? extends Activity> screen, Intent intent) {
        assertNotNull("nothing opened, " + screen.getSimpleName() + " expected", intent);
        // Compared by the component's class name, since the intent is never resolved to a running
        // activity.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Taps and lets the click debouncer of the bindings re-enable (it is shared by every view). */
    private void tap(int id) {
        view(id).performClick();
        idle();
    }

    private void assertClosed(int tile) {
        // A closed tile starts nothing and shows the closed toast.
        assertNull(opened(() -> view(tile).performClick()));
        assertEquals(CLOSED, lastToast());
    }

    private static Intent web(Intent intent) {
        assertOpened(CommonWebActivity.class, intent);
        return intent;
    }

    /** Opens the banner's page for real and checks the page loaded is the stand-in's, then goes back. */
    private void assertPage(String banner, String url) {
        tapBanner(banner);
        follow();
        assertTrue(top() instanceof CommonWebActivity);
        // The WebView is found by walking the window's views, and its last loaded URL must be the
        // expected one. Fetching the same path must return a page with a paragraph, so the URL
        // must start with server.url().
        assertEquals(url, shadowOf(findWebView(top().getWindow().getDecorView())).getLastLoadedUrl());
        assertTrue(get(url.substring(server.url().length())).contains("<p>"));
        back();
        assertTrue(top() instanceof MainActivity);
    }

    /** Shows the notice with this title in the ticker and taps it. */
    private void tapNotice(String title) {
        JsonArray ads = signedPost("/ypapp/link/ads.do").getAsJsonArray("data");
        int i = 0;
        // If no notice has the title, JsonArray.get throws IndexOutOfBoundsException.
        while (!title(ads, i).equals(title)) {
            i++;
        }
        SimpleMarqueeView<?> marquee = view(R.id.simpleMarqueeView);
        // The ticker is set straight to the notice instead of waiting for it to flip there.
        marquee.setDisplayedChild(i);
        marquee.performClick();
    }

    private String firstChannel() {
        // The channel name is read from the first entry of the repayment channel list.
        return signedPost("/ypapp/channels/repayChannels.do").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("name").getAsString();
    }

    private JsonArray banners() {
        return signedPost("/ypapp/link/banners.do").getAsJsonArray("data");
    }

    private static String title(JsonArray items, int i) {
        return items.get(i).getAsJsonObject().get("title").getAsString();
    }

    /** Turns the banner to the page with this title and taps it. */
    private void tapBanner(String title) {
        JsonArray banners = banners();
        int page = 0;
        // As for notices, a title not found ends in IndexOutOfBoundsException.
        while (!title(banners, page).equals(title)) {
            page++;
        }
        ViewPager pager = (ViewPager) ((ViewGroup) view(R.id.bannerView)).getChildAt(0);
        // The pager jumps without a smooth scroll, then idles so the page gets laid out.
        pager.setCurrentItem(page, false);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager's children need not be in page order, so the page is found by its left
            // edge: page n starts at n times the pager's width.
            if (pager.getChildAt(i).getLeft() == page * pager.getWidth()) {
                pager.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no page " + title);
    }

    private String dialogMessage() {
        // android.R.id.message is the standard message view of an AlertDialog.
        return ((TextView) lastDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private void dialogButton(int which) {
        ((AlertDialog) lastDialog()).getButton(which).performClick();
        // Idles so whatever the button starts has run before the caller checks.
        idle();
    }

    /** Answers the camera and storage request the home tab made (once per activity). */
    private void answerPermissions(int answer) {
        // Only the latest permission request of the activity on top is answered, and it must
        // include the camera.
        ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        assertNotNull("no permission request", request);
        List<String> asked = java.util.Arrays.asList(request.requestedPermissions);
        assertTrue(asked.contains(Manifest.permission.CAMERA));
        // Every requested permission gets the same answer.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, answer);
        // The answer is delivered straight to the activity's callback, as the system does once the
        // user answers.
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        follow();
    }

    private UserDataInfoBean user() {
        // The user is the value of the sticky TaggedValue on the default EventBus; if no such
        // event was posted, this fails with a NullPointerException.
        TaggedValue<?> event = EventBus.getDefault().getStickyEvent(TaggedValue.class);
        return (UserDataInfoBean) event.getValue();
    }

    private static long shown(Class<? extends Dialog> type) {
        // ShadowDialog's list keeps dismissed dialogs, so this counts every dialog of the type
        // shown so far, not only those still showing.
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).count();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static WebView findWebView(View view) {
        // Depth first, returning the first WebView found, or null when the tree holds none.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
