/*
 * Makes a screen whose single root fragment is ReceivePosFragment inside the shared container
 * layout, and reports each resume and pause to MobclickAgent analytics.
 */
package com.valnono.haide.cardbenefit.pager.appcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.base.BaseActivity;

/**
 * Hosts ReceivePosFragment, the free POS offer.
 */
public class ReceivePosActivity extends BaseActivity {

    public static void start(Activity activity) {
        // Taking an Activity rather than any Context lets the new screen start in the caller's
        // task without a new-task flag.
        Intent intent = new Intent(activity, ReceivePosActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the fragment is loaded, since it supplies fl_container.
        setContentView(R.layout.layout_container);
        // After recreation the fragment manager restores the fragment, so no second root is added.
        if (findFragment(ReceivePosFragment.class) == null) {
            loadRootFragment(R.id.fl_container, ReceivePosFragment.newInstance());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the onResume report below, so the analytics session for this screen ends here.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
