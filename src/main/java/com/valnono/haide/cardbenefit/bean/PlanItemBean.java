/*
 * Describes one item of a repayment plan: its channel, statuses, amounts, fee, time strings and a
 * planId. It is a Serializable holder with no logic, used as the element type of PlanDetialBean's
 * itemList and carried, with a position, by PlanItemEvent.
 */
package com.valnono.haide.cardbenefit.bean;

import java.io.Serializable;

public class PlanItemBean implements Serializable {
    /**
     * channelId is an int here but a String in PlanCardInfoBean and RepayPlanOrderBean, so
     * matching items to a plan by channel needs a conversion.
     */
    private int channelId;
    /**
     * Two status fields coexist: channelStatus is a String and status an int code defaulting to 0;
     * this class ties no meaning to either.
     */
    private String channelStatus;
    private String channelTip;
    private String createTime;
    /**
     * fee, tradeAmount and transferAmount are separate ints and none is derived from another here,
     * so a total such as tradeAmount plus fee must be computed by the caller and can overflow past
     * 2147483647.
     */
    private int fee;
    private String id;
    private String mccClassId;
    private String  planId;
    /**
     * repayItemType is a free string, and the time fields below are raw strings; none is parsed or
     * checked in this class.
     */
    private String repayItemType;
    private int status;
    private int tradeAmount;
    private String tradeTime;
    private int transferAmount;
    private String transferItemId;
    private String transferTime;
    private String updateTime;

    public int getChannelId() {
        return channelId;
    }

    public String getChannelStatus() {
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

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setChannelStatus(String channelStatus) {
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
