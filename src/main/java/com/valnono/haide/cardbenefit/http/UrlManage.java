/*
 * Builds web page addresses by appending paths to ServerHost.server(). They are fixed when the
 * class first loads, so the property must be set before then.
 */
package com.valnono.haide.cardbenefit.http;

public class UrlManage {
    public static final String URL_LOAN = ServerHost.server() + "/h5/carefreeFinance/index.html?source=1152";
    public static final String URL_PRODUCT_DETIAL = ServerHost.server() + "/test-vh/introduce.html";
    public static final String URL_CREDIT_APPLY = ServerHost.server() + "/h5/card-platform/index.html?source=18458&userid=demo";

    public static final String URL_USER_ARGUEMENT=ServerHost.server() + "/Agreement.html";
    public static final String URL_USER_PRACY_ARGUEMENT=ServerHost.server() + "/privacyAgreement.html";
}
