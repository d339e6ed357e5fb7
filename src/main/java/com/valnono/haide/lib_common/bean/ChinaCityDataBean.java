package com.valnono.haide.lib_common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区数据（R.raw.china_city_list）：省 → 市 → 区，每级 id、name、child
 */
public class ChinaCityDataBean implements Serializable {

    private List<ChinaCityBean> data;

    public List<ChinaCityBean> getData() {
        return data;
    }

    public static class ChinaCityBean implements Serializable {
        private String id;
        private String name;
        /**
         * The next level down; null on the last level.
         */
        private ArrayList<ChinaCityBean> child;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public ArrayList<ChinaCityBean> getChild() {
            return child;
        }

        /**
         * The picker wheels show the name.
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
