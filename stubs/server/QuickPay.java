/*
 * Stand-in for the app's backend (not a real server): quick pay. The configs with the bank limits,
 * orders with their fee from the user's rate, the bank's page that pays or cancels an order, the
 * order's status and the order history.
 */
package server;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static server.StandInServer.escape;
import static server.StandInServer.map;
import static server.StandInServer.refuse;
import static server.StandInServer.yuan;

final class QuickPay {
    /** Bank name, limit per payment and per day in fen; the last row holds for the other banks. */
    static final String[][] LIMITS = {
            {"中国建设银行", "5000000", "10000000"},
            {"中国工商银行", "5000000", "10000000"},
            {"招商银行", "2000000", "5000000"},
            {"其他银行", "1000000", "3000000"},
    };
    static final int MIN_HOUR = 9;
    static final int MAX_HOUR = 21;

    /** Order status: 1 waits for the bank's page, 2 paid, 3 failed or cancelled. */
    private static final class Order {
        final String id;
        final Accounts.User user;
        final Cards.Credit card;
        final int amount;
        final String goodsName;
        final String jumpUrl;
        final int quickRate;
        final int quickPer;
        /** The user's fee: amount x quickRate / 10000 (rounded) + quickPer. */
        final int fee;
        final String settleCardNo;
        final String settleBankName;
        final LocalDateTime createTime = StandInServer.now();
        int status = 1;
        String memo = "";

        Order(String id, Accounts.User user, Cards.Credit card, int amount, String goodsName, String jumpUrl) {
            this.id = id;
            this.user = user;
            this.card = card;
            this.amount = amount;
            this.goodsName = goodsName;
            this.jumpUrl = jumpUrl;
            quickRate = user.quickRate;
            quickPer = user.quickPer;
            fee = (int) ((amount * (long) quickRate + 5000) / 10000) + quickPer;
            settleCardNo = user.debit.bankCardNo;
            settleBankName = user.debit.bankName;
        }
    }

    private final StandInServer s;
    private final List<Order> orders = new ArrayList<>();

    QuickPay(StandInServer s) {
        this.s = s;
        s.signed("/ypapp/quickpay/configs.do", c -> configs(c.user));
        s.signed("/ypapp/quickpay/createOrder.do", this::createOrder);
        s.signed("/ypapp/quickpay/comfirmPay.do", this::confirmPay);
        s.signed("/ypapp/quickpay/queryOrderStatus.do", c -> result(order(c), false));
        s.signed("/ypapp/quickpay/queryOrderHistory", this::history);
        s.page("/quickpay/pay.html", this::bankPage);
    }

    private Object configs(Accounts.User u) {
        List<Object> banks = new ArrayList<>();
        for (String[] limit : LIMITS) {
            banks.add(map("bankName", limit[0], "perMaxAmount", Integer.parseInt(limit[1]), "dayMaxAmount", Integer.parseInt(limit[2])));
        }
        String rate = BigDecimal.valueOf(u.quickRate, 2).stripTrailingZeros().toPlainString();
        return map("bankConfig", banks, "minTransactionHour", MIN_HOUR, "maxTransactionHour", MAX_HOUR, "settleType", "D0",
                "tip", "交易费率：" + rate + "%,单笔手续费：" + yuan(u.quickPer) + "元；\\n交易时间：" + MIN_HOUR + ":00~" + MAX_HOUR + ":00");
    }

    private static String[] limit(String bankName) {
        for (String[] limit : LIMITS) {
            if (limit[0].equals(bankName)) {
                return limit;
            }
        }
        return LIMITS[LIMITS.length - 1];
    }

    /** Over a limit the order fails at once; else it waits for the bank's page (status 1, channelData = the page). */
    private Object createOrder(StandInServer.Call c) {
        Accounts.User u = c.user;
        int amount = c.intParam("amount");
        if (amount <= 0) {
            throw refuse("交易金额有误");
        }
        Cards.Credit card = s.cards.credit(u, c.param("payCardNo"));
        if (card == null) {
            throw refuse("请先绑定该信用卡");
        }
        if (u.debit == null) {
            throw refuse("请先添加结算卡");
        }
        Order order = new Order(s.newId(), u, card, amount, c.param("goodsName"), c.param("jumpUrl"));
        String[] limit = limit(card.bankName);
        if (amount > Integer.parseInt(limit[1])) {
            order.status = 3;
            order.memo = "超出单笔限额";
        } else if (paidToday(card) + amount > Integer.parseInt(limit[2])) {
            order.status = 3;
            order.memo = "超出单日限额";
        } else {
            s.sendSms(card.bankCardMobile, "pay");
        }
        orders.add(order);
        return result(order, true);
    }

    private long paidToday(Cards.Credit card) {
        long sum = 0;
        for (Order order : orders) {
            if (order.card == card && order.status != 3 && order.createTime.toLocalDate().equals(StandInServer.now().toLocalDate())) {
                sum += order.amount;
            }
        }
        return sum;
    }

    private Order order(StandInServer.Call c) {
        for (Order order : orders) {
            if (order.id.equals(c.param("orderId")) && order.user == c.user) {
                return order;
            }
        }
        throw refuse("订单不存在");
    }

    /** Pays a waiting order with the code sent (type "pay") to the card's mobile. */
    private Object confirmPay(StandInServer.Call c) {
        Order order = order(c);
        if (order.status != 1) {
            throw refuse("订单已处理");
        }
        s.checkSms(order.card.bankCardMobile, "pay", c.param("smCode"));
        order.status = 2;
        order.memo = "支付成功";
        return result(order, false);
    }

    /** QuickPayResultBean; a waiting order reads "1" (go to the page) when created and "0" (pending) afterwards. */
    private Map<String, Object> result(Order o, boolean created) {
        return map("id", o.id, "merchantId", o.user.merchantId, "amount", String.valueOf(o.amount), "payCardNo", o.card.bankCardNo,
                "goodsName", o.goodsName, "status", o.status == 1 && !created ? "0" : String.valueOf(o.status), "memo", o.memo,
                "payType", "quick", "comfirmType", "page", "channelData", o.status == 1 ? s.url() + "/quickpay/pay.html?orderId=" + o.id : "",
                "create_time", StandInServer.format(o.createTime));
    }

    /** The bank's page: shows the order; action=pay or cancel settles it and goes to the order's jump URL. */
    private void bankPage(StandInServer.Call c) throws IOException {
        Order order = null;
        for (Order o : orders) {
            if (o.id.equals(c.param("orderId"))) {
                order = o;
            }
        }
        if (order == null) {
            s.html(c, "订单不存在", "");
            return;
        }
        String action = c.param("action");
        if (action.equals("pay") || action.equals("cancel")) {
            if (order.status == 1) {
                order.status = action.equals("pay") ? 2 : 3;
                order.memo = action.equals("pay") ? "支付成功" : "用户取消支付";
            }
            if (order.jumpUrl.isEmpty()) {
                s.html(c, "支付结果", "<p>" + escape(order.memo) + "</p>");
            } else {
                s.redirect(c, order.jumpUrl);
            }
            return;
        }
        String page = "/quickpay/pay.html?orderId=" + order.id + "&amp;action=";
        String card = order.card.bankCardNo;
        s.html(c, "银联在线支付", "<p>订单号：" + order.id + "</p><p>金额：" + yuan(order.amount) + "元</p>"
                + "<p>手续费：" + yuan(order.fee) + "元，到账：" + yuan(order.amount - order.fee) + "元</p>"
                + "<p>付款卡：" + escape(order.card.bankName) + " 尾号" + escape(card.substring(Math.max(0, card.length() - 4))) + "</p>"
                + (order.status == 1 ? "<p><a href=\"" + page + "pay\">确认支付</a></p><p><a href=\"" + page + "cancel\">取消支付</a></p>"
                : "<p>" + escape(order.memo) + "</p>"));
    }

    /** The user's orders in the date window, newest first, paged from 0. */
    private Object history(StandInServer.Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.user == c.user && StandInServer.within(o.createTime.toLocalDate(), c)) {
                list.add(map("id", o.id, "merchantId", o.user.merchantId, "amount", o.amount, "status", o.status, "memo", o.memo,
                        "goodsName", o.goodsName, "createTime", StandInServer.format(o.createTime),
                        "payCardNo", o.card.bankCardNo, "payBankName", o.card.bankName, "payCardMobile", o.card.bankCardMobile,
                        "settleCardNo", o.settleCardNo, "settleBankName", o.settleBankName,
                        "quickRate", o.quickRate, "quickPer", o.quickPer));
            }
        }
        Collections.reverse(list);
        return StandInServer.page(list, c.intParam("pageNum"), c.intParam("pageSize"));
    }
}
