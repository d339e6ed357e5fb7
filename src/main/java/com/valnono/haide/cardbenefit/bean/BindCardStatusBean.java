package com.valnono.haide.cardbenefit.bean;

import java.io.Serializable;

/**
 * Reply of the channel card binding (repay/bindCard.do). bindType tells how the page in
 * channelData (a URL) is opened: 1 or 2.
 */
public class BindCardStatusBean implements Serializable {
    private int bindType;
    private String channelData;

    public int getBindType() {
        return bindType;
    }

    public String getChannelData() {
        return channelData;
    }
}
