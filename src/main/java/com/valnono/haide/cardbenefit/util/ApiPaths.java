package com.valnono.haide.cardbenefit.util;

import com.valnono.haide.cardbenefit.http.HaidePayServiceApi;

/**
 * Keys of the app's EventBus events: the request path whose reply an event carries, joined with
 * the merchant it belongs to, so a subscriber only takes the events of the logged-in merchant.
 */
public class ApiPaths {

    /**
     * Key of the sticky user-info event (reply of /account/info.do) for this merchant.
     */
    public static String queryUserInfoPath(String merchantId) {
        return HaidePayServiceApi.host + "/account/info.do?merchantId=" + merchantId;
    }

    /**
     * Key of the event that tells a changed repayment plan item (/repay/updatePlanItemMcc.do)
     * for this merchant.
     */
    public static String updatePlanItemInfoPath(String merchantId) {
        return HaidePayServiceApi.host + "/repay/updatePlanItemMcc.do?merchantId=" + merchantId;
    }
}
