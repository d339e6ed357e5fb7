/*
 * Bank branch entry: the branch's name and its allied bank code, exposed through getters only.
 */
package com.valnono.haide.lib_common.bean;

import java.io.Serializable;

/**
 * 支行信息：支行名称和联行号
 */
public class GetBranchBean implements Serializable {

    private String name;
    private String allied_bank_code;

    public String getName() {
        return name;
    }

    public String getAllied_bank_code() {
        return allied_bank_code;
    }
}
