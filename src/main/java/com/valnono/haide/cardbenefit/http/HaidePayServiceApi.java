/*
 * Declares the Retrofit endpoints the app calls on its backend: SMS codes, login and registration,
 * content lists, credit and settlement card binding, repayment plans, FAQ questions and quick-pay
 * orders. Every method is a form-encoded POST whose path is the "/ypapp" prefix plus an endpoint,
 * and each @Field argument becomes one name=value pair in the body. Most calls send "sign" and
 * "timestamp" first. The unsigned SMS request and the register, login, resetPassword and
 * updatePassword calls do not. Each response arrives as an RxJava Observable of CommonRespBean
 * wrapping the payload type, and the request runs when that Observable is subscribed.
 */
package com.valnono.haide.cardbenefit.http;

import com.valnono.haide.cardbenefit.bean.BankCardInfoBean;
import com.valnono.haide.cardbenefit.bean.BannerDataBean;
import com.valnono.haide.cardbenefit.bean.BindCardStatusBean;
import com.valnono.haide.cardbenefit.bean.ChannelInfoBean;
import com.valnono.haide.cardbenefit.bean.GeneratePlanResultBean;
import com.valnono.haide.cardbenefit.bean.GetBranchReponse;
import com.valnono.haide.cardbenefit.bean.InfosDataBean;
import com.valnono.haide.cardbenefit.bean.LoginDadaBean;
import com.valnono.haide.cardbenefit.bean.PayCardLimitBean;
import com.valnono.haide.cardbenefit.bean.PlanCardInfoBean;
import com.valnono.haide.cardbenefit.bean.PlanDetialListBean;
import com.valnono.haide.cardbenefit.bean.PlanHistoryItemBean;
import com.valnono.haide.cardbenefit.bean.QuestionsDataBean;
import com.valnono.haide.cardbenefit.bean.QuickPayResultBean;
import com.valnono.haide.cardbenefit.bean.QuickQayHistoryItemBean;
import com.valnono.haide.cardbenefit.bean.RegisterSuccessBean;
import com.valnono.haide.cardbenefit.bean.ShareFriendListBean;
import com.valnono.haide.cardbenefit.bean.ShareModelBean;
import com.valnono.haide.cardbenefit.bean.UserDataInfoBean;
import com.valnono.haide.lib_common.bean.BaseBean;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.valnono.haide.lib_common.bean.CustomAreaBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * A Retrofit instance with an RxJava call adapter turns this interface into a client. Because each
 * path starts with "/", it resolves against the root of the base URL, so any path on the base URL
 * is replaced.
 */
public interface HaidePayServiceApi {
    String host = "/ypapp";

    /**
     * This signed SMS request shares its Java name with the overload below but posts to a
     * different path. The argument count decides which endpoint is hit: four Strings select this
     * one.
     */
    @FormUrlEncoded
    @POST(host + "/sm/getSignSmsCode.do")
    Observable<CommonRespBean<BaseBean>> getCode(@Field("sign") String sign, @Field("timestamp") String timestamp, @Field("mobile") String mobile, @Field("type") String type);

    /**
     * This unsigned variant also sends verifyCode. Three String arguments select it instead of the
     * signed overload.
     */
    @FormUrlEncoded
    @POST(host + "/sm/getCode.do")
    Observable<CommonRespBean<BaseBean>> getCode(@Field("mobile") String mobile, @Field("type") String type, @Field("verifyCode") String verifyCode);

    @FormUrlEncoded
    @POST(host + "/account/regist.do")
    Observable<CommonRespBean<RegisterSuccessBean>> register(@Field("mobile") String mobile, @Field("plainextPassword") String plainextPassword, @Field("smCode") String smCode, @Field("checkSave") String checkSave);

    /**
     * deviceId travels with the credentials, and no sign or timestamp is sent.
     */
    @FormUrlEncoded
    @POST(host + "/account/login.do")
    Observable<CommonRespBean<LoginDadaBean>> login(@Field("loginName") String loginName, @Field("password") String password, @Field("deviceId") String deviceId);

    /**
     * The SMS code goes in smCode next to the new password. The payload type is the same as for
     * registration.
     */
    @FormUrlEncoded
    @POST(host + "/account/resetPassword.do")
    Observable<CommonRespBean<RegisterSuccessBean>> resetPassword(@Field("mobile") String mobile, @Field("newPassWord") String newPassWord, @Field("smCode") String smCode);

    /**
     * Retrofit writes the boolean ocrStatus as the text true or false. Paths are sent verbatim, so
     * some end in ".do" and others, like this one, do not.
     */
    @FormUrlEncoded
    @POST(host + "/account/updateOcrResult")
    Observable<CommonRespBean> updateOcrResult(@Field("sign") String sign, @Field("timestamp") String timestamp, @Field("ocrStatus") boolean ocrStatus);

    /**
     * The raw CommonRespBean return leaves the payload untyped, so callers can only read the
     * envelope.
     */
    @FormUrlEncoded
    @POST(host + "/merchantpos/apply.do")
    Observable<CommonRespBean> merchantposApply(@Field("sign") String sign, @Field("timestamp") String timestamp, @Field("mobile") String mobile, @Field("appName") String appName);

    /**
     * Also untyped. It sends mobile, sourceName, appVersion and appName as plain text.
     */
    @FormUrlEncoded
    @POST(host + "/downloadsource/report.do")
    Observable<CommonRespBean> report(@Field("sign") String sign, @Field("timestamp") String timestamp, @Field("mobile") String mobile, @Field("sourceName") String sourceName, @Field("appVersion") String appVersion, @Field("appName") String appName);

    /**
     * UserDataInfoBean also nests the card list type that findByChannel returns.
     */
    @FormUrlEncoded
    @POST(host + "/account/info.do")
    Observable<CommonRespBean<UserDataInfoBean>> info(@Field("sign") String sign, @Field("timestamp") String timestamp);

    /**
     * The response has the same element type as infos. Only the path differs.
     */
    @FormUrlEncoded
    @POST(host + "/link/ads.do")
    Observable<CommonRespBean<List<InfosDataBean>>> getAds(@Field("sign") String sign, @Field("timestamp") String timestamp);

    /**
     * Returns a list of banner entries. An empty list is a valid response here.
     */
    @FormUrlEncoded
    @POST(host + "/link/banners.do")
    Observable<CommonRespBean<List<BannerDataBean>>> banners(@Field("sign") String sign, @Field("timestamp") String timestamp);

    @FormUrlEncoded
    @POST(host + "/link/infos.do")
    Observable<CommonRespBean<List<InfosDataBean>>> infos(@Field("sign") String sign, @Field("timestamp") String timestamp);

    /**
     * The share model is fetched with only the signature pair.
     */
    @FormUrlEncoded
    @POST(host + "/share/getModel")
    Observable<CommonRespBean<ShareModelBean>> getShareModel(@Field("sign") String sign, @Field("timestamp") String timestamp);

    /**
     * Only the old and new passwords are sent, with no sign or timestamp.
     */
    @FormUrlEncoded
    @POST(host + "/account/updatePassword.do")
    Observable<CommonRespBean<BaseBean>> updatePassword(@Field("newPassWord") String newPassWord, @Field("oldPassWord") String oldPassWord);

    /**
     * Every photo is passed as a String, so turning an image into that text is the caller's job.
     */
    @FormUrlEncoded
    @POST(host + "/photo/commitPhotos.do")
    Observable<CommonRespBean<BaseBean>> commitPhotos(@Field("sign") String sign, @Field("timestamp") String timestamp, @Field("identityFront") String identityFront, @Field("identityBack") String identityBack, @Field("identityInHand") String identityInHand, @Field("bankCardFront") String bankCardFront);

    /**
     * billDay is sent as text along with the holder, identity, card, bank-reserved mobile and bank
     * fields.
     */
    @FormUrlEncoded
    @POST(host + "/credit/bind.do")
    Observable<CommonRespBean<BaseBean>> bindCredit(@Field("sign") String sign, @Field("timestamp") String timestamp, @Field("bankAccountName") String bankAccountName, @Field("identity") String identity, @Field("bankCardNo") String bankCardNo, @Field("bankCardMobile") String bankCardMobile, @Field("bankName") String bankName, @Field("bankCode") String bankCode, @Field("billDay") String billDay);

    /**
     * The element type is the class nested inside UserDataInfoBean, so changing that class affects
     * both this call and info.
     */
    @FormUrlEncoded
    @POST(host + "/credit/findByChannel.do")
    Observable<CommonRespBean<List<UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean>>> findByChannel(@Field("sign") String sign, @Field("timestamp") String timestamp, @Field("channelId") String channelId);

    /**
     * The card to remove is identified by its number alone.
     */
    @FormUrlEncoded
    @POST(host + "/credit/unbind.do")
    Observable<CommonRespBean> unbind(@Field("sign") String sign, @Field("timestamp") String timestamp, @Field("bankCardNo") String bankCardNo);

    /**
     * Adding requires an SMS code plus the work province and city names.
     */
    @FormUrlEncoded
    @POST(host + "/settle/addSettleCard.do")
    Observable<CommonRespBean<BaseBean>> addSettleCard(@Field("sign") String sign, @Field("timestamp") String timestamp, @Field("bankAccountName") String bankAccountName, @Field("identity") String identity, @Field("bankCardNo") String bankCardNo, @Field("bankCardMobile") String bankCardMobile, @Field("smCode") String smCode, @Field("bankName") String bankName, @Field("alliedBankCode") String alliedBankCode, @Field("bankAddress") String bankAddress, @Field("workProvinceName") String workProvinceName, @Field("workCityName") String workCityName);

    /**
     * Unlike add, update sends no holder name, identity or work location.
     */
    @FormUrlEncoded
    @POST(host + "/settle/updateSettleCard.do")
    Observable<CommonRespBean<BaseBean>> updateSettleCard(@Field("sign") String sign, @Field("timestamp") String timestamp, @Field("bankCardNo") String bankCardNo, @Field("bankCardMobile") String bankCardMobile, @Field("smCode") String smCode, @Field("bankName") String bankName, @Field("alliedBankCode") String alliedBankCode, @Field("bankAddress") String bankAddress);

    /**
     * Sends all sixteen fields in one request: the addSettleCard fields followed by the four photo
     * fields of commitPhotos.
     */
    @FormUrlEncoded
    @POST(host + "/settle/addSettleCardAndPhotos")
    Observable<CommonRespBean<BaseBean>> addSettleCardAndPhotos(@Field("sign") String sign, @Field("timestamp") String timestamp, @Field("bankAccountName") String bankAccountName, @Field("identity") String identity, @Field("bankCardNo") String bankCardNo, @Field("bankCardMobile") String bankCardMobile, @Field("smCode") String smCode, @Field("bankName") String bankName, @Field("alliedBankCode") String alliedBankCode, @Field("bankAddress") String bankAddress, @Field("workProvinceName") String workProvinceName, @Field("workCityName") String workCityName, @Field("identityFront") String identityFront, @Field("identityBack") String identityBack, @Field("identityInHand") String identityInHand, @Field("bankCardFront") String bankCardFront);

    /**
     * Takes the same sixteen fields as the combined add, posted to the update path.
     */
    @FormUrlEncoded
    @POST(host + "/settle/updateSettleCardAndPhotos")
    Observable<CommonRespBean<BaseBean>> updateSettleCardAndPhotos(@Field("sign") String sign, @Field("timestamp") String timestamp, @Field("bankAccountName") String bankAccountName, @Field("identity") String identity, @Field("bankCardNo") String bankCardNo, @Field("bankCardMobile") String bankCardMobile, @Field("smCode") String smCode, @Field("bankName") String bankName, @Field("alliedBankCode") String alliedBankCode, @Field("bankAddress") String bankAddress, @Field("workProvinceName") String workProvinceName, @Field("workCityName") String workCityName, @Field("identityFront") String identityFront, @Field("identityBack") String identityBack, @Field("identityInHand") String identityInHand, @Field("bankCardFront") String bankCardFront);



    /**
     * Returns a list of PlanCardInfoBean records.
     */
    @FormUrlEncoded
    @POST(host + "/repay/getCardTopPlan.do")
    Observable<CommonRespBean<List<PlanCardInfoBean>>> getCardTopPlan(@Field("sign") String sign, @Field("timestamp") String timestamp);

    /**
     * totalAmount, balance and dueDate are Strings, so the caller must format them the way the
     * server expects.
     */
    @FormUrlEncoded
    @POST(host + "/repay/generatePlan.do")
    Observable<CommonRespBean<GeneratePlanResultBean>> generatePlan(@Field("sign") String sign, @Field("timestamp") String timestamp, @Field("channelId") String channelId, @Field("bankCardNo") String bankCardNo, @Field("totalAmount") String totalAmount, @Field("balance") String balance, @Field("dueDate") String dueDate, @Field("provinceName") String provinceName, @Field("cityName") String cityName, @Field("appName") String appName);

    /**
     * Finds a plan by channel and card. getPlanById looks one up by plan id, and both return
     * PlanDetialListBean.
     */
    @FormUrlEncoded
    @POST(host + "/repay/getPlanDetailByCardNo")
    Observable<CommonRespBean<PlanDetialListBean>> getPlanDetailByCardNo(@Field("sign") String sign, @Field("timestamp") String timestamp, @Field("channelId") String channelId, @Field("bankCardNo") String bankCardNo);

    /**
     * Looks a plan up by its planId alone.
     */
    @FormUrlEncoded
    @POST(host + "/repay/getPlanById")
    Observable<CommonRespBean<PlanDetialListBean>> getPlanById(@Field("sign") String sign, @Field("timestamp") String timestamp, @Field("planId") String planId);

    /**
     * Changes the mccId of a single plan item picked by itemId.
     */
    @FormUrlEncoded
    @POST(host + "/repay/updatePlanItemMcc.do")
    Observable<CommonRespBean<BaseBean>> updatePlanItemMcc(@Field("sign") String sign, @Field("timestamp") String timestamp, @Field("itemId") String itemId, @Field("mccId") String mccId);


    /**
     * pageNum and pageSize are ints that Retrofit sends as decimal text. The date bounds are
     * free-form Strings.
     */
    @FormUrlEncoded
    @POST(host + "/repay/getPlanHistory")
    Observable<CommonRespBean<List<PlanHistoryItemBean>>> getPlanHistory(@Field("sign") String sign, @Field("timestamp") String timestamp, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("startDate") String startDate, @Field("endDate") String endDate);

    /**
     * Stop and confirm (below) take only a planId and return BaseBean.
     */
    @FormUrlEncoded
    @POST(host + "/repay/stopRepayPlan")
    Observable<CommonRespBean<BaseBean>> stopRepayPlan(@Field("sign") String sign, @Field("timestamp") String timestamp, @Field("planId") String planId);

    /**
     * Confirms the plan named by planId; the call differs from stop only in its path.
     */
    @FormUrlEncoded
    @POST(host + "/repay/confirmPlan")
    Observable<CommonRespBean<BaseBean>> confirmPlan(@Field("sign") String sign, @Field("timestamp") String timestamp, @Field("planId") String planId);

    /**
     * Besides the card and channel, jumpUrl is sent, and the result is a BindCardStatusBean.
     */
    @FormUrlEncoded
    @POST(host + "/repay/bindCard.do")
    Observable<CommonRespBean<BindCardStatusBean>> bindCard(@Field("sign") String sign, @Field("timestamp") String timestamp, @Field("bankCardNo") String bankCardNo, @Field("jumpUrl") String jumpUrl, @Field("channelId") String channelId);

    /**
     * Returns a list of QuestionsDataBean with no filter.
     */
    @FormUrlEncoded
    @POST(host + "/questions/getPopularQuestion")
    Observable<CommonRespBean<List<QuestionsDataBean>>> getPopularQuestion(@Field("sign") String sign, @Field("timestamp") String timestamp);

    /**
     * Same list type as the popular questions, narrowed by questionType.
     */
    @FormUrlEncoded
    @POST(host + "/questions/getQuestionsByType")
    Observable<CommonRespBean<List<QuestionsDataBean>>> getQuestionsByType(@Field("sign") String sign, @Field("timestamp") String timestamp, @Field("questionType") String questionType);

    /**
     * Sends the question id, and the response envelope is untyped.
     */
    @FormUrlEncoded
    @POST(host + "/questions/toAddClickQuestionCount")
    Observable<CommonRespBean> toAddClickQuestionCount(@Field("sign") String sign, @Field("timestamp") String timestamp, @Field("id") String id);

    /**
     * The amount is a String, and the result type is shared with comfirmPay and queryOrderStatus,
     * so every stage of an order yields QuickPayResultBean.
     */
    @FormUrlEncoded
    @POST(host + "/quickpay/createOrder.do")
    Observable<CommonRespBean<QuickPayResultBean>> createOrder(@Field("sign") String sign, @Field("timestamp") String timestamp, @Field("goodsName") String goodsName, @Field("amount") String amount, @Field("payCardNo") String payCardNo, @Field("jumpUrl") String jumpUrl, @Field("appName") String appName);

    /**
     * The method name and path both read "comfirmPay" as spelled here, and it takes the orderId
     * plus an SMS code.
     */
    @FormUrlEncoded
    @POST(host + "/quickpay/comfirmPay.do")
    Observable<CommonRespBean<QuickPayResultBean>> comfirmPay(@Field("sign") String sign, @Field("timestamp") String timestamp, @Field("orderId") String orderId, @Field("smCode") String smCode);

    /**
     * Status lookup needs only the orderId returned by an order.
     */
    @FormUrlEncoded
    @POST(host + "/quickpay/queryOrderStatus.do")
    Observable<CommonRespBean<QuickPayResultBean>> queryOrderStatus(@Field("sign") String sign, @Field("timestamp") String timestamp, @Field("orderId") String orderId);

    /**
     * Has the same paging shape as getPlanHistory, returning quick-pay history items.
     */
    @FormUrlEncoded
    @POST(host + "/quickpay/queryOrderHistory")
    Observable<CommonRespBean<List<QuickQayHistoryItemBean>>> queryOrderHistory(@Field("sign") String sign, @Field("timestamp") String timestamp, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("startDate") String startDate, @Field("endDate") String endDate);

    /**
     * Returns PayCardLimitBean from the quick-pay configs path.
     */
    @FormUrlEncoded
    @POST(host + "/quickpay/configs.do")
    Observable<CommonRespBean<PayCardLimitBean>> quickpayConfigs(@Field("sign") String sign, @Field("timestamp") String timestamp);

    /**
     * The payload type comes from lib_common rather than this module's bean package.
     */
    @FormUrlEncoded
    @POST(host + "/repay/getMerchantEnabledCity.do")
    Observable<CommonRespBean<CustomAreaBean>> getMerchantEnabledCity(@Field("sign") String sign, @Field("timestamp") String timestamp);

    /**
     * Returns ShareFriendListBean records for the signed-in account.
     */
    @FormUrlEncoded
    @POST(host + "/account/getSharedMerchant")
    Observable<CommonRespBean<List<ShareFriendListBean>>> getSharedMerchant(@Field("sign") String sign, @Field("timestamp") String timestamp);

    /**
     * The payload is a plain String rather than a bean.
     */
    @FormUrlEncoded
    @POST(host + "/xjf/getUrl.do")
    Observable<CommonRespBean<String>> getUrl(@Field("sign") String sign, @Field("timestamp") String timestamp);

    /**
     * Sends a card number and gets back a BankCardInfoBean.
     */
    @FormUrlEncoded
    @POST(host + "/bank/getBankNameByCardNo.do")
    Observable<CommonRespBean<BankCardInfoBean>> getBankNameByCardNo(@Field("sign") String sign, @Field("timestamp") String timestamp, @Field("bankCardNo") String bankCardNo);

    /**
     * bank_city_code keeps underscores in its field name, which must reach the server as spelled.
     */
    @FormUrlEncoded
    @POST(host + "/bank/getBranch.do")
    Observable<CommonRespBean<GetBranchReponse>> getBranch(@Field("sign") String sign, @Field("timestamp") String timestamp, @Field("bank_city_code") String bank_city_code, @Field("bankName") String bankName);

    /**
     * Returns the list of ChannelInfoBean entries.
     */
    @FormUrlEncoded
    @POST(host + "/channels/repayChannels.do")
    Observable<CommonRespBean<List<ChannelInfoBean>>> repayChannels(@Field("sign") String sign, @Field("timestamp") String timestamp);

}
