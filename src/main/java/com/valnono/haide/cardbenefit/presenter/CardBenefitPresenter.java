/*
 * Sends the quick-pay screen's server requests and turns each reply into a view callback. Most
 * methods get an observable from a QuickPayRepository (refresh uses a UserRepository) and
 * subscribe with a CommonObserver. A succeeded reply with data goes to the view through
 * onPresenterResult with a fixed request code; other outcomes show a toast. loadText instead
 * builds a signed JSON map by hand, posts it with OkHttp and switches back to the main thread
 * before touching the view. loadFlag calls refresh after it succeeds, so one action can produce
 * two callbacks, and every view call first checks that the weakly held view is still alive.
 */
package com.valnono.haide.cardbenefit.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.LivenessBean;
import com.valnono.haide.cardbenefit.bean.PayCardLimitBean;
import com.valnono.haide.cardbenefit.bean.QuickPayResultBean;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.contract.CardAccountContract;
import com.valnono.haide.cardbenefit.http.CommonObserver;
import com.valnono.haide.cardbenefit.http.ServerHost;
import com.valnono.haide.cardbenefit.repository.QuickPayRepository;
import com.valnono.haide.cardbenefit.repository.UserRepository;
import com.valnono.haide.cardbenefit.util.ApiPaths;
import com.valnono.haide.cardbenefit.util.EventBusHelper;
import com.valnono.haide.cardbenefit.util.TaggedValue;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.util.log.LogUtils;
import com.valnono.haide.lib_common.widget.dialog.DialogUtil;
import com.yeahka.android.retrofit.interceptor.Transformer;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

//快速收款：业务实现 P层
public class CardBenefitPresenter implements CardAccountContract.Presenter {

    /**
     * Log tag used only by the failure logging in refresh.
     */
    private static final String TAG = "com.valnono.haide.cardbenefit.e.e";

    /**
     * Held weakly so a closed screen can be garbage collected while a request is still running;
     * get() may return null in any callback, which is why each view call is guarded.
     */
    private WeakReference<CardAccountContract.View2> presenterRef;
    private QuickPayRepository repository;// quickPay Repository


    /**
     * Each presenter creates and keeps its own QuickPayRepository; the view passed in is held only
     * through the weak reference.
     */
    public CardBenefitPresenter(CardAccountContract.View2 presenterRef) {
        this.presenterRef = new WeakReference<>(presenterRef);
        repository = new QuickPayRepository();
    }



    /**
     * Confirms payment through repository.confirmPay with the card number and phone, showing the
     * process_paying progress text while it runs. A succeeded reply with data is sent back as a
     * Serializable under key_create_order with code 101. A succeeded reply without data and a
     * transport error both show the same retry toast, and a failed reply shows the server's error
     * text.
     */
    @Override
    public void loadByPair(Context activity, String bankCardNo, String cardPhone) {
        repository.confirmPay(activity, bankCardNo, cardPhone)
                .compose(Transformer.<CommonRespBean<QuickPayResultBean>>switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<QuickPayResultBean>>(activity, activity.getString(R.string.process_paying)) {
                    protected void handleResult(CommonRespBean<QuickPayResultBean> entityBean) {
                        if (entityBean.isSucceed()) {
                            QuickPayResultBean data = entityBean.getData();
                            if (data != null) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("key_create_order", data);
                                if (presenterRef.get() != null) {
                                    presenterRef.get().onPresenterResult(101, 0, bundle);
                                }

                            } else {
                                if (presenterRef.get() != null) {
                                    presenterRef.get().showCustomToast("支付失败，请重试");
                                }
                            }
                        } else {
                            if (presenterRef.get() != null) {
                                presenterRef.get().showCustomToast(entityBean.getErrorInfo());
                            }
                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean<QuickPayResultBean> entityBean) {
                        handleResult(entityBean);

                    }

                    @Override
                    protected void onError(String errorMsg) {
                        if (presenterRef.get() != null) {
                            presenterRef.get().showCustomToast("支付失败，请重试");
                        }
                    }
                });
    }

    /**
     * Queries the status of orderSn with no progress text. Unlike loadByPair, a failed reply and a
     * succeeded reply with null data both fall through to one shared retry toast.
     */
    @Override
    public void loadById(Context context, String orderSn) {
        repository.getQueryOrderStatus(context, orderSn)
                .compose(Transformer.<CommonRespBean<QuickPayResultBean>>switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<QuickPayResultBean>>(context, "") {
                    protected void handleResult(CommonRespBean<QuickPayResultBean> entityBean) {
                        if (entityBean.isSucceed()) {
                            QuickPayResultBean data = entityBean.getData();
                            if (data != null) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("key_create_order", data);
                                if (presenterRef.get() != null) {
                                    presenterRef.get().onPresenterResult(102, 0, bundle);
                                }
                                // Returning here keeps the shared failure toast below from also
                                // running after code 102 has been reported.
                                return;
                            }
                        }
                        if (presenterRef.get() != null) {
                            presenterRef.get().showCustomToast("查询订单失败，请重试");
                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean<QuickPayResultBean> entityBean) {
                        handleResult(entityBean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        if (presenterRef.get() != null) {
                            presenterRef.get().showCustomToast("查询订单失败，请重试");
                        }
                    }
                });
    }

    //活体检测请求
    @Override
    public void loadText(String imageData,String name, String idCard) {
        //请求参数
        Map<String, String> params = new HashMap<>();
        // The request map holds fixed transcode, version and idtype values, the caller's id card,
        // name and image data, and two generated ids. ordersn is a random UUID with its dashes
        // removed, which leaves 32 hex characters, and dsorderid is the current epoch time in
        // milliseconds.
        params.put("transcode", "121");
        params.put("version", "0100");
        params.put("ordersn", UUID.randomUUID().toString().replaceAll("-", ""));
        params.put("merchno", "YOUR_MERCHANT_NO");
        params.put("dsorderid", currentTimestamp());
        params.put("idtype", "01");
        params.put("idcard",idCard);
        params.put("username", name);
        params.put("imageData", imageData);

        try {
            //添加签名
            String sign = buildSign(params, "YOUR_SIGN_KEY");
            // The sign entry is added only after signing, and buildSign skips a key named sign
            // anyway, so the digest covers exactly the other entries.
            params.put("sign", sign);//签名
            // A new client is built for each call with a 10 second connect timeout; the other
            // timeouts keep OkHttp's defaults.
            OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).build();
            //Post方式访问
            String requestBody = new Gson().toJson(params);//Json参数
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody);
            Request request = new Request.Builder().post(body).url(ServerHost.server() + "/jxdata/api/auth/execute.do").build();
            Call call = okHttpClient.newCall(request);
            // OkHttp answers on its own thread; the result is handed to the main thread, where the
            // view may touch its widgets.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            // enqueue returns at once, and OkHttp later runs exactly one of onFailure or
            // onResponse on its own worker thread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    // On a network failure, the shared progress bar is closed and the exception's
                    // own text is shown as the toast.
                    Log.d("FaceIdentiUtils", "IOException = " + e.toString());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtil.closeCommonProgressBar();
                            if (presenterRef.get() != null) {
                                presenterRef.get().showCustomToast(e.toString());
                            }
                        }
                    });
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String jsonString;
                    // The body is read here, on the worker thread, so the network read stays off
                    // the main thread. For a non-2xx status the response is closed unread and
                    // jsonString stays null, which the main-thread block handles like an empty
                    // reply.
                    if (response.isSuccessful()) {
                        jsonString = response.body().string();
                    } else {
                        response.close();
                        jsonString = null;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Any non-empty body is parsed into LivenessBean and sent with code
                            // 128, whatever result it reports, and this branch does not close the
                            // progress bar. An empty or null body closes the progress bar and
                            // shows the authentication-failed toast.
                            if (!TextUtils.isEmpty(jsonString)) {
                                LivenessBean livenessBean = new Gson().fromJson(jsonString, LivenessBean.class);
                                Bundle bundle  = new Bundle();
                                bundle.putSerializable("key_liveness_info", livenessBean);
                                Log.d("FaceIdentiUtils", "获取到的数据jsonString = " + jsonString);
                                if(presenterRef.get() != null){
                                    presenterRef.get().onPresenterResult(128, 0, bundle);

                                }

                            } else{
                                DialogUtil.closeCommonProgressBar();
                                if (presenterRef.get() != null) {
                                    presenterRef.get().showCustomToast("认证失败");
                                }
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            // If signing or building the request throws, the exception is only printed and the
            // view gets no callback.
            e.printStackTrace();
        }
    }

    /**
     * Sends the liveness outcome through updateOcrResult2. On success it reports code 127 with no
     * bundle and then calls refresh, which later reports code 129 if the user info reloads. On
     * failure it closes the progress bar itself and shows the server error or a retry toast.
     */
    @Override
    public void loadFlag(Context context, boolean livenessState) {
        repository.updateOcrResult2(context, livenessState)
                .compose(Transformer.<CommonRespBean>switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean>(context, "") {
                    protected void handleResult(CommonRespBean commonRespBean) {
                        if (commonRespBean.isSucceed()) {
                            if (presenterRef.get() != null) {
                                presenterRef.get().onPresenterResult(127, 0, null);
                            }
                            // refresh starts only after code 127 has been delivered, so the view
                            // always sees 127 first. A failed refresh only logs, so 129 may never
                            // arrive.
                            refresh(context);
                        } else {
                            DialogUtil.closeCommonProgressBar();
                            if (presenterRef.get() != null) {
                                presenterRef.get().showCustomToast(commonRespBean.getErrorInfo());
                            }
                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean commonRespBean) {
                        handleResult(commonRespBean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        DialogUtil.closeCommonProgressBar();
                        if (presenterRef.get() != null) {
                            presenterRef.get().showCustomToast("认证失败，请重试");
                        }
                    }
                });
    }

    /**
     * Fetches the quick-pay configuration as a PayCardLimitBean and sends it under
     * KEY_QUICK_CONFIGS with code 126. Every other outcome shows the same config-failed toast.
     */
    @Override
    public void load(Context activity) {
        repository.getQuickPayConfigs(activity)
                .compose(Transformer.<CommonRespBean<PayCardLimitBean>>switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<PayCardLimitBean>>(activity, "") {
                    protected void handleResult(CommonRespBean<PayCardLimitBean> entityBean) {
                        if (entityBean.isSucceed()) {
                            PayCardLimitBean data = entityBean.getData();
                            if (data != null) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("KEY_QUICK_CONFIGS", data);
                                if (presenterRef.get() != null) {
                                    presenterRef.get().onPresenterResult(126, 0, bundle);
                                }
                                return;
                            }
                        }
                        if (presenterRef.get() != null) {
                            presenterRef.get().showCustomToast("获取配置失败，请重试");
                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean<PayCardLimitBean> entityBean) {
                        handleResult(entityBean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        if (presenterRef.get() != null) {
                            presenterRef.get().showCustomToast("获取配置失败，请重试");
                        }
                    }
                });
    }

    /**
     * Reloads user info. For a succeeded reply with data, it posts a sticky TaggedValue keyed by
     * ApiPaths.queryUserInfoPath for the merchantId saved in shared preferences, caches the data
     * under the per-user key built from kahaihui, and then reports code 129. A failed reply or
     * error is only logged, and null data is ignored, so the user never sees a message.
     */
    @Override
    public void refresh(final Context context) {
        // This local variable hides the repository field inside this method, so the quick-pay
        // repository is not used here.
        UserRepository repository = new UserRepository();
        repository.getUserInfo(context)
                .compose(Transformer.<CommonRespBean<UserDataInfoBean>>switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<UserDataInfoBean>>(context, "") {
                    protected void handleResult(CommonRespBean<UserDataInfoBean> entityBean) {
                        if (entityBean.isSucceed()) {
                            UserDataInfoBean data = entityBean.getData();
                            if (null != data) {
                                String key = ApiPaths.queryUserInfoPath(SharedPreferencesUtil.getString(context, "merchantId"));
                                TaggedValue<UserDataInfoBean> taggedValue = new TaggedValue<UserDataInfoBean>();
                                taggedValue.setKey(key);
                                taggedValue.setValue(data);
                                EventBusHelper.postSticky(taggedValue);
                                CacheManager.saveCache(context, CacheManager.buildKeyByUser(context, "kahaihui"), data);
                                if(presenterRef.get() != null){
                                    presenterRef.get().onPresenterResult(129, 0, null);

                                }
                            }
                        } else {
                            LogUtils.logD(TAG, "errorMsg=" + entityBean.getErrorInfo());

                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean<UserDataInfoBean> userDataInfoBeanCommonRespBean) {
                        handleResult(userDataInfoBeanCommonRespBean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        LogUtils.logD(TAG, "errorMsg=" + errorMsg);
                    }
                });
    }

    /**
     * Creates an order through createOrder2 with the card number, phone, CVN and expiry date. It
     * handles outcomes the same way as loadByPair, except that a succeeded reply with data is
     * reported with code 100.
     */
    @Override
    public void loadDetail(Context activity, String bankCardNo, String cardPhone, String cardCvn, String cardDate) {
        repository.createOrder2(activity, bankCardNo, cardPhone, cardCvn, cardDate)
                .compose(Transformer.<CommonRespBean<QuickPayResultBean>>switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<QuickPayResultBean>>(activity, activity.getString(R.string.process_paying)) {
                    protected void handleResult(CommonRespBean<QuickPayResultBean> entityBean) {
                        if (entityBean.isSucceed()) {
                            QuickPayResultBean data = entityBean.getData();
                            if (data != null) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("key_create_order", data);
                                if (presenterRef.get() != null) {
                                    presenterRef.get().onPresenterResult(100, 0, bundle);
                                }


                            } else {
                                if (presenterRef.get() != null) {
                                    presenterRef.get().showCustomToast("支付失败，请重试");
                                }
                            }
                        } else {
                            if (presenterRef.get() != null) {
                                presenterRef.get().showCustomToast(entityBean.getErrorInfo());
                            }
                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean<QuickPayResultBean> entityBean) {
                        handleResult(entityBean);

                    }

                    @Override
                    protected void onError(String errorMsg) {
                        if (presenterRef.get() != null) {
                            presenterRef.get().showCustomToast("支付失败，请重试");
                        }
                    }
                });
    }

    /**
     * Current epoch milliseconds as a decimal string; for example 12345 ms gives "12345". loadText
     * uses it as dsorderid.
     */
    public static String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Returns the lowercase hex MD5 of text, encoded with the platform default charset, as 32
     * characters. Null or empty input, or a platform without MD5, returns an empty string.
     */
    public static String md5(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        MessageDigest msgDigest = null;
        try {
            msgDigest = MessageDigest.getInstance("MD5");
            byte[] bytes = msgDigest.digest(text.getBytes());

            StringBuilder md5Code = new StringBuilder(32);
            for (byte byt : bytes) {
                // Masking with 0xFF turns a signed byte into the range 0 to 255, so negative bytes
                // are not sign-extended. For example, -1 becomes "ff", and 0x0A becomes "a" and is
                // padded to "0a" so every byte takes two characters.
                String temp = Integer.toHexString(byt & 0xFF);
                if (temp.length() == 1) {
                    md5Code.append("0").append(temp);
                } else {
                    md5Code.append(temp);
                }
            }
            return md5Code.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Joins key=value for each entry in ascending key order with no separator, appends key, and
     * hashes the result with md5. Empty keys, null values and the sign entry are skipped, while
     * empty values are kept. For example, {b=2, a=1, sign=x} with key K hashes "a=1b=2K".
     */
    public static String buildSign(Map<String, String> params, String key) throws Exception {
        StringBuffer content = new StringBuffer();
        List<String> keys = new ArrayList<String>(params.keySet());
        // Sorting makes the signed string independent of the HashMap's iteration order.
        Collections.sort(keys);
        for (int i = 0; i < keys.size(); i++) {
            String paramKey = keys.get(i);
            String value = params.get(paramKey);
            if (paramKey == null || "".equals(paramKey)) {
                continue;
            }
            if (value == null) {
                continue;
            }
            if ("sign".equals(paramKey)) {
                continue;
            }
            content.append(paramKey + "=" + value);
        }
        return md5(content.toString() + key);

    }

}
