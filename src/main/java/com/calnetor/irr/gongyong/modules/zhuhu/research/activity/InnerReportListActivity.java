/*
 * Shows the internal research report list by hosting one ResearchReportFragment with page type 1
 * and serving as that fragment's date source. The begin and end dates live in static fields, so a
 * range picked in one visit carries into later instances of this screen in the same process. They
 * are first seeded from server time, with the begin date shifted by an offset of -14 through
 * DatePickerUtils. When isZuHu is true, the permission view is hidden and the title bar's right
 * button opens the month date popup; otherwise the permission view is shown and the button does
 * nothing.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.research.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calnetor.common_cloud.user.User;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.view.datepicker.DatePickerUtils;
import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseTitleActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.permission.SystemPermissionView;
import com.calnetor.irr.gongyong.modules.zhuhu.research.view.ReportMonthDatePopWindow;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 类描述:内部研报
 */
public class InnerReportListActivity extends BaseTitleActivity implements View.OnClickListener,
        ReportMonthDatePopWindow.IMonthDateChangeListener, ResearchReportFragment.IResearchReportDateManager {

    private ReportMonthDatePopWindow mDatePopWindow;

    /**
     * Shared by every instance of this activity; the fragment reads them back through getBeginDate
     * and getEndDate on each reload.
     */
    private static DateBean sBeginDataMode;
    private static DateBean sEndDataMode;
    private SystemPermissionView mPermissionState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPermissionState = (SystemPermissionView) findViewById(R.id.permission_state);
        init();
    }

    private void init() {
        // The permission view is hidden exactly for the isZuHu users, who are also the only ones
        // onClick opens the date picker for.
        int visibility = User.INSTANCE.isZuHu() ? View.GONE : View.VISIBLE;
        mPermissionState.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mPermissionState, visibility);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragment under this tag, so a new one
        // is added only when none is found; adding again would put a second list into fl_content.
        Fragment fragment = fragmentManager.findFragmentByTag(ResearchReportFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = ResearchReportFragment.newInstance(1);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            VdsAgent.onFragmentTransactionAdd(transaction, R.id.fl_content, fragment, ResearchReportFragment.class.getSimpleName(),
                    transaction.add(R.id.fl_content, fragment, ResearchReportFragment.class.getSimpleName()));
            transaction.commit();
        }

        mTitleBar.setTitleText(getString(R.string.inner_study));
        mTitleBar.setRightButtonClickListener(this);
        // Only the first launch in a process seeds the range; later launches keep whatever
        // onDateRangeChanged last stored. Each of the two calls reads server time separately.
        if (sBeginDataMode == null && sEndDataMode == null) {
            sEndDataMode = getInitEndDate();
            sBeginDataMode = getInitBeginDate();
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_morning_meet;
    }

    @Override
    public void onClick(View arg0) {
        VdsAgent.onClick(this, arg0);
        if (User.INSTANCE.isZuHu()) {
            // The popup is built once and reused; it reports the chosen range back through
            // onDateRangeChanged.
            if (mDatePopWindow == null) {
                mDatePopWindow = new ReportMonthDatePopWindow(this);
                mDatePopWindow.setDateChangedListener(this);
            }
            mDatePopWindow.show(mTitleBar, sBeginDataMode, sEndDataMode);
        }
    }

    @Override
    public void onDateRangeChanged(DateBean beginDate, DateBean endDate) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        ResearchReportFragment fragment = (ResearchReportFragment)fragmentManager.findFragmentByTag(ResearchReportFragment.class.getSimpleName());
        // The static range is updated only when the fragment exists, and before setTimeRange is
        // called, because the fragment ignores the arguments and reloads by reading getBeginDate
        // and getEndDate back from this activity.
        if (fragment != null) {
            sBeginDataMode = beginDate;
            sEndDataMode = endDate;
            fragment.setTimeRange(beginDate, endDate);
        }
    }

    @Override
    public DateBean getInitBeginDate() {
        return DatePickerUtils.getDataModeByOffset(DatePickerUtils.getDataModeByTimestamp(
                IiaTimeManager.INSTANCE.getServerTimeStamp()), -14);
    }

    @Override
    public DateBean getInitEndDate() {
        return DatePickerUtils.getDataModeByTimestamp(IiaTimeManager.INSTANCE.getServerTimeStamp());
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
