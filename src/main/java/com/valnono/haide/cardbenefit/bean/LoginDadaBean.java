/*
 * Carries login data as six strings, among them a login name, a merchant id, customer-service
 * contact fields and a sign key. Five fields are public, so callers can read or write them
 * directly as well as through the getters and setters.
 */
package com.valnono.haide.cardbenefit.bean;

public class LoginDadaBean {
    public String customerServicePhone;
    public String customerServiceWX;
    public String incomeStillAuthority;
    public String loginName;
    public String merchantId;
    /**
     * Unlike the public fields above, this one has package access, so code outside this package
     * must go through getSignKey and setSignKey.
     */
    String signKey ;

    public String getCustomerServicePhone() {
        return customerServicePhone;
    }

    public String getCustomerServiceWX() {
        return customerServiceWX;
    }

    public String getIncomeStillAuthority() {
        return incomeStillAuthority;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getSignKey() {
        return signKey;
    }

    public void setCustomerServicePhone(String customerServicePhone) {
        this.customerServicePhone = customerServicePhone;
    }

    public void setCustomerServiceWX(String customerServiceWX) {
        this.customerServiceWX = customerServiceWX;
    }

    public void setIncomeStillAuthority(String incomeStillAuthority) {
        this.incomeStillAuthority = incomeStillAuthority;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }
}
