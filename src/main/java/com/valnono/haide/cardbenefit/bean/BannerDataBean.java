package com.valnono.haide.cardbenefit.bean;

import java.io.Serializable;

/**
 * A banner of /link/banners.do: the image URL, the title that routes a tap, and an optional link.
 */
public class BannerDataBean implements Serializable {

    private String image;
    private String link;
    private String title;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
