package com.valnono.haide.cardbenefit.pager.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.base.BaseActivity;

/**
 * Container activity for the settlement card page. MakeCardFragment is its root, and its back
 * button finishes this activity.
 */
public class MakeCardListActivity extends BaseActivity {

    public static void start(Activity context) {
        Intent starter = new Intent(context, MakeCardListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);

        // A recreated activity already has the fragment restored, so no second root is loaded.
        if (findFragment(MakeCardFragment.class) == null) {
            loadRootFragment(R.id.fl_container, MakeCardFragment.newInstance());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
