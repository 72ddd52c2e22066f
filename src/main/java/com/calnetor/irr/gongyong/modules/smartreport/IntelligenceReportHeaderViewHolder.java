/*
 * Shows a section title string in the header row's tv_title view; the adapter uses it for every
 * list entry that is a String.
 */
package com.calnetor.irr.gongyong.modules.smartreport;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;

public class IntelligenceReportHeaderViewHolder extends BaseHolder<String> {

    TextView mTvTitle;

    IntelligenceReportHeaderViewHolder(Context context, View itemView) {
        super(context, itemView);
        mTvTitle = itemView.findViewById(R.id.tv_title);
    }

    @Override
    protected void setContent(Context context, String data) {
        mTvTitle.setText(data);
    }
}
