/*
 * Reads repayment data (the channel list, the credit cards for one channel and each card's top
 * plans), all through signed requests with a fresh timestamp per call.
 */
package com.valnono.haide.cardbenefit.repository;

import android.content.Context;

import com.valnono.haide.cardbenefit.bean.ChannelInfoBean;
import com.valnono.haide.cardbenefit.bean.PlanCardInfoBean;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.cardbenefit.http.HaidePayServiceApi;
import com.valnono.haide.cardbenefit.util2.RequestSigner;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.yeahka.android.retrofit.RxHttpUtils;

import java.util.List;

import io.reactivex.Observable;

public class RepayRepository {

    /**
     * Each method calls RxHttpUtils.createApi again instead of holding an API instance in a field.
     */
    public Observable<CommonRespBean<List<ChannelInfoBean>>> getRepayChannels(Context context) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).repayChannels(sign, timestamp);
    }

    /**
     * Cards reuse the MerchantCreditCardListBean type nested inside UserDataInfoBean rather than a
     * type of their own, and channelCode is sent as given.
     */
    public Observable<CommonRespBean<List<UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean>>> getCardsByChannel(Context context, String channelCode) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).findByChannel(sign, timestamp, channelCode);
    }

    /**
     * No card or channel is sent, only the signature and timestamp.
     */
    public Observable<CommonRespBean<List<PlanCardInfoBean>>> getCardTopPlans(Context context) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).getCardTopPlan(sign, timestamp);
    }
}
