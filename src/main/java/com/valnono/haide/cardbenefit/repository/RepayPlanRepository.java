/*
 * Covers the repayment plan flow: fetching enabled cities, binding and unbinding a card,
 * generating, confirming and stopping a plan, changing a plan's mcc, and reading plan details.
 * Every method signs its request the same way, reading one timestamp and signing it with the
 * Context, then passes both ahead of its own arguments. The class holds no state, so the order of
 * steps such as generating and then confirming a plan is kept by the caller.
 */
package com.valnono.haide.cardbenefit.repository;

import android.content.Context;

import com.valnono.haide.cardbenefit.bean.BindCardStatusBean;
import com.valnono.haide.cardbenefit.bean.GeneratePlanResultBean;
import com.valnono.haide.cardbenefit.bean.PlanDetialListBean;
import com.valnono.haide.cardbenefit.config.AppConfig;
import com.valnono.haide.cardbenefit.http.HaidePayServiceApi;
import com.valnono.haide.cardbenefit.util2.RequestSigner;
import com.valnono.haide.lib_common.bean.BaseBean;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.valnono.haide.lib_common.bean.CustomAreaBean;
import com.yeahka.android.retrofit.RxHttpUtils;

import io.reactivex.Observable;

/**
 * 还款计划和自动还款
 *
 */
public class RepayPlanRepository {

    /**
     * Takes no arguments beyond the signature, and the result is a CustomAreaBean from the shared
     * common library.
     */
    public Observable<CommonRespBean<CustomAreaBean>> getEnabledCity(Context context) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).getMerchantEnabledCity(sign, timestamp);
    }

    /**
     * Only repayAt is sent alongside the signature, and no plan id is passed in this request.
     */
    public Observable<CommonRespBean<BaseBean>> confirmPlan2(Context context, String repayAt) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).confirmPlan(sign, timestamp, repayAt);
    }

    public Observable<CommonRespBean<BindCardStatusBean>> bindCard2(Context context, String cardNo, String cardId) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        // A fixed app-scheme return address is sent between cardNo and cardId, so callers cannot
        // choose where binding returns.
        return RxHttpUtils.createApi(HaidePayServiceApi.class).bindCard(sign, timestamp, cardNo, "haideapp://toPayCardList", cardId);
    }

    /**
     * @param context        context
     * @param cardMerchantNo 持卡人商户号
     * @param credit_card_no 要还款的信用卡卡号
     * @param startDate      开始日期
     * @param endDate        结束日期
     * @param repayDay       还款日
     * @param totalFee       计划金额
     * @return 生成的还款计划
     */
    public Observable<CommonRespBean<GeneratePlanResultBean>> generatePlan2(Context context, String cardMerchantNo,
                                                                   String credit_card_no, String startDate,
                                                                   String endDate, String repayDay,
                                                                   String totalFee, String repayExpenseUnit) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        // AppConfig.getAppParam() is appended after repayExpenseUnit, the same app-level value
        // that createOrder2 in QuickPayRepository adds.
        return RxHttpUtils.createApi(HaidePayServiceApi.class)
                .generatePlan(sign, timestamp, cardMerchantNo, credit_card_no, startDate, endDate, repayDay, totalFee, repayExpenseUnit, AppConfig.getAppParam());

    }

    /**
     * Stops the plan named by planId, and the response carries only a BaseBean.
     */
    public Observable<CommonRespBean<BaseBean>> stopRepayPlan2(Context context, String planId) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).stopRepayPlan(sign, timestamp, planId);
    }

    /**
     * Sets the mcc for the plan named by planId, and both values are forwarded as strings.
     */
    public Observable<CommonRespBean<BaseBean>> updatePlanItemMcc2(Context context, String planId, String mcc) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).updatePlanItemMcc(sign, timestamp, planId, mcc);
    }

    /**
     * Unbinds by card number alone and returns the raw CommonRespBean, while bindCard2 also takes
     * a cardId and returns a BindCardStatusBean.
     */
    public Observable<CommonRespBean> unbindCard(Context context, String cardNo) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).unbind(sign, timestamp, cardNo);
    }

    /**
     * Sends only the start and end strings after the signature, and no card number is passed in
     * this request.
     */
    public Observable<CommonRespBean<PlanDetialListBean>> getPlanDetailByCardNo2(Context context, String start, String end) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).getPlanDetailByCardNo(sign, timestamp, start, end);
    }

    /**
     * Reads one plan by planId and returns the same PlanDetialListBean type as the date-range
     * query.
     */
    public Observable<CommonRespBean<PlanDetialListBean>> getPlanById2(Context context, String planId) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).getPlanById(sign, timestamp, planId);
    }
}
