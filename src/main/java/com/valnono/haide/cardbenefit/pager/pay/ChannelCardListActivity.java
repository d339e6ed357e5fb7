package com.valnono.haide.cardbenefit.pager.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.pager.pay.replacement.RepaymentChannelSelectFragment;
import com.valnono.haide.lib_common.base.BaseActivity;

/**
 * 选择通道
 */

public class ChannelCardListActivity extends BaseActivity {

    /**
     * Starts without extras, so the channel list opens first.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ChannelCardListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The bundle carries the chosen channel (KEY_CHANNEL_INFO) and the channel list
     * (KEY_CHANNEL_LIST), so that channel's cards open directly.
     */
    public static void start(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, ChannelCardListActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        // When extras are present they become the card list's arguments; without them the channel
        // list is the root.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // The root fragment is loaded only while this activity holds none yet.
            if (findFragment(ChannelCardListFragment.class) == null) {
                ChannelCardListFragment fragment = ChannelCardListFragment.newInstance(bundle);
                loadRootFragment(R.id.fl_container, fragment);
            }
        } else {
            if (findFragment(RepaymentChannelSelectFragment.class) == null) {
                RepaymentChannelSelectFragment fragment = RepaymentChannelSelectFragment.newInstance();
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
