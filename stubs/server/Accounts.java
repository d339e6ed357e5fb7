/*
 * Stand-in for the app's backend (not a real server): accounts. Captcha, SMS codes, register, log
 * in, passwords, the user's state (info.do), the face check's flag and the liveness service, the
 * users a merchant recommended, and the agreement pages.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static server.StandInServer.map;
import static server.StandInServer.refuse;

final class Accounts {
    static final String SERVICE_PHONE = "4000001234";
    static final String SERVICE_WX = "example_kefu";

    /** A registered user and everything the stand-in keeps for it. */
    static final class User {
        final String mobile;
        final String merchantId;
        final String recommender;
        final LocalDateTime createTime = StandInServer.now();
        final int quickRate = 60;
        final int quickPer = 200;
        String password;
        String signKey;
        boolean ocrStatus;
        String provinceName = "";
        String cityName = "";
        /** Sent at log-in as incomeStillAuthority: "1" closes repayment, "2" quick pay, "3" nothing. */
        String incomeStillAuthority = "3";
        Cards.Debit debit;
        /** Photo URLs by type: 1 card front, 2 ID back, 3 ID front, 4 ID in hand. */
        final Map<Integer, String> photos = new TreeMap<>();
        final List<Cards.Credit> credits = new ArrayList<>();

        User(String mobile, String password, String merchantId, String recommender) {
            this.mobile = mobile;
            this.password = password;
            this.merchantId = merchantId;
            this.recommender = recommender;
        }

        boolean photoVerified() {
            return photos.size() == 4;
        }

        /** 3 nothing submitted, 0 in review, 1 passed once the four photos and the settlement card are in. */
        int auditStatus() {
            if (debit == null && photos.isEmpty()) {
                return 3;
            }
            return debit != null && photoVerified() ? 1 : 0;
        }
    }

    private final StandInServer s;
    private final Map<String, User> users = new LinkedHashMap<>();

    Accounts(StandInServer s) {
        this.s = s;
        s.page("/ypapp/sm/getVerifyCode.do", c -> s.image(c, "image/png", s.newCaptcha(c.param("mobile"), c.param("type"))));
        s.api("/ypapp/sm/getCode.do", this::getCode);
        s.api("/ypapp/sm/getSignSmsCode.do", this::getSignSmsCode);
        s.api("/ypapp/account/regist.do", this::register);
        s.api("/ypapp/account/login.do", this::login);
        s.api("/ypapp/account/resetPassword.do", this::resetPassword);
        s.api("/ypapp/account/updatePassword.do", this::updatePassword);
        s.signed("/ypapp/account/info.do", c -> info(c.user));
        s.signed("/ypapp/account/updateOcrResult", this::updateOcrResult);
        s.signed("/ypapp/account/getSharedMerchant", this::sharedMerchants);
        s.signed("/ypapp/downloadsource/report.do", c -> null);
        s.page("/jxdata/api/auth/execute.do", this::liveness);
        s.page("/Agreement.html", c -> s.html(c, "用户服务协议",
                "<p>欢迎使用本应用。注册即表示您同意按本协议使用收款、代还和信用卡管理服务。</p>"
                        + "<p>请妥善保管您的账号和密码，因您保管不善造成的损失由您自行承担。</p>"));
        s.page("/privacyAgreement.html", c -> s.html(c, "用户隐私协议",
                "<p>我们仅为提供服务收集您的手机号、身份信息和银行卡信息，不会向无关第三方提供。</p>"));
    }

    /** The user whose login name (mobile) this is, or null. */
    User user(String mobile) {
        return users.get(mobile);
    }

    private static void checkMobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw refuse("手机号格式不正确");
        }
    }

    /** Captcha first, then an SMS code: type 101 registers a new mobile, 103 resets a password. */
    private Object getCode(StandInServer.Call c) {
        String mobile = c.param("mobile");
        String type = c.param("type");
        checkMobile(mobile);
        if ("101".equals(type) && users.containsKey(mobile)) {
            throw refuse("该手机号已注册");
        }
        if ("103".equals(type) && !users.containsKey(mobile)) {
            throw refuse("该手机号未注册");
        }
        s.checkCaptcha(mobile, type, c.param("verifyCode"));
        s.sendSms(mobile, type);
        return null;
    }

    /** Signed SMS request (type 102 for a bank card's mobile); a caller not logged in signs with no key. */
    private Object getSignSmsCode(StandInServer.Call c) {
        s.checkSign(c, true);
        checkMobile(c.param("mobile"));
        s.sendSms(c.param("mobile"), c.param("type"));
        return null;
    }

    /** Registers with the SMS code of type 101; the share page also sends the recommender's merchantId. */
    private Object register(StandInServer.Call c) {
        String mobile = c.param("mobile");
        checkMobile(mobile);
        if (users.containsKey(mobile)) {
            throw refuse("该手机号已注册");
        }
        if (c.param("plainextPassword").isEmpty()) {
            throw refuse("请输入密码");
        }
        s.checkSms(mobile, "101", c.param("smCode"));
        User user = new User(mobile, c.param("plainextPassword"), String.valueOf(880000 + users.size() + 1), c.param("recommender"));
        user.signKey = newSignKey();
        users.put(mobile, user);
        return null;
    }

    private Object login(StandInServer.Call c) {
        User user = users.get(c.param("loginName"));
        if (user == null || !user.password.equals(c.param("password"))) {
            throw refuse("用户名或密码错误");
        }
        user.signKey = newSignKey();
        return map("loginName", user.mobile, "merchantId", user.merchantId, "signKey", user.signKey,
                "incomeStillAuthority", user.incomeStillAuthority, "customerServicePhone", SERVICE_PHONE, "customerServiceWX", SERVICE_WX);
    }

    private Object resetPassword(StandInServer.Call c) {
        User user = users.get(c.param("mobile"));
        if (user == null) {
            throw refuse("该手机号未注册");
        }
        if (c.param("newPassWord").isEmpty()) {
            throw refuse("请输入新密码");
        }
        s.checkSms(user.mobile, "103", c.param("smCode"));
        user.password = c.param("newPassWord");
        return null;
    }

    /** Not signed: the user is the common parameter loginName. */
    private Object updatePassword(StandInServer.Call c) {
        User user = users.get(c.param("loginName"));
        if (user == null) {
            throw refuse("请先登录");
        }
        if (!user.password.equals(c.param("oldPassWord"))) {
            throw refuse("原密码错误");
        }
        if (c.param("newPassWord").isEmpty()) {
            throw refuse("请输入新密码");
        }
        user.password = c.param("newPassWord");
        return null;
    }

    /** The user's state as it stands (UserDataInfoBean). */
    Map<String, Object> info(User u) {
        return map("isPhotoVerified", u.photoVerified(),
                "isDebitVerified", u.debit != null,
                "isCreditVerified", !u.credits.isEmpty(),
                "needVerifyTip", false,
                "merchantInfoQueryResult", map("merchantId", u.merchantId, "mobile", u.mobile,
                        "userName", u.debit == null ? "" : u.debit.bankAccountName,
                        "auditStatus", u.auditStatus(), "rejectReason", "", "ocrStatus", u.ocrStatus, "accountStatus", 1,
                        "provinceName", u.provinceName, "cityName", u.cityName,
                        "quickRate", u.quickRate, "quickPer", u.quickPer, "createTime", StandInServer.format(u.createTime)),
                "merchantDebitQueryResult", u.debit,
                "merchantPhotoQueryResult", map("merchantPhotoList", s.cards.photoList(u)),
                "merchantCreditQueryResult", map("merchantCreditCardList", s.cards.creditList(u, 0)));
    }

    private Object updateOcrResult(StandInServer.Call c) {
        c.user.ocrStatus = Boolean.parseBoolean(c.param("ocrStatus"));
        return null;
    }

    /** Users registered with this merchant as recommender. */
    private Object sharedMerchants(StandInServer.Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (User u : users.values()) {
            if (u.recommender.equals(c.user.merchantId)) {
                list.add(map("merchantId", u.merchantId, "refMerchantId", u.recommender, "mobile", u.mobile,
                        "name", u.debit == null ? "" : u.debit.bankAccountName, "createTime", StandInServer.format(u.createTime),
                        "debitStatus", u.debit == null ? 0 : 1, "photoStatus", u.photoVerified() ? 1 : 0,
                        "creditStatus", u.credits.isEmpty() ? 0 : 1));
            }
        }
        return list;
    }

    /** The liveness service: JSON in, LivenessBean out; passes with a name, an 18-character ID and an image. */
    private void liveness(StandInServer.Call c) throws IOException {
        JsonObject request;
        try {
            request = new JsonParser().parse(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            request = new JsonObject();
        }
        String code;
        String desc;
        if (text(request, "username").isEmpty() || text(request, "idcard").length() != 18) {
            code = "001010034";
            desc = "验证信息不正确";
        } else if (text(request, "imageData").isEmpty()) {
            code = "001050338";
            desc = "未检测到人脸特征";
        } else {
            code = "001000000";
            desc = "验证通过";
        }
        s.json(c, map("transcode", text(request, "transcode"), "merchno", text(request, "merchno"),
                "ordersn", text(request, "ordersn"), "dsorderid", text(request, "dsorderid"), "orderid", s.newId(),
                "returncode", "0000", "platformCode", code, "platformDesc", desc, "errtext", code.equals("001000000") ? "" : desc,
                "confidence", code.equals("001000000") ? "0.98" : "0"));
    }

    private static String text(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }

    private String newSignKey() {
        return StandInServer.md5(Long.toHexString(s.random.nextLong()) + System.nanoTime());
    }
}
