/*
 * Pairs a PlanItemBean with an int position; position reads 0 until set, and unlike the other plan
 * beans this class is not Serializable.
 */
package com.valnono.haide.cardbenefit.bean;

public class PlanItemEvent {
    private PlanItemBean planItemBean;
    private int position;

    public PlanItemBean getPlanItemBean() {
        return planItemBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPlanItemBean(PlanItemBean planItemBean) {
        this.planItemBean = planItemBean;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
