/*
 * Covers the quick payment steps: reading pay card limits, creating an order, confirming it with a
 * code and querying its status, plus switching an OCR setting. Each step is a separate signed
 * request built from a fresh timestamp and the Context. confirmPay and getQueryOrderStatus take an
 * orderId, so a caller needs one from an earlier order before using them, and this class does not
 * enforce that order.
 */
package com.valnono.haide.cardbenefit.repository;

import android.content.Context;

import com.valnono.haide.cardbenefit.bean.PayCardLimitBean;
import com.valnono.haide.cardbenefit.bean.QuickPayResultBean;
import com.valnono.haide.cardbenefit.config.AppConfig;
import com.valnono.haide.cardbenefit.http.HaidePayServiceApi;
import com.valnono.haide.cardbenefit.util2.RequestSigner;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.yeahka.android.retrofit.RxHttpUtils;

import io.reactivex.Observable;

public class QuickPayRepository {
    public Observable<CommonRespBean<PayCardLimitBean>> getQuickPayConfigs(Context context) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).quickpayConfigs(sign, timestamp);
    }

    public Observable<CommonRespBean<QuickPayResultBean>> getQueryOrderStatus(Context context, String orderId) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).queryOrderStatus(sign, timestamp, orderId);
    }

    /**
     * Calls the service method spelled comfirmPay, and the code is sent as a string, so leading
     * zeros are kept.
     */
    public Observable<CommonRespBean<QuickPayResultBean>> confirmPay(Context context, String orderId, String code) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).comfirmPay(sign, timestamp, orderId, code);
    }

    public Observable<CommonRespBean<QuickPayResultBean>> createOrder2(Context context,
                                                              String payCardNo,
                                                              String repaymentCardNo,
                                                              String amount,
                                                              String fee) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        // AppConfig.getAppParam() is appended after the four caller values, so every order also
        // carries that app-level parameter, and amount and fee stay strings and are not converted
        // here.
        return RxHttpUtils.createApi(HaidePayServiceApi.class).createOrder(sign, timestamp, payCardNo, repaymentCardNo, amount, fee, AppConfig.getAppParam());
    }

    /**
     * enable is sent as a boolean, while every other argument in this class is a string.
     */
    public Observable<CommonRespBean> updateOcrResult2(Context context, boolean enable) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).updateOcrResult(sign, timestamp, enable);
    }

}
