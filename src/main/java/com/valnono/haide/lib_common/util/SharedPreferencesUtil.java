package com.valnono.haide.lib_common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.valnono.haide.lib_common.base.BaseConst;
import com.valnono.haide.lib_common.cache.CacheManager;

/**
 * Reads and writes the app's settings in the one global SharedPreferences file
 * ({@link BaseConst#SHP_ROOT_USER_INFO}).
 */
public class SharedPreferencesUtil {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(BaseConst.SHP_ROOT_USER_INFO, Context.MODE_PRIVATE);
    }

    /**
     * A missing value is returned as "", never null.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * A missing value is returned as false.
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Makes the key belong to the logged-in user by appending the stored merchantId, e.g. "bindCard"
     * with merchantId "123" gives "bindCard123".
     */
    public static String buildKey(Context context, String key) {
        return CacheManager.buildKeyByUser(context, key);
    }
}
