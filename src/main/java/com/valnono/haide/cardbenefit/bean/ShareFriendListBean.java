/*
 * Holds one entry of a shared-friend list: identifiers, mobile, name, creation time and a
 * dirtyFlag string, plus int status values for photo, debit and credit and an int version. Each
 * getter and setter reads or replaces a single field directly, with no checks.
 */
package com.valnono.haide.cardbenefit.bean;

import java.io.Serializable;

public class ShareFriendListBean implements Serializable {


    /**
     * The three status fields are independent ints; unset ones read 0, which cannot be told apart
     * from a stored 0.
     */
    private int photoStatus;
    private int debitStatus;
    /**
     * refMerchantId and merchantId are both plain strings; nothing here checks that they differ or
     * that either is present.
     */
    private String refMerchantId;
    private String merchantId;
    private String mobile;
    private String name;
    /**
     * version is stored as given; no setter here increments it.
     */
    private int version;
    private String createTime;
    private int creditStatus;
    private String dirtyFlag;

    public String getCreateTime() {
        return createTime;
    }

    public int getCreditStatus() {
        return creditStatus;
    }

    public int getDebitStatus() {
        return debitStatus;
    }

    public String getDirtyFlag() {
        return dirtyFlag;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public int getPhotoStatus() {
        return photoStatus;
    }

    public String getRefMerchantId() {
        return refMerchantId;
    }

    public int getVersion() {
        return version;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreditStatus(int creditStatus) {
        this.creditStatus = creditStatus;
    }

    public void setDebitStatus(int debitStatus) {
        this.debitStatus = debitStatus;
    }

    public void setDirtyFlag(String dirtyFlag) {
        this.dirtyFlag = dirtyFlag;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoStatus(int photoStatus) {
        this.photoStatus = photoStatus;
    }

    public void setRefMerchantId(String refMerchantId) {
        this.refMerchantId = refMerchantId;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
