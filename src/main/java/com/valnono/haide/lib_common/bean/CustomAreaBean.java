/*
 * Holds the spending areas a merchant may use as two flat lists, provinces and cities, where each
 * city points to its province through parentId. A screen groups the cities under their province
 * with setCityList, and PickerUtils.showCustomAreaPicker later reads each province's own list for
 * its second wheel; toString gives the name the wheels display.
 */
package com.valnono.haide.lib_common.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商户可用的消费地区：省份列表和城市列表，城市以 parentId 指向所属省份的 id
 */
public class CustomAreaBean implements Serializable {

    private ArrayList<ProvinceListBean> provinceList;
    /**
     * Flat list of every city, not grouped; a province's cities are found by matching parentId
     * against ProvinceListBean ids.
     */
    private ArrayList<CityListBean> cityList;

    public ArrayList<ProvinceListBean> getProvinceList() {
        return provinceList;
    }

    public ArrayList<CityListBean> getCityList() {
        return cityList;
    }

    public static class ProvinceListBean implements Serializable {
        private String id;
        private String name;
        /**
         * The province's cities, filled in by the screen from the city list.
         */
        private ArrayList<CityListBean> cityList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public ArrayList<CityListBean> getCityList() {
            return cityList;
        }

        public void setCityList(ArrayList<CityListBean> cityList) {
            this.cityList = cityList;
        }

        /**
         * The picker wheels show the name.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    public static class CityListBean implements Serializable {
        private String id;
        private String name;
        /**
         * Id of the province this city belongs to; showCustomAreaPicker passes it on as the fifth
         * picker value.
         */
        private String parentId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getParentId() {
            return parentId;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
