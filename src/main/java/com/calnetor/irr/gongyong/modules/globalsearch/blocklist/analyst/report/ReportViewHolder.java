/*
 * Binds a ReportBean's string list to an inflated report row through the inherited
 * StringListHolder logic, and exposes the row's root view and bottom divider to the list view.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.report;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class ReportViewHolder extends StringListHolder<StringBean, ReportBean> implements IBaseViewHold<ReportBean> {
    public ReportViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void setContent(int position, ReportBean contentItem) {
        // A null item binds nothing, so the row keeps whatever content it last showed.
        if(contentItem != null) {
            setContent(contentItem);
        }
    }

    @Override
    public View getRootView() {
        return getLayoutView();
    }

    @Override
    public void setBottomLineVisible(int visible) {
        mBottomLine.setVisibility(visible);
        // VdsAgent is told of the visibility change only after it has been applied.
        VdsAgent.onSetViewVisibility(mBottomLine, visible);
    }
}
