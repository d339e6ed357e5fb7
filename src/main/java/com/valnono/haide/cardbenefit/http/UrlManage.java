package com.valnono.haide.cardbenefit.http;

public class UrlManage {
    public static final String URL_LOAN = "https://loans.partner.example/h5/carefreeFinance/index.html?source=1152";
    public static final String URL_PRODUCT_DETIAL = "http://app.paydemo.example/test-vh/introduce.html";
    public static final String URL_CREDIT_APPLY = "https://cards.partner.example/h5/card-platform/index.html?source=18458&userid=demo";

    public static final String URL_USER_ARGUEMENT="http://203.0.113.10/Agreement.html";
    public static final String URL_USER_PRACY_ARGUEMENT="http://203.0.113.10/privacyAgreement.html";
}
