/*
 * Creates one InnerStudyViewHolder per bean and injects track info holding the position, the
 * report id as a string and the request id, so the holder can tag its root view; no header view is
 * supplied.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;
import com.calnetor.irr.gongyong.modules.globalsearch.track.BlockCellTrackInfo;

public class InnerStudyView extends BaseClickListView<InnerStudyBean, InnerStudyViewHolder> {

    public InnerStudyView(Context context) {
        super(context);
    }

    @Override
    protected InnerStudyViewHolder createCellViewHold(int position,InnerStudyBean data) {
        InnerStudyViewHolder holder = new InnerStudyViewHolder(mContext);
        holder.injectSearchInfo(new BlockCellTrackInfo(position,String.valueOf(data.getReportId()),data.getRequestId()));
        return holder;
    }

    @Override
    protected View createHeadView() {
        return null;
    }

    @Override
    protected void afterCellViewHoldCreated(InnerStudyViewHolder holder) {

    }

}
