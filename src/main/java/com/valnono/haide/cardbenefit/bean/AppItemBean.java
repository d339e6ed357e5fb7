package com.valnono.haide.cardbenefit.bean;

/**
 * An app entry: its icon and name as resource ids.
 */
public class AppItemBean {
    int appIconRes;
    int appNameRes;

    public int getAppIconRes() {
        return appIconRes;
    }

    public int getAppNameRes() {
        return appNameRes;
    }
}
