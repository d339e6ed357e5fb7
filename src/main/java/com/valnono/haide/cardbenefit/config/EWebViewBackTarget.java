/*
 * Eight constants name the web view return targets, and their declared order fixes each ordinal()
 * value.
 */
package com.valnono.haide.cardbenefit.config;

public enum EWebViewBackTarget { //web控件返回时，webview需要加载的页面
    normal,
    userlogin,
    creditCard,
    replaceMent,
    loan,
    credit,
    quickpay,
    arguement
}
