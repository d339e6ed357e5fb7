package com.valnono.haide.lib_common.util;

import android.content.Context;

/**
 * dp与px转换工具类
 */
public class TransformDpiUtils {

    /**
     * dp to pixels for the screen's density, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(dpValue * scale);
    }
}
