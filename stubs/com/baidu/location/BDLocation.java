/*
 * Stand-in for the Baidu location SDK's BDLocation: a fix with the address parts the app reads.
 * The parts come from an android.location.Address, and are null when no address was found.
 */
package com.baidu.location;

import android.location.Address;

public class BDLocation {

    private final Address address;

    BDLocation(Address address) {
        this.address = address;
    }

    public String getAddrStr() {
        return address == null ? null : address.getAddressLine(0);
    }

    public String getCountry() {
        return address == null ? null : address.getCountryName();
    }

    public String getProvince() {
        return address == null ? null : address.getAdminArea();
    }

    public String getCity() {
        return address == null ? null : address.getLocality();
    }

    public String getDistrict() {
        return address == null ? null : address.getSubLocality();
    }

    public String getStreet() {
        return address == null ? null : address.getThoroughfare();
    }
}
