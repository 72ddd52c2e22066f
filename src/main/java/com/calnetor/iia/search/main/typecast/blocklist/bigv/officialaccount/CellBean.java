package com.calnetor.iia.search.main.typecast.blocklist.bigv.officialaccount;

import com.calnetor.bdb.rrp.common.pb.bean.SearchResultDetailProto.SearchNewsItem;
import com.calnetor.iia.module_common.view.holder.titletwobottom.TitleTwoBottomBean;

/**
 * An article of an official account as its row shows it (title; source and time below), with the
 * article a tap opens.
 */
public class CellBean extends TitleTwoBottomBean {

    private final SearchNewsItem mItem;

    public CellBean(SearchNewsItem item) {
        mItem = item;
    }

    public SearchNewsItem getItem() {
        return mItem;
    }
}
