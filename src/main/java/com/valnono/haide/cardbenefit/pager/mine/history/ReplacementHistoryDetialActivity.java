package com.valnono.haide.cardbenefit.pager.mine.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.base.BaseActivity;

/**
 * 还款计划记录详情
 */
public class ReplacementHistoryDetialActivity extends BaseActivity {

    /**
     * The bundle becomes the detail page's arguments: KEY_PLAN_ID and the KEY_BANK_* values.
     */
    public static void start(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, ReplacementHistoryDetialActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        // A recreated activity already holds the detail page, so a second one is not loaded.
        if (findFragment(ReplacementHistoryDetialFragment.class) == null) {
            loadRootFragment(R.id.fl_container, ReplacementHistoryDetialFragment.newInstance(getIntent().getExtras()));
        }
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
