package com.calnetor.irr.rrp_api.feed.bean;

import java.util.List;

/** A tag that heads a group of child tags (and, named alone, a section title in a tag list). */
public class FeedParentTagBean extends FeedTagBean {
    private List<FeedTagBean> childrenTags;

    public FeedParentTagBean() {
    }

    public FeedParentTagBean(String name) {
        super(0, name, null);
    }

    public List<FeedTagBean> getChildrenTags() {
        return childrenTags;
    }

    public void setChildrenTags(List<FeedTagBean> childrenTags) {
        this.childrenTags = childrenTags;
    }
}
