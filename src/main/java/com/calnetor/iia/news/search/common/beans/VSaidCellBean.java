package com.calnetor.iia.news.search.common.beans;

/**
 * A 大V说 hit of the search: a news hit with its author's picture; the author's name is the
 * bottom left.
 */
public class VSaidCellBean extends NewsCellBean {
    private String mAuthorUrl;

    public VSaidCellBean(long id, String authorUrl) {
        super(id);
        mAuthorUrl = authorUrl;
    }

    public String getAuthorUrl() {
        return mAuthorUrl;
    }

    @Override
    public int typeOf() {
        return 4;
    }
}
