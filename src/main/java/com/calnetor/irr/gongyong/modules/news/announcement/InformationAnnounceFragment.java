/*
 * Hosts the announcement list on the shared week/day base fragment and lets the user change three
 * filters through popup windows. createPresenter builds InformationAnnouncePresenter and keeps it
 * as mFragmentPresenter. The presenter calls the three show methods, and each popup reports its
 * result back to that same presenter. Each popup is built lazily on first request and then reused.
 */
package com.calnetor.irr.gongyong.modules.news.announcement;

import android.view.View;

import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.contract.IWeekDayContract;
import com.calnetor.irr.gongyong.comm.fragment.BaseWeekDayFragment;
import com.calnetor.irr.gongyong.comm.view.monthdatepicker.MonthDatePickerPopWindow;

public class InformationAnnounceFragment
        extends BaseWeekDayFragment<FragmentBean>
        implements IContract.IFragmentView {
    /**
     * Built on the first date request and kept for the fragment's lifetime, with the presenter as
     * its dismiss listener.
     */
    private MonthDatePickerPopWindow mDatePickerPopWindow;

    private ImportantPopupWindow mImportantPopupWindow;

    private FilterChoosePopWindow mFilterChoosePopWindow;

    private IContract.IFragmentPresenter mFragmentPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_week_day_0;
    }

    @Override
    protected IWeekDayContract.IWeekDayPresenter<FragmentBean> createPresenter() {
        mFragmentPresenter = new InformationAnnouncePresenter(mContext, this);
        return mFragmentPresenter;
    }

    @Override
    public void showDateModelPopupWindow(View v, DateBean dateBean) {
        // The listener is attached only when the popup is created, so createPresenter must already
        // have set mFragmentPresenter before any popup is first shown.
        if (mDatePickerPopWindow == null) {
            mDatePickerPopWindow = new MonthDatePickerPopWindow(getContext());
            mDatePickerPopWindow.setMonthDateDismissLisenter(mFragmentPresenter);
        }

        // Skipping show while the window is already visible means a repeated tap cannot show the
        // same window twice.
        if (!mDatePickerPopWindow.isShowing()) {
            mDatePickerPopWindow.show(v, dateBean);
        }
    }

    @Override
    public void showImportantPopupWindow(View v, String importChooseValue) {
        if (mImportantPopupWindow == null) {
            mImportantPopupWindow = new ImportantPopupWindow(getContext());
            mImportantPopupWindow.setImportChooseLister(mFragmentPresenter);
        }
        if (!mImportantPopupWindow.isShowing()) {
            mImportantPopupWindow.show(v, importChooseValue);
        }
    }

    @Override
    public void showFilterPopupWindow(View v, String categoryVal, String groupId, String industry) {
        if (mFilterChoosePopWindow == null) {
            mFilterChoosePopWindow = new FilterChoosePopWindow(getContext());
            mFilterChoosePopWindow.setAnnouceChooseLister(mFragmentPresenter);
        }
        if (!mFilterChoosePopWindow.isShowing()) {
            // The argument order differs from this method's parameters: group id and industry come
            // before the category value.
            mFilterChoosePopWindow.show(v, groupId, industry, categoryVal);
        }
    }
}
