package com.valnono.haide.cardbenefit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A notice of /link/ads.do or an entry of /link/infos.do: title, optional link, the text shown
 * when there is no link, an image and up to three lines of content.
 */
public class InfosDataBean implements Serializable {

    private String title;
    private String link;
    private String content;
    private String image;
    private List<String> contentList;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public List<String> getContentList() {
        return contentList;
    }
}
