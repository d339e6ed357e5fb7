/*
 * Handles sign-up and sign-in: SMS code requests, registration, login and the follow-up fetch of
 * user info. A successful registration chains straight into checkFlag with the same credentials. A
 * successful login stores the session data, sets common request parameters, calls setEnabled(true)
 * on the application and starts loadUserData before the view receives result code 117.
 * loadUserData caches and posts the user info and, while the shared report flag is still true,
 * calls reportDevice, which clears that flag once the server accepts the report. Outcomes reach
 * the weakly held view either as toasts or as onPresenterResult calls carrying a code, a status of
 * 0 or -1 and an optional Bundle.
 */
package com.valnono.haide.cardbenefit.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.application.BaseApplication;
import com.valnono.haide.cardbenefit.bean.LoginDadaBean;
import com.valnono.haide.cardbenefit.bean.RegisterSuccessBean;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.contract.CardRateContract;
import com.valnono.haide.cardbenefit.util.ApiPaths;
import com.valnono.haide.cardbenefit.util.EventBusHelper;
import com.valnono.haide.cardbenefit.util.TaggedValue;
import com.valnono.haide.cardbenefit.http.CommonObserver;
import com.valnono.haide.cardbenefit.http.HaidePayServiceApi;
import com.valnono.haide.cardbenefit.repository.AccountRepository;
import com.valnono.haide.cardbenefit.repository.UserRepository;
import com.valnono.haide.cardbenefit.util2.RequestSigner;
import com.valnono.haide.lib_common.bean.BaseBean;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.util.log.LogUtils;
import com.valnono.haide.lib_common.widget.dialog.DialogUtil;
import com.yeahka.android.retrofit.RxHttpUtils;
import com.yeahka.android.retrofit.interceptor.Transformer;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import io.reactivex.Observable;

/**
 * Suppresses the warnings raised by casting each observer's Object result to a typed
 * CommonRespBean.
 */
@SuppressWarnings("unchecked")
public class LoginPresenter implements CardRateContract.Presenter {
  /**
   * Held weakly so callbacks that arrive after the screen is gone simply skip the view.
   */
  private WeakReference<CardRateContract.View2> view;
  /**
   * Serves the SMS code and registration requests; userModel serves login, user info and the
   * device report.
   */
  private AccountRepository authModel;
  private UserRepository userModel;

  public LoginPresenter(CardRateContract.View2 view) {
    this.view = new WeakReference<>(view);
    authModel = new AccountRepository();
    userModel = new UserRepository();
  }

  @Override
  public void check(final Context context, String phoneNumber, String requestType) {
    Observable<CommonRespBean<BaseBean>> oSendSmsCode =
        authModel.requestSmsCode(context, phoneNumber, requestType);
    oSendSmsCode
        .compose(Transformer.switchSchedulers())
        .subscribe(
            new CommonObserver(context, context.getString(R.string.process_sending)) {
              @Override
              protected void onSuccess(Object o) {
                handleResponse((CommonRespBean<BaseBean>) o);
              }

              @Override
              protected void onError(String errorMsg) {
                if (view.get() != null) {
                  view.get().showCustomToast("获取验证码失败");
                }
              }

              protected void handleResponse(CommonRespBean<BaseBean> result) {
                if (result.isSucceed()) {
                  if (view.get() != null) {
                    view.get().onPresenterResult(119, 0, null);
                  }
                } else {
                  if (view.get() != null) {
                    view.get().showCustomToast(result.getErrorInfo());
                  }
                }
              }
            });
  }

  @Override
  public void submit(
      final Context context, String phoneNumber, String requestType, String smsCode) {
    Observable<CommonRespBean<BaseBean>> oSendSmsCode =
        authModel.requestSmsCodeDirect(phoneNumber, requestType, smsCode);
    oSendSmsCode
        .compose(Transformer.switchSchedulers())
        .subscribe(
            new CommonObserver(context, context.getString(R.string.process_sending)) {
              @Override
              protected void onSuccess(Object o) {
                handleResponse((CommonRespBean<BaseBean>) o);
              }

              @Override
              protected void onError(String errorMsg) {
                if (view.get() != null) {
                  view.get().showCustomToast("获取验证码失败");
                }
              }

              protected void handleResponse(CommonRespBean<BaseBean> result) {
                if (result.isSucceed()) {
                  if (view.get() != null) {
                    view.get().onPresenterResult(119, 0, null);
                  }
                } else {
                  if (view.get() != null) {
                    Bundle data = new Bundle();
                    data.putString("msg", result.getErrorInfo());
                    view.get().onPresenterResult(119, -1, data);
                  }
                }
              }
            });
  }

  @Override
  public void checkWith(
      final Context context, final String mobileNumber, final String loginPwd, String leSign) {
    Observable<CommonRespBean<RegisterSuccessBean>> oSubmitUserInfo =
        authModel.register2(mobileNumber, loginPwd, leSign);
    oSubmitUserInfo
        .compose(Transformer.switchSchedulers())
        .subscribe(
            new CommonObserver(
                context, context.getString(R.string.process_registering), true, false) {
              @Override
              protected void onSuccess(Object o) {
                handleResponse((CommonRespBean<RegisterSuccessBean>) o);
              }

              @Override
              protected void onError(String errorMsg) {
                if (view.get() != null) {
                  view.get().showCustomToast("注册失败");
                }
              }

              protected void handleResponse(CommonRespBean<RegisterSuccessBean> result) {
                if (result.isSucceed()) {
                  // Logs in at once with the same credentials, passing false as isFirstLogin; the
                  // view gets no result from registration itself until checkFlag reports 117.
                  checkFlag(context, false, mobileNumber, loginPwd);
                } else {
                  if (view.get() != null) {
                    view.get().showCustomToast(result.getErrorInfo());
                    // The progress bar is closed only when the view is still present, after the
                    // toast has been shown.
                    DialogUtil.closeCommonProgressBar();
                  }
                }
              }
            });
  }

  @Override
  public void checkFlag(
      final Context context, final boolean isFirstLogin, final String mobileNumber, final String loginPwd) {
    // Called before login2 builds its request, so the reset comes first; the new common parameters
    // are set only after the login succeeds.
    RxHttpUtils.resetAllApiServices();
    String iDentifyCode = RequestSigner.getSerial();
    Observable<CommonRespBean<LoginDadaBean>> oLogin =
        userModel.login2(mobileNumber, loginPwd, iDentifyCode);

    oLogin
        .compose(Transformer.switchSchedulers())
        .subscribe(
            new CommonObserver(
                context, context.getString(R.string.process_logging), isFirstLogin, true) {
              @Override
              protected void onSuccess(Object o) {
                handleResponse((CommonRespBean<LoginDadaBean>) o);
              }

              @Override
              protected void onError(String errorMsg) {
                if (view.get() != null) {
                  view.get().showCustomToast("登录失败，请重试");
                }
              }

              protected void handleResponse(CommonRespBean<LoginDadaBean> result) {
                if (result.isSucceed()) {
                  // getData() is read without a null check, so a successful response must carry
                  // login data.
                  String signKey = result.getData().getSignKey();
                  String merchantId = result.getData().getMerchantId();
                  // Set before loadUserData below issues its own request.
                  applyCommonParameters(mobileNumber, merchantId);

                  // user_state is overwritten only by a non-empty value, so an empty field keeps
                  // the previous one; the two customer-service values below are written
                  // unconditionally.
                  if (!TextUtils.isEmpty(result.getData().getIncomeStillAuthority())) {
                    SharedPreferencesUtil.putString(context,
                        "user_state",
                        result.getData().getIncomeStillAuthority());
                  }
                  SharedPreferencesUtil.putString(context, "user_mobile",
                      result.getData().getCustomerServicePhone());
                  SharedPreferencesUtil.putString(context, "user_wx",
                      result.getData().getCustomerServiceWX());

                  // 保存本地
                  CacheManager.saveUserData(
                      context, mobileNumber, loginPwd, signKey, merchantId);

                  // Records the sign-in with the analytics agent under the mobile number, with
                  // ANDROID as the provider.
                  MobclickAgent.onProfileSignIn("ANDROID", mobileNumber);
                  BaseApplication.getInstance().setEnabled(true);
                  // Fired without waiting, so result 117 can reach the view before the user info
                  // is cached or posted.
                  loadUserData(context);
                  if (view.get() != null) {
                    view.get().onPresenterResult(117, 0, null);
                  }
                } else {
                  if (view.get() != null) {
                    view.get().showCustomToast(result.getErrorInfo());
                  }
                }
              }
            });
  }

  /** 上传 */
  private void reportDevice(
      final Context context, String phoneNumber, String channel, String InvitationCode) {
    // Sends the phone number, channel and invitation code through reportArrival. Success sets the
    // report preference to false so later user-info loads stop sending it; on failure the flag
    // stays true and the next load tries again.
    Observable<CommonRespBean> oCensusDevice =
        userModel.reportArrival(context, phoneNumber, channel, InvitationCode);
    oCensusDevice
        .compose(Transformer.switchSchedulers())
        .subscribe(
            new CommonObserver(context, "") {
              @Override
              protected void onSuccess(Object o) {
                handleResponse((CommonRespBean) o);
              }

              @Override
              protected void onError(String errorMsg) {
                LogUtils.logD(TAG, "errorMsg=" + errorMsg);
              }

              protected void handleResponse(CommonRespBean result) {
                if (result.isSucceed()) {
                  SharedPreferencesUtil.putBoolean(
                      context, "report", false);
                } else {
                  LogUtils.logD(TAG, "errorMsg=" + result.getErrorInfo());
                }
              }
            });
  }

  private void loadUserData(final Context context) {
    Observable<CommonRespBean<UserDataInfoBean>> oQueryUserInfo = userModel.getUserInfo(context);
    oQueryUserInfo
        .compose(Transformer.switchSchedulers())
        .subscribe(
            new CommonObserver(context, "") {
              @Override
              protected void onSuccess(Object o) {
                handleResponse((CommonRespBean<UserDataInfoBean>) o);
              }

              @Override
              protected void onError(String errorMsg) {
                LogUtils.logD(TAG, "errorMsg=" + errorMsg);
              }

              protected void handleResponse(CommonRespBean<UserDataInfoBean> result) {
                if (result.isSucceed()) {
                  UserDataInfoBean data = result.getData();
                  if (data != null) {
                    // The flag defaults to true when the preference was never written, so the
                    // first user-info load sends the report.
                    boolean reportFlag =
                        SharedPreferencesUtil.getBoolean(
                            BaseApplication.getInstance(),
                            "report",
                            true);
                    if (reportFlag) {
                      // The mobile number is taken from the nested merchant info, which is read
                      // without a null check.
                      reportDevice(
                          context,
                          data.getMerchantInfoQueryResult().getMobile(),
                          "xiaomi",
                          "dzl130006");
                    }
                    // The event is posted before the cache write here, the reverse of the order in
                    // BankCardPresenter; both use the same per-user cache key.
                    String key =
                        ApiPaths.queryUserInfoPath(
                            SharedPreferencesUtil.getString(context,
                                "merchantId"));

                    TaggedValue<UserDataInfoBean> tagged = new TaggedValue<>();
                    tagged.setKey(key);
                    tagged.setValue(data);
                    EventBusHelper.postSticky(tagged);
                    CacheManager.saveCache(
                        context,
                        CacheManager.buildKeyByUser(context, "kahaihui"),
                        data);
                  }
                } else {
                  LogUtils.logD(TAG, "errorMsg=" + result.getErrorInfo());
                }
              }
            });
  }

  /**
   * Builds a map of login name, merchantId and device id and registers it with RxHttpUtils for
   * HaidePayServiceApi. The device id comes from the same RequestSigner.getSerial call that
   * checkFlag sends as the identify code.
   */
  private void applyCommonParameters(String mobileNumber, String merchantId) {
    HashMap<String, String> cParameters = new HashMap<>();
    cParameters.put("loginName", mobileNumber);
    cParameters.put("merchantId", merchantId);
    String deviceId = RequestSigner.getSerial();
    cParameters.put("deviceId", deviceId);
    RxHttpUtils.setCommonParameter(cParameters, HaidePayServiceApi.class);
  }

  /**
   * Log tag for the debug lines from failed user-info loads and device reports.
   */
  private static final String TAG = "com.valnono.haide.cardbenefit.e.j";
}
