/*
 * Pairs two int values for one item, an icon value and a name value; both read 0 until their
 * setters are called.
 */
package com.valnono.haide.cardbenefit.bean;

public class MineItemBean {
    int mineIconRes;
    int mineNameRes;

    public int getMineIconRes() {
        return mineIconRes;
    }

    public int getMineNameRes() {
        return mineNameRes;
    }

    public void setMineIconRes(int mineIconRes) {
        this.mineIconRes = mineIconRes;
    }

    public void setMineNameRes(int mineNameRes) {
        this.mineNameRes = mineNameRes;
    }
}
