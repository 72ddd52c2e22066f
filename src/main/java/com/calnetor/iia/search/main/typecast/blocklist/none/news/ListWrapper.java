/*
 * Supplies the row holders for the news and announcement list to the base wrapper, built on the
 * context and list view it is given.
 */
package com.calnetor.iia.search.main.typecast.blocklist.none.news;

import android.content.Context;
import android.view.View;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseListWrapper;

/**
 * The rows of the related news and announcements boxes, one Holder each.
 */
public class ListWrapper extends BaseListWrapper<RelativeAnnouncementAndNewBean> {

    public ListWrapper(Context context, LinearLayoutListView llBody) {
        super(context, llBody);
    }

    @Override
    protected BaseHolder<RelativeAnnouncementAndNewBean> createItemHolder(int position, RelativeAnnouncementAndNewBean bean) {
        // Every row inflates item_search_announce with no parent, whatever its position or bean.
        return new Holder(mContext, View.inflate(mContext, R.layout.item_search_announce, null));
    }
}
