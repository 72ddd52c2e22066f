/*
 * Builds the list cells for the external research report card. Each cell holder is tagged with
 * tracking info made of the view type, the report ID as a string and the search request ID. The
 * card has no header, and no extra setup runs after a holder is created.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;
import com.calnetor.irr.gongyong.modules.globalsearch.track.BlockCellTrackInfo;

public class BrokerStudyView extends BaseClickListView<BrokerStudyBean, BrokerStudyViewHolder> {

    public BrokerStudyView(Context context) {
        super(context);
    }

    @Override
    protected BrokerStudyViewHolder createCellViewHold(int viewType, BrokerStudyBean obj) {
        BrokerStudyViewHolder holder = new BrokerStudyViewHolder(mContext);
        holder.injectSearchInfo(new BlockCellTrackInfo(viewType, String.valueOf(obj.getErId()),
                obj.getRequestId()));
        return holder;
    }

    @Override
    protected View createHeadView() {
        // Returning null means the card is drawn without a header view.
        return null;
    }

    @Override
    protected void afterCellViewHoldCreated(BrokerStudyViewHolder viewHolder) {

    }
}
