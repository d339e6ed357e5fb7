package com.valnono.haide.cardbenefit.pager.pay.replacement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.base.BaseActivity;
import com.valnono.haide.lib_common.base.BaseFragment;

/**
 * 代还计划：KEY_REPLACE_STATE_BUILD 为 true 时设置新计划，否则查看当前计划
 */
public class ReplaceMentMainActivity extends BaseActivity {

    /**
     * The bundle is handed whole to the root fragment as its arguments (KEY_SELECT_CARD,
     * KEY_CHANNEL_INFO, the KEY_BANK_* values and KEY_REPLACE_STATE_BUILD).
     */
    public static void launch(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, ReplaceMentMainActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // A missing key reads as false, which shows the existing plan.
        boolean build = bundle.getBoolean("KEY_REPLACE_STATE_BUILD");
        BaseFragment rootFragment;
        if (build) {
            // A recreated activity already holds its root, so a second one is not loaded.
            if (findFragment(ReplacementSetFragment.class) != null) {
                return;
            }
            rootFragment = ReplacementSetFragment.newInstance(bundle);
        } else {
            if (findFragment(ReplacementDetialFragment.class) != null) {
                return;
            }
            rootFragment = ReplacementDetialFragment.newInstance(bundle);
        }
        loadRootFragment(R.id.fl_container, rootFragment);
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
