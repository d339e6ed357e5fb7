/*
 * Holds one trade record: trade, transfer and fee amounts with channel and overall status as ints,
 * and ids, times, tip text and item type as strings. Getters return fields unchanged and setters
 * overwrite them without validation, so any relation between the amounts is left to callers.
 */
package com.valnono.haide.cardbenefit.bean;

import java.io.Serializable;

/**
 * Unset int fields read 0, so a trade with no fee recorded looks the same as one with a zero fee.
 * No serialVersionUID is declared, so the serialization runtime derives one from the class shape.
 */
public class TradeListEntity implements Serializable{


    /**
     * channelStatus and status are separate int codes; updating one does not touch the other.
     */
    private int channelStatus;
    private String channelTip;
    private String transferItemId;
    private String mccClassId;
    /**
     * fee, tradeAmount and transferAmount are independent ints; nothing here checks that
     * transferAmount equals tradeAmount minus fee or any other sum.
     */
    private int fee;
    private String updateTime;
    /**
     * planId links this row to a plan only by value; no plan object is held.
     */
    private String planId;
    private int tradeAmount;
    private String tradeTime;
    private String id;
    private int transferAmount;
    private String transferTime;
    private String createTime;
    private String repayItemType;
    private int status;

    public int getChannelStatus() {
        return channelStatus;
    }

    public String getChannelTip() {
        return channelTip;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getFee() {
        return fee;
    }

    public String getId() {
        return id;
    }

    public String getMccClassId() {
        return mccClassId;
    }

    public String getPlanId() {
        return planId;
    }

    public String getRepayItemType() {
        return repayItemType;
    }

    public int getStatus() {
        return status;
    }

    public int getTradeAmount() {
        return tradeAmount;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public int getTransferAmount() {
        return transferAmount;
    }

    public String getTransferItemId() {
        return transferItemId;
    }

    public String getTransferTime() {
        return transferTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setChannelStatus(int channelStatus) {
        this.channelStatus = channelStatus;
    }

    public void setChannelTip(String channelTip) {
        this.channelTip = channelTip;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMccClassId(String mccClassId) {
        this.mccClassId = mccClassId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setRepayItemType(String repayItemType) {
        this.repayItemType = repayItemType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTradeAmount(int tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setTransferAmount(int transferAmount) {
        this.transferAmount = transferAmount;
    }

    public void setTransferItemId(String transferItemId) {
        this.transferItemId = transferItemId;
    }

    public void setTransferTime(String transferTime) {
        this.transferTime = transferTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
