/*
 * Input for the area picker: a province list and a list of city lists, one inner list per province
 * in the same order.
 */
package com.valnono.haide.lib_common.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 地区选择器的数据：省份列表，以及与省份一一对应的城市列表
 */
public class SeclctCustomAreaBean implements Serializable {

    private ArrayList<CustomAreaBean.ProvinceListBean> provinceList;
    /**
     * Indexed like provinceList; showCustomAreaPicker builds its wheels from each province's own
     * city list, not from this field.
     */
    private ArrayList<ArrayList<CustomAreaBean.CityListBean>> cityList;

    public ArrayList<CustomAreaBean.ProvinceListBean> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(ArrayList<CustomAreaBean.ProvinceListBean> provinceList) {
        this.provinceList = provinceList;
    }

    public ArrayList<ArrayList<CustomAreaBean.CityListBean>> getCityList() {
        return cityList;
    }

    public void setCityList(ArrayList<ArrayList<CustomAreaBean.CityListBean>> cityList) {
        this.cityList = cityList;
    }
}
