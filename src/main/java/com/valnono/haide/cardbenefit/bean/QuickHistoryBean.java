/*
 * Groups a list of QuickQayHistoryItemBean entries under one planMonth string; both are stored and
 * returned by reference, read null until set, and no check ties the items to the month.
 */
package com.valnono.haide.cardbenefit.bean;

import java.io.Serializable;
import java.util.List;

public class QuickHistoryBean implements Serializable{
    private List<QuickQayHistoryItemBean> planHistoryItemBeanList;
    private String planMonth;

    public List<QuickQayHistoryItemBean> getPlanHistoryItemBeanList() {
        return planHistoryItemBeanList;
    }

    public String getPlanMonth() {
        return planMonth;
    }

    public void setPlanHistoryItemBeanList(List<QuickQayHistoryItemBean> planHistoryItemBeanList) {
        this.planHistoryItemBeanList = planHistoryItemBeanList;
    }

    public void setPlanMonth(String planMonth) {
        this.planMonth = planMonth;
    }

}
