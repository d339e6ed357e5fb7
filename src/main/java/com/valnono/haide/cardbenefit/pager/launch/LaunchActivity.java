/*
 * Hosts the guide screen. onCreate puts GuideFragment into the container; a back press exits the
 * app from that guide or otherwise pops a fragment. Pause and resume are reported to Umeng
 * analytics.
 */
package com.valnono.haide.cardbenefit.pager.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.base.BaseActivity;
import com.valnono.haide.lib_common.util.PageManageUtil;

public class LaunchActivity extends BaseActivity {


    /**
     * Opens this activity and finishes the caller, so back from here does not return to it.
     */
    public static void start(Activity from) {
        Intent intent = new Intent(from, LaunchActivity.class);
        from.startActivity(intent);
        from.finish();
    }

    @Override
    public void onBackPressedSupport() {
        if (getTopFragment() instanceof GuideFragment) {
            PageManageUtil.exitApp(this);
        } else {
            int count = getSupportFragmentManager().getBackStackEntryCount();
            if (count > 1) {
                pop();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);

        // Skipped when the fragment is already present, as after the system recreates the activity
        // with its restored fragments, so no second GuideFragment is added.
        if (findFragment(GuideFragment.class) == null) {
            loadRootFragment(R.id.fl_container, GuideFragment.newInstance());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
