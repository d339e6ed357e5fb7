/*
 * Stand-in for the app's backend (not a real server): repayment. The channels, opening a channel
 * for a card through the channel's page, the consumption cities, and repayment plans: generated
 * from the amount, balance and due date with the channel's rate and per-transfer fee, confirmed,
 * stopped, and listed. A confirmed plan's records and trades are done once their time has passed.
 */
package server;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.escape;
import static server.StandInServer.map;
import static server.StandInServer.refuse;

final class Repay {
    /** Records a day can hold (at 11:00, 14:00, 17:00 and 20:00, each after its trades). */
    private static final int RECORDS_PER_DAY = 4;

    /** A repayment channel, sent as it is (ChannelInfoBean); bindType says how its page is handed out. */
    static final class Channel {
        final int id;
        final String name;
        final String desc;
        final boolean areaSelectable;
        final boolean mccSelectable;
        final boolean isHot;
        final int perMinAmount;
        final int perMaxAmount;
        final FeeRate merchantRealFeeRateInfo;
        /** 1: channelData is the page's HTML, 2: the page's URL. */
        final transient int bindType;

        Channel(int id, String name, String desc, boolean areaSelectable, boolean mccSelectable, boolean isHot,
                int perMinAmount, int perMaxAmount, int payRate, int daifuFee, int bindType) {
            this.id = id;
            this.name = name;
            this.desc = desc;
            this.areaSelectable = areaSelectable;
            this.mccSelectable = mccSelectable;
            this.isHot = isHot;
            this.perMinAmount = perMinAmount;
            this.perMaxAmount = perMaxAmount;
            this.merchantRealFeeRateInfo = new FeeRate(payRate, daifuFee);
            this.bindType = bindType;
        }
    }

    /** payRate in 1/100 % of each trade, daifuFee in fen per transfer. */
    static final class FeeRate {
        final int payRate;
        final int daifuFee;

        FeeRate(int payRate, int daifuFee) {
            this.payRate = payRate;
            this.daifuFee = daifuFee;
        }
    }

    private static final class Trade {
        final String id;
        final int amount;
        final int fee;
        final LocalDateTime time;
        String mccClassId;

        Trade(String id, int amount, int fee, LocalDateTime time, String mccClassId) {
            this.id = id;
            this.amount = amount;
            this.fee = fee;
            this.time = time;
            this.mccClassId = mccClassId;
        }
    }

    /** One period: its trades spend on the card, then the transfer repays amount at time. */
    private static final class Record {
        final int amount;
        final LocalDateTime time;
        final List<Trade> trades = new ArrayList<>();
        int fee;

        Record(int amount, LocalDateTime time) {
            this.amount = amount;
            this.time = time;
        }
    }

    private static final class Plan {
        final String id;
        final Accounts.User user;
        final Cards.Credit card;
        final Channel channel;
        final int totalAmount;
        final int balance;
        final LocalDate dueDate;
        final String provinceName;
        final String cityName;
        final LocalDateTime createTime = StandInServer.now();
        final List<Record> records = new ArrayList<>();
        boolean confirmed;
        LocalDateTime stopTime;

        Plan(String id, Accounts.User user, Cards.Credit card, Channel channel, int totalAmount, int balance,
             LocalDate dueDate, String provinceName, String cityName) {
            this.id = id;
            this.user = user;
            this.card = card;
            this.channel = channel;
            this.totalAmount = totalAmount;
            this.balance = balance;
            this.dueDate = dueDate;
            this.provinceName = provinceName;
            this.cityName = cityName;
        }

        /** Whether something planned at this time is done: confirmed, and the time passed before now or the stop. */
        boolean done(LocalDateTime time) {
            return confirmed && !time.isAfter(stopTime != null ? stopTime : StandInServer.now());
        }

        int doneCount() {
            int count = 0;
            for (Record r : records) {
                count += done(r.time) ? 1 : 0;
            }
            return count;
        }

        /** 0 waiting (not confirmed), 1 running, 2 finished, 3 stopped. */
        int status() {
            if (!confirmed) {
                return 0;
            }
            if (doneCount() == records.size()) {
                return 2;
            }
            return stopTime != null ? 3 : 1;
        }
    }

    /** A card waiting on a channel's opening page. */
    private static final class Opening {
        final Cards.Credit card;
        final Channel channel;
        final String jumpUrl;

        Opening(Cards.Credit card, Channel channel, String jumpUrl) {
            this.card = card;
            this.channel = channel;
            this.jumpUrl = jumpUrl;
        }
    }

    final List<Channel> channels = Arrays.asList(
            new Channel(1, "银联代还", "单笔消费100元起\\n每日9:00~21:00执行，可选消费地区和行业", true, true, true,
                    10000, 2000000, 75, 100, 2),
            new Channel(2, "智能代还", "单笔消费100元起\\n系统自动匹配消费地区和行业", false, false, false,
                    10000, 1000000, 85, 200, 1));

    private final StandInServer s;
    private final List<Plan> plans = new ArrayList<>();
    private final Map<String, Opening> openings = new HashMap<>();

    Repay(StandInServer s) {
        this.s = s;
        s.signed("/ypapp/channels/repayChannels.do", c -> channels);
        s.signed("/ypapp/repay/bindCard.do", this::bindCard);
        s.page("/repay/open.html", this::openingPage);
        s.signed("/ypapp/repay/getMerchantEnabledCity.do", c -> cities());
        s.signed("/ypapp/repay/generatePlan.do", this::generatePlan);
        s.signed("/ypapp/repay/getPlanById", c -> detail(plan(c)));
        s.signed("/ypapp/repay/updatePlanItemMcc.do", this::updateMcc);
        s.signed("/ypapp/repay/confirmPlan", this::confirmPlan);
        s.signed("/ypapp/repay/getPlanDetailByCardNo", this::planOfCard);
        s.signed("/ypapp/repay/stopRepayPlan", this::stopPlan);
        s.signed("/ypapp/repay/getCardTopPlan.do", this::topPlans);
        s.signed("/ypapp/repay/getPlanHistory", this::history);
    }

    Channel channel(String id) {
        for (Channel channel : channels) {
            if (String.valueOf(channel.id).equals(id)) {
                return channel;
            }
        }
        throw refuse("通道不存在");
    }

    private Cards.Credit card(StandInServer.Call c) {
        Cards.Credit card = s.cards.credit(c.user, c.param("bankCardNo"));
        if (card == null) {
            throw refuse("请先绑定该信用卡");
        }
        return card;
    }

    /** Hands out the channel's opening page for the card (its HTML or its URL, as the channel does). */
    private Object bindCard(StandInServer.Call c) {
        Channel channel = channel(c.param("channelId"));
        Cards.Credit card = card(c);
        String id = s.newId();
        openings.put(id, new Opening(card, channel, c.param("jumpUrl")));
        return map("bindType", channel.bindType, "channelData", channel.bindType == 1
                ? StandInServer.htmlPage(channel.name, openingBody(id)) : s.url() + "/repay/open.html?id=" + id);
    }

    private String openingBody(String id) {
        Opening opening = openings.get(id);
        String page = s.url() + "/repay/open.html?id=" + id + "&amp;action=";
        String cardNo = opening.card.bankCardNo;
        return "<p>开通" + escape(opening.channel.name) + "服务</p><p>信用卡：" + escape(opening.card.bankName)
                + " 尾号" + escape(cardNo.substring(Math.max(0, cardNo.length() - 4))) + "</p>"
                + "<p><a href=\"" + page + "open\">确认开通</a></p><p><a href=\"" + page + "cancel\">取消</a></p>";
    }

    /** The channel's page: action=open opens the channel for the card; both actions go to the jump URL. */
    private void openingPage(StandInServer.Call c) throws IOException {
        Opening opening = openings.get(c.param("id"));
        if (opening == null) {
            s.html(c, "页面已失效", "");
            return;
        }
        String action = c.param("action");
        if (action.equals("open") || action.equals("cancel")) {
            if (action.equals("open")) {
                opening.card.channels.add(opening.channel.id);
            }
            if (opening.jumpUrl.isEmpty()) {
                s.html(c, opening.channel.name, action.equals("open") ? "<p>开通成功</p>" : "<p>已取消</p>");
            } else {
                s.redirect(c, opening.jumpUrl);
            }
            return;
        }
        s.html(c, opening.channel.name, openingBody(c.param("id")));
    }

    private Object cities() {
        List<Object> provinces = new ArrayList<>();
        List<Object> cities = new ArrayList<>();
        String lastProvince = "";
        for (String[] city : Cards.CITIES) {
            if (!city[0].equals(lastProvince)) {
                provinces.add(map("id", city[0], "name", city[1]));
                lastProvince = city[0];
            }
            cities.add(map("id", city[2], "name", city[3], "parentId", city[0]));
        }
        return map("provinceList", provinces, "cityList", cities);
    }

    /**
     * Splits totalAmount into periods of at most balance, one to four a day from tomorrow to the
     * due date; each period's trades (two, or one below twice the channel's minimum, more above its
     * maximum) come before its transfer. Trade fee = amount x payRate / 10000, period fee = its
     * trades' fees + daifuFee.
     */
    private Object generatePlan(StandInServer.Call c) {
        Channel channel = channel(c.param("channelId"));
        Cards.Credit card = card(c);
        if (!card.channels.contains(channel.id)) {
            throw refuse("请先开通该通道");
        }
        int total = c.intParam("totalAmount");
        int balance = c.intParam("balance");
        if (total < channel.perMinAmount) {
            throw refuse("还款金额不能小于" + StandInServer.yuan(channel.perMinAmount) + "元");
        }
        if (balance <= 0) {
            throw refuse("卡内余额有误");
        }
        LocalDate first = StandInServer.now().toLocalDate().plusDays(1);
        LocalDate due;
        try {
            due = LocalDate.parse(c.param("dueDate"));
        } catch (DateTimeParseException e) {
            throw refuse("最迟还款日期有误");
        }
        long days = ChronoUnit.DAYS.between(first, due) + 1;
        int periods = (int) ((total + (long) balance - 1) / balance);
        if (days < 1 || periods > days * RECORDS_PER_DAY) {
            throw refuse("还款日期太近或卡内余额不足，请调整后重试");
        }
        Plan plan = new Plan(s.newId(), c.user, card, channel, total, balance, due, c.param("provinceName"), c.param("cityName"));
        FeeRate rate = channel.merchantRealFeeRateInfo;
        LocalDate lastDay = null;
        int slot = 0;
        int tradeCount = 0;
        for (int i = 0; i < periods; i++) {
            LocalDate day = first.plusDays(i * days / periods);
            slot = day.equals(lastDay) ? slot + 1 : 0;
            lastDay = day;
            LocalDateTime start = day.atTime(9 + 3 * slot, 0);
            Record record = new Record(total / periods + (i < total % periods ? 1 : 0), start.plusHours(2));
            int count = record.amount < 2 * channel.perMinAmount ? 1
                    : Math.max(2, (record.amount + channel.perMaxAmount - 1) / channel.perMaxAmount);
            record.fee = rate.daifuFee;
            for (int j = 0; j < count; j++) {
                int amount = record.amount / count + (j < record.amount % count ? 1 : 0);
                int fee = (int) ((amount * (long) rate.payRate + 5000) / 10000);
                record.trades.add(new Trade(s.newId(), amount, fee, start.plusMinutes(10 + 90 * j / count),
                        String.valueOf(11 + tradeCount++ % 8)));
                record.fee += fee;
            }
            plan.records.add(record);
        }
        plans.add(plan);
        return map("poRepayPlan", order(plan));
    }

    /** The user's plan named by planId. */
    private Plan plan(StandInServer.Call c) {
        for (Plan plan : plans) {
            if (plan.id.equals(c.param("planId")) && plan.user == c.user) {
                return plan;
            }
        }
        throw refuse("计划不存在");
    }

    private Object updateMcc(StandInServer.Call c) {
        for (Plan plan : plans) {
            for (Record record : plan.records) {
                for (Trade trade : record.trades) {
                    if (trade.id.equals(c.param("itemId")) && plan.user == c.user) {
                        if (!plan.channel.mccSelectable || plan.done(trade.time)) {
                            throw refuse("该交易不能修改行业");
                        }
                        trade.mccClassId = c.param("mccId");
                        return null;
                    }
                }
            }
        }
        throw refuse("交易不存在");
    }

    private Object confirmPlan(StandInServer.Call c) {
        Plan plan = plan(c);
        if (plan.confirmed) {
            throw refuse("该计划已确认");
        }
        plan.confirmed = true;
        return null;
    }

    private Object stopPlan(StandInServer.Call c) {
        Plan plan = plan(c);
        if (plan.status() != 1) {
            throw refuse("该计划不在执行中");
        }
        plan.stopTime = StandInServer.now();
        return null;
    }

    /** The latest confirmed plan of the user's card at the channel (0: at any channel), or null. */
    private Plan latest(Accounts.User u, String cardNo, int channelId) {
        for (int i = plans.size() - 1; i >= 0; i--) {
            Plan plan = plans.get(i);
            if (plan.user == u && plan.confirmed && plan.card.bankCardNo.equals(cardNo)
                    && (channelId == 0 || plan.channel.id == channelId)) {
                return plan;
            }
        }
        return null;
    }

    /** The card's currentPlanStatus: its latest confirmed plan's status, 0 with none. */
    int planStatus(Accounts.User u, String cardNo, int channelId) {
        Plan plan = latest(u, cardNo, channelId);
        return plan == null ? 0 : plan.status();
    }

    private Object planOfCard(StandInServer.Call c) {
        Plan plan = latest(c.user, c.param("bankCardNo"), channel(c.param("channelId")).id);
        if (plan == null) {
            throw refuse("该卡暂无还款计划");
        }
        return detail(plan);
    }

    private Object topPlans(StandInServer.Call c) {
        List<Object> list = new ArrayList<>();
        for (Cards.Credit card : c.user.credits) {
            Plan plan = latest(c.user, card.bankCardNo, 0);
            if (plan != null) {
                list.add(summary(plan));
            }
        }
        return list;
    }

    /** The user's confirmed plans in the date window, newest first, paged from 0. */
    private Object history(StandInServer.Call c) {
        List<Object> list = new ArrayList<>();
        for (int i = plans.size() - 1; i >= 0; i--) {
            Plan plan = plans.get(i);
            if (plan.user == c.user && plan.confirmed && StandInServer.within(plan.createTime.toLocalDate(), c)) {
                Map<String, Object> item = summary(plan);
                item.put("planDetail", detail(plan));
                list.add(item);
            }
        }
        return StandInServer.page(list, c.intParam("pageNum"), c.intParam("pageSize"));
    }

    /** RepayPlanOrderEntity. */
    private Map<String, Object> order(Plan p) {
        return map("id", p.id, "merchantId", p.user.merchantId, "bankCardNo", p.card.bankCardNo,
                "channelId", String.valueOf(p.channel.id), "channel", p.channel, "totalAmount", p.totalAmount, "balance", p.balance,
                "dueDate", p.dueDate.toString(), "status", p.status(), "provinceName", p.provinceName, "cityName", p.cityName,
                "repayRate", p.channel.merchantRealFeeRateInfo.payRate, "repayPer", p.channel.merchantRealFeeRateInfo.daifuFee,
                "createTime", StandInServer.format(p.createTime));
    }

    /** PlanCardInfoBean and the fields PlanHistoryItemBean shares with it. */
    private Map<String, Object> summary(Plan p) {
        Map<String, Object> summary = order(p);
        summary.remove("channel");
        summary.put("bankName", p.card.bankName);
        summary.put("bankCode", p.card.bankCode);
        summary.put("finishItemCount", p.doneCount());
        summary.put("totalItemCount", p.records.size());
        return summary;
    }

    /** PlanDetialListBean: the counts, the order and the records with their trades. */
    private Map<String, Object> detail(Plan p) {
        List<Object> records = new ArrayList<>();
        int finishAmount = 0;
        boolean current = p.status() == 1;
        for (Record r : p.records) {
            boolean done = p.done(r.time);
            finishAmount += done ? r.amount : 0;
            List<Object> trades = new ArrayList<>();
            for (Trade t : r.trades) {
                trades.add(map("id", t.id, "planId", p.id, "channelId", p.channel.id, "tradeAmount", t.amount, "fee", t.fee,
                        "tradeTime", StandInServer.format(t.time), "mccClassId", t.mccClassId,
                        "status", p.done(t.time) ? 2 : p.stopTime != null ? 3 : 0, "createTime", StandInServer.format(p.createTime)));
            }
            int status = done ? 2 : p.stopTime != null ? 3 : current ? 1 : 0;
            records.add(map("transformAmount", r.amount, "transformTime", StandInServer.format(r.time), "fee", r.fee,
                    "status", status, "isCurrentExecuting", status == 1, "tradeList", trades));
            current &= done;
        }
        int done = p.doneCount();
        return map("currentCount", done, "finishCount", done, "totalCount", p.records.size(), "finishAmount", finishAmount,
                "maxTransferTime", StandInServer.format(p.records.get(p.records.size() - 1).time), "tip", "",
                "repayPlanOrder", order(p), "khRecordList", records);
    }
}
