package com.valnono.haide.cardbenefit.bean;

import com.valnono.haide.lib_common.bean.GetBranchBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the branch lookup (bank/getBranch.do): the branches of a bank in a city under
 * branchResult.
 */
public class GetBranchReponse implements Serializable {
    private List<BranchResultBean> branchResult;

    public List<BranchResultBean> getBranchResult() {
        return branchResult;
    }

    /**
     * One branch of the reply. It is the GetBranchBean (name, allied_bank_code) that the card forms
     * and the branch search list hold.
     */
    public static class BranchResultBean extends GetBranchBean {
    }
}
