/*
 * Adapts a mixed list in which String entries are shown as header rows (type 0) and all other
 * entries as report items (type 1). Item holders get a click listener. A click on ll_delete
 * removes that item, then counts the history-flagged items that are left; if there are none, it
 * also removes the first row, which it treats as the history header.
 */
package com.calnetor.irr.gongyong.modules.smartreport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.gongyong.comm.view.recyclerview.BaseListRecyclerView;
import com.calnetor.irr.gongyong.modules.smartreport.bean.IntelligenceReportBean;

public class IntelligenceReportRecyclerView extends BaseListRecyclerView {

    IntelligenceReportRecyclerView(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected BaseHolder createItemHolder(Context context, View convertView, int viewType, RecyclerView.ViewHolder holder) {
        // viewType comes from getHolderViewType, so 0 means the entry at that position is a
        // String.
        if (viewType == 0) {
            return new IntelligenceReportHeaderViewHolder(context, convertView);
        }
        IntelligenceReportContentViewHolder contentViewHolder = new IntelligenceReportContentViewHolder(context, convertView, holder);
        contentViewHolder.setOnClickListener((data, viewId, position) -> {
            if (viewId == R.id.ll_delete) {
                //删除Item
                getList().remove(data);
                // position is the one the listener receives, and it must match the index of data
                // in getList().
                getRecyclerView().getAdapter().notifyItemRemoved(position);
                //如果历史都没有了，删除Header为历史关注的文字那一条
                int historySize = 0;
                for (Object o : getList()) {
                    if (o instanceof IntelligenceReportBean.StockEarningsForecastBaseInfoBean.DataItemsBean) {
                        if (((IntelligenceReportBean.StockEarningsForecastBaseInfoBean.DataItemsBean) o).isHistory()) {
                            historySize++;
                        }
                    }
                }
                // Example: from ["历史关注", A(history), "热门推荐", B], deleting A leaves ["历史关注",
                // "热门推荐", B]; the count is then zero, so index 0 is removed, leaving ["热门推荐", B].
                if (historySize == 0) {
                    getList().remove(0);
                    getRecyclerView().getAdapter().notifyItemRemoved(0);
                }
            }
        });

        return contentViewHolder;
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_intelligence_report_header, parent, false);
        }
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_intelligence_report, parent, false);
    }

    @Override
    protected int getHolderViewType(int position) {
        // Any String in the list becomes a header, whatever its text.
        if (getList().get(position) instanceof String) {
            return 0;
        }
        return 1;
    }
}
