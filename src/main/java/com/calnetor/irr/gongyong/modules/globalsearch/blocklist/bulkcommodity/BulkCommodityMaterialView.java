/*
 * Builds the material block's list: a header from the bulk commodity header layout and one product
 * cell holder per row.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.bulkcommodity;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;

public class BulkCommodityMaterialView extends BaseClickListView<BulkCommodityProductBean, BulkCommodityProductViewHolder>
{

    public BulkCommodityMaterialView(Context context) {
        super(context);
    }

    @Override
    protected BulkCommodityProductViewHolder createCellViewHold(int position, BulkCommodityProductBean baseCellBean) {
        // Every row gets a new holder built from the context alone; position and bean do not
        // affect it.
        return new BulkCommodityProductViewHolder(mContext);
    }

    @Override
    protected void afterCellViewHoldCreated(BulkCommodityProductViewHolder baseCellViewHold) {

    }

    @Override
    protected View createHeadView() {
        // Inflated without a parent, so the header root's layout attributes are not applied here.
        return View.inflate(mContext, R.layout.item_bulk_commodity_header, null);
    }
}
