/*
 * Robolectric tests that drive the repayment screens through their views and check the results
 * against the test server's records. Each test first calls user() to reach the logged-in home
 * screen. It then walks channel select, card list, set-up, review and plan detail by tapping views
 * and waiting on loads. Signed posts open channels, create plans and read plans back directly on
 * the server, so the UI can be checked against what the server stored. confirmedPlan moves the
 * server clock back ten days while it creates a plan, then clears the offset before the UI reads
 * it.
 */
package com.valnono.haide.cardbenefit;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valnono.haide.cardbenefit.bean.GeneratePlanResultBean;
import com.valnono.haide.cardbenefit.pager.identi.BindCreditCardFragment;
import com.valnono.haide.cardbenefit.pager.pay.ChannelCardListActivity;
import com.valnono.haide.cardbenefit.pager.pay.ChannelCardListFragment;
import com.valnono.haide.cardbenefit.pager.pay.replacement.RepaymentChannelSelectFragment;
import com.valnono.haide.cardbenefit.pager.pay.replacement.ReplaceMentMainActivity;
import com.valnono.haide.cardbenefit.pager.pay.replacement.ReplacementBuildFragment;
import com.valnono.haide.cardbenefit.pager.pay.replacement.ReplacementDetialFragment;
import com.valnono.haide.cardbenefit.pager.pay.replacement.ReplacementSetFragment;
import com.valnono.haide.cardbenefit.pager.webView.CommonWebViewFragment;

import org.junit.Test;

import server.StandInServer;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Repayment plans: the channels and their cards, opening a channel, a plan set up, reviewed, confirmed, viewed and stopped. */
public class RepaymentPlansTest extends AppTestBase {

    private static final String CARD = "4367421234567890";

    @Test
    public void theChannelListTicksOneChannelAndOpensItsCards() {
        user();
        tapOn(R.id.lin_pay_type_repayment);
        assertTrue(top() instanceof ChannelCardListActivity);
        assertTrue(topFragment() instanceof RepaymentChannelSelectFragment);
        RecyclerView channels = on(R.id.select_channel_list);
        // The channel rows arrive asynchronously, so the wait must pass before rows are read by
        // index.
        waitFor("the channels", () -> channels.getChildCount() == 2);
        assertEquals("银联代还", text(channels.getChildAt(0), R.id.tv_channel_name));
        assertEquals("智能代还", text(channels.getChildAt(1), R.id.tv_channel_name));
        assertEquals("单笔消费100元起\n系统自动匹配消费地区和行业", text(channels.getChildAt(1), R.id.tv_channel_detial));

        // Pressing next with nothing ticked only toasts. Ticking row 1 after row 0 unticks row 0,
        // so at most one channel is ticked. Tapping the ticked row again leaves none, and next
        // refuses once more.
        tapOn(R.id.btn_next_step);
        assertEquals("请先选择通道", lastToast());
        tap(channels, 0);
        tap(channels, 1);
        assertFalse(ticked(channels, 0));
        assertTrue(ticked(channels, 1));
        tap(channels, 1);
        assertFalse(ticked(channels, 1));
        tapOn(R.id.btn_next_step);
        assertEquals("请先选择通道", lastToast());

        tap(channels, 1);
        tapOn(R.id.btn_next_step);
        assertTrue(topFragment() instanceof ChannelCardListFragment);
        assertEquals("智能代还", title());
        // Channel 1 (smart repayment) shows both of the user's cards, and neither is opened yet at
        // this channel.
        RecyclerView cards = loadedCards();
        assertEquals(2, cards.getChildCount());
        assertEquals("**** **** **** 7890", text(cards.getChildAt(0), R.id.tv_bankcard_number));
        assertEquals("开通代还", cardButton(cards, 0).getText().toString());
    }

    /** The button follows the card's bind result and plan status at the channel; reached from the channel's banner. */
    @Test
    public void aChannelsCardsShowWhatEachCardCanDoAndReloadOnPull() {
        user();
        // Binds a second credit card through the server, so the channel's list has two card rows
        // plus the row after them.
        signedPost("/ypapp/credit/bind.do", "bankAccountName", "张三", "identity", "110101199001011234",
                "bankCardNo", "6225750000002222", "bankCardMobile", "13900000000", "bankName", "招商银行",
                "bankCode", "CMB", "billDay", "8");
        openChannel("1", CARD);
        confirmedPlan();
        // The banner titled with a channel's name opens that channel's cards directly.
        ViewPager banner = (ViewPager) ((ViewGroup) on(R.id.bannerView)).getChildAt(0);
        // Index 5 is read below, so the adapter needs at least six pages before going on.
        waitFor("the banner", () -> banner.getAdapter() != null && banner.getAdapter().getCount() >= 6);
        // Jumping without smooth scroll lets the next follow() lay out page 5, so pageAt can find
        // it among the ViewPager's children.
        banner.setCurrentItem(5, false);
        follow();
        pageAt(banner, 5).performClick();
        follow();
        assertTrue(top() instanceof ChannelCardListActivity);
        assertTrue(topFragment() instanceof ChannelCardListFragment);
        assertEquals("银联代还", title());
        RecyclerView cards = loadedCards();
        // Card 0 has the confirmed plan from confirmedPlan, so its button offers the plan. Card 1
        // is not opened at this channel yet.
        assertEquals("查看计划", cardButton(cards, 0).getText().toString());
        assertReadable(cardButton(cards, 0));
        assertEquals("开通代还", cardButton(cards, 1).getText().toString());

        // Opens the channel for the second card only after the list has loaded, so only a reload
        // can change that row's button.
        openChannel("1", "6225750000002222");
        SwipeRefreshLayout swipe = on(R.id.swiperefresh);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(swipe, "mListener")).onRefresh();
        waitFor("the reload", () -> !swipe.isRefreshing());
        assertEquals("制定计划", cardButton(loadedCards(), 1).getText().toString());
        assertReadable(cardButton(loadedCards(), 1));

        // Row 2 follows the two card rows and carries the add-card link.
        cards.getChildAt(2).findViewById(R.id.lin_add_card).performClick();
        follow();
        assertTrue(topFragment() instanceof BindCreditCardFragment);
    }

    /** A channel's page, as a URL (channel 1) or as HTML (channel 2); left by back or by its jump URL. */
    @Test
    public void openingAChannelGoesThroughItsPageAndTheCardListFollows() {
        user();
        RecyclerView cards = cardsOf(0);
        cardButton(cards, 0).performClick();
        follow();
        assertTrue(topFragment() instanceof CommonWebViewFragment);
        String url = shadowOf((WebView) on(R.id.web_view)).getLastLoadedUrl();
        // The page URL already carries a query (id=), which confirmOnPage relies on when it
        // appends its action parameter.
        assertTrue(url, url.startsWith(server.url() + "/repay/open.html?id="));
        confirmOnPage(url);
        back();
        assertTrue(topFragment() instanceof ChannelCardListFragment);
        // Going back reloads the list, and the same row now offers a plan instead of opening the
        // channel.
        waitFor("the card opened", () -> "制定计划".equals(cardButton(cards, 0).getText().toString()));

        back();
        assertTrue(topFragment() instanceof RepaymentChannelSelectFragment);
        tap(on(R.id.select_channel_list), 1);
        tapOn(R.id.btn_next_step);
        RecyclerView cards2 = loadedCards();
        // The card opened at channel 1 is still unopened at channel 2, since opening is per
        // channel.
        assertEquals("开通代还", cardButton(cards2, 0).getText().toString());
        cardButton(cards2, 0).performClick();
        follow();
        WebView page = on(R.id.web_view);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("开通智能代还服务"));
        confirmOnPage(html);
        // The page then goes to the app's jump URL, as the stand-in redirects it.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "haideapp://toPayCardList");
        follow();
        assertTrue(topFragment() instanceof ChannelCardListFragment);
        waitFor("the card opened", () -> "制定计划".equals(cardButton(cards2, 0).getText().toString()));
    }

    @Test
    public void settingUpAPlanGeneratesItForReview() {
        user();
        openChannel("1", CARD);
        setUp(0);
        assertEquals("分期还款设置(银联代还)", title());
        assertEquals("中国建设银行", text(R.id.tv_rebank_name));
        assertEquals("单笔消费100元起\n每日9:00~21:00执行，可选消费地区和行业", text(R.id.tv_channel_notice));
        tapOn(R.id.tv_select_consume_area);
        pick(4);
        assertEquals("浙江省杭州市", text(R.id.tv_select_consume_area));
        fillPlan("1000", "300");
        // The due date is the one fillPlan picked, three days from today, shown in ISO form.
        assertEquals(LocalDate.now().plusDays(3).toString(), text(R.id.tv_maximum_repayment_date));
        tapOn(R.id.btn_generative_phasing_plan);
        waitFor("the review", () -> topFragment() instanceof ReplacementBuildFragment);
        JsonObject order = plan(planId()).getAsJsonObject("repayPlanOrder");
        assertEquals("浙江省", order.get("provinceName").getAsString());
        assertEquals("杭州市", order.get("cityName").getAsString());
        assertEquals(CARD, order.get("bankCardNo").getAsString());
        // Amounts reach the server in fen: 1000 yuan is stored as 100000.
        assertEquals(100000, order.get("totalAmount").getAsInt());
    }

    /**
     * 1000 yuan with 300 on the card: 4 periods of 250, two trades of 125 each; fee a period
     * 2 x round(12500 x 0.75%) + 1.00 = 2.88, in all 11.52. Confirm opens the plan; stopping it
     * there and creating it again keeps the card (confirm -> detail -> build).
     */
    @Test
    public void theReviewShowsPeriodsFeesAndTradesAndConfirmOpensThePlan() {
        user();
        openChannel("1", CARD);
        setUp(0);
        generate("1000", "300");
        assertEquals("代还款确认(银联代还)", title());
        assertEquals("1000.00元", text(R.id.tv_replacement_all_amount));
        assertEquals("300.00元", text(R.id.tv_replacement_card_balance));
        assertEquals("尾号 7890", text(R.id.tv_rebank_num));
        waitFor("the plan", () -> "4期".equals(text(R.id.tv_replacement_times)));
        assertEquals("11.52元", text(R.id.tv_service_charge));
        RecyclerView records = on(R.id.replacement_build_list);
        // Twelve list items for the four periods, with position 1 holding a trade row.
        assertEquals(12, records.getAdapter().getItemCount());
        View trade = records.getLayoutManager().findViewByPosition(1);
        assertEquals("125.00", text(trade, R.id.tv_item_trade_amount));
        trade.findViewById(R.id.tv_item_trade_type).performClick();
        // Picking item 2 on the wheel sets the trade type. The server's first trade of the first
        // period then records class 13, and the wait polls until that change has been saved.
        pick(2);
        assertEquals("百货超市", text(trade, R.id.tv_item_trade_type));
        String planId = planId();
        waitFor("the trade type kept", () -> "13".equals(plan(planId).getAsJsonArray("khRecordList").get(0).getAsJsonObject()
                .getAsJsonArray("tradeList").get(0).getAsJsonObject().get("mccClassId").getAsString()));

        // Confirming replaces the review with the plan's detail. The stop that follows checks that
        // the server marks the plan with status 3.
        tapOn(R.id.btn_replacement_sure);
        waitFor("the plan", () -> topFragment() instanceof ReplacementDetialFragment);
        waitFor("its state", () -> "分期还款中".equals(text(R.id.tv_replacement_plan_state)));
        assertEquals(View.VISIBLE, on(R.id.btn_stop_replace_plan).getVisibility());

        stop();
        ((AlertDialog) lastDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        follow();
        assertTrue(topFragment() instanceof ReplacementSetFragment);
        assertEquals("中国建设银行", text(R.id.tv_rebank_name));
        generate("1000", "300");
        // Generating again yields a new plan id rather than reusing the stopped one.
        assertFalse(planId.equals(planId()));
    }

    @Test
    public void aPlanShowsItsProgressAndStops() {
        user();
        openChannel("1", CARD);
        // The plan was made ten days back on the server clock, so two of its four periods are
        // already done when the detail loads.
        confirmedPlan();
        RecyclerView cards = cardsOf(0);
        assertEquals("查看计划", cardButton(cards, 0).getText().toString());
        cardButton(cards, 0).performClick();
        follow();
        assertTrue(top() instanceof ReplaceMentMainActivity);
        assertTrue(topFragment() instanceof ReplacementDetialFragment);
        assertEquals("还款详情(银联代还)", title());
        waitFor("the plan", () -> "分期还款中".equals(text(R.id.tv_replacement_plan_state)));
        assertEquals("500.00", text(R.id.tv_replacemented_amount));
        assertEquals("第2/4期", text(R.id.tv_replacemented_step));
        // 2 of 4 periods done gives 500.00 of 1000.00 repaid and a progress of 50, read from the
        // bar's private field.
        assertEquals(50, field(on(R.id.circleProgressBar), "mProgress"));
        // The completion date equals the dueDate posted in confirmedPlan, eleven days from today.
        assertEquals(LocalDate.now().plusDays(11).toString(), text(R.id.tv_complete_time));
        assertEquals("1000.00", text(R.id.tv_toltal_amounts));
        assertEquals("11.52", text(R.id.tv_toltal_service_charge));
        assertEquals(12, ((RecyclerView) on(R.id.replacement_detial_list)).getAdapter().getItemCount());

        stop();
        AlertDialog done = (AlertDialog) lastDialog();
        assertEquals("计划终止成功", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        assertEquals("重新创建", done.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The negative button closes the dialog and returns to the card list. The stopped plan
        // then shows as failed, with its stop button gone and a rebuild button in its place.
        done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        follow();
        assertTrue(top() instanceof ChannelCardListActivity);
        cardButton(cards, 0).performClick();
        follow();
        waitFor("the stopped plan", () -> "分期还款失败".equals(text(R.id.tv_replacement_plan_state)));
        assertEquals(View.GONE, on(R.id.btn_stop_replace_plan).getVisibility());
        tapOn(R.id.btn_build_replace_plan);
        assertTrue(topFragment() instanceof ReplacementSetFragment);
        assertEquals("中国建设银行", text(R.id.tv_rebank_name));
    }

    /** The five checks in their order, the earliest date, and the stand-in's refusal shown as it says. */
    @Test
    public void theSetUpChecksRunInOrderAndTheServerMayRefuse() {
        user();
        openChannel("1", CARD);
        setUp(0);
        tapOn(R.id.btn_generative_phasing_plan);
        assertEquals("请输入还款金额", lastToast());
        typeOn(R.id.et_replacement_amount, "1000");
        tapOn(R.id.btn_generative_phasing_plan);
        assertEquals("请输入卡内余额", lastToast());
        typeOn(R.id.et_card_balance, "300");
        tapOn(R.id.btn_generative_phasing_plan);
        assertEquals("请选择最迟还款日期", lastToast());
        tapOn(R.id.tv_maximum_repayment_date);
        // The picker's minimum date should sit one day ahead. The one-minute tolerance covers the
        // time between the dialog setting it and this measurement.
        long earliest = ((DatePickerDialog) lastDialog()).getDatePicker().getMinDate();
        long tomorrow = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1);
        assertTrue(Math.abs(earliest - tomorrow) < TimeUnit.MINUTES.toMillis(1));
        lastDialog().dismiss();
        // 50 passes the app's own checks, so only the area check fails here. The server then
        // rejects the amount as below 100.00, the toast shows its message, and the set-up screen
        // stays on top.
        fillPlan("50", "300");
        tapOn(R.id.btn_generative_phasing_plan);
        assertEquals("请选择消费地区", lastToast());
        tapOn(R.id.tv_select_consume_area);
        pick(0);
        tapOn(R.id.btn_generative_phasing_plan);
        waitFor("the refusal", () -> "还款金额不能小于100.00元".equals(lastToast()));
        assertTrue(topFragment() instanceof ReplacementSetFragment);
    }

    /** Channel 2 lets choose neither area nor trade type; back from the review asks first. */
    @Test
    public void aFixedChannelHidesAreaAndTradeTypeAndTheReviewAsksBeforeLeaving() {
        user();
        openChannel("2", CARD);
        // Row 1 selects channel 2, the one whose set-up hides the area row.
        setUp(1);
        assertEquals(View.GONE, on(R.id.lin_select_area).getVisibility());
        generate("500", "500");
        // 500 yuan with 500 on the card comes out as a single period.
        waitFor("the plan", () -> "1期".equals(text(R.id.tv_replacement_times)));
        View trade = ((RecyclerView) on(R.id.replacement_build_list)).getLayoutManager().findViewByPosition(1);
        assertEquals(View.GONE, trade.findViewById(R.id.tv_item_trade_type).getVisibility());

        back();
        AlertDialog ask = (AlertDialog) lastDialog();
        // In the leave prompt the positive button is labelled cancel and keeps the review. The
        // negative button leaves for the set-up screen.
        assertEquals("取消", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        follow();
        assertTrue(topFragment() instanceof ReplacementBuildFragment);
        back();
        ((AlertDialog) lastDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        follow();
        assertTrue(topFragment() instanceof ReplacementSetFragment);
    }

    // ---- the user's steps ----

    /** A verified user with the credit card, who allows the location, on the main screen. */
    private void user() {
        savedUser(true, true, false);
        // The coarse location permission is granted before launch so the app finds it already
        // allowed.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        launchLoggedIn();
    }

    /** From the home tab: the repayment tile, the channel in this row, next: the channel's cards. */
    private RecyclerView cardsOf(int channelRow) {
        tapOn(R.id.lin_pay_type_repayment);
        RecyclerView channels = on(R.id.select_channel_list);
        // The channels load asynchronously, and exactly two rows are expected before a row is
        // tapped by index.
        waitFor("the channels", () -> channels.getChildCount() == 2);
        tap(channels, channelRow);
        tapOn(R.id.btn_next_step);
        return loadedCards();
    }

    /** The card's "制定计划" at the channel in this row: the set-up screen. */
    private void setUp(int channelRow) {
        // Card row 0 must already be opened at the channel, since only then does its button lead
        // to the set-up screen.
        cardButton(cardsOf(channelRow), 0).performClick();
        follow();
        assertTrue(top() instanceof ReplaceMentMainActivity);
        assertTrue(topFragment() instanceof ReplacementSetFragment);
    }

    /** Amount and balance in yuan, and three days ahead through the date picker. */
    private void fillPlan(String amount, String balance) {
        typeOn(R.id.et_replacement_amount, amount);
        typeOn(R.id.et_card_balance, balance);
        tapOn(R.id.tv_maximum_repayment_date);
        DatePickerDialog picker = (DatePickerDialog) lastDialog();
        LocalDate due = LocalDate.now().plusDays(3);
        // DatePicker months count from 0 and LocalDate months from 1, hence the minus one.
        picker.updateDate(due.getYear(), due.getMonthValue() - 1, due.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        follow();
    }

    /** Fills the set-up (the area as found or chosen) and generates: the review. */
    private void generate(String amount, String balance) {
        fillPlan(amount, balance);
        // The area row is visible only for channels that allow choosing it. Channel 2 hides it, so
        // no area is picked there.
        if (on(R.id.lin_select_area).getVisibility() == View.VISIBLE) {
            tapOn(R.id.tv_select_consume_area);
            pick(0);
        }
        tapOn(R.id.btn_generative_phasing_plan);
        waitFor("the review", () -> topFragment() instanceof ReplacementBuildFragment);
    }

    /** On the plan: "终止" and the dialog's confirm; waits for the stand-in's answer. */
    private void stop() {
        tapOn(R.id.btn_stop_replace_plan);
        Dialog ask = lastDialog();
        // The first dialog is the app's own confirm layout with its btn_sure. The server's answer
        // then arrives as a separate AlertDialog.
        ask.findViewById(R.id.btn_sure).performClick();
        follow();
        // Waits for a new AlertDialog other than the confirm dialog, because the confirm dialog is
        // still the last one until the answer comes.
        waitFor("the stop", () -> lastDialog() != ask && lastDialog() instanceof AlertDialog);
        // Checks the server's own record as well as the dialog: after the stop the card's plan
        // must have status 3.
        assertEquals(3, signedPost("/ypapp/repay/getPlanDetailByCardNo", "channelId", "1", "bankCardNo", CARD)
                .getAsJsonObject("data").getAsJsonObject("repayPlanOrder").get("status").getAsInt());
    }

    /** In the open options picker: the first wheel at this item (its first child item) and confirm. */
    private void pick(int item) {
        View root = lastDialog().getWindow().getDecorView();
        NumberPicker wheel = find(root, NumberPicker.class);
        // NumberPicker.setValue does not notify its listener, so the listener is called by hand
        // with an old value of 0.
        wheel.setValue(item);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, item);
        // The first Button found depth-first in the dialog is taken as the confirm button.
        find(root, Button.class).performClick();
        follow();
    }

    private void tap(RecyclerView list, int row) {
        list.getChildAt(row).performClick();
        follow();
    }

    private RecyclerView loadedCards() {
        RecyclerView cards = on(R.id.pay_card_list);
        // Waits until every adapter item is laid out as a child, so getChildAt(row) matches the
        // adapter position in the helpers.
        waitFor("the cards", () -> cards.getAdapter() != null && cards.getChildCount() == cards.getAdapter().getItemCount());
        return cards;
    }

    // ---- the stand-in, as the channel's page and the app's other screens reach it ----

    /** Opens the channel for the card as the user does on the channel's page. */
    private void openChannel(String channelId, String cardNo) {
        // The server answers with channelData, which is either the page URL or its HTML, and both
        // forms are handed to confirmOnPage.
        confirmOnPage(signedPost("/ypapp/repay/bindCard.do", "bankCardNo", cardNo, "jumpUrl", "", "channelId", channelId)
                .getAsJsonObject("data").get("channelData").getAsString());
    }

    /** The user confirms on the channel's page (its URL or its HTML): its open link, requested from the stand-in. */
    private static void confirmOnPage(String page) {
        // A URL already has a query, so the action is appended with &. For HTML, the regex keeps
        // only the href ending in action=open and &amp; is unescaped. If nothing matches, the
        // whole page is kept, and URL construction then fails as an AssertionError.
        String link = page.startsWith("http") ? page + "&action=open"
                : page.replaceAll("(?s).*href=\"([^\"]*action=open)\".*", "$1").replace("&amp;", "&");
        try {
            // Not following the page's redirect to the app's jump URL: that is the WebView's part.
            HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
            connection.setInstanceFollowRedirects(false);
            // Any status below 400 passes, including the redirect that is not followed.
            assertTrue(connection.getResponseCode() < 400);
            connection.disconnect();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A plan of 1000 yuan with 300 on the card at channel 1, made and confirmed ten days ago and
     * due in eleven: its four periods fall 9 and 4 days ago and in 1 and 6 days, so two are done.
     */
    private void confirmedPlan() {
        // The offset dates plan creation and confirmation ten days back. dueDate still uses the
        // local clock, so the due date lands eleven days from today.
        StandInServer.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-10)));
        try {
            String id = signedPost("/ypapp/repay/generatePlan.do", "channelId", "1", "bankCardNo", CARD,
                    "totalAmount", "100000", "balance", "30000", "dueDate", LocalDate.now().plusDays(11).toString(),
                    "provinceName", "广东省", "cityName", "深圳市", "appName", "app").getAsJsonObject("data")
                    .getAsJsonObject("poRepayPlan").get("id").getAsString();
            signedPost("/ypapp/repay/confirmPlan", "planId", id);
        } finally {
            // The offset is cleared in finally so a failed post cannot leave the server clock
            // shifted for later requests.
            StandInServer.setClock(null);
        }
    }

    /** The id of the plan under review. */
    private String planId() {
        // Valid only while the review fragment is on top, since the plan is read from that
        // fragment's arguments.
        return ((GeneratePlanResultBean) topFragment().getArguments().getSerializable("KEY_PLAN_DATA")).getPoRepayPlan().getId();
    }

    private JsonObject plan(String id) {
        // Fetches the plan's stored state from the server, which lets trade edits be checked after
        // the app saves them.
        return signedPost("/ypapp/repay/getPlanById", "planId", id).getAsJsonObject("data");
    }

    // ---- reading the screen: the top fragment's views ----

    @SuppressWarnings("unchecked")
    private void typeOn(int id, String text) {
        ((TextView) on(id)).setText(text);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Button cardButton(RecyclerView cards, int row) {
        // The per-row action button, whose text shows what the card can do at the channel.
        return cards.getChildAt(row).findViewById(R.id.btn_replacement);
    }

    private static boolean ticked(RecyclerView channels, int row) {
        return ((CheckBox) channels.getChildAt(row).findViewById(R.id.check_channel)).isChecked();
    }

    /** The banner's page at this position. */
    private static View pageAt(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager children are not kept in page order, so each child's position is read from
            // its layout params' non-public field.
            if ((int) field(pager.getChildAt(i).getLayoutParams(), "position") == position) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + position);
    }

    /**
     * Searches depth-first in pre-order and returns the first view of the type, or null if there
     * is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Object field(Object owner, String name) {
        // getDeclaredField sees only one class's own fields, so the search climbs the
        // superclasses. The first class declaring the name wins.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // on to the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
