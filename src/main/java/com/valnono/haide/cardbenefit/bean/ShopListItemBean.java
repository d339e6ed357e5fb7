/*
 * Wraps one shopAdUrl string; the field has package access, so same-package code can change it
 * without the setter.
 */
package com.valnono.haide.cardbenefit.bean;

public class ShopListItemBean {


    String shopAdUrl;

    public String getShopAdUrl() {
        return shopAdUrl;
    }

    public void setShopAdUrl(String shopAdUrl) {
        this.shopAdUrl = shopAdUrl;
    }
}
