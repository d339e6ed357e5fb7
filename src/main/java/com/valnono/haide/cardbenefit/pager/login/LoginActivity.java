package com.valnono.haide.cardbenefit.pager.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.lib_common.base.BaseActivity;

/**
 * Hosts the login screen (UserLoginFragment); register and password reset are pushed on top of
 * it.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Finishes the caller, so back from the login screen does not return to it.
     */
    public static void start(Activity from) {
        Intent intent = new Intent(from, LoginActivity.class);
        from.startActivity(intent);
        from.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        // After recreation the fragment manager restores the login screen, so no second root is
        // added.
        if (findFragment(UserLoginFragment.class) == null) {
            loadRootFragment(R.id.fl_container, UserLoginFragment.newInstance());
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
