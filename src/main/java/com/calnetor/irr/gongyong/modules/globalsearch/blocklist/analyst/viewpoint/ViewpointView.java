/*
 * Builds the viewpoint box's cells by inflating item_analyst_viewpoint into a ViewpointViewHolder
 * per cell, and serves as the IBoxClickListView that ViewpointPresenter drives; it adds no header
 * and does no setup after a holder is created.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.viewpoint;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.IBoxViewInterfaces;

public class ViewpointView extends BaseClickListView<ViewpointBean, ViewpointViewHolder> implements IBoxViewInterfaces.IBoxClickListView<ViewpointBean> {
    public ViewpointView(Context context) {
        super(context);
    }

    @Override
    protected ViewpointViewHolder createCellViewHold(int type, ViewpointBean itemData) {
        View itemView = View.inflate(mContext, R.layout.item_analyst_viewpoint, null);
        return new ViewpointViewHolder(mContext, itemView);
    }

    @Override
    protected void afterCellViewHoldCreated(ViewpointViewHolder viewHolder) {

    }

    @Override
    protected View createHeadView() {
        return null;
    }
}
