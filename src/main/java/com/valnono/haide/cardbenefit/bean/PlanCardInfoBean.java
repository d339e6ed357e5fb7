/*
 * Describes one repayment plan tied to a bank card: card and bank details, channel ids, location,
 * timing strings, amounts and counters. It is a flat Serializable holder with no logic; each
 * private field has its own getter and setter. It has the same fields as
 * PlanDetialBean.RepayPlanOrderBean plus agentId, bankCode, bankName, finishItemCount and
 * totalItemCount, so code that moves data between the two must handle those five separately.
 */
package com.valnono.haide.cardbenefit.bean;

import java.io.Serializable;

public class PlanCardInfoBean implements Serializable{
    private String agentId;
    /**
     * balance and totalAmount are ints, so they read 0 when never set and cannot hold anything
     * above 2147483647; this class fixes no unit for them.
     */
    private int balance;
    private String bankCardBindOrderId;
    private String bankCardNo;
    private String bankCode;
    private String bankName;
    /**
     * channelId is a String here, while PlanItemBean declares its channelId as an int, so
     * comparing the two needs a conversion.
     */
    private String channelId;
    private String channelPlanId;
    private String cityName;
    /**
     * createTime, dueDate and updateTime are kept as raw strings; no parsing or format check
     * happens in this bean, so any ordering or date arithmetic is up to the caller.
     */
    private String createTime;
    private String deviceId;
    private String dueDate;
    /**
     * finishItemCount and totalItemCount are separate ints with no enforced relation; both default
     * to 0, so a caller computing a progress fraction from them must guard against a zero
     * totalItemCount.
     */
    private int finishItemCount;
    private String id;
    private String merchantId;
    private String provinceName;
    /**
     * repayMode, repayPer, repayRate and status are bare int codes whose meanings are not defined
     * in this class, and they hold 0 when never set.
     */
    private int repayMode;
    private int repayPer;
    private int repayRate;
    private int status;
    private int totalAmount;
    private int totalItemCount;
    private String updateTime;



    public String getAgentId() {
        return agentId;
    }

    public int getBalance() {
        return balance;
    }

    public String getBankCardBindOrderId() {
        return bankCardBindOrderId;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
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

    public int getFinishItemCount() {
        return finishItemCount;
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

    public int getTotalItemCount() {
        return totalItemCount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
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

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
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

    public void setFinishItemCount(int finishItemCount) {
        this.finishItemCount = finishItemCount;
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

    public void setTotalItemCount(int totalItemCount) {
        this.totalItemCount = totalItemCount;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }


}
