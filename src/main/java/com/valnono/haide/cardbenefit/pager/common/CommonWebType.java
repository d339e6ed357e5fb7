/*
 * Predefined web pages, each bundling a url, a title, a back target and a full-url flag that
 * CommonWebActivity reads once the constant arrives in its launch bundle. Urls built from
 * ServerHost.server() are fixed when the enum class initialises, so a later change of server does
 * not reach them.
 */
package com.valnono.haide.cardbenefit.pager.common;

import com.valnono.haide.cardbenefit.config.EWebViewBackTarget;
import com.valnono.haide.cardbenefit.http.ServerHost;

import java.io.Serializable;

/**
 * Serializing a constant into a Bundle writes only its name, so the receiver gets this process's
 * instance with whatever field values it currently holds.
 */
public enum CommonWebType implements Serializable {
    CREDIT_APPLY(ServerHost.server() + "/h5/card-platform/index.html?source=YOUR_SOURCE_ID&userid=demo_user", "应用一", EWebViewBackTarget.credit, true),
    LOAN_APPLY(ServerHost.server() + "/h5/carefreeFinance/index.html?source=YOUR_SOURCE_ID", "应用二", EWebViewBackTarget.loan, true),
    POING_EXCHANGE("", "信用卡积分兑换", EWebViewBackTarget.loan, true);

    /**
     * Each constant is one shared instance, so a setter call changes what every later reader of
     * that constant sees.
     */
    String url;
    String title;
    EWebViewBackTarget eWebViewBackTarget;
    boolean isUrl;

    CommonWebType(String url, String title, EWebViewBackTarget eWebViewBackTarget, boolean isUrl) {
        this.url = url;
        this.title = title;
        this.eWebViewBackTarget = eWebViewBackTarget;
        this.isUrl = isUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public EWebViewBackTarget geteWebViewBackTarget() {
        return eWebViewBackTarget;
    }

    public boolean isUrl() {
        return isUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl(boolean isUrl) {
        this.isUrl = isUrl;
    }

    public void seteWebViewBackTarget(EWebViewBackTarget eWebViewBackTarget) {
        this.eWebViewBackTarget = eWebViewBackTarget;
    }
}
