package com.valnono.haide.cardbenefit.bean;

import java.io.Serializable;

/**
 * A repayment channel (channels/repayChannels.do, and the channel of a plan order). desc may hold
 * literal backslash-n pairs. It is put whole into Bundles, so it and its fee info are Serializable.
 */
public class ChannelInfoBean implements Serializable {
    private int id;
    private String name;
    private String desc;
    /**
     * Whether the user picks a consumption area when setting up a plan.
     */
    private boolean areaSelectable;
    /**
     * Whether the merchant category of a plan's trades can be changed.
     */
    private boolean mccSelectable;
    private MerchantRealFeeRateInfoBean merchantRealFeeRateInfo;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isAreaSelectable() {
        return areaSelectable;
    }

    public boolean isMccSelectable() {
        return mccSelectable;
    }

    public MerchantRealFeeRateInfoBean getMerchantRealFeeRateInfo() {
        return merchantRealFeeRateInfo;
    }

    /**
     * The merchant's own fees at this channel: payRate in hundredths of a percent (60 is 0.6%)
     * and daifuFee in fen per transfer.
     */
    public static class MerchantRealFeeRateInfoBean implements Serializable {
        private int payRate;
        private int daifuFee;

        public int getPayRate() {
            return payRate;
        }

        public int getDaifuFee() {
            return daifuFee;
        }
    }
}
