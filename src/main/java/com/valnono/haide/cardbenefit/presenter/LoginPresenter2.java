/*
 * Signs a merchant in and prepares the session for later requests. verify resets the HTTP services
 * and sends the login name, password and device serial. On success it stores merchant-scoped
 * request parameters, contact details and credentials, then calls loadUserData. loadUserData
 * fetches the user profile and shares it both as a sticky event and in the cache, and it may call
 * reportChannel depending on a stored flag. Results reach the screen only through a weakly held
 * view, so each view call is preceded by a null check, and the presenter does not keep a finished
 * screen alive.
 */
package com.valnono.haide.cardbenefit.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.application.BaseApplication;
import com.valnono.haide.cardbenefit.bean.LoginDadaBean;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.contract.CardSubmitContract;
import com.valnono.haide.cardbenefit.http.CommonObserver;
import com.valnono.haide.cardbenefit.http.HaidePayServiceApi;
import com.valnono.haide.cardbenefit.repository.UserRepository;
import com.valnono.haide.cardbenefit.util.ApiPaths;
import com.valnono.haide.cardbenefit.util.EventBusHelper;
import com.valnono.haide.cardbenefit.util.TaggedValue;
import com.valnono.haide.cardbenefit.util2.RequestSigner;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.util.log.LogUtils;
import com.yeahka.android.retrofit.RxHttpUtils;
import com.yeahka.android.retrofit.interceptor.Transformer;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * LoginPresenter
 *
 */
public class LoginPresenter2 implements CardSubmitContract.Presenter {

    /**
     * Held weakly so a pending request does not keep a closed screen in memory; get() may return
     * null once the view is gone.
     */
    private WeakReference<CardSubmitContract.View2> view;
    private static final String TAG = "com.valnono.haide.cardbenefit.e.k";

    private UserRepository userRepository;

    public LoginPresenter2(CardSubmitContract.View2 view) {
        this.view = new WeakReference<>(view);
        userRepository = new UserRepository();
    }

    /**
     * Runs only from a successful login in verify, after the credentials and merchant parameters
     * are saved. On a successful response with non-null data it may report the channel, then posts
     * the profile as a sticky event and writes it to the cache. A failed or empty response is only
     * logged, and the view is never told.
     */
    private void loadUserData(final Context context) {
        userRepository.getUserInfo(context)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<UserDataInfoBean>>(context, "") {
                    @Override
                    protected void onError(String message) {
                        LogUtils.logD(TAG, "errorMsg=" + message);
                    }

                    protected void handleResponse(CommonRespBean<UserDataInfoBean> userDataInfoBeanCommonRespBean) {
                        if (userDataInfoBeanCommonRespBean.isSucceed()) {
                            UserDataInfoBean data = userDataInfoBeanCommonRespBean.getData();
                            if (data != null) {
                                //调用接口上报内容
                                if (SharedPreferencesUtil.getBoolean(BaseApplication.getInstance(), "report", true)) {
                                    reportChannel(context, data.getMerchantInfoQueryResult().getMobile(), "xiaomi", "130006");
                                }
                                // Sticky posting lets subscribers that register later still
                                // receive the profile; the key ties the event to the merchant id
                                // read from shared preferences.
                                final String key =
                                        ApiPaths.queryUserInfoPath(SharedPreferencesUtil.getString(context, "merchantId"));
                                TaggedValue<UserDataInfoBean> stickyEvent = new TaggedValue<>();
                                stickyEvent.setKey(key);
                                stickyEvent.setValue(data);
                                EventBusHelper.postSticky(stickyEvent);
                                //填充缓存
                                CacheManager.saveCache(context, CacheManager.buildKeyByUser(context, "kahaihui"), data);
                            }
                        } else {
                            LogUtils.logD(TAG, "errorMsg=" + userDataInfoBeanCommonRespBean.getErrorInfo());
                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean<UserDataInfoBean> userDataInfoBeanCommonRespBean) {
                        handleResponse(userDataInfoBeanCommonRespBean);
                    }
                });
    }

    /**
     * 上报渠道信息
     *
     * @param context   上下文
     * @param phone     手机号
     * @param channelId 渠道号
     * @param pid       pid
     */
    private void reportChannel(final Context context, final String phone, final String channelId, final String pid) {
        // Nothing from this request reaches the view; the only lasting effect is clearing the
        // shared report flag, and that happens only on a successful response.
        userRepository.reportArrival(context, phone, channelId, pid)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean>(context, "") {
                    @Override
                    protected void onError(String message) {
                        LogUtils.logD(TAG, "errorMsg=" + message);
                    }

                    protected void handleResponse(CommonRespBean commonRespBean) {
                        if (commonRespBean.isSucceed()) {
                            SharedPreferencesUtil.putBoolean(context, "report", false);
                        } else {
                            LogUtils.logD(TAG, "errorMsg=" + commonRespBean.getErrorInfo());
                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean commonRespBean) {
                        handleResponse(commonRespBean);
                    }
                });
    }

    /**
     * Registers login name, merchant id and device serial as common parameters for
     * HaidePayServiceApi; verify calls it after login succeeds and before loadUserData starts its
     * request.
     */
    private void configureApiParams(String mobile, String merchantId) {
        HashMap<String, String> apiParams = new HashMap<>();
        apiParams.put("loginName", mobile);
        apiParams.put("merchantId", merchantId);
        apiParams.put("deviceId", RequestSigner.getSerial());
        RxHttpUtils.setCommonParameter(apiParams, HaidePayServiceApi.class);
    }

    /**
     * 登录
     *
     * @param context
     * @param showProgressbar
     * @param loginName
     * @param password
     */
    @Override
    public void verify(final Context context,
                       final boolean showProgressbar,
                       final String loginName,
                       final String password) {
        // Resets every API service held by RxHttpUtils before logging in, and configureApiParams
        // supplies the new session's common parameters only once the login succeeds.
        RxHttpUtils.resetAllApiServices();
        userRepository.login2(loginName, password, RequestSigner.getSerial())
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<LoginDadaBean>>(context, context.getString(R.string.process_logging), showProgressbar, true) {
                    // Failures to get a usable response show a fixed message, while server-side
                    // rejections below show the server's own error text.
                    @Override
                    protected void onError(String message) {
                        if (view.get() != null)
                            view.get().showMessage("登录失败，请重试");
                    }

                    protected void handleResponse(CommonRespBean<LoginDadaBean> loginDadaBeanCommonRespBean) {
                        if (loginDadaBeanCommonRespBean.isSucceed()) {
                            String signKey = loginDadaBeanCommonRespBean.getData().getSignKey();
                            String merchantId = loginDadaBeanCommonRespBean.getData().getMerchantId();
                            configureApiParams(loginName, merchantId);
                            MobclickAgent.onProfileSignIn("ANDROID", loginName);
                            // user_state is written only when the server sends a non-empty value,
                            // so an empty value keeps whatever was stored before; the two contact
                            // fields below are written unconditionally, even when null.
                            if (!TextUtils.isEmpty(loginDadaBeanCommonRespBean.getData().getIncomeStillAuthority())) {
                                SharedPreferencesUtil.putString(context, "user_state", loginDadaBeanCommonRespBean.getData().getIncomeStillAuthority());
                            }
                            SharedPreferencesUtil.putString(context, "user_mobile", loginDadaBeanCommonRespBean.getData().getCustomerServicePhone());
                            SharedPreferencesUtil.putString(context, "user_wx", loginDadaBeanCommonRespBean.getData().getCustomerServiceWX());

                            // Credentials and the enabled flag are set before loadUserData starts,
                            // and showLoading is called at once without waiting for that profile
                            // request to finish.
                            CacheManager.saveUserData(context, loginName, password, signKey, merchantId);
                            BaseApplication.getInstance().setEnabled(true);
                            loadUserData(context);

                            if (view.get() != null)
                                view.get().showLoading();
                        } else {
                            if (view.get() != null)
                                view.get().showMessage(loginDadaBeanCommonRespBean.getErrorInfo());
                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean<LoginDadaBean> loginDadaBeanCommonRespBean) {
                        handleResponse(loginDadaBeanCommonRespBean);
                    }
                });
    }


}
