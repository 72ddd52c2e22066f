package com.calnetor.irr.rrp_api.goods.bean;

public class GoodsPopBean {
    private String title;
    private String content;
    private String jumpUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

}
