package com.calnetor.irr.rrp_api.feed.bean;

import java.util.List;

public class FeedTagCategoryBean {
    private String category;
    private List<FeedTagBean> tags;

    public String getCategory() {
        return category;
    }

    public List<FeedTagBean> getTags() {
        return tags;
    }

}
