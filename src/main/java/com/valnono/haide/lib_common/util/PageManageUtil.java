package com.valnono.haide.lib_common.util;

import android.app.Activity;
import android.widget.Toast;

import com.valnono.haide.lib_common.base.ActivityContainer;

/**
 * 页面管理：退出应用
 */
public class PageManageUtil {

    /**
     * Two back presses within this many milliseconds leave the app.
     */
    private static final long EXIT_INTERVAL = 2000;

    private static long lastBackPressTime = 0;

    /**
     * For back presses on a root page: the first press asks to press again, a second press within
     * two seconds leaves the app.
     */
    public static void exitApp(Activity activity) {
        long now = System.currentTimeMillis();
        if (now - lastBackPressTime > EXIT_INTERVAL) {
            lastBackPressTime = now;
            Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        } else {
            lastBackPressTime = 0;
            exit();
        }
    }

    /**
     * 退出应用：关闭所有Activity
     */
    public static void exit() {
        ActivityContainer.finishAllActivity();
    }
}
