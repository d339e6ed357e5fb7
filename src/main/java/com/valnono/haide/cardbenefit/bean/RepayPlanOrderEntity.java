/*
 * Holds one repayment plan order: the card, location, channel, due date and identifiers as
 * strings, the total, balance, mode and rate values as ints, and a nested ChannelInfoBean object.
 * Getters return fields as stored and setters replace them without checks, so the object is a
 * passive carrier between whatever code fills it and whatever reads it. Unset strings and the
 * channel reference are null and unset ints are 0.
 */
package com.valnono.haide.cardbenefit.bean;

import java.io.Serializable;

/**
 * Serializing this object also serializes the ChannelInfoBean held in channel; if that object's
 * class is not Serializable, writing fails with NotSerializableException, while a null channel is
 * written without trouble. No serialVersionUID is declared, so changing the field set changes the
 * computed one.
 */
public class RepayPlanOrderEntity implements Serializable{


    /**
     * totalAmount and balance are separate ints; no code here derives balance from totalAmount or
     * keeps balance within it.
     */
    private int totalAmount;
    private String provinceName;
    /**
     * channel and channelId are stored independently, so setting one does not change the other and
     * the two can disagree.
     */
    private ChannelInfoBean channel;
    private int status;
    private String bankCardNo;
    private String cityName;
    /**
     * repayMode is an int code with no allowed range enforced here.
     */
    private int repayMode;
    private int repayPer;
    private String updateTime;
    private String bankCardBindOrderId;
    private String id;
    private String dueDate;
    private String channelPlanId;
    private int repayRate;
    private String merchantId;
    private String createTime;
    private String deviceId;
    private String channelId;
    private int balance;

    public int getBalance() {
        return balance;
    }

    public String getBankCardBindOrderId() {
        return bankCardBindOrderId;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    /**
     * Returns the stored ChannelInfoBean itself, not a copy, so changes made through it are seen
     * by every holder of this entity.
     */
    public ChannelInfoBean getChannel() {
        return channel;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelPlanId() {
        return channelPlanId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getId() {
        return id;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getRepayMode() {
        return repayMode;
    }

    public int getRepayPer() {
        return repayPer;
    }

    public int getRepayRate() {
        return repayRate;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setBankCardBindOrderId(String bankCardBindOrderId) {
        this.bankCardBindOrderId = bankCardBindOrderId;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setChannel(ChannelInfoBean channel) {
        this.channel = channel;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelPlanId(String channelPlanId) {
        this.channelPlanId = channelPlanId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRepayMode(int repayMode) {
        this.repayMode = repayMode;
    }

    public void setRepayPer(int repayPer) {
        this.repayPer = repayPer;
    }

    public void setRepayRate(int repayRate) {
        this.repayRate = repayRate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
