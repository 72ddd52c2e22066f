/*
 * Adds an ordered tag list to a StringClickBean; it starts empty, keeps duplicates, and getTags
 * returns the live list.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans;

import java.util.ArrayList;
import java.util.List;

public class StringClickTagsBean extends StringClickBean {

    private List<String> mTags = new ArrayList<>();

    public List<String> getTags() {
        return mTags;
    }

    public void addTag(String tag) {
        mTags.add(tag);
    }

}
