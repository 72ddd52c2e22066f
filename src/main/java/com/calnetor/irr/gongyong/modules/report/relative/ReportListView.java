/*
 * Supplies a BaseCListView of MultiTextBean rows with its two row hooks: one builds an unattached
 * row view, the other wraps a row view in its holder. The class keeps no state of its own.
 */
package com.calnetor.irr.gongyong.modules.report.relative;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.BaseCListView;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.gongyong.modules.report.common.MultiTextBean;
import com.calnetor.irr.gongyong.modules.report.common.MultiTextViewHolder;

/**
 * List of research reports: rows are inflated from item_research_report_common and bound by
 * MultiTextViewHolder; a ReportListPresenter fills it page by page.
 */
public class ReportListView extends BaseCListView<MultiTextBean> {

    public ReportListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BaseHolder<MultiTextBean> createItemHolder(Context context, View convertView) {
        return new MultiTextViewHolder(context, convertView);
    }

    @Override
    protected View createItemView(Context context, ViewGroup root) {
        // Passing root with attachToRoot false lets the row's layout attributes resolve against
        // the list, yet returns the view unattached so the list can place it itself.
        return LayoutInflater.from(context).inflate(R.layout.item_research_report_common, root, false);
    }
}
