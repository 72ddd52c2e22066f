/*
 * Fills each row of a stock's nested list with one report's title, rating, issuing organisation
 * and analyst name. A tap on the row content opens the report detail route with that report's id.
 * SelfStockReportAdapter creates one of these for each stock and gives it that stock's report
 * items.
 */
package com.calnetor.iia.paper.morning.main.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.linearlayout.BaseLinearLayoutAdapter;
import com.calnetor.iia.module_common.view.linearlayout.LinearLayoutListView;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.common.beans.response.PaperReportCardBean;

public class ReportCardInnerAdapter extends BaseLinearLayoutAdapter<PaperReportCardBean.ReportCardBean.ReportItemBean, ReportCardInnerAdapter.InnerItemViewHolder> {
    ReportCardInnerAdapter(Context context) {
        super(context);
    }

    @Override
    public ReportCardInnerAdapter.InnerItemViewHolder onCreateViewHolder(int viewType, ViewGroup parent, int resourceId) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The row is inflated with the parent so its layout params resolve, but it is not attached
        // here; the list view adds the holder's view itself.
        View view = inflater.inflate(R.layout.paper_item_selfstock_report_inner_cell_view, parent, false);
        return new InnerItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReportCardInnerAdapter.InnerItemViewHolder holder, int position, int resourceId) {
        // A null item returns before any setter runs, so that row shows whatever the layout or an
        // earlier bind left in it.
        final PaperReportCardBean.ReportCardBean.ReportItemBean item = getItem(position);
        if (item == null) {
            return;
        }
        holder.mTvReport.setText(item.getReportTitle());
        holder.mTvLevelValue.setText(item.getCurrentRating());
        holder.mTvOrg.setText(item.getRatingOrgName());
        holder.mTvAuthor.setText(item.getAnalystName());
        // Only the last row hides its divider. With three items, positions 0 and 1 show it and
        // position 2 hides it. Both branches set visibility explicitly, so the result never
        // depends on an earlier bind of the same holder.
        if (position == getCount() - 1) {
            holder.mBottomDivider.setVisibility(View.GONE);
        } else {
            holder.mBottomDivider.setVisibility(View.VISIBLE);
        }
        // The click target is the content frame, not the whole item view. The final item is
        // captured, so the tap navigates with the report bound at this position. The numeric id is
        // turned into a string because the route receives it as a string extra.
        RxJavaUtils.viewClick(holder.mFlContent, view ->
                ARouter.getInstance()
                        .build("/outreport/detail")
                        .withString("id", String.valueOf(item.getResReportId()))
                        .navigation()
        );
    }

    /**
     * All child views are looked up once in the constructor, so binding only sets values on cached
     * references.
     */
    static class InnerItemViewHolder extends LinearLayoutListView.LinearLayoutViewHolder {
        private TextView mTvReport;
        private TextView mTvLevelValue;
        private TextView mTvOrg;
        private TextView mTvAuthor;
        private View mBottomDivider;
        private View mFlContent;

        InnerItemViewHolder(View itemView) {
            super(itemView);
            mTvReport = itemView.findViewById(R.id.tv_report);
            mTvAuthor = itemView.findViewById(R.id.tv_author);
            mTvOrg = itemView.findViewById(R.id.tv_org);
            mTvLevelValue = itemView.findViewById(R.id.tv_level_value);
            mBottomDivider = itemView.findViewById(R.id.view_divider);
            mFlContent = itemView.findViewById(R.id.fl_content);
        }
    }
}
