/*
 * Builds a request signature as the lowercase MD5 of the login name, the device serial, a
 * timestamp and the stored login sign. It also provides a yyyyMMddHHmmss timestamp helper.
 */
package com.valnono.haide.cardbenefit.util2;

import android.content.Context;
import android.os.Build;

import com.valnono.haide.lib_common.util.MD5;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.util.log.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RequestSigner {

    private static final String TAG = "e";

    /**
     * 获取签名
     */
    public static String sign(Context context, String timestamp){
        String loginName = SharedPreferencesUtil.getString(context, "userLoginName");
        String sign = SharedPreferencesUtil.getString(context, "userLoginSign");
        // The four parts are joined in a fixed order, and a change to the order, the serial or the
        // timestamp changes the digest. A null stored value would be concatenated as the text
        // "null".
        String signData = loginName + RequestSigner.getSerial() + timestamp + sign;
        // the login sign is a secret and is left out of the log
        LogUtils.logD(TAG, "aignDatga=" + loginName + RequestSigner.getSerial() + timestamp);
        return MD5.md5(signData).toLowerCase();
    }


    public static String getSerial() {
        return Build.SERIAL;
    }

    /**
     * 获取当前的时间戳
     */
    public static String currentTimestamp() {
        // 当前时间戳
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String timestamp = format.format(new Date(System.currentTimeMillis()));
        return timestamp;
    }
}
