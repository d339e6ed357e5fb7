/*
 * Wraps the account calls of HaidePayServiceApi, and each method builds one request and returns
 * its Observable for the caller to subscribe. Only requestSmsCode signs its request with a
 * timestamp and the Context. The password update, register, reset and direct code calls send their
 * arguments without a timestamp or signature.
 */
package com.valnono.haide.cardbenefit.repository;

import android.content.Context;

import com.valnono.haide.cardbenefit.bean.RegisterSuccessBean;
import com.valnono.haide.cardbenefit.http.HaidePayServiceApi;
import com.valnono.haide.cardbenefit.util2.RequestSigner;
import com.valnono.haide.lib_common.bean.BaseBean;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.yeahka.android.retrofit.RxHttpUtils;

import io.reactivex.Observable;

public class AccountRepository {
    public Observable<CommonRespBean<BaseBean>> requestSmsCode(Context context, String phoneNo, String type) {
        // The timestamp is read once and reused, so the value that is signed is the same one that
        // is sent.
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).getCode(sign, timestamp, phoneNo, type);
    }

    public Observable<CommonRespBean<BaseBean>> updatePassword2(String newPsw, String oldPsw) {
        return RxHttpUtils.createApi(HaidePayServiceApi.class).updatePassword(newPsw, oldPsw);
    }

    public Observable<CommonRespBean<RegisterSuccessBean>> register2(String mobile, String password, String code) {
        // The client type is fixed as "Android", so callers cannot set it.
        return RxHttpUtils.createApi(HaidePayServiceApi.class).register(mobile, password, code, "Android");
    }

    public Observable<CommonRespBean<RegisterSuccessBean>> resetPassword2(String mobile, String passWord, String code) {
        return RxHttpUtils.createApi(HaidePayServiceApi.class).resetPassword(mobile, passWord, code);
    }

    /**
     * Authorizes with the caller's authorization string in place of a timestamp and signature, and
     * needs no Context.
     */
    public Observable<CommonRespBean<BaseBean>> requestSmsCodeDirect(String phoneNo, String codeType, String authorization) {
        return RxHttpUtils.createApi(HaidePayServiceApi.class).getCode(phoneNo, codeType, authorization);
    }
}
