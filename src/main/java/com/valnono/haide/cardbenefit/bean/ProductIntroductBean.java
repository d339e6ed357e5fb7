/*
 * Wraps a list of ProductIntroductGroupBean entries under the field data, stored and returned by
 * reference and null until setData is called.
 */
package com.valnono.haide.cardbenefit.bean;

import java.io.Serializable;
import java.util.List;

public class ProductIntroductBean implements Serializable {

    private List<ProductIntroductGroupBean> data;

    public List<ProductIntroductGroupBean> getData() {
        return data;
    }

    public void setData(List<ProductIntroductGroupBean> data) {
        this.data = data;
    }
}
