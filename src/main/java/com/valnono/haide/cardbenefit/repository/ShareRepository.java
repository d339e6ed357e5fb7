/*
 * Fetches sharing data with two signed requests, the share model and the shared merchant list, and
 * neither takes arguments beyond the signature and timestamp.
 */
package com.valnono.haide.cardbenefit.repository;

import android.content.Context;

import com.valnono.haide.cardbenefit.bean.ShareFriendListBean;
import com.valnono.haide.cardbenefit.bean.ShareModelBean;
import com.valnono.haide.cardbenefit.http.HaidePayServiceApi;
import com.valnono.haide.cardbenefit.util2.RequestSigner;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.yeahka.android.retrofit.RxHttpUtils;

import java.util.List;

import io.reactivex.Observable;

public class ShareRepository {
    public Observable<CommonRespBean<ShareModelBean>> getShareModel2(Context context) {
        // The timestamp is read before signing because sign takes it as input, and the same value
        // is then sent, so the two always agree.
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).getShareModel(sign, timestamp);
    }

    public Observable<CommonRespBean<List<ShareFriendListBean>>> getSharedMerchants(Context context) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).getSharedMerchant(sign, timestamp);
    }
}
