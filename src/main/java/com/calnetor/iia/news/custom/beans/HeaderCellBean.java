package com.calnetor.iia.news.custom.beans;

import com.calnetor.iia.news.custom.IMultiBean;

/**
 * A section header of the subscription screen: with hasEdit the "my subscriptions" header and its
 * edit toggle (editing: the toggle reads "complete"), else the "more subscriptions" header.
 */
public class HeaderCellBean implements IMultiBean {
    private boolean mHasEdit;
    private boolean mEditing;

    public HeaderCellBean(boolean hasEdit) {
        mHasEdit = hasEdit;
    }

    public HeaderCellBean(boolean hasEdit, boolean editing) {
        mHasEdit = hasEdit;
        mEditing = editing;
    }

    public boolean isHasEdit() {
        return mHasEdit;
    }

    public boolean isEditing() {
        return mEditing;
    }

    @Override
    public int typeOf() {
        return 1;
    }
}
