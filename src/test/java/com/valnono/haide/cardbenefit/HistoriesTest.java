/*
 * Drives the history screens under Robolectric. Each test seeds a saved user and creates repayment
 * plans or quick-pay orders through signed server calls made the way the app makes them. It then
 * opens a screen from a home tile or the mine tab and compares its list rows. rows() flattens
 * every visible TextView of a laid-out row into one "|"-joined string, so one assertion covers a
 * whole shown row, and month() builds the header rows that group records. daysBack shifts the
 * server clock so records land in earlier months, and scrollToTheEnd drives paging until the
 * footer row appears.
 */
package com.valnono.haide.cardbenefit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnono.haide.cardbenefit.pager.launch.MainActivity;
import com.valnono.haide.cardbenefit.pager.mine.MineEntranceActivity;
import com.valnono.haide.cardbenefit.pager.mine.history.ReplacementHistoryDetialActivity;
import com.valnono.haide.cardbenefit.pager.mine.history.ReplacementHistoryFragment;
import com.valnono.haide.cardbenefit.pager.mine.history.TransactionDetailsFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Histories: the repayment plans and a plan's detail, the transaction details. */
public class HistoriesTest extends AppTestBase {
    /**
     * The card every order and plan here is made on; its last four digits are the 7890 tail the
     * rows show.
     */
    private static final String CARD = "4367421234567890";
    /**
     * Toast text expected when the user's state closes an entry; it is compared verbatim with
     * lastToast().
     */
    private static final String CLOSED = "此功能暂未开放，敬请期待";

    @Test
    public void repaymentHistoryFromTheHomeTileShowsThePlansByMonth() {
        savedUser(true, true, false);
        launchLoggedIn();
        openChannel();
        // The plan is 300000 fen, so 3000.00 yuan, due ten days from today. At 1000 yuan a period
        // it has 3 periods, none run yet, which gives the 0/3 in the row.
        plan(300000, LocalDate.now());

        click(R.id.rl_pay_card);
        assertTrue(topFragment() instanceof ReplacementHistoryFragment);
        RecyclerView list = view(R.id.replacement_history_list);
        // Two rows are expected: the current month's header, then the single plan.
        waitFor("the plans", () -> rows(list).size() == 2);
        assertEquals(Arrays.asList(month(LocalDate.now()), "中国建设银行|尾号:7890|分期还款中|0/3期|还款总额：|3000.00|已还金额：|0.00|最迟还款日：|"
                + LocalDate.now().plusDays(10)), rows(list));
    }

    @Test
    public void aPlansDetailShowsItReadOnlyWithItsRecords() {
        savedUser(true, true, false);
        launchLoggedIn();
        openChannel();
        LocalDate then = LocalDate.now().minusDays(40);
        // The plan is made with the server clock 40 days back, so by now all 3 periods have run,
        // and the row shows 3/3 with the full 3000.00 repaid.
        daysBack(40, () -> plan(300000, then));
        click(R.id.rl_pay_card);
        RecyclerView list = view(R.id.replacement_history_list);
        waitFor("the plan", () -> rows(list).size() == 2);
        assertTrue(rows(list).get(1).startsWith("中国建设银行|尾号:7890|还款成功|3/3期|还款总额：|3000.00|已还金额：|3000.00|"));

        // Child 0 is the month header, so child 1 is the plan row.
        list.getChildAt(1).performClick();
        follow();
        assertTrue(top() instanceof ReplacementHistoryDetialActivity);
        waitFor("the detail", () -> text(R.id.tv_replacemented_step).equals("第3/3期"));
        assertEquals("尾号：7890|还款成功|3000.00|" + then.plusDays(10) + "|3000.00|25.50", text(R.id.tv_rebank_num) + "|"
                + text(R.id.tv_replacement_plan_state) + "|" + text(R.id.tv_replacemented_amount) + "|" + text(R.id.tv_complete_time)
                + "|" + text(R.id.tv_toltal_amounts) + "|" + text(R.id.tv_toltal_service_charge));
        RecyclerView records = view(R.id.replacement_detial_list);
        // Counted on the adapter rather than through rows(), since rows() reads only children that
        // are laid out.
        assertEquals(3 + 6, records.getAdapter().getItemCount());
        // Period 1 ran the day after the plan was made, for 1000.00 with a fee of 8.50. Three such
        // fees give the 25.50 total checked above.
        assertTrue(rows(records).get(0).startsWith("第1期|" + then.plusDays(1) + " 11:00:00|成功|1000.00|8.50"));
        // A plan opened from history is read-only, so its stop and build controls are all gone.
        for (int id : new int[]{R.id.btn_stop_replace_plan, R.id.btn_build_replace_plan, R.id.tv_build_plan}) {
            assertEquals(View.GONE, view(id).getVisibility());
        }

        back();
        assertTrue(topFragment() instanceof ReplacementHistoryFragment);
    }

    @Test
    public void transactionDetailsFromTheMineRowShowTheOrders() {
        savedUser(true, true, false);
        launchLoggedIn();
        String paid = order(12345);
        get("/quickpay/pay.html?orderId=" + paid + "&action=pay");
        String waiting = order(5000);

        mineRow("交易明细");
        assertTrue(top() instanceof MineEntranceActivity);
        assertTrue(topFragment() instanceof TransactionDetailsFragment);
        RecyclerView list = view(R.id.transation_detial_list);
        // The header plus two orders, newest first, so the waiting order is row 1.
        waitFor("the orders", () -> rows(list).size() == 3);
        List<String> rows = rows(list);
        assertEquals(month(LocalDate.now()), rows.get(0));
        // Matched as a regex because the time of day is not fixed; 5000 fen shows as 50.00元.
        assertTrue(rows.get(1), rows.get(1).matches("订单号：\\|" + waiting + "\\|支付中\\|50.00元\\|" + LocalDate.now()
                + " \\d\\d:\\d\\d:\\d\\d\\|付款卡：\\|中国建设银行\\|尾号\\|7890\\|收款卡：\\|中国建设银行\\|尾号\\|0123"));
        assertTrue(rows.get(2), rows.get(2).startsWith("订单号：|" + paid + "|成功|123.45元|"));
    }

    @Test
    public void withNothingYetBothHistoriesShowTheEmptyView() {
        savedUser();
        launchLoggedIn();
        // Each pair holds the home tile to click and the list that must stay hidden while the
        // empty view shows.
        for (int[] screen : new int[][]{{R.id.rl_trans_info, R.id.transation_detial_list}, {R.id.rl_pay_card, R.id.replacement_history_list}}) {
            click(screen[0]);
            waitFor("the empty view", () -> view(R.id.notAnyRecord).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, view(screen[1]).getVisibility());
            back();
            assertTrue(top() instanceof MainActivity);
        }
    }

    @Test
    public void userStateOneClosesTheRepaymentHistoryAndTwoTheTransactions() {
        String mobile = savedUser();
        for (String state : new String[]{"1", "2"}) {
            // The server's state for this mobile. As the assertions expect, "1" closes repayment
            // history and "2" closes transaction details.
            server.setIncomeStillAuthority(mobile, state);
            // Relaunched so the app reads the new state before the mine rows are tried.
            launchLoggedIn();
            boolean repayClosed = state.equals("1");
            mineRow(repayClosed ? "还款记录" : "交易明细");
            // A closed row only shows the toast and stays on the main screen.
            assertTrue(top() instanceof MainActivity);
            assertEquals(CLOSED, lastToast());
            mineRow(repayClosed ? "交易明细" : "还款记录");
            assertTrue(top() instanceof MineEntranceActivity);
            // One back leaves the entrance screen, and the main screen needs two more to close, so
            // no activity is left before the next state.
            back();
            back();
            back();
            assertNull(top());
        }
    }

    /** 11 plans, the first 400 days back (within the two years): the 11th comes with a scroll, under its month; a scroll more ends the list. */
    @Test
    public void scrollingToTheEndLoadsTheNextPageOfPlansUntilThereIsNoMore() {
        savedUser(true, true, false);
        launchLoggedIn();
        openChannel();
        // The old plan is 200000 fen, so 2000 yuan in 2 periods. It is made 400 days back so it is
        // fully repaid and sorts into its own, older month.
        daysBack(400, () -> plan(200000, LocalDate.now().minusDays(400)));
        for (int i = 0; i < 10; i++) {
            // Ten current plans of 100000 to 100900 fen, so 1000.00 to 1009.00 yuan, one period
            // each. The first one made, 1000.00, is the oldest and ends the current month.
            plan(100000 + i * 100, LocalDate.now());
        }
        click(R.id.rl_pay_card);
        RecyclerView list = view(R.id.replacement_history_list);
        // The first page is the header and 10 plans, so pages hold 10 plans and the 11th plan
        // waits for a scroll.
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 1 + 10);
        // Fewer than 11 children are laid out, which is why the page is counted on the adapter.
        assertTrue(rows(list).size() < 11);

        scrollToTheEnd(list);
        // After the scroll there are 14 items: the first page's 11, the older month's header, the
        // old plan and the end-of-list footer.
        assertEquals(1 + 10 + 1 + 1 + 1, list.getAdapter().getItemCount());
        List<String> rows = rows(list);
        // Found by its header text, because after scrolling only the laid-out rows can be read.
        int month = rows.indexOf(month(LocalDate.now().minusDays(400)));
        assertTrue(rows.get(month - 1).startsWith("中国建设银行|尾号:7890|分期还款中|0/1期|还款总额：|1000.00|"));
        assertTrue(rows.get(month + 1).startsWith("中国建设银行|尾号:7890|还款成功|2/2期|还款总额：|2000.00|"));
        // The header is followed by the old plan and then the footer, which is the last row.
        assertEquals(month + 3, rows.size());
    }

    /**
     * 16 orders of the last year, two of them a month back: that month starts on page 1 and goes on, under the same
     * header, on page 2. An order 400 days back is not listed.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void ordersAreGroupedByMonthAcrossPages() {
        savedUser(true, true, false);
        launchLoggedIn();
        // This order is 400 days old and must never be listed.
        daysBack(400, () -> order(9999));
        // Two orders in the month 40 days back; 10001 is made second, so it is listed first.
        daysBack(40, () -> {
            order(10000);
            order(10001);
        });
        for (int i = 0; i < 14; i++) {
            // 14 current orders; the last one, 20013 fen or 200.13 yuan, is the newest and tops
            // the list.
            order(20000 + i);
        }
        click(R.id.rl_trans_info);
        RecyclerView list = view(R.id.transation_detial_list);
        // The first page is 17 items: the current header, 14 orders, the older header and the
        // first of its two orders. A page therefore holds 15 orders.
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 1 + 14 + 1 + 1);
        assertEquals(month(LocalDate.now()), rows(list).get(0));
        assertTrue(rows(list).get(1).contains("|200.13元|"));

        scrollToTheEnd(list);
        // Page 2 adds the second older order and the footer, making 19 items; the order 400 days
        // back is not added.
        assertEquals(1 + 14 + 1 + 2 + 1, list.getAdapter().getItemCount());
        List<String> rows = rows(list);
        // Counting from the end, the rows are the header, 100.01, 100.00 and the footer, newest
        // first within the month.
        assertEquals(month(LocalDate.now().minusDays(40)), rows.get(rows.size() - 4));
        assertTrue(rows.get(rows.size() - 3).contains("|100.01元|"));
        assertTrue(rows.get(rows.size() - 2).contains("|100.00元|"));
    }

    // ---- the stand-in's orders and plans, made as the app makes them

    /** A quick-pay order of the amount (fen) on the user's credit card; returns its id. */
    private String order(int amount) {
        // The order is created through a signed call, and its id is read from data.id in the JSON
        // reply.
        return signedPost("/ypapp/quickpay/createOrder.do", "goodsName", "", "amount", String.valueOf(amount),
                "payCardNo", CARD, "jumpUrl", "", "appName", "app").getAsJsonObject("data").get("id").getAsString();
    }

    /** Opens the repayment channel 1 for the user's credit card through the channel's page. */
    private void openChannel() {
        // The bind reply carries the channel page's URL. Only its path and query are fetched,
        // after cutting off the server's base, with action=open appended, so the URL must start
        // with server.url() and already hold a query.
        String page = signedPost("/ypapp/repay/bindCard.do", "bankCardNo", CARD, "jumpUrl", "", "channelId", "1")
                .getAsJsonObject("data").get("channelData").getAsString();
        get(page.substring(server.url().length()) + "&action=open");
    }

    /** Generates and confirms a plan of the amount (fen), in periods of 1000 yuan at most, due ten days after the day. */
    private void plan(int amount, LocalDate today) {
        // generatePlan returns the plan under data.poRepayPlan, and confirmPlan must follow with
        // that id.
        String id = signedPost("/ypapp/repay/generatePlan.do", "channelId", "1", "bankCardNo", CARD,
                "totalAmount", String.valueOf(amount), "balance", "100000", "dueDate", today.plusDays(10).toString(),
                "provinceName", "广东省", "cityName", "深圳市", "appName", "app")
                .getAsJsonObject("data").getAsJsonObject("poRepayPlan").get("id").getAsString();
        signedPost("/ypapp/repay/confirmPlan", "planId", id);
    }

    /** Makes the calls with the stand-in's clock set the days back. */
    private static void daysBack(int days, Runnable calls) {
        // The server's clock is set to the system clock minus the days for as long as the calls
        // run.
        StandInServer.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-days)));
        try {
            calls.run();
        } finally {
            // Reset in finally, so a failing call cannot leave later requests in the past.
            StandInServer.setClock(null);
        }
    }

    /** Scrolls down until the last row on screen is the end of the list. */
    private void scrollToTheEnd(RecyclerView list) {
        waitFor("the end of the list", () -> {
            // Scrolls far past any row. waitFor repeats this until the footer text is the last
            // laid-out row, which also scrolls through any page loaded on the way.
            list.scrollBy(0, 100000);
            return last(rows(list)).equals("已经到底啦~");
        });
    }

    // ---- the screen

    private void mineRow(String name) {
        ((ViewGroup) view(R.id.bottomBar)).getChildAt(2).performClick();
        // Child 2 of the bottom bar is the mine tab. The row whose item text equals the name is
        // clicked through its parent view, and an AssertionError follows when no laid-out row
        // matches.
        follow();
        RecyclerView list = view(R.id.re_mine_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_item_mine);
            if (text.getText().toString().equals(name)) {
                ((View) text.getParent()).performClick();
                follow();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String month(LocalDate day) {
        // The month is zero-padded to two digits so the text equals the list's header rows.
        return String.format("%d年%02d月", day.getYear(), day.getMonthValue());
    }

    private static String last(List<String> list) {
        // An empty list throws IndexOutOfBoundsException here.
        return list.get(list.size() - 1);
    }

    /** The rows of the list on screen, each as its shown texts joined by "|". */
    private static List<String> rows(RecyclerView list) {
        // Only children that are currently laid out are read, so rows off screen are missing.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            collect(list.getChildAt(i), row);
            rows.add(row.toString());
        }
        return rows;
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden or gone view adds nothing, and neither does its subtree, so the strings hold
        // only what is shown.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // The first text gets no leading separator.
            out.append(out.length() == 0 ? "" : "|").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
