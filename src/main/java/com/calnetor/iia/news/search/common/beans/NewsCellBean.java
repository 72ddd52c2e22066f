/*
 * Carries one news search hit as plain values for a cell: the id is fixed at construction, the
 * other fields go in through setters and come back unchanged, and typeOf always returns 3.
 */
package com.calnetor.iia.news.search.common.beans;

import com.calnetor.iia.news.search.common.ISearchBean;

/**
 * A news hit of the search: its id and link, highlighted title and body, source (bottom left)
 * and time (bottom right).
 */
public class NewsCellBean implements ISearchBean {
    /**
     * Only the constructor sets it; there is no setter.
     */
    private long mId;
    private String mInfoUrl;
    /**
     * false until setCopyrightLock is called.
     */
    private boolean mCopyrightLock;
    /**
     * The text fields stay null until set, so readers must allow for null.
     */
    private String mTitle;
    private String mContent;
    private String mBottomLeft;
    private String mBottomRight;

    public NewsCellBean(long id) {
        mId = id;
    }

    public long getId() {
        return mId;
    }

    public String getInfoUrl() {
        return mInfoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        mInfoUrl = infoUrl;
    }

    public boolean isCopyrightLock() {
        return mCopyrightLock;
    }

    public void setCopyrightLock(boolean copyrightLock) {
        mCopyrightLock = copyrightLock;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getBottomLeft() {
        return mBottomLeft;
    }

    public void setBottomLeft(String bottomLeft) {
        mBottomLeft = bottomLeft;
    }

    public String getBottomRight() {
        return mBottomRight;
    }

    public void setBottomRight(String bottomRight) {
        mBottomRight = bottomRight;
    }

    @Override
    public int typeOf() {
        return 3;
    }
}
