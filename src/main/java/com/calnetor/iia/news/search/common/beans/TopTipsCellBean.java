/*
 * Holds the searched keyword as a CharSequence, fixed at construction, and a subscribed flag that
 * can be changed later; typeOf always returns 2.
 */
package com.calnetor.iia.news.search.common.beans;

import com.calnetor.iia.news.search.common.ISearchBean;

/**
 * The tip over the search results that offers the searched keyword as a subscription.
 */
public class TopTipsCellBean implements ISearchBean {
    /**
     * Stored as a CharSequence rather than a String, so styled text is kept as given.
     */
    private CharSequence mSubscribeName;
    private boolean mHasSubscribed;

    public TopTipsCellBean(CharSequence subscribeName, boolean hasSubscribed) {
        mSubscribeName = subscribeName;
        mHasSubscribed = hasSubscribed;
    }

    public CharSequence getSubscribeName() {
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
        return 2;
    }
}
