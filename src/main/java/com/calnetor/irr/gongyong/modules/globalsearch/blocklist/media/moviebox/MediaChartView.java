/*
 * Supplies a click-list view for ChartBean items, where each cell is a new MediaChartViewHolder
 * built from the view's context, with no extra setup after creation and no header view.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.moviebox;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.ChartBean;

public class MediaChartView extends BaseClickListView<ChartBean, MediaChartViewHolder> {
    public MediaChartView(Context context) {
        super(context);
    }

    @Override
    protected MediaChartViewHolder createCellViewHold(int position, ChartBean model) {
        // Position and model are not used here, so every cell gets a fresh holder built from the
        // context alone.
        return new MediaChartViewHolder(mContext);
    }

    @Override
    protected void afterCellViewHoldCreated(MediaChartViewHolder holder) {

    }

    @Override
    protected View createHeadView() {
        return null;
    }
}
