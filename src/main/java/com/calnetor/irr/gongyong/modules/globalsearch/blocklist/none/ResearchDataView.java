/*
 * Builds the list cells of the report-data box. Each ResearchDataBean gets its own
 * ResearchDataViewHolder carrying tracking info, and the box supplies no header view.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;
import com.calnetor.irr.gongyong.modules.globalsearch.track.BlockCellTrackInfo;

public class ResearchDataView extends BaseClickListView<ResearchDataBean, ResearchDataViewHolder> {

    public ResearchDataView(Context context) {
        super(context);
    }

    @Override
    protected void afterCellViewHoldCreated(ResearchDataViewHolder researchDataViewHolder) {

    }

    @Override
    protected View createHeadView() {
        return null;
    }

    @Override
    protected ResearchDataViewHolder createCellViewHold(int i, ResearchDataBean researchDataBean) {
        // Each cell's tracking info holds its position, its tableID as text and the response's
        // request id, the same values the presenter sends when the cell is clicked.
        ResearchDataViewHolder holder = new ResearchDataViewHolder(mContext);
        holder.injectSearchInfo(
                new BlockCellTrackInfo(i,
                        String.valueOf(researchDataBean.getTableID()),
                        researchDataBean.getRequestId()));
        return holder;
    }
}
