/*
 * Stand-in for the app's backend (not a real server): cards and photos. Bank lookup by the card
 * number's leading digits, bank branches by city, photo upload and submission, the settlement
 * (debit) card and the credit cards.
 */
package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StandInServer.map;
import static server.StandInServer.refuse;

final class Cards {
    /** Leading digits, bank name, bank code, card type ("DC" debit, "CC" credit), bank number of the branch codes. */
    static final String[][] BINS = {
            {"621700", "中国建设银行", "CCB", "DC", "105"},
            {"436742", "中国建设银行", "CCB", "CC", "105"},
            {"622202", "中国工商银行", "ICBC", "DC", "102"},
            {"622155", "中国工商银行", "ICBC", "CC", "102"},
            {"622848", "中国农业银行", "ABC", "DC", "103"},
            {"621661", "中国银行", "BOC", "DC", "104"},
            {"621483", "招商银行", "CMB", "DC", "308"},
            {"622575", "招商银行", "CMB", "CC", "308"},
    };

    /** Province id and name, city id and name, two districts. */
    static final String[][] CITIES = {
            {"110000", "北京市", "110100", "北京市", "东城区", "朝阳区"},
            {"310000", "上海市", "310100", "上海市", "黄浦区", "浦东新区"},
            {"440000", "广东省", "440100", "广州市", "荔湾区", "天河区"},
            {"440000", "广东省", "440300", "深圳市", "福田区", "南山区"},
            {"330000", "浙江省", "330100", "杭州市", "上城区", "西湖区"},
    };

    /** The settlement card, sent as it is (merchantDebitQueryResult). */
    static final class Debit {
        String alliedBankCode;
        String bankAccountName;
        String bankAddress;
        String bankCardMobile;
        String bankCardNo;
        String bankName;
        String branchBankName;
        String identity;
        String merchantId;
    }

    /** A bound credit card and the channels it was opened at. */
    static final class Credit {
        String bankAccountName;
        String identity;
        String bankCardNo;
        String bankCardMobile;
        String bankName;
        String bankCode;
        String billDay;
        String updateTime;
        final Set<Integer> channels = new HashSet<>();
    }

    private final StandInServer s;
    private final List<byte[]> photos = new ArrayList<>();

    Cards(StandInServer s) {
        this.s = s;
        s.signed("/ypapp/photo/upload.do", this::upload);
        s.page("/photos/", this::photo);
        s.signed("/ypapp/photo/commitPhotos.do", c -> {
            keepPhotos(c.user, photoUrls(c));
            return null;
        });
        s.signed("/ypapp/bank/getBankNameByCardNo.do", this::bankOf);
        s.signed("/ypapp/bank/getBranch.do", this::branches);
        s.signed("/ypapp/settle/addSettleCard.do", c -> settle(c, false, false));
        s.signed("/ypapp/settle/updateSettleCard.do", c -> settle(c, true, false));
        s.signed("/ypapp/settle/addSettleCardAndPhotos", c -> settle(c, false, true));
        s.signed("/ypapp/settle/updateSettleCardAndPhotos", c -> settle(c, true, true));
        s.signed("/ypapp/credit/bind.do", this::bindCredit);
        s.signed("/ypapp/credit/unbind.do", this::unbindCredit);
        s.signed("/ypapp/credit/findByChannel.do", c -> creditList(c.user, s.repay.channel(c.param("channelId")).id));
    }

    /** Stores the multipart part "file" and answers its URL on the stand-in. */
    private Object upload(StandInServer.Call c) {
        if (c.file == null || c.file.length == 0) {
            throw refuse("请选择图片");
        }
        photos.add(c.file);
        return s.url() + "/photos/" + photos.size() + ".jpg";
    }

    private void photo(StandInServer.Call c) throws IOException {
        String name = c.exchange.getRequestURI().getPath().substring("/photos/".length()).replace(".jpg", "");
        int index = name.matches("\\d{1,9}") ? Integer.parseInt(name) : 0;
        if (index < 1 || index > photos.size()) {
            s.html(c, "图片不存在", "");
            return;
        }
        s.image(c, "image/jpeg", photos.get(index - 1));
    }

    /** The four photo URLs by type (1 card front, 2 ID back, 3 ID front, 4 ID in hand); all are needed. */
    private static String[] photoUrls(StandInServer.Call c) {
        String[] urls = {c.param("bankCardFront"), c.param("identityBack"), c.param("identityFront"), c.param("identityInHand")};
        for (String url : urls) {
            if (url.isEmpty()) {
                throw refuse("请上传完整的照片");
            }
        }
        return urls;
    }

    private static void keepPhotos(Accounts.User u, String[] urls) {
        for (int type = 1; type <= 4; type++) {
            u.photos.put(type, urls[type - 1]);
        }
    }

    List<Map<String, Object>> photoList(Accounts.User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, String> photo : u.photos.entrySet()) {
            list.add(map("id", photo.getKey(), "merchantId", u.merchantId, "type", photo.getKey(), "status", 1,
                    "fullUrl", photo.getValue(), "url", photo.getValue().replace(s.url(), "")));
        }
        return list;
    }

    private static String[] bin(String cardNo) {
        for (String[] bin : BINS) {
            if (cardNo.startsWith(bin[0])) {
                return bin;
            }
        }
        return null;
    }

    private Object bankOf(StandInServer.Call c) {
        String[] bin = bin(c.param("bankCardNo"));
        if (bin == null) {
            throw refuse("暂不支持该银行卡");
        }
        return map("card_type", bin[3], "bank_name", bin[1], "bank_code", bin[2]);
    }

    /** Each bank's branches in a city: the city branch and one in each district. */
    private static List<Map<String, Object>> branchesIn(String[] city) {
        List<Map<String, Object>> list = new ArrayList<>();
        Set<String> banks = new HashSet<>();
        String place = city[3].replace("市", "");
        for (String[] bin : BINS) {
            if (banks.add(bin[4])) {
                String[] names = {place + "分行", place + city[4] + "支行", place + city[5] + "支行"};
                for (int i = 0; i < names.length; i++) {
                    list.add(map("allied_bank_code", bin[4] + city[2].substring(0, 4) + String.format("%05d", i + 1), "name", bin[1] + names[i]));
                }
            }
        }
        return list;
    }

    /** Branches in the city (a city or district code) whose name holds bankName (a bank or a keyword). */
    private Object branches(StandInServer.Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] city : CITIES) {
            if (c.param("bank_city_code").startsWith(city[2].substring(0, 4))) {
                for (Map<String, Object> branch : branchesIn(city)) {
                    if (((String) branch.get("name")).contains(c.param("bankName"))) {
                        list.add(branch);
                    }
                }
            }
        }
        return map("branchResult", list);
    }

    private static String branchName(String alliedBankCode) {
        for (String[] city : CITIES) {
            for (Map<String, Object> branch : branchesIn(city)) {
                if (branch.get("allied_bank_code").equals(alliedBankCode)) {
                    return (String) branch.get("name");
                }
            }
        }
        return "";
    }

    /** Adds or changes the settlement card (checking the SMS code of type 102), with or without the four photos. */
    private Object settle(StandInServer.Call c, boolean update, boolean withPhotos) {
        Accounts.User u = c.user;
        if (update && u.debit == null) {
            throw refuse("请先添加结算卡");
        }
        if (!update && u.debit != null) {
            throw refuse("已添加结算卡");
        }
        if (c.param("bankCardNo").isEmpty()) {
            throw refuse("请输入结算卡号");
        }
        String[] urls = withPhotos ? photoUrls(c) : null;
        s.checkSms(c.param("bankCardMobile"), "102", c.param("smCode"));
        if (withPhotos) {
            keepPhotos(u, urls);
        }
        Debit d = update ? u.debit : new Debit();
        d.merchantId = u.merchantId;
        d.bankCardNo = c.param("bankCardNo");
        d.bankCardMobile = c.param("bankCardMobile");
        d.bankName = c.param("bankName");
        d.alliedBankCode = c.param("alliedBankCode");
        d.branchBankName = branchName(d.alliedBankCode);
        d.bankAddress = c.param("bankAddress");
        if (c.has("bankAccountName")) {
            d.bankAccountName = c.param("bankAccountName");
            d.identity = c.param("identity");
        }
        if (c.has("workProvinceName")) {
            u.provinceName = c.param("workProvinceName");
            u.cityName = c.param("workCityName");
        }
        u.debit = d;
        return null;
    }

    /** The user's credit card with this number, or null. */
    Credit credit(Accounts.User u, String cardNo) {
        for (Credit card : u.credits) {
            if (card.bankCardNo.equals(cardNo)) {
                return card;
            }
        }
        return null;
    }

    private Object bindCredit(StandInServer.Call c) {
        if (c.param("bankCardNo").isEmpty()) {
            throw refuse("请输入信用卡号");
        }
        if (credit(c.user, c.param("bankCardNo")) != null) {
            throw refuse("该信用卡已绑定");
        }
        Credit card = new Credit();
        card.bankAccountName = c.param("bankAccountName");
        card.identity = c.param("identity");
        card.bankCardNo = c.param("bankCardNo");
        card.bankCardMobile = c.param("bankCardMobile");
        card.bankName = c.param("bankName");
        card.bankCode = c.param("bankCode");
        card.billDay = c.param("billDay");
        card.updateTime = StandInServer.format(StandInServer.now());
        c.user.credits.add(card);
        return null;
    }

    private Object unbindCredit(StandInServer.Call c) {
        Credit card = credit(c.user, c.param("bankCardNo"));
        if (card == null) {
            throw refuse("未找到该信用卡");
        }
        c.user.credits.remove(card);
        return null;
    }

    /** The user's credit cards with their bind result and plan status at a channel (0: at any channel). */
    List<Map<String, Object>> creditList(Accounts.User u, int channelId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Credit card : u.credits) {
            boolean bound = channelId == 0 ? !card.channels.isEmpty() : card.channels.contains(channelId);
            list.add(map("merchantId", u.merchantId, "bankAccountName", card.bankAccountName, "bankCardNo", card.bankCardNo,
                    "bankCardMobile", card.bankCardMobile, "bankName", card.bankName, "bankCode", card.bankCode, "bankAddress", "",
                    "updateTime", card.updateTime, "f4BindResult", bound ? 1 : 0,
                    "currentPlanStatus", s.repay.planStatus(u, card.bankCardNo, channelId)));
        }
        return list;
    }
}
