/*
 * Holds the same plan detail shape as PlanDetialBean: progress counters, a maxTransferTime string,
 * a tip, an item list and the plan order. Here the item list is a List of KhRecordListEntity and
 * the order a RepayPlanOrderEntity, so the two beans are not interchangeable and data must be
 * copied field by field between them.
 */
package com.valnono.haide.cardbenefit.bean;

import java.io.Serializable;
import java.util.List;

public class PlanDetialListBean implements Serializable {
    /**
     * The three count ints default to 0 and are not checked against each other.
     */
    private int currentCount;
    private int finishAmount;
    private int finishCount;
    /**
     * Stored and returned by reference with no null check; it accepts any List implementation,
     * unlike PlanDetialBean's ArrayList-only itemList.
     */
    private List<KhRecordListEntity> khRecordList;
    private String maxTransferTime;
    private RepayPlanOrderEntity repayPlanOrder;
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

    public List<KhRecordListEntity> getKhRecordList() {
        return khRecordList;
    }

    public String getMaxTransferTime() {
        return maxTransferTime;
    }

    public RepayPlanOrderEntity getRepayPlanOrder() {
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

    public void setKhRecordList(List<KhRecordListEntity> khRecordList) {
        this.khRecordList = khRecordList;
    }

    public void setMaxTransferTime(String maxTransferTime) {
        this.maxTransferTime = maxTransferTime;
    }

    public void setRepayPlanOrder(RepayPlanOrderEntity repayPlanOrder) {
        this.repayPlanOrder = repayPlanOrder;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
