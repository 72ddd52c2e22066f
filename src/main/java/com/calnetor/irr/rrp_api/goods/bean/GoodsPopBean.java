/*
 * Holds a popup's title, content, jump URL and type, all read-only here. The type is a plain
 * String, so this class enforces no set of values.
 */
package com.calnetor.irr.rrp_api.goods.bean;

public class GoodsPopBean {
    private String title;
    private String content;
    private String jumpUrl;
    /** What the popup is about: GOODS_EXPIRE, TRUMP_EXPERIENCE_ANY, TRUMP_EXPERIENCE_All. */
    private String type;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getType() {
        return type;
    }

}
