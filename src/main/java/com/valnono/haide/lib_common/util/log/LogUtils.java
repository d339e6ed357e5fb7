/*
 * Debug logging over android.util.Log.
 */
package com.valnono.haide.lib_common.util.log;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    public static void logD(String tag, String msg) {
        // String.valueOf turns a null msg into "null".
        Log.d(tag, String.valueOf(msg));
    }
}
