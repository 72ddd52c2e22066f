/*
 * Row entity for a single-select list adapter: adds a display text and a group ID to the
 * selectable base bean, both plain strings that stay null until set.
 */
package com.calnetor.irr.gongyong.comm.model.bean;

import com.calnetor.irr.gongyong.comm.adapter.BaseSingleSelectListAdapter;

/**
 * 简单的延伸图表适配器显示的实体
 */
public class SimpleStringListViewBean extends BaseSingleSelectListAdapter.BaseSingleSelectBean{
    private String content;
    private String groupID;

    public String getContent() {
        return content;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
