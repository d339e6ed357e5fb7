/*
 * Wraps the bank-card calls of HaidePayServiceApi: bank lookup by card number, branch lookup,
 * photo commit, adding and updating a settlement card, and credit card binding. Every method takes
 * the same two steps first, reading one timestamp from RequestSigner and signing it with the
 * Context, then passes the signature and that timestamp ahead of its own arguments. No state is
 * kept between calls, and nothing here subscribes, so each returned Observable is left to the
 * caller.
 */
package com.valnono.haide.cardbenefit.repository;

import android.content.Context;

import com.valnono.haide.cardbenefit.bean.BankCardInfoBean;
import com.valnono.haide.cardbenefit.bean.GetBranchReponse;
import com.valnono.haide.cardbenefit.http.HaidePayServiceApi;
import com.valnono.haide.cardbenefit.util2.RequestSigner;
import com.valnono.haide.lib_common.bean.BaseBean;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.yeahka.android.retrofit.RxHttpUtils;

import io.reactivex.Observable;

public class BankCardRepository {

    /**
     * The card number is forwarded as given, so blank or partial input reaches the service
     * unchanged.
     */
    public Observable<CommonRespBean<BankCardInfoBean>> getBankNameByCardNo2(Context context, String cardNo) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).getBankNameByCardNo(sign, timestamp, cardNo);
    }

    /**
     * Both codes go to the service as given, and this layer keeps no mapping between a province
     * and its cities.
     */
    public Observable<CommonRespBean<GetBranchReponse>> getBranch2(Context context, String provinceCode, String cityCode) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).getBranch(sign, timestamp, provinceCode, cityCode);
    }

    /**
     * The four card fields follow the signature and timestamp in this order, and swapping two
     * String arguments still compiles, so the call-site order is the only thing keeping them in
     * place.
     */
    public Observable<CommonRespBean<BaseBean>> commitPhotos2(Context context, String bankCardType, String leadImgCardNo, String bankCardNo, String cardHolderPhone) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).commitPhotos(sign, timestamp, bankCardType, leadImgCardNo, bankCardNo, cardHolderPhone);
    }

    /**
     * The six card and location strings are forwarded in their declared order after the same
     * signing steps.
     */
    public Observable<CommonRespBean<BaseBean>> updateSettleCard2(Context context, String bankCardNo, String bankId, String settleBankName, String settleBranchName, String cardProvinceCode, String cardCityCode) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).updateSettleCard(sign, timestamp, bankCardNo, bankId, settleBankName, settleBranchName, cardProvinceCode, cardCityCode);
    }

    /**
     * Adds the settlement card with the holder's details (settle/addSettleCard.do). Ten strings are
     * sent by position in the service's field order.
     */
    public Observable<CommonRespBean<BaseBean>> addSettleCard2(Context context, String bankAccountName, String identity, String bankCardNo, String bankCardMobile, String smCode, String bankName, String alliedBankCode, String bankAddress, String workProvinceName, String workCityName) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        // The ten fields are matched by position, so adding one means changing this call and the
        // HaidePayServiceApi method together at the same position.
        return RxHttpUtils.createApi(HaidePayServiceApi.class)
                .addSettleCard(sign, timestamp, bankAccountName, identity, bankCardNo, bankCardMobile, smCode, bankName, alliedBankCode, bankAddress, workProvinceName, workCityName);
    }

    /**
     * expire_date, front_cvv, front_info, front_protocol, front_sign, trans_amount and pan are
     * forwarded as strings in that order, and trans_amount is not parsed here, so its format is
     * whatever the caller supplies.
     */
    public Observable<CommonRespBean<BaseBean>> bindCredit2(Context context, String expire_date, String front_cvv, String front_info, String front_protocol, String front_sign, String trans_amount, String pan) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class)
                .bindCredit(sign, timestamp, expire_date, front_cvv, front_info, front_protocol, front_sign, trans_amount, pan);
    }

    /**
     * Sends a settlement card together with identity card images and holder details in one
     * request, with the fourteen data strings following the signature and timestamp in declared
     * order.
     */
    public Observable<CommonRespBean<BaseBean>> addSettleCardAndPhotos2(Context context, String institutionCardNo, String bankCardType, String leadImgCardNo, String bankCardNo, String bankId, String settleBankName, String settleBranchName, String cardProvinceCode, String cardCityCode,
                                                               String cardHolderPhone, String imgIdcardFront, String imgIdcardBack, String name, String idcard) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class)
                .addSettleCardAndPhotos(sign, timestamp, institutionCardNo, bankCardType, leadImgCardNo, bankCardNo, bankId, settleBankName, settleBranchName, cardProvinceCode,
                        cardCityCode, cardHolderPhone, imgIdcardFront, imgIdcardBack, name, idcard);
    }

    /**
     * Takes the same fourteen strings as addSettleCardAndPhotos2 in the same order and differs
     * only in the service method it calls.
     */
    public Observable<CommonRespBean<BaseBean>> updateSettleCardAndPhotos2(Context context, String institutionCardNo, String bankCardType, String leadImgCardNo, String bankCardNo, String bankId, String settleBankName,
                                                                  String settleBranchName, String cardProvinceCode, String cardCityCode, String cardHolderPhone, String imgIdcardFront, String imgIdcardBack, String name, String idcard) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class)
                .updateSettleCardAndPhotos(sign, timestamp, institutionCardNo, bankCardType, leadImgCardNo, bankCardNo, bankId, settleBankName, settleBranchName, cardProvinceCode,
                        cardCityCode, cardHolderPhone, imgIdcardFront, imgIdcardBack, name, idcard);
    }
}
