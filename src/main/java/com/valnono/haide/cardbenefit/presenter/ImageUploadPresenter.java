/*
 * Uploads card photos and submits them, reporting to a weakly held view. queryList uploads image
 * files through the library's raw-body observer, parses the body with Gson and returns the
 * uploaded data to the view together with the caller's code. query then sends CVV2, validity date
 * and two image URLs; on success it refreshes user info and calls showLoading. refreshUserData
 * repeats CardBenefitPresenter2.refresh: it caches the user info and posts it sticky, with no view
 * callback.
 */
package com.valnono.haide.cardbenefit.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.valnono.haide.cardbenefit.R;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.contract.CardQueryContract;
import com.valnono.haide.cardbenefit.http.CommonObserver;
import com.valnono.haide.cardbenefit.repository.BankCardRepository;
import com.valnono.haide.cardbenefit.repository.ImageUploadRepository;
import com.valnono.haide.cardbenefit.repository.UserRepository;
import com.valnono.haide.cardbenefit.util.ApiPaths;
import com.valnono.haide.cardbenefit.util.EventBusHelper;
import com.valnono.haide.cardbenefit.util.TaggedValue;
import com.valnono.haide.lib_common.bean.BaseBean;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.valnono.haide.lib_common.cache.CacheManager;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.util.log.LogUtils;
import com.yeahka.android.retrofit.interceptor.Transformer;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * name：上传图片<br/>
 */

public class ImageUploadPresenter implements CardQueryContract.Presenter {
    /**
     * Used only by refreshUserData's debug logging.
     */
    private static final String TAG = "com.valnono.haide.cardbenefit.e.h";

    /**
     * Every callback calls get() again and skips the view once it has been cleared.
     */
    private WeakReference<CardQueryContract.View2> viewRef;

    /**
     * imageRepository performs the multipart upload; photoRepository submits the uploaded URLs and
     * card details; userRepository serves the follow-up user refresh.
     */
    private ImageUploadRepository imageRepository;//图片上传
    private BankCardRepository photoRepository;//图片提交
    private UserRepository userRepository;

    public ImageUploadPresenter(CardQueryContract.View2 view) {
        viewRef = new WeakReference<>(view);
        imageRepository = new ImageUploadRepository();
        photoRepository = new BankCardRepository();
        userRepository = new UserRepository();
    }

    //刷新用户信息
    private void refreshUserData(final Context context) {
        userRepository.getUserInfo(context)
                .compose(Transformer.<CommonRespBean<UserDataInfoBean>>switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<UserDataInfoBean>>(context, "") {
                    protected void handleResult(CommonRespBean<UserDataInfoBean> bean) {
                        if (bean.isSucceed()) {
                            UserDataInfoBean data = bean.getData();
                            if (data != null) {
                                String cacheKey = CacheManager.buildKeyByUser(context, "kahaihui");
                                CacheManager.saveCache(context, cacheKey, data);
                                String api = ApiPaths.queryUserInfoPath(SharedPreferencesUtil.getString(context, "merchantId"));
                                TaggedValue taggedValue = new TaggedValue();
                                taggedValue.setKey(api);
                                taggedValue.setValue(data);
                                EventBusHelper.postSticky(taggedValue);
                            }
                        } else {
                            LogUtils.logD(TAG, "errorMsg=" + bean.getErrorInfo());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        LogUtils.logD(TAG, "errorMsg=" + errorMsg);
                    }

                    @Override
                    protected void onSuccess(CommonRespBean<UserDataInfoBean> bean) {
                        handleResult(bean);
                    }
                });
    }

    //上传图片
    @Override
    public void queryList(final int code, String tag, String url, Map<String, Object> params, List<String> values) {
        // code is not sent anywhere; it is only handed back in the success callback, so callers
        // running several uploads can match each result to its request. tag, url, params and
        // values go to uploadImages as given.
        imageRepository.uploadImages(tag, url, params, values)
                .compose(Transformer.<ResponseBody>switchSchedulers())
                .subscribe(new com.yeahka.android.retrofit.observer.CommonObserver<ResponseBody>() {
                    @Override
                    protected void onSuccess(ResponseBody value) {
                        handleResponse(value);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        if (viewRef.get() != null) {
                            viewRef.get().showCustomToast("上传失败");
                        }
                    }

                    // Supplies the fixed tag the library observer asks for.
                    @Override
                    protected String setTag() {
                        return "uploadImg";
                    }

                    protected void handleResponse(ResponseBody value) {
                        try {
                            // value.string() reads the whole body once, so it cannot be read again
                            // later. Parsing against the raw CommonRespBean class gives Gson no
                            // type argument for the data field.
                            CommonRespBean<String> commonRespBean = new Gson().fromJson(value.string(), CommonRespBean.class);
                            // On success the caller's code and the parsed data go to showError,
                            // the view method used here to deliver the upload result.
                            if (commonRespBean.isSucceed()) {
                                if (viewRef.get() != null) {
                                    //回调图片上传成功的结果
                                    viewRef.get().showError(code, commonRespBean.getData());
                                }
                            } else {
                                if (viewRef.get() != null) {
                                    viewRef.get().showCustomToast(commonRespBean.getErrorInfo());
                                }
                            }
                        } catch (IOException e) {
                            // A read failure is printed and reported to the view as an upload
                            // failure.
                            e.printStackTrace();
                            if (viewRef.get() != null) {
                                viewRef.get().showCustomToast("上传失败");
                            }
                        }
                    }
                });
    }

    //图片提交
    @Override
    public void query(final Context context, String cvv2, String validDate, String urlA, String urlB) {
        // Sends the CVV2, validity date and two uploaded image URLs in one request, with the
        // submitting progress string.
        photoRepository.commitPhotos2(context, cvv2, validDate, urlA, urlB)
                .compose(Transformer.<CommonRespBean<BaseBean>>switchSchedulers())
                .subscribe(new CommonObserver<CommonRespBean<BaseBean>>(context, context.getString(R.string.process_submitting)) {
                    protected void handleResult(CommonRespBean<BaseBean> bean) {
                        if (bean.isSucceed()) {
                            // The user refresh starts before the view check, so it runs even if
                            // the view is gone; showLoading is then the view's only success
                            // signal.
                            refreshUserData(context);
                            if (viewRef.get() != null) {
                                viewRef.get().showLoading();
                            }
                        } else {
                            if (viewRef.get() != null) {
                                viewRef.get().showCustomToast(bean.getErrorInfo());
                            }
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // errorMsg is ignored; the user sees a fixed photo-submission failure
                        // message.
                        if (viewRef.get() != null) {
                            viewRef.get().showCustomToast("提交照片失败，请重试");
                        }
                    }

                    @Override
                    protected void onSuccess(CommonRespBean<BaseBean> bean) {
                        handleResult(bean);
                    }
                });
    }
}
