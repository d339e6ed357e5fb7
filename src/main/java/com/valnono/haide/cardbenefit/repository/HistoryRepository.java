/*
 * Fetches paged history lists of quick-pay orders and repayment plans, each through a signed
 * request built from a fresh timestamp and returned as an Observable of a list.
 */
package com.valnono.haide.cardbenefit.repository;

import android.content.Context;

import com.valnono.haide.cardbenefit.bean.PlanHistoryItemBean;
import com.valnono.haide.cardbenefit.bean.QuickQayHistoryItemBean;
import com.valnono.haide.cardbenefit.http.HaidePayServiceApi;
import com.valnono.haide.cardbenefit.util2.RequestSigner;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.yeahka.android.retrofit.RxHttpUtils;

import java.util.List;

import io.reactivex.Observable;

public class HistoryRepository {

    /**
     * page and size pass through without checks, so zero or negative values reach the service, and
     * start and end are sent in whatever string format the caller uses.
     */
    public Observable<CommonRespBean<List<QuickQayHistoryItemBean>>> getQuickPayOrderHistory(Context context, int page, int size, String start, String end) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).queryOrderHistory(sign, timestamp, page, size, start, end);
    }

    /**
     * The parameter is named pageSize here, but the order page, size, start, end matches the
     * quick-pay query.
     */
    public Observable<CommonRespBean<List<PlanHistoryItemBean>>> getPlanHistory2(Context context, int page, int pageSize, String start, String end) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).getPlanHistory(sign, timestamp, page, pageSize, start, end);
    }
}
