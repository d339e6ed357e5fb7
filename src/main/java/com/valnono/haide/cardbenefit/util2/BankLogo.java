/*
 * Maps a bank code string to the drawable id of that bank's logo, and falls back to a generic logo
 * for any code not in the table.
 */
package com.valnono.haide.cardbenefit.util2;

import com.valnono.haide.cardbenefit.R;

public class BankLogo {

    /**
     * The code is lowercased first, so matching ignores case: "ICBC" and "icbc" both give
     * R.mipmap.bank_icbc. An unknown code such as "xyz", or an empty string, falls to the default
     * branch. A null bankCode throws NullPointerException at toLowerCase instead of returning the
     * default logo.
     */
    public static int getBankLogo(String bankCode) {
        int logo;
        switch (bankCode.toLowerCase()) {
            case "psbc":
                logo = R.mipmap.bank_psbc;
                break;
            case "boc":
                logo = R.mipmap.bank_boc;
                break;
            case "cmbc":
                logo = R.mipmap.bank_cmbc;
                break;
            case "ccb":
                logo = R.mipmap.bank_ccb;
                break;
            case "bcm":
                logo = R.mipmap.bank_bcm;
                break;
            case "cmb":
                logo = R.mipmap.bank_cmb;
                break;
            case "abc":
                logo = R.mipmap.bank_abc;
                break;
            case "ceb":
                logo = R.mipmap.bank_ceb;
                break;
            case "cib":
                logo = R.mipmap.bank_cib;
                break;
            case "spdb":
                logo = R.mipmap.bank_spdb;
                break;
            case "gdb":
                logo = R.mipmap.bank_gdb;
                break;
            case "icbc":
                logo = R.mipmap.bank_icbc;
                break;
            case "citic":
                logo = R.mipmap.bank_citic;
                break;
            case "spabank": // 平安银行
                logo = R.mipmap.bank_spabank;
                break;
            case "bjbank":
                logo = R.mipmap.bank_bjbank;
                break;
            case "bjrcb":
                logo = R.mipmap.bank_bjrcb;
                break;
            case "bod":
                logo = R.mipmap.bank_bod;
                break;
            case "shbank":
                logo = R.mipmap.bank_shbank;
                break;
            // Every unmatched code ends here, so the method only returns ids from these mipmap
            // resources.
            default:
                logo = R.mipmap.bank_default;
                break;
        }
        return logo;
    }
}
