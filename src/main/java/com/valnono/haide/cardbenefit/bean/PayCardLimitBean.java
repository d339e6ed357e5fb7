/*
 * Groups card payment limits: a list of per-bank entries, an hour window, a settle type and a tip
 * text, all set and read through plain accessors with no logic.
 */
package com.valnono.haide.cardbenefit.bean;

import java.io.Serializable;
import java.util.List;

public class PayCardLimitBean implements Serializable{
    private List<BankLimitItemBean> bankConfig;
    /**
     * Both hour fields are ints that read 0 until set, and the bean stores them as given with no
     * check that minTransactionHour is not above maxTransactionHour.
     */
    private int maxTransactionHour;
    private int minTransactionHour;
    private String settleType;
    private String tip;

    public List<BankLimitItemBean> getBankConfig() {
        return bankConfig;
    }

    public int getMaxTransactionHour() {
        return maxTransactionHour;
    }

    public int getMinTransactionHour() {
        return minTransactionHour;
    }

    public String getSettleType() {
        return settleType;
    }

    public String getTip() {
        return tip;
    }

    public void setBankConfig(List<BankLimitItemBean> bankConfig) {
        this.bankConfig = bankConfig;
    }

    public void setMaxTransactionHour(int maxTransactionHour) {
        this.maxTransactionHour = maxTransactionHour;
    }

    public void setMinTransactionHour(int minTransactionHour) {
        this.minTransactionHour = minTransactionHour;
    }

    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

}
