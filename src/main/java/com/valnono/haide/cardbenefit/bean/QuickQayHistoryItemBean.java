/*
 * Holds one quick-payment history entry, with the bank names of the paying and settling cards
 * alongside the card numbers. Every accessor is a direct read or write of its field, with no
 * validation, defaulting or copying, so the object reflects exactly what the last setter stored.
 * String fields begin null and int fields begin 0, which a reader cannot distinguish from a
 * genuine zero status, amount or rate. Because no serialVersionUID is declared, the serialization
 * runtime computes one from the class shape, so adding, removing or retyping a field breaks
 * reading of copies serialized before the change.
 */
package com.valnono.haide.cardbenefit.bean;

/**
 * Same fields as QuickQayHistoryBean plus settleBankName and payBankName, with no shared parent
 * class; a field added to one is absent from the other until added by hand. It implements
 * Serializable.
 */
public class QuickQayHistoryItemBean implements java.io.Serializable {

    private String settleCardNo;
    private String channelData;
    private String memo;
    /**
     * status holds an int code while channelStatus holds a String; each is set on its own and
     * neither updates the other.
     */
    private int status;
    private int commissionStatus;
    /**
     * amount is an int, so values are bounded by Integer.MAX_VALUE (2147483647) and an unset
     * amount reads as 0.
     */
    private int amount;
    private String channelId;
    private String jumpUrl;
    private String payCardNo;
    private String updateTime;
    private String id;
    private String goodsName;
    /**
     * quickPer and quickRate are independent ints; nothing here computes one from the other or
     * from amount.
     */
    private int quickPer;
    private String channelOrderId;
    private String createTime;
    private String payCardMobile;
    /**
     * settleBankName and payBankName are plain text kept apart from settleCardNo and payCardNo;
     * setting a card number does not update its bank name, so the caller must fill both.
     */
    private String settleBankName;
    private int quickRate;
    private String merchantId;
    private String payBankName;
    private String channelStatus;

    public int getAmount() {
        return amount;
    }

    public String getChannelData() {
        return channelData;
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

    public int getCommissionStatus() {
        return commissionStatus;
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

    public String getPayBankName() {
        return payBankName;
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

    public String getSettleBankName() {
        return settleBankName;
    }

    public String getSettleCardNo() {
        return settleCardNo;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setChannelData(String channelData) {
        this.channelData = channelData;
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

    public void setCommissionStatus(int commissionStatus) {
        this.commissionStatus = commissionStatus;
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

    public void setPayBankName(String payBankName) {
        this.payBankName = payBankName;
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

    public void setSettleBankName(String settleBankName) {
        this.settleBankName = settleBankName;
    }

    public void setSettleCardNo(String settleCardNo) {
        this.settleCardNo = settleCardNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
