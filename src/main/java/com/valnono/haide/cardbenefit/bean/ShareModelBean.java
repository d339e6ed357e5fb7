/*
 * Carries the parts of one share action, namely image, text, url, site, site url, title and id, as
 * strings that start null and are read and written through plain accessors.
 */
package com.valnono.haide.cardbenefit.bean;

import java.io.Serializable;

public class ShareModelBean implements Serializable{

    /**
     * Field names use underscores and the accessors follow them (getShare_image, setShare_image),
     * so bean-property tools see names such as share_image rather than shareImage.
     */
    private String share_image ;
    private String share_text ;
    private String share_url ;
    private String share_site;
    private String share_site_url ;
    private String share_title ;
    private String share_id ;

    public String getShare_id() {
        return share_id;
    }

    public String getShare_image() {
        return share_image;
    }

    public String getShare_site() {
        return share_site;
    }

    public String getShare_site_url() {
        return share_site_url;
    }

    public String getShare_text() {
        return share_text;
    }

    public String getShare_title() {
        return share_title;
    }

    /**
     * Returns share_url, which is stored apart from share_site_url; neither is checked for format.
     */
    public String getShare_url() {
        return share_url;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public void setShare_site(String share_site) {
        this.share_site = share_site;
    }

    public void setShare_site_url(String share_site_url) {
        this.share_site_url = share_site_url;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
