/*
 * Loads three content lists (info items, banners and ads), each with a signed request that carries
 * only the signature and timestamp.
 */
package com.valnono.haide.cardbenefit.repository;

import android.content.Context;

import com.valnono.haide.cardbenefit.bean.BannerDataBean;
import com.valnono.haide.cardbenefit.bean.InfosDataBean;
import com.valnono.haide.cardbenefit.http.HaidePayServiceApi;
import com.valnono.haide.cardbenefit.util2.RequestSigner;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.yeahka.android.retrofit.RxHttpUtils;

import java.util.List;

import io.reactivex.Observable;

public class HomeContentRepository {

    public Observable<CommonRespBean<List<InfosDataBean>>> getInfos(Context context) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).infos(sign, timestamp);
    }

    /**
     * Each call reads its own timestamp, so two requests fired together can carry different
     * timestamps and signatures.
     */
    public Observable<CommonRespBean<List<BannerDataBean>>> getBanners(Context context) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).banners(sign, timestamp);
    }

    /**
     * Ads use the same InfosDataBean element type as getInfos instead of a type of their own.
     */
    public Observable<CommonRespBean<List<InfosDataBean>>> getAds2(Context context) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).getAds(sign, timestamp);
    }
}
