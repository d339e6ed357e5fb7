/*
 * Sets the static configuration of Tencent Bugly's Beta upgrade module. It lets Beta initialise
 * automatically, turns off the automatic upgrade check and allows the upgrade dialog only on
 * MainActivity. It also swaps in the app's own dialog layout, with a listener that only logs each
 * stage of the dialog's lifecycle.
 */
package com.valnono.haide.cardbenefit.util2;

import android.content.Context;
import android.view.View;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.ui.UILifecycleListener;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.pager.launch.MainActivity;
import com.valnono.haide.lib_common.util.log.LogUtils;

/**
 * Bugly 升级控制类
 */
public class UpgradeConfig {

    private static final String TAG = "b";

    public static void initUpgrade() {
        Beta.autoInit = true;
        // With this false, Beta starts no upgrade check automatically, and this method starts none
        // either.
        Beta.autoCheckUpgrade = false;
        // Beta shows its upgrade dialog only while an activity in this list is in front.
        Beta.canShowUpgradeActs.add(MainActivity.class);
        Beta.upgradeDialogLayoutId = R.layout.upgrade_dialog;
        // None of these callbacks use the context, view or upgrade info they receive.
        Beta.upgradeDialogLifecycleListener = new UILifecycleListener<UpgradeInfo>() {
            @Override
            public void onCreate(Context context, View view, UpgradeInfo upgradeInfo) {
                LogUtils.logD(TAG, "onCreate");

            }

            @Override
            public void onStart(Context context, View view, UpgradeInfo upgradeInfo) {
                LogUtils.logD(TAG, "onStart");
            }

            @Override
            public void onResume(Context context, View view, UpgradeInfo upgradeInfo) {
                LogUtils.logD(TAG, "onResume");
            }

            @Override
            public void onPause(Context context, View view, UpgradeInfo upgradeInfo) {
                LogUtils.logD(TAG, "onPause");
            }

            @Override
            public void onStop(Context context, View view, UpgradeInfo upgradeInfo) {
                LogUtils.logD(TAG, "onStop");
            }

            @Override
            public void onDestroy(Context context, View view, UpgradeInfo upgradeInfo) {
                LogUtils.logD(TAG, "onDestory");
            }
        };
    }

}
