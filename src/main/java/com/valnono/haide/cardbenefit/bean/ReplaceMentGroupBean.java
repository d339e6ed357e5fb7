/*
 * Pairs a list of PlanItemBean entries with one credit card record of type
 * MerchantCreditCardListBean, nested in UserDataInfoBean.MerchantCreditQueryResultBean.
 */
package com.valnono.haide.cardbenefit.bean;

import java.io.Serializable;
import java.util.List;

public class ReplaceMentGroupBean implements Serializable{

    private List<PlanItemBean> planItemList ;
    private UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean merchantCreditCardListBean ;

    public UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean getMerchantCreditCardListBean() {
        return merchantCreditCardListBean;
    }

    public List<PlanItemBean> getPlanItemList() {
        return planItemList;
    }

    public void setMerchantCreditCardListBean(UserDataInfoBean.MerchantCreditQueryResultBean.MerchantCreditCardListBean merchantCreditCardListBean) {
        this.merchantCreditCardListBean = merchantCreditCardListBean;
    }

    /**
     * Stores the given list reference without copying, so the caller and this bean share one list;
     * serialization also needs the list and each of its elements to be Serializable.
     */
    public void setPlanItemList(List<PlanItemBean> planItemList) {
        this.planItemList = planItemList;
    }
}
