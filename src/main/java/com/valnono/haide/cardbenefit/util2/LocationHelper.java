/*
 * Runs a single shared Baidu LocationClient and keeps the province, city and combined address of
 * its latest fix in static fields that any caller can read. startLocation must run first, because
 * restartLocation uses the client it creates. The receiver restarts the client after every fix, so
 * fixes keep arriving. Until the first fix arrives, the getters return null.
 */
package com.valnono.haide.cardbenefit.util2;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 封装百度地图工具
 *
 */

public class LocationHelper {

    private static LocationClient client;
    private static LocationReceiver listener = new LocationReceiver();
    private static String address, province, city;

    /**
     * 重新定位
     */
    public static void restartLocation() {
        client.start();
    }

    /**
     * 启动定位
     */
    public static void startLocation(Context context) {
        // On a repeated call, the old client is detached and stopped, so only one client feeds the
        // shared listener.
        if (client != null) {
            client.unRegisterLocationListener(listener);
            client.stop();
        }
        client = new LocationClient(context);
        client.registerLocationListener(listener);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.start();
    }

    public static class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null)
                return;

            location.getAddrStr();
            location.getCountry();
            province = location.getProvince();
            city = location.getCity();
            location.getDistrict();
            location.getStreet();

            // Province and city are overwritten on every fix, even when empty, but address changes
            // only when both are present. For example, "X省" plus "Y市" gives "X省Y市", while a fix
            // with no city keeps the previous address.
            if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                address = province + city;
            }
            restartLocation();
        }
    }

    public static String getAddress() {
        return address;
    }

    public static String getProvince() {
        return province;
    }

    public static String getCity(){
        return city;
    }
}
