package com.valnono.haide.cardbenefit.bean;

import java.io.Serializable;

/**
 * Reply of the card-number lookup (bank/getBankNameByCardNo.do). card_type is "DC" for a debit
 * card and "CC" for a credit card; the field names are those of the reply.
 */
public class BankCardInfoBean implements Serializable {
    private String card_type;
    private String bank_name;
    private String bank_code;

    public String getCard_type() {
        return card_type;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_code() {
        return bank_code;
    }
}
