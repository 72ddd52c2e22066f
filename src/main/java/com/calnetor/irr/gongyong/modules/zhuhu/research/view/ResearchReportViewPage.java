/*
 * A view pager for research reports whose pages come from a ResearchReportAdapter built on a
 * fragment manager. init must run with a non-null manager before setTimeRange has any effect,
 * because that call only forwards to the adapter.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.research.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentManager;

import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;
import com.calnetor.irr.gongyong.comm.view.ParentViewPage;

public class ResearchReportViewPage extends ParentViewPage {
    private ResearchReportAdapter mReportAdapter;

    public ResearchReportViewPage(Context context) {
        super(context);
    }

    public ResearchReportViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(FragmentManager fm) {
        // A null manager leaves the pager without an adapter, so later setTimeRange calls do
        // nothing.
        if (fm == null) {
            return;
        }
        mReportAdapter = new ResearchReportAdapter(fm);
        setAdapter(mReportAdapter);
    }

    /**
     * Passes the begin and end dates to the adapter, which owns the pages that use them.
     */
    public void setTimeRange(DateBean beginTime, DateBean endTime) {
        if (null != mReportAdapter) {
            mReportAdapter.setTimeRange(beginTime, endTime);
        }
    }
}
