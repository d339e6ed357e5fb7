/*
 * Submits one merchant POS application as a signed request carrying a merchant number and a trade
 * number.
 */
package com.valnono.haide.cardbenefit.repository;

import android.content.Context;

import com.valnono.haide.cardbenefit.http.HaidePayServiceApi;
import com.valnono.haide.cardbenefit.util2.RequestSigner;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.yeahka.android.retrofit.RxHttpUtils;

import io.reactivex.Observable;

public class MerchantPosRepository {
    /**
     * Returns the raw CommonRespBean with no payload type, so callers read only the shared
     * response fields.
     */
    public Observable<CommonRespBean> applyMerchantPos(Context context, String merchantNo, String tradeNo) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).merchantposApply(sign, timestamp, merchantNo, tradeNo);
    }
}
