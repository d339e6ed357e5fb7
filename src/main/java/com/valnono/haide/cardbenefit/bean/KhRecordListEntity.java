package com.valnono.haide.cardbenefit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One record (period) of a repayment plan: the transfer to the card with its amount, time, fee
 * and status, and the trades (tradeList) made before it. Amounts are in fen.
 */
public class KhRecordListEntity implements Serializable {
    private int fee;
    private int status;
    private int transformAmount;
    private String transformTime;
    private List<PlanItemBean> tradeList;
    /**
     * The card the record belongs to; read only where a record row shows its card.
     */
    private UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean merchantCreditCardListBean;

    public int getFee() {
        return fee;
    }

    public int getStatus() {
        return status;
    }

    public int getTransformAmount() {
        return transformAmount;
    }

    public String getTransformTime() {
        return transformTime;
    }

    public List<PlanItemBean> getTradeList() {
        return tradeList;
    }

    public UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean getMerchantCreditCardListBean() {
        return merchantCreditCardListBean;
    }
}
