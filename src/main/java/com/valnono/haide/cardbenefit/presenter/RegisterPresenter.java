/*
 * Drives three account requests for a screen: setting a password from a phone number and code,
 * resetting it with phone, new password and code, and requesting an SMS code. Each request
 * switches schedulers and shows a progress text from resources. It reports back through a weakly
 * held view. A failure to get a response gives a fixed toast, and a server rejection gives the
 * server's error text.
 */
package com.valnono.haide.cardbenefit.presenter;

import android.content.Context;
import android.os.Bundle;

import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.RegisterSuccessBean;
import com.valnono.haide.cardbenefit.contract.CardStatusContract;
import com.valnono.haide.cardbenefit.http.CommonObserver;
import com.valnono.haide.cardbenefit.repository.AccountRepository;
import com.valnono.haide.lib_common.bean.BaseBean;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.yeahka.android.retrofit.interceptor.Transformer;

import java.lang.ref.WeakReference;

public class RegisterPresenter implements CardStatusContract.Presenter {

    /**
     * Weak so an in-flight request never keeps a closed screen alive; each callback checks for
     * null before calling the view.
     */
    private WeakReference<CardStatusContract.View2> view;
    private static final String TAG = "com.valnono.haide.cardbenefit.e.l";

    private AccountRepository accountRepository;

    public RegisterPresenter(CardStatusContract.View2 view) {
        this.view = new WeakReference<>(view);
        accountRepository = new AccountRepository();
    }

    /**
     * check and checkWith end the same way, with showLoading on success and a toast otherwise;
     * they differ in the repository call, whether a new password is sent and the progress text.
     */
    @Override
    public void check(Context context, String phoneNumber, String code) {
        accountRepository.updatePassword2(phoneNumber, code)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<BaseBean>>(context, context.getString(R.string.process_registering)) {
                    @Override
                    protected void onError(String message) {
                        if (view.get() != null)
                            view.get().showCustomToast("修改密码失败");
                    }

                    protected void handleResponse(CommonRespBean<BaseBean> commonRespBean) {
                        if (commonRespBean.isSucceed()) {
                            if (view.get() != null)
                                view.get().showLoading();
                        } else {
                            if (view.get() != null)
                                view.get().showCustomToast(commonRespBean.getErrorInfo());
                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean<BaseBean> commonRespBean) {
                        handleResponse(commonRespBean);
                    }
                });
    }

    @Override
    public void checkWith(Context context, String phoneNumber, String password, String code) {
        // Sends phone, new password and code in one request; the failure toast is the same text as
        // in check.
        accountRepository.resetPassword2(phoneNumber, password, code)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<RegisterSuccessBean>>(context, context.getString(R.string.process_submitting)) {
                    @Override
                    protected void onError(String message) {
                        if (view.get() != null)
                            view.get().showCustomToast("修改密码失败");
                    }

                    protected void handleResponse(CommonRespBean<RegisterSuccessBean> commonRespBean) {
                        if (commonRespBean.isSucceed()) {
                            if (view.get() != null)
                                view.get().showLoading();
                        } else {
                            if (view.get() != null)
                                view.get().showCustomToast(commonRespBean.getErrorInfo());
                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean<RegisterSuccessBean> commonRespBean) {
                        handleResponse(commonRespBean);
                    }
                });
    }

    /**
     * Unlike the other two methods, the outcome goes through onPresenterResult with request code
     * 119: result 0 with a null bundle on success, and -1 with the server error under msg on
     * rejection.
     */
    @Override
    public void submit(Context context, String phoneNumber, String code, String sendType) {
        accountRepository.requestSmsCodeDirect(phoneNumber, code, sendType)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<BaseBean>>(context, context.getString(R.string.process_sending)) {
                    // A failure to get a response produces only a toast, not an onPresenterResult
                    // call, so a view waiting for result 119 receives none in that case.
                    @Override
                    protected void onError(String message) {
                        if (view.get() != null)
                            view.get().showCustomToast("获取验证码失败");
                    }

                    protected void handleResponse(CommonRespBean<BaseBean> commonRespBean) {
                        if (commonRespBean.isSucceed()) {
                            if (view.get() != null)
                                view.get().onPresenterResult(119, 0, null);
                        } else {
                            if (view.get() != null) {
                                // The bundle is built only while a view is still attached, since
                                // nothing else reads it.
                                Bundle bundlein;
                                (bundlein = new Bundle()).putString("msg", commonRespBean.getErrorInfo());
                                view.get().onPresenterResult(119, -1, bundlein);
                            }
                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean<BaseBean> commonRespBean) {
                        handleResponse(commonRespBean);
                    }
                });
    }

}
