package com.valnono.haide.lib_common.util;

import java.util.List;

/**
 * 集合工具类
 */
public class ListUtil {

    /**
     * True for a null or empty list.
     */
    public static boolean isListNull(List list) {
        return list == null || list.isEmpty();
    }
}
