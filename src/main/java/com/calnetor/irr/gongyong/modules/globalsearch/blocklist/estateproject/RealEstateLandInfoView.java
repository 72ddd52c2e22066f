/*
 * Box list view whose cells are RealEstateLandViewHolder instances, each inflating its own row
 * from the Context; it has no header view and does nothing after a cell holder is made.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.estateproject;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;

public class RealEstateLandInfoView extends
        BaseClickListView<RealEstateLandBean, RealEstateLandViewHolder> {

    public RealEstateLandInfoView(Context context) {
        super(context);
    }

    @Override
    protected RealEstateLandViewHolder createCellViewHold(int index, RealEstateLandBean realEstateLandBean) {
        // The index and bean are unused here; the holder fills its views later in setContent.
        return new RealEstateLandViewHolder(mContext);
    }

    @Override
    protected void afterCellViewHoldCreated(RealEstateLandViewHolder cellViewHold) {

    }

    @Override
    protected View createHeadView() {
        return null;
    }
}
