/*
 * Holds one quick-payment history record: card numbers, channel identifiers, times and text as
 * strings, and status, amount and rate values as ints. Each getter returns its field unchanged and
 * each setter overwrites it with no check, so the bean only carries data from whoever fills it to
 * whoever reads it. Unset String fields are null while unset int fields are 0, so a missing
 * status, amount or rate cannot be told apart from a real zero.
 */
package com.valnono.haide.cardbenefit.bean;

/**
 * Unlike QuickQayHistoryItemBean and most other beans here, this class does not implement
 * Serializable, so ObjectOutputStream rejects it with NotSerializableException, even when it sits
 * inside a serializable container. It also lacks the settleBankName and payBankName fields that
 * the item bean adds.
 */
public class QuickQayHistoryBean {


    private String settleCardNo;
    private String channelData;
    private String memo;
    /**
     * status is an int while channelStatus below is a String; the two are stored separately and
     * nothing here keeps them consistent.
     */
    private int status;
    private int commissionStatus;
    /**
     * Stored as int, so an amount above Integer.MAX_VALUE (2147483647) cannot be held; the unit is
     * whatever the source supplies.
     */
    private int amount;
    private String channelId;
    private String jumpUrl;
    private String payCardNo;
    private String updateTime;
    private String id;
    private String goodsName;
    /**
     * quickPer and quickRate are separate int fields with no rule linking them, or either of them
     * to amount, in this class.
     */
    private int quickPer;
    private String channelOrderId;
    private String createTime;
    private String payCardMobile;
    private int quickRate;
    private String merchantId;
    private String channelStatus;

    public String getChannelData() {
        return channelData;
    }

    public int getAmount() {
        return amount;
    }

    public int getCommissionStatus() {
        return commissionStatus;
    }

    public int getStatus() {
        return status;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelOrderId() {
        return channelOrderId;
    }

    public String getChannelStatus() {
        return channelStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getId() {
        return id;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getMemo() {
        return memo;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getPayCardMobile() {
        return payCardMobile;
    }

    public String getPayCardNo() {
        return payCardNo;
    }

    public int getQuickPer() {
        return quickPer;
    }

    public int getQuickRate() {
        return quickRate;
    }

    public String getSettleCardNo() {
        return settleCardNo;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setChannelData(String channelData) {
        this.channelData = channelData;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCommissionStatus(int commissionStatus) {
        this.commissionStatus = commissionStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelOrderId(String channelOrderId) {
        this.channelOrderId = channelOrderId;
    }

    public void setChannelStatus(String channelStatus) {
        this.channelStatus = channelStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setPayCardMobile(String payCardMobile) {
        this.payCardMobile = payCardMobile;
    }

    public void setPayCardNo(String payCardNo) {
        this.payCardNo = payCardNo;
    }

    public void setQuickPer(int quickPer) {
        this.quickPer = quickPer;
    }

    public void setQuickRate(int quickRate) {
        this.quickRate = quickRate;
    }

    public void setSettleCardNo(String settleCardNo) {
        this.settleCardNo = settleCardNo;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
