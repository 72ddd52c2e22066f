/*
 * Builds the report list box's cells by inflating item_broker_report into a ReportViewHolder for
 * each cell; it adds no header and does no extra setup after a holder is created.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.report;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;

public class ReportView extends BaseClickListView<ReportBean, ReportViewHolder> {
    public ReportView(Context context) {
        super(context);
    }

    @Override
    protected ReportViewHolder createCellViewHold(int type, ReportBean itemData) {
        View itemView = View.inflate(mContext, R.layout.item_broker_report, null);
        return new ReportViewHolder(mContext, itemView);
    }

    @Override
    protected void afterCellViewHoldCreated(ReportViewHolder viewHolder) {

    }

    @Override
    protected View createHeadView() {
        return null;
    }
}
