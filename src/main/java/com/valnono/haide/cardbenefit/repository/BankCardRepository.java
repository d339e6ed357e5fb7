package com.valnono.haide.cardbenefit.repository;

import android.content.Context;

import com.valnono.haide.cardbenefit.bean.BankCardInfoBean;
import com.valnono.haide.cardbenefit.bean.GetBranchReponse;
import com.valnono.haide.cardbenefit.http.HaidePayServiceApi;
import com.valnono.haide.cardbenefit.util2.RequestSigner;
import com.valnono.haide.lib_common.bean.BaseBean;
import com.valnono.haide.lib_common.bean.CommonRespBean;
import com.yeahka.android.retrofit.RxHttpUtils;

import io.reactivex.k;

public class BankCardRepository {

    /**
     * cardNo is forwarded as given, with no length or digit check here.
     */
    public k<CommonRespBean<BankCardInfoBean>> getBankNameByCardNo2(Context context, String cardNo) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).getBankNameByCardNo(sign, timestamp, cardNo);
    }

    /**
     * provinceCode comes before cityCode. Both are strings, so their order matters.
     */
    public k<CommonRespBean<GetBranchReponse>> getBranch2(Context context, String provinceCode, String cityCode) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).getBranch(sign, timestamp, provinceCode, cityCode);
    }

    /**
     * All four values are strings sent positionally, so their order must match commitPhotos.
     */
    public k<CommonRespBean<BaseBean>> commitPhotos2(Context context, String bankCardType, String leadImgCardNo, String bankCardNo, String cardHolderPhone) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).commitPhotos(sign, timestamp, bankCardType, leadImgCardNo, bankCardNo, cardHolderPhone);
    }

    /**
     * Six strings are passed by position. Bank and branch names are sent alongside bankId, not
     * looked up here.
     */
    public k<CommonRespBean<BaseBean>> updateSettleCard2(Context context, String bankCardNo, String bankId, String settleBankName, String settleBranchName, String cardProvinceCode, String cardCityCode) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class).updateSettleCard(sign, timestamp, bankCardNo, bankId, settleBankName, settleBranchName, cardProvinceCode, cardCityCode);
    }

    /**
     * The names keep the request's snake_case. All seven strings go out in exactly this order.
     */
    public k<CommonRespBean<BaseBean>> bindCredit2(Context context, String expire_date, String front_cvv, String front_info, String front_protocol, String front_sign, String trans_amount, String pan) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class)
                .bindCredit(sign, timestamp, expire_date, front_cvv, front_info, front_protocol, front_sign, trans_amount, pan);
    }

    /**
     * Fourteen strings are forwarded by position. Swapping any two would still compile but would
     * send values under the wrong fields.
     */
    public k<CommonRespBean<BaseBean>> addSettleCardAndPhotos2(Context context, String institutionCardNo, String bankCardType, String leadImgCardNo, String bankCardNo, String bankId, String settleBankName, String settleBranchName, String cardProvinceCode, String cardCityCode,
                                                               String cardHolderPhone, String imgIdcardFront, String imgIdcardBack, String name, String idcard) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class)
                .addSettleCardAndPhotos(sign, timestamp, institutionCardNo, bankCardType, leadImgCardNo, bankCardNo, bankId, settleBankName, settleBranchName, cardProvinceCode,
                        cardCityCode, cardHolderPhone, imgIdcardFront, imgIdcardBack, name, idcard);
    }

    /**
     * The parameter list and order are the same as addSettleCardAndPhotos2; only the service
     * method called differs.
     */
    public k<CommonRespBean<BaseBean>> updateSettleCardAndPhotos2(Context context, String institutionCardNo, String bankCardType, String leadImgCardNo, String bankCardNo, String bankId, String settleBankName,
                                                                  String settleBranchName, String cardProvinceCode, String cardCityCode, String cardHolderPhone, String imgIdcardFront, String imgIdcardBack, String name, String idcard) {
        String timestamp = RequestSigner.currentTimestamp();
        String sign = RequestSigner.sign(context, timestamp);
        return RxHttpUtils.createApi(HaidePayServiceApi.class)
                .updateSettleCardAndPhotos(sign, timestamp, institutionCardNo, bankCardType, leadImgCardNo, bankCardNo, bankId, settleBankName, settleBranchName, cardProvinceCode,
                        cardCityCode, cardHolderPhone, imgIdcardFront, imgIdcardBack, name, idcard);
    }
}
