/*
 * Acts as the splash entry. It checks the network, then either routes straight to the guide or
 * login screen, or verifies stored credentials through LoginPresenter2 while a 60-second countdown
 * runs. Every navigation method cancels the countdown before leaving, and onDestroy cancels it
 * too, so the timer cannot send the user to login after they have moved on. showLoading opens
 * MainActivity; showMessage shows a message with a choice to exit or log in again.
 */
package com.valnono.haide.cardbenefit.pager.launch;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.application.BaseApplication;
import com.valnono.haide.cardbenefit.contract.CardSubmitContract;
import com.valnono.haide.cardbenefit.presenter.LoginPresenter2;
import com.valnono.haide.cardbenefit.pager.login.LoginActivity;
import com.valnono.haide.lib_common.base.ActivityContainer;
import com.valnono.haide.lib_common.base.BaseActivity;
import com.valnono.haide.lib_common.util.CommonCountDownTimer;
import com.valnono.haide.lib_common.util.NetworkStateUtil;
import com.valnono.haide.lib_common.util.PageManageUtil;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.widget.dialog.DialogUtil;

public class StartActivity extends BaseActivity implements CardSubmitContract.View2 {

    CardSubmitContract.Presenter presenter;
    RxPermissions permissions;

    CommonCountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //非任务根且由桌面图标启动时直接结束
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        setContentView(R.layout.layout_start);
        presenter = new LoginPresenter2(this);
        permissions = new RxPermissions(this);
        checkNetworkAndLogin();
    }

    private void checkNetworkAndLogin() {
        // With no network, a dialog offers retry, which calls this method again, or a button that
        // calls PageManageUtil.exit. Nothing else happens until one is pressed.
        if (!NetworkStateUtil.isNetworkAvailable(getApplication())) {
            DialogUtil.showTwoBtnMsgDialog(this
                    , "提示"
                    , "无法检测到手机移动网络或WiFi连接，请检查手机网络后重试"
                    , "重试"
                    , "退出登录"
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            checkNetworkAndLogin();
                        }
                    }
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            PageManageUtil.exit();
                        }
                    }
            );
        } else {
            // The countdown starts before any route is chosen. The guide and login routes cancel
            // it again at once, so it only matters while verify is pending.
            startCountDown();

            // Missing values default to empty, and if either is empty, verification is skipped.
            // showGuide defaults to true, so with no stored flag the guide is shown rather than
            // login.
            String loginName = SharedPreferencesUtil.getString(getApplicationContext(), "userLoginName", "");
            String loginPwd = SharedPreferencesUtil.getString(getApplicationContext(), "userLoginPwd", "");
            if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(loginPwd)) {
                if (SharedPreferencesUtil.getBoolean(BaseApplication.getInstance(), "showGuide", true)) {
                    goToLaunch();
                } else {
                    goToLogin();
                }
            } else {
                presenter.verify(StartActivity.this, false, loginName, loginPwd);
            }
        }
    }

    private void startCountDown() {
        // Created once and reused; each call restarts the same timer.
        if (countDownTimer == null) {
            // Total time and interval are both 60 * 1000 = 60 000, and only a callback whose tag
            // is 0 acts.
            countDownTimer = new CommonCountDownTimer(60 * 1000, 60 * 1000, new CommonCountDownTimer.OnTimeRunCallBack() {
                @Override
                public void onTimeRun(int tag, long currTime) {
                    if (tag == 0) {
                        //超时后提示并返回登录页面
                        showCustomToast("用户验证失败，请重新登录");
                        goToLogin();
                    }
                }
            });
        }
        countDownTimer.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onPresenterResult(int requestCode, int resultCode, Bundle data) {

    }

    @Override
    public com.trello.rxlifecycle2.components.support.RxFragment getRxFragmentLife() {
        return null;
    }

    @Override
    public void showProcess() {

    }

    @Override
    public void showProcess(String message) {

    }

    @Override
    public void closeProcess() {

    }

    @Override
    public void showLoading() {
        // Cancelled first so the timer cannot also route to login; MainActivity.start then
        // finishes this activity.
        cancelCountDown();
        MainActivity.start(this);
    }

    @Override
    public void showMessage(String message) {
        // Stopping the timer keeps it from navigating away while the dialog is open. The exit
        // button finishes every tracked activity, and the other button opens login.
        cancelCountDown();
        DialogUtil.showTwoBtnMsgDialog(this
                , null
                , message
                , "退出"
                , "重新登录"
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ActivityContainer.finishAllActivity();
                    }
                }
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        LoginActivity.start(StartActivity.this);
                    }
                }
        );
    }

    public void goToLaunch() {
        cancelCountDown();
        LaunchActivity.start(this);
    }

    public void goToLogin() {
        cancelCountDown();
        LoginActivity.start(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super ensures the timer cannot call goToLogin on a destroyed activity.
        cancelCountDown();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
