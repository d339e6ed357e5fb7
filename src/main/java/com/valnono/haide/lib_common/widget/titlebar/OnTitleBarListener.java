package com.valnono.haide.lib_common.widget.titlebar;

import android.view.View;

/**
 * Clicks on the three parts of a {@link TitleBar}.
 */
public interface OnTitleBarListener {

    /**
     * 左边（返回）被点击
     */
    void onLeftClick(View v);

    /**
     * 标题被点击
     */
    void onTitleClick(View v);

    /**
     * 右边被点击
     */
    void onRightClick(View v);
}
