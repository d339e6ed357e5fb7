/*
 * Groups a list of PlanHistoryItemBean entries under one planMonth string; both start null until
 * set.
 */
package com.valnono.haide.cardbenefit.bean;

import java.io.Serializable;
import java.util.List;

public class ReplaceHistoryBean implements Serializable {

    private List<PlanHistoryItemBean> planHistoryItemBeanList ;
    private String planMonth ;

    public List<PlanHistoryItemBean> getPlanHistoryItemBeanList() {
        return planHistoryItemBeanList;
    }

    public String getPlanMonth() {
        return planMonth;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through
     * getPlanHistoryItemBeanList.
     */
    public void setPlanHistoryItemBeanList(List<PlanHistoryItemBean> planHistoryItemBeanList) {
        this.planHistoryItemBeanList = planHistoryItemBeanList;
    }

    public void setPlanMonth(String planMonth) {
        this.planMonth = planMonth;
    }
}
