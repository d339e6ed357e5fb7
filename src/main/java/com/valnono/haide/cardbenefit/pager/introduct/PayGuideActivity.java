/*
 * Picks one root page for a container layout at creation and leaves all later navigation to that
 * page. Both start methods build the same Intent and differ only in whether a bundle of extras
 * rides along. onCreate decides by whether the key KEY_PAY_TYPE is present, not by its value, and
 * hands the whole extras bundle to PayGuideFragment.newInstance. Umeng page tracking is bracketed
 * by onResume and onPause.
 */
package com.valnono.haide.cardbenefit.pager.introduct;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.base.BaseActivity;
import com.valnono.haide.lib_common.base.BaseFragment;

/**
 * Without extras it hosts the product introduction; with KEY_PAY_TYPE (true for quick pay, false
 * for repayment) it hosts that payment guide.
 */
public class PayGuideActivity extends BaseActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PayGuideActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Extras that lack KEY_PAY_TYPE still open the product introduction, because onCreate tests
     * for that key and not just for any extras.
     */
    public static void start(Activity activity, Bundle params) {
        Intent intent = new Intent(activity, PayGuideActivity.class);
        intent.putExtras(params);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        Bundle bundle = getIntent().getExtras();
        BaseFragment fragment;
        if (bundle != null && bundle.containsKey("KEY_PAY_TYPE")) {
            // A fragment already present means the activity was recreated.
            if (findFragment(PayGuideFragment.class) != null) {
                return;
            }
            // The guide receives every extra, KEY_PAY_TYPE included, as its arguments.
            fragment = PayGuideFragment.newInstance(bundle);
        } else {
            if (findFragment(ProductIntroductionFragment.class) != null) {
                return;
            }
            fragment = new ProductIntroductionFragment();
        }
        // Reached only when neither early return fired, so at most one root page is ever loaded
        // into fl_container.
        loadRootFragment(R.id.fl_container, fragment);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the Umeng session that onResume opened; the two calls must stay paired.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
