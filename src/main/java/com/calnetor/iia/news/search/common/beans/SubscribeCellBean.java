/*
 * Holds a channel name fixed at construction and a subscribed flag that setHasSubscribed can
 * change later; typeOf always returns 7.
 */
package com.calnetor.iia.news.search.common.beans;

import com.calnetor.iia.news.search.common.ISearchBean;

/**
 * A channel matching the typed text, with whether the user subscribes to it.
 */
public class SubscribeCellBean implements ISearchBean {
    private String mSubscribeName;
    /**
     * The only mutable state here, so a subscribe toggle can update the cell in place.
     */
    private boolean mHasSubscribed;

    public SubscribeCellBean(String subscribeName, boolean hasSubscribed) {
        mSubscribeName = subscribeName;
        mHasSubscribed = hasSubscribed;
    }

    public String getSubscribeName() {
        return mSubscribeName;
    }

    public boolean isHasSubscribed() {
        return mHasSubscribed;
    }

    public void setHasSubscribed(boolean hasSubscribed) {
        mHasSubscribed = hasSubscribed;
    }

    @Override
    public int typeOf() {
        return 7;
    }
}
