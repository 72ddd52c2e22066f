/*
 * Tells BaseListWrapper how to build each cell of the commodity box. For one HeaderCellBean it
 * inflates a container layout and returns an anonymous BaseHeaderHolder that supplies two kinds of
 * child holders: one header holder and an ItemHolder for each product. The base classes decide
 * when these factories run and how the cell's header and products reach them. This class only
 * picks the layouts and holder types.
 */
package com.calnetor.iia.search.main.typecast.blocklist.commodity.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.typecast.common.holder.base.BaseHeaderHolder;
import com.calnetor.iia.search.main.typecast.common.model.HeaderCellBean;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseListWrapper;

/**
 * The commodity box's table: each section is the column heads (product, previous price, last
 * price, change) over one {@link ItemHolder} row per product.
 */
class ListWrapper extends BaseListWrapper<HeaderCellBean<CommodityBean>> {

    ListWrapper(Context context, LinearLayoutListView listView) {
        super(context, listView);
    }

    @Override
    protected BaseHolder<HeaderCellBean<CommodityBean>> createItemHolder(int position, HeaderCellBean<CommodityBean> data) {
        // With a null parent, the layout_ attributes on the container's root are not applied at
        // inflation.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.global_search_common_linearlayoutlistview, null);
        return new BaseHeaderHolder<CommodityBean>(mContext, layout) {
            @Override
            protected BaseHolder<HeaderCellBean.HeaderBean> createHeaderHolder() {
                return new BaseHolder<HeaderCellBean.HeaderBean>(mContext,
                        LayoutInflater.from(mContext).inflate(R.layout.global_search_item_commodity_header, null)) {
                    // setContent binds nothing, so the HeaderBean it receives has no effect on the
                    // header view.
                    @Override
                    protected void setContent(Context context, HeaderCellBean.HeaderBean bean) {
                        // the column heads are the layout's own
                    }
                };
            }

            @Override
            protected BaseHolder<CommodityBean> createItemHolder() {
                // Product rows use the same row layout and ItemHolder as the rows of
                // CommodityProductMoreActivity.
                return new ItemHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.global_search_item_commodity, null));
            }
        };
    }
}
