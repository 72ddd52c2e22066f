/*
 * A config entry with an image, a title and a link, read-only after construction.
 */
package com.calnetor.irr.rrp_api.config;

public class ConfigInfoBean {
    private String imgUrl;
    private String title;
    private String linkUrl;

    public ConfigInfoBean() {
    }

    /**
     * Takes linkUrl before title, the reverse of the field order, so arguments given in field
     * order end up swapped.
     */
    public ConfigInfoBean(String imgUrl, String linkUrl, String title) {
        this.imgUrl = imgUrl;
        this.linkUrl = linkUrl;
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

}
