/*
 * Pairs a category string with its list of parent tags; both fields have getters only.
 */
package com.calnetor.irr.rrp_api.feed.bean;

import java.util.List;

public class FeedTagCategoryBean {
    private String category;
    private List<FeedParentTagBean> tags;

    public String getCategory() {
        return category;
    }

    public List<FeedParentTagBean> getTags() {
        return tags;
    }

}
