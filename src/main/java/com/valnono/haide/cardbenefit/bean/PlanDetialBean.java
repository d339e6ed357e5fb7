/*
 * Holds the detail of one repayment plan: progress counters, the list of plan items, a
 * maxTransferTime string, a tip, and the plan order itself as the nested RepayPlanOrderBean. Data
 * goes in through setters and out through getters with no computation; itemList and repayPlanOrder
 * are stored and returned by reference, so a caller who edits the returned list or order object
 * changes this bean too. PlanDetialListBean mirrors these fields but uses other entity types for
 * the item list and order.
 */
package com.valnono.haide.cardbenefit.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, as is the nested RepayPlanOrderBean. itemList (an ArrayList of PlanItemBean)
 * serializes fine.
 */
public class PlanDetialBean implements Serializable{
    /**
     * currentCount, finishCount and totalCount are independent ints; nothing here keeps
     * finishCount at or below totalCount, and all three read 0 until set.
     */
    private int currentCount;
    private int finishAmount;
    private int finishCount;
    /**
     * Declared as ArrayList rather than List, so setItemList accepts only an ArrayList; a null
     * list is stored as is and getItemList then returns null.
     */
    private ArrayList<PlanItemBean> itemList;
    private String maxTransferTime;
    private RepayPlanOrderBean repayPlanOrder;
    private String tip;
    private int totalCount;

    public int getCurrentCount() {
        return currentCount;
    }

    public int getFinishAmount() {
        return finishAmount;
    }

    public int getFinishCount() {
        return finishCount;
    }

    /**
     * Returns the stored list itself: adding or removing items through the result changes this
     * bean's own itemList.
     */
    public ArrayList<PlanItemBean> getItemList() {
        return itemList;
    }

    public String getMaxTransferTime() {
        return maxTransferTime;
    }

    public RepayPlanOrderBean getRepayPlanOrder() {
        return repayPlanOrder;
    }

    public String getTip() {
        return tip;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public void setFinishAmount(int finishAmount) {
        this.finishAmount = finishAmount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public void setItemList(ArrayList<PlanItemBean> itemList) {
        this.itemList = itemList;
    }

    public void setMaxTransferTime(String maxTransferTime) {
        this.maxTransferTime = maxTransferTime;
    }

    public void setRepayPlanOrder(RepayPlanOrderBean repayPlanOrder) {
        this.repayPlanOrder = repayPlanOrder;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Static nested class, so it holds no reference to an enclosing PlanDetialBean and can be
     * created and serialized on its own. Its fields match PlanCardInfoBean except that it lacks
     * agentId, bankCode, bankName, finishItemCount and totalItemCount.
     */
    public static class RepayPlanOrderBean implements Serializable {
        /**
         * With no serialVersionUID declared here or in the outer class, Java derives one from each
         * class's shape, so adding, removing or retyping a field makes earlier serialized forms
         * fail to deserialize.
         */
        private int balance;
        private String bankCardBindOrderId;
        private String bankCardNo;
        private String channelId;
        private String channelPlanId;
        private String cityName;
        private String createTime;
        private String deviceId;
        /**
         * dueDate, createTime and updateTime are raw strings with no parsing in this class.
         */
        private String dueDate;
        private String id;
        private String merchantId;
        private String provinceName;
        /**
         * repayMode, repayPer, repayRate and status are bare int codes that default to 0 when
         * never set; this class gives them no meaning or range.
         */
        private int repayMode;
        private int repayPer;
        private int repayRate;
        private int status;
        /**
         * No link between totalAmount and balance is enforced, so as far as this class is
         * concerned balance may exceed totalAmount.
         */
        private int totalAmount;
        private String updateTime;


        public int getBalance() {
            return balance;
        }

        public String getBankCardBindOrderId() {
            return bankCardBindOrderId;
        }

        public String getBankCardNo() {
            return bankCardNo;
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
}
