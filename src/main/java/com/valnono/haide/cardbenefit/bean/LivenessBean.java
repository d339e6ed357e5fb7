/*
 * Holds eleven string fields of a liveness record, filled through setters and read back through
 * getters, and is Serializable so it can be passed along whole. The only logic is
 * isOcrIdentiSuccess, which judges success from platformCode alone; confidence, returncode and the
 * rest are carried but never checked here.
 */
package com.valnono.haide.cardbenefit.bean;

import java.io.Serializable;

public class LivenessBean implements Serializable{
    private String confidence;//可信度
    private String dsorderid;//电商订单
    private String errtext;
    private String merchno;
    private String orderid;
    private String ordersn;
    private String platformCode;
    private String platformDesc;
    private String returncode;
    /**
     * Stored as received; nothing in this bean checks it against the other fields.
     */
    private String sign;
    private String transcode;

    public String getConfidence() {
        return confidence;
    }

    public String getDsorderid() {
        return dsorderid;
    }

    public String getErrtext() {
        return errtext;
    }

    public String getMerchno() {
        return merchno;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformDesc() {
        return platformDesc;
    }

    public String getReturncode() {
        return returncode;
    }

    public String getSign() {
        return sign;
    }

    public String getTranscode() {
        return transcode;
    }

    /**
     * Returns true only when platformCode is exactly the string 001000000, compared
     * case-sensitively with no trimming, so a value with surrounding spaces counts as not
     * successful. platformCode must be set before this is called: on null, the equals call throws
     * NullPointerException.
     */
    public boolean isOcrIdentiSuccess() {
        if (platformCode.equals("001000000")){
            return true;
        }else {
            return false;
        }
    }

    public void setConfidence(String confidence) {

        this.confidence = confidence;
    }

    public void setDsorderid(String dsorderid) {
        this.dsorderid = dsorderid;
    }

    public void setErrtext(String errtext) {
        this.errtext = errtext;
    }

    public void setMerchno(String merchno) {
        this.merchno = merchno;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public void setPlatformDesc(String platformDesc) {
        this.platformDesc = platformDesc;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTranscode(String transcode) {
        this.transcode = transcode;
    }
}
