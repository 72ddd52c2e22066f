package com.calnetor.iia.search.main.typecast.common.holder.stringtags;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text (a label and its value) in which the tags, words of the text, can be tapped to
 * search them; clickEnable shows the row's arrow.
 */
public class StringClickTagsBean {
    private String content;
    private List<String> tags;
    private boolean clickEnable;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getTags() {
        return tags;
    }

    public void addTag(String tag) {
        if (tags == null) {
            tags = new ArrayList<>();
        }
        tags.add(tag);
    }

    public boolean clickEnable() {
        return clickEnable;
    }

    public void setClickEnable(boolean clickEnable) {
        this.clickEnable = clickEnable;
    }
}
