package com.valnono.haide.cardbenefit.pager.pay.replacement;

import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.pager.card.PayCardListFragment;
import com.valnono.haide.cardbenefit.pager.pay.ChannelCardListFragment;
import com.valnono.haide.lib_common.base.BaseActivity;

/**
 * 选择通道
 */

public class ChannelSelectListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        // When extras are present they become the root fragment's arguments; without them the
        // fragment starts with no arguments.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // The root fragment is loaded only while no PayCardListFragment is found in this
            // activity.
            if (findFragment(PayCardListFragment.class) == null) {
                ChannelCardListFragment fragment = ChannelCardListFragment.newInstance(bundle);
                loadRootFragment(R.id.fl_container, fragment);
            }
        } else {
            if (findFragment(PayCardListFragment.class) == null) {
                ChannelCardListFragment fragment = ChannelCardListFragment.newInstance();
                loadRootFragment(R.id.fl_container, fragment);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Umeng session tracking; onPause and onResume must stay paired.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
