package com.valnono.haide.cardbenefit.bean;

import java.io.Serializable;

/**
 * One bank's quick-pay limits from quickpay/configs.do: per payment and per day, in fen.
 */
public class BankLimitItemBean implements Serializable {
    private String bankName;
    private int perMaxAmount;
    private int dayMaxAmount;

    public String getBankName() {
        return bankName;
    }

    public int getPerMaxAmount() {
        return perMaxAmount;
    }

    public int getDayMaxAmount() {
        return dayMaxAmount;
    }
}
