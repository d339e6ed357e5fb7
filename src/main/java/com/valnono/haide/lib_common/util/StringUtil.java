package com.valnono.haide.lib_common.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * 字符串工具类：空值、手机号、卡号与证件号掩码、金额（分/元）转换
 */
public class StringUtil {

    /**
     * 11 digits starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Returns def when str is null or empty, otherwise str.
     */
    public static String checkEmpty(String str, String def) {
        return TextUtils.isEmpty(str) ? def : str;
    }

    public static boolean isPhone(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE_PATTERN.matcher(phone).matches();
    }

    /**
     * Keeps the first 3 and last 4 digits: "13812345678" gives "138****5678".
     */
    public static String getPhoneAsterisk(String phone) {
        return mask(phone, 3, 4);
    }

    /**
     * Same form as getPhoneAsterisk, for numbers shown in lists.
     */
    public static String mobileSecretFormat(String mobile) {
        return mask(mobile, 3, 4);
    }

    /**
     * Keeps the first 4 and last 4 digits: "6222021234567890" gives "6222********7890".
     */
    public static String getBankCardAsterisk(String cardNo) {
        return mask(cardNo, 4, 4);
    }

    /**
     * Only the last 4 digits in groups of four: "6222021234567890" gives "**** **** **** 7890".
     */
    public static String getBankCardAsteriskWithSpace(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) {
            return "";
        }
        return "**** **** **** " + bankLast4(cardNo);
    }

    /**
     * Keeps the first 4 and last 4 characters: "110101199001011234" gives "1101**********1234".
     */
    public static String getIdCardAsterisk(String idCard) {
        return mask(idCard, 4, 4);
    }

    /**
     * The last 4 characters, or the whole text when it is shorter.
     */
    public static String bankLast4(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) {
            return "";
        }
        return cardNo.length() <= 4 ? cardNo : cardNo.substring(cardNo.length() - 4);
    }

    /**
     * Fen to yuan with two decimals: "1234" gives "12.34"; text that is not a number gives "0.00".
     */
    public static String formatAmountFen2Yuan(String fen) {
        try {
            return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * Yuan text to fen: "12.34" gives 1234, and fractions of a fen are dropped. Text that is not an
     * amount gives -1.
     */
    public static int parserAmount(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.DOWN).intValueExact();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Replaces every character between the first keepStart and the last keepEnd with '*'. Text
     * too short to hide anything comes back unchanged.
     */
    private static String mask(String text, int keepStart, int keepEnd) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (text.length() <= keepStart + keepEnd) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.substring(0, keepStart));
        for (int i = keepStart; i < text.length() - keepEnd; i++) {
            sb.append('*');
        }
        sb.append(text.substring(text.length() - keepEnd));
        return sb.toString();
    }
}
