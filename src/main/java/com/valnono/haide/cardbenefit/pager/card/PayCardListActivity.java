/*
 * Hosts one root fragment in fl_container: BindCreditCardFragment when the launch extras contain
 * KEY_IS_FIRST_BIND, otherwise PayCardListFragment, which gets the extras if there are any. Each
 * branch first looks for an existing fragment of that type and returns without adding another, so
 * a restored activity keeps its fragment. MobclickAgent is told about each resume and pause.
 */
package com.valnono.haide.cardbenefit.pager.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.pager.identi.BindCreditCardFragment;
import com.valnono.haide.lib_common.base.BaseActivity;
import com.valnono.haide.lib_common.base.BaseFragment;

public class PayCardListActivity extends BaseActivity {

    /**
     * Starts with no extras, so the plain PayCardListFragment is shown.
     */
    public static void start(Activity context) {
        Intent starter = new Intent(context, PayCardListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);

        boolean isfirst = false;
        Bundle bundle = getIntent().getExtras();
        BaseFragment baseFragment;
        if (bundle != null) {
            baseFragment = findFragment(PayCardListFragment.class);
            // Only the presence of the key matters; its value is not read.
            isfirst = bundle.containsKey("KEY_IS_FIRST_BIND");
            if (isfirst) {
                baseFragment = findFragment(BindCreditCardFragment.class);
                if (baseFragment != null) {
                    return;
                }
                baseFragment = BindCreditCardFragment.newInstance(bundle);
            } else {
                if (baseFragment != null) {
                    return;
                }
                baseFragment = PayCardListFragment.newInstance(bundle);
            }

        } else {
            baseFragment = findFragment(PayCardListFragment.class);
            if (baseFragment != null) {
                return;
            }
            baseFragment = PayCardListFragment.newInstance();
        }
        loadRootFragment(R.id.fl_container, baseFragment);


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
