/*
 * Reads user info, reports a payment arrival and logs in, and only the first two sign their
 * requests, since login2 takes no Context and sends its mobile, password and code unsigned.
 */
package com.valnono.haide.cardbenefit.repository;

import android.content.Context;

import com.valnono.haide.cardbenefit.bean.LoginDadaBean;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.http.HaidePayServiceApi;
import com.valnono.haide.cardbenefit.util2.RequestSigner;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.yeahka.android.retrofit.RxHttpUtils;

import io.reactivex.Observable;

public class UserRepository {

    public Observable<CommonRespBean<UserDataInfoBean>> getUserInfo(Context context) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).info(sign, timestamp);
    }

    public Observable<CommonRespBean> reportArrival(Context context, String id, String channelId, String channelAmount) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        // A fixed text literal follows channelAmount, so every report sends the same message.
        return RxHttpUtils.createApi(HaidePayServiceApi.class).report(sign, timestamp, id, channelId, channelAmount, "到账啦");
    }

    /**
     * Takes no Context and adds no timestamp or signature, like register2 and resetPassword2 in
     * AccountRepository.
     */
    public Observable<CommonRespBean<LoginDadaBean>> login2(String mobile,
                                                   String password,
                                                   String code) {
        return RxHttpUtils.createApi(HaidePayServiceApi.class).login(mobile, password, code);
    }
}
