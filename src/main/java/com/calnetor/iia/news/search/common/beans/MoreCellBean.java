package com.calnetor.iia.news.search.common.beans;

import com.calnetor.iia.news.search.common.ISearchBean;

/**
 * The end of a section: with a name, "查看更多<name>", which opens the section's own list;
 * without, "没有更多了".
 */
public class MoreCellBean implements ISearchBean {
    private String mMoreName;
    private boolean mMore;

    public MoreCellBean(String moreName) {
        mMoreName = moreName;
        mMore = true;
    }

    public MoreCellBean(boolean more) {
        mMore = more;
    }

    public String getMoreName() {
        return mMoreName;
    }

    public boolean isMore() {
        return mMore;
    }

    @Override
    public int typeOf() {
        return 5;
    }
}
