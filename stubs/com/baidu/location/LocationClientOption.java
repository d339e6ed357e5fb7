/*
 * Stand-in for the Baidu location SDK's LocationClientOption: only the address switch the app sets.
 */
package com.baidu.location;

public class LocationClientOption {

    boolean isNeedAddress;

    /**
     * With true, the fix carries the address (country, province, city ...).
     */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
