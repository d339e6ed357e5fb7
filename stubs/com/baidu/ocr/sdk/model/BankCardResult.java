/*
 * Stand-in for the Baidu OCR SDK's BankCardResult: the card number, card type and issuing bank
 * read from a bank-card picture. A new result has recognised nothing: empty number and bank name,
 * type Unknown.
 */
package com.baidu.ocr.sdk.model;

public class BankCardResult {

    public enum BankCardType {
        Unknown, Debit, Credit
    }

    private final String bankCardNumber = "";
    private final BankCardType bankCardType = BankCardType.Unknown;
    private final String bankName = "";

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public BankCardType getBankCardType() {
        return bankCardType;
    }

    public String getBankName() {
        return bankName;
    }
}
