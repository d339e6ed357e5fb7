package com.valnono.haide.lib_common.util.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valnono.haide.lib_common.R;

/**
 * 状态栏工具类：状态栏颜色与文字颜色（6.0及以上）
 */
public class StatusBarUtil {

    /**
     * Colours the status bar: with the theme colour when useThemeColor is true, otherwise
     * transparent; darkText switches the status bar's icons and text to dark.
     */
    public static void setStatusBar(Activity activity, boolean useThemeColor, boolean darkText) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        setColorAndText(activity,
                useThemeColor ? ContextCompat.getColor(activity, R.color.them_color) : Color.TRANSPARENT,
                darkText);
    }

    /**
     * Colours the status bar with the colour resource colorRes; darkText switches its icons and
     * text to dark.
     */
    public static void setStatusTextColor(boolean darkText, Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        setColorAndText(activity, ContextCompat.getColor(activity, colorRes), darkText);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static void setColorAndText(Activity activity, int color, boolean darkText) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * The status bar's height in pixels, 0 when the system does not say.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
