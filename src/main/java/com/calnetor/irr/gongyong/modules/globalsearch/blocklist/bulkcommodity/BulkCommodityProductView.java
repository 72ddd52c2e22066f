/*
 * List view for bulk-commodity product rows: it adds the same header layout the list activity uses
 * and builds a fresh view holder for each cell.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.bulkcommodity;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;

/**
 * 大宗商品 列表页 原料/交付列表
 *
 * */
public class BulkCommodityProductView extends BaseClickListView<BulkCommodityProductBean, BulkCommodityProductViewHolder> {

    public BulkCommodityProductView(Context context) {
        super(context);
    }

    @Override
    protected View createHeadView() {
        return View.inflate(mContext, R.layout.item_bulk_commodity_header, null);
    }

    @Override
    protected BulkCommodityProductViewHolder createCellViewHold(int position, BulkCommodityProductBean bean) {
        // The one-argument holder inflates its own row layout from the context, unlike the
        // activity, which hands it an already inflated row.
        return new BulkCommodityProductViewHolder(mContext);
    }

    @Override
    protected void afterCellViewHoldCreated(BulkCommodityProductViewHolder holder) {

    }
}
