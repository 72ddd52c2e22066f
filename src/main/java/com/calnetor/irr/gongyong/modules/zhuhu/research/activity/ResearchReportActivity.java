/*
 * Shows research reports in a ResearchReportViewPage and lets any user narrow them to a date range
 * chosen in the month popup opened from the title bar's right button. The chosen range is kept in
 * static fields, so it persists across instances in the same process and starts out null. Each
 * change is pushed to the view page and is also exposed through getBeginDate and getEndDate. No
 * initial range is computed here: both getInit methods return null.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.research.activity;

import android.os.Bundle;
import android.view.View;

import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseTitleActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.research.view.ReportMonthDatePopWindow;
import com.calnetor.irr.gongyong.modules.zhuhu.research.view.ResearchReportViewPage;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 类描述:研报
 */
public class ResearchReportActivity extends BaseTitleActivity implements View.OnClickListener,
        ReportMonthDatePopWindow.IMonthDateChangeListener, ResearchReportFragment.IResearchReportDateManager {

    private ReportMonthDatePopWindow mDatePopWindow;
    private static DateBean sBeginDataMode;
    private static DateBean sEndDataMode;

    private ResearchReportViewPage mViewPageReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewPageReport = (ResearchReportViewPage) findViewById(R.id.view_page_report);
        init();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_report_research;
    }

    private void init() {
        // The view page is given the support fragment manager so it can manage its pages; this
        // runs right after the view is found in onCreate.
        mViewPageReport.init(getSupportFragmentManager());
        mTitleBar.setRightButtonClickListener(this);
    }

    @Override
    public void onClick(View arg0) {
        VdsAgent.onClick(this, arg0);
        // The popup is created on the first click only; the current range is passed in, and it can
        // still be null if no range has been chosen yet in this process.
        if (mDatePopWindow == null) {
            mDatePopWindow = new ReportMonthDatePopWindow(this);
            mDatePopWindow.setDateChangedListener(this);
        }
        mDatePopWindow.show(mTitleBar, sBeginDataMode, sEndDataMode);
    }

    @Override
    public void onDateRangeChanged(DateBean beginDate, DateBean endDate) {
        // The range is stored first so that anything reading getBeginDate or getEndDate while
        // setTimeRange runs sees the new dates.
        sBeginDataMode = beginDate;
        sEndDataMode = endDate;
        mViewPageReport.setTimeRange(beginDate, endDate);
    }

    @Override
    public DateBean getInitBeginDate() {
        return null;
    }

    @Override
    public DateBean getInitEndDate() {
        return null;
    }

    @Override
    public DateBean getBeginDate() {
        return sBeginDataMode;
    }

    @Override
    public DateBean getEndDate() {
        return sEndDataMode;
    }
}
