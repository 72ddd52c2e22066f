/*
 * Renders one row per stock group. Each row shows a "name(ticker)" label and a nested
 * LinearLayoutListView whose rows come from a fresh ReportCardInnerAdapter over that stock's
 * reports. Tapping the label opens the stock detail route with the ticker.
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

public class SelfStockReportAdapter extends BaseLinearLayoutAdapter<PaperReportCardBean.ReportCardBean, SelfStockReportAdapter.ReportViewHolder> {
    SelfStockReportAdapter(Context context) {
        super(context);
    }

    @Override
    public ReportViewHolder onCreateViewHolder(int viewType, ViewGroup parent, int resourceId) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.paper_item_selfstock_report_cell_view, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position, int resourceId) {
        // This reads mList directly rather than through getItem, so position must be inside mList.
        // A null entry returns early and leaves the row unbound.
        final PaperReportCardBean.ReportCardBean bean = mList.get(position);
        if (bean == null) {
            return;
        }

        // The name and ticker are joined as "name(ticker)". For example, name "ABC" and ticker
        // "000001" give "ABC(000001)".
        holder.mTvStock.setText(String.format("%1$s(%2$s)", bean.getStockName(), bean.getTicker()));
        // Each bind builds a new inner adapter, so the nested rows always reflect this bean's
        // report list and nothing carries over from an earlier stock. The list is passed on as the
        // bean holds it, null or not.
        ReportCardInnerAdapter innerAdapter = new ReportCardInnerAdapter(getContext());
        innerAdapter.setList(bean.getReportList());
        holder.mLlContent.setAdapter(innerAdapter);

        // Only the stock label is clickable here. Taps on report rows are handled inside the inner
        // adapter.
        RxJavaUtils.viewClick(holder.mTvStock, view ->
                ARouter.getInstance()
                        .build("/stock/detail")
                        .withString("ticker", bean.getTicker())
                        .navigation()
        );
    }

    static class ReportViewHolder extends LinearLayoutListView.LinearLayoutViewHolder {
        TextView mTvStock;
        LinearLayoutListView mLlContent;

        ReportViewHolder(View itemView) {
            super(itemView);
            mTvStock = itemView.findViewById(R.id.tv_stock);
            mLlContent = itemView.findViewById(R.id.ll_content);
        }

    }
}
