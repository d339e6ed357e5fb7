/*
 * Runs the startup checks. It requests phone-state and storage permissions, checks for a network
 * connection, and then picks the guide, the login screen, or a silent re-login with stored
 * credentials. A permission or network failure shows a dialog that either retries that step or
 * exits. With stored credentials it calls the presenter's verify and starts a one-minute timer.
 * This fragment implements the contract's view side: showLoading opens the main activity and
 * showMessage shows an error dialog. If the timer reaches zero first, the user is sent to login.
 * Each navigation method cancels the timer before moving on.
 */
package com.valnono.haide.cardbenefit.pager.launch;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.application.BaseApplication;
import com.valnono.haide.cardbenefit.contract.CardSubmitContract;
import com.valnono.haide.cardbenefit.presenter.LoginPresenter2;
import com.valnono.haide.cardbenefit.pager.login.LoginActivity;
import com.valnono.haide.lib_common.base.ActivityContainer;
import com.valnono.haide.lib_common.base.BaseFragment;
import com.valnono.haide.lib_common.util.CommonCountDownTimer;
import com.valnono.haide.lib_common.util.NetworkStateUtil;
import com.valnono.haide.lib_common.util.PageManageUtil;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.widget.dialog.DialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class WelcomeFragment extends BaseFragment implements CardSubmitContract.View2 {


    /**
     * Created in onCreate, before onLazyInitView calls requestPermissions.
     */
    RxPermissions permissions;
    CommonCountDownTimer countDownTimer;

    /**
     * Built in onCreate with this fragment as its view, so its results come back through
     * showLoading and showMessage.
     */
    CardSubmitContract.Presenter loginPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginPresenter = new LoginPresenter2(this);
        permissions = new RxPermissions(_mActivity);
    }

    @SuppressLint("CheckResult")
    private void requestPermissions() {

        // The three permissions are requested together, and RxPermissions emits a single Boolean
        // that is true only if all of them are granted.
        permissions.request(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // On denial, the first dialog button requests again, which can repeat
                        // until every permission is granted; the second exits.
                        if (granted) {
                            checkLoginState();

                        } else {
                            DialogUtil.showTwoBtnMsgDialog(_mActivity, getString(R.string.dialog_title_importance),
                                    getString(R.string.dialog_msg_please_ensure_permissions),
                                    getString(R.string.bt_to_permissions),
                                    getString(R.string.bt_exit_app),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            requestPermissions();
                                        }
                                    },
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            PageManageUtil.exit();
                                        }
                                    });
                        }
                    }
                });

    }

    /**
     * Runs once permissions are granted, and again from the network dialog's retry button until a
     * connection is found.
     */
    private void checkLoginState() {
        boolean networkAvailable = NetworkStateUtil.isNetworkAvailable(_mActivity.getApplication());
        if (!networkAvailable) {
            DialogUtil.showTwoBtnMsgDialog(_mActivity, "提示", "无法检测到手机移动网络或WiFi连接，请检查手机网络后重试", "重试", "退出登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkLoginState();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PageManageUtil.exit();
                }
            });
        } else {
            // The timer starts before the credential branch, but showGuide and goToLogin cancel it
            // straight away, so it keeps running only while verify is pending.
            startCountDown();
            String loginName = SharedPreferencesUtil.getString(_mActivity.getApplicationContext(), "userLoginName", "");
            String loginPwd = SharedPreferencesUtil.getString(_mActivity.getApplicationContext(), "userLoginPwd", "");

            // If either stored value is empty, no silent login is tried. The showGuide flag, which
            // defaults to true until GuideFragment stores false, then picks between guide and
            // login.
            if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(loginPwd)) {
                //判断是否有显示引导页
                boolean showGuidePage = SharedPreferencesUtil.getBoolean(BaseApplication.getInstance(),"showGuide", true);
                if (showGuidePage) {
                    showGuide();
                } else {
                    goToLogin();
                }
            } else {
                loginPresenter.verify(_mActivity, false, loginName, loginPwd);
            }
        }
    }

    private void startCountDown() {
        // Created only once and restarted on later calls, so repeated network retries reuse one
        // timer instead of stacking new ones.
        if (countDownTimer == null) {
            // Total time and step are both 60000 ms, and the callback acts only when millisecond
            // is 0, treating that as the login check timing out.
            countDownTimer = new CommonCountDownTimer(1000 * 60, 60 * 1000, new CommonCountDownTimer.OnTimeRunCallBack() {
                @Override
                public void onTimeRun(int millisecond, long time) {

                    if( millisecond == 0){
                        showCustomToast("用户验证失败，请重新登录");
                        goToLogin();
                    }
                }
            });
        }
        countDownTimer.start();
    }

    private void cancelCountDown() {
        if(countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public void showLoading() {
        // Cancelling first stops the timeout from also sending the user to login after the main
        // activity is opened.
        cancelCountDown();
        MainActivity.start(_mActivity);
    }

    @Override
    public void showMessage(String msg) {
        cancelCountDown();
      // The first button finishes every activity held by ActivityContainer; the second opens the
      // login screen.
      DialogUtil.showTwoBtnMsgDialog(_mActivity, null, msg, "退出", "重新登录",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityContainer.finishAllActivity();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       LoginActivity.start(getActivity());
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending timeout once the view is gone, so its callback cannot navigate from a
        // destroyed view.
        cancelCountDown();
    }
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The startup chain begins here, on lazy init, rather than in onCreate.
        requestPermissions();
    }


    public void showGuide() {
        cancelCountDown();
        // Pushes GuideFragment on top of this fragment in the same activity.
        start(GuideFragment.newInstance());
    }

    public void goToLogin() {
        cancelCountDown();
        LoginActivity.start(getActivity());
    }
}
