/*
 * Hosts the no-card collection flow in one container layout, with the quick-pay amount page as the
 * only root, and brackets the screen with Umeng session tracking.
 */
package com.valnono.haide.cardbenefit.pager.pay.quick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.base.BaseActivity;

/**
 * 无卡收款：以快捷支付金额页为根页面
 */
public class QuickPayMainActivity extends BaseActivity {

    /**
     * Sends no extras, since QuickPayFragment.newInstance takes no arguments.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, QuickPayMainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        // A recreated activity already holds the amount page, so a second root is not loaded.
        if (findFragment(QuickPayFragment.class) == null) {
            loadRootFragment(R.id.fl_container, QuickPayFragment.newInstance());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume so that Umeng can time this screen's session.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
