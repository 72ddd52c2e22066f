/*
 * Shows the project box as a clickable list with no header. Each cell gets a fresh
 * RealEstateProjectViewHolder built from this view's context, and no extra setup happens once a
 * holder is created.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.estateproject;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;

/**
 * 开盘项目详情View
 */

public class RealEstateProjectInfoView extends BaseClickListView<RealEstateProjectBean, RealEstateProjectViewHolder> {


    public RealEstateProjectInfoView(Context context) {
        super(context);
    }

    @Override
    protected RealEstateProjectViewHolder createCellViewHold(int position, RealEstateProjectBean data) {
        // Position and data are ignored here; the holder gets its content later through
        // setContent.
        return new RealEstateProjectViewHolder(mContext);
    }

    @Override
    protected void afterCellViewHoldCreated(RealEstateProjectViewHolder viewHold) {

    }

    @Override
    protected View createHeadView() {
        return null;
    }
}
