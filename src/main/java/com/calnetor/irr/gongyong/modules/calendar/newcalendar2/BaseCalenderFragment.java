/*
 * Base list fragment for calendar event pages that adds a row of up to four country filter toggles
 * and passes date and filter changes to its presenter. onCreateView casts the base class's
 * presenter to the calendar presenter interface, then wires the four filter labels and fills them
 * from the presenter's filters. A filter tap flips that filter in the presenter, which reloads the
 * list, and then flips the label's own selected state. When the fragment is attached to an
 * activity that implements the calendar activity interface, blue-point refresh requests are sent
 * there. setCurDate pushes a new date to the presenter and asks for that refresh.
 */
package com.calnetor.irr.gongyong.modules.calendar.newcalendar2;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.fragment.BaseStringBeanListFragment;
import com.calnetor.irr.gongyong.comm.view.WeekDayViewPage;
import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;

public abstract class BaseCalenderFragment<Holder extends StringListHolder> extends BaseStringBeanListFragment<CalendarCellBean, Holder>
        implements IContact.IView{

    protected IContact.IPresenter mCalenderPresenter;
    private LinearLayout mFilterContainer;
    /**
     * Fixed at four labels to match the four filter views in the layout; initFilters checks this
     * length.
     */
    private TextView[] mFilterTexts = new TextView[4];

    private IContact.IActivity mCurActivity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setRefreshEnable(true);
        setMoreEnable(true);
        if (view != null) {
            // mPresenter comes from the base class and must implement IContact.IPresenter, or this
            // cast throws ClassCastException.
            mCalenderPresenter = (IContact.IPresenter) mPresenter;
            //filter view init
            mFilterContainer = view.findViewById(R.id.filter_container);
            mFilterTexts[0] = view.findViewById(R.id.tv_country_0);
            mFilterTexts[1] = view.findViewById(R.id.tv_country_1);
            mFilterTexts[2] = view.findViewById(R.id.tv_country_2);
            mFilterTexts[3] = view.findViewById(R.id.tv_country_3);
            mFilterTexts[0].setOnClickListener(this);
            mFilterTexts[1].setOnClickListener(this);
            mFilterTexts[2].setOnClickListener(this);
            mFilterTexts[3].setOnClickListener(this);
            initFilters();
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calender_list_with_country;
    }

    /**
     * Shows one label per presenter filter with its name and selected state, and hides leftover
     * labels with INVISIBLE so the spacing stays. For example, 3 filters show labels 0 to 2 and
     * make label 3 invisible. With no filters the whole container is GONE, and filters past the
     * fourth are never shown.
     */
    private void initFilters() {
        if (mFilterTexts.length != 4) return;
        if (mCalenderPresenter == null) return;
        BaseCalenderPresenter.SelectBean[] selectBeans = mCalenderPresenter.getFilters();
        if (selectBeans != null && selectBeans.length > 0) {
            mFilterContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mFilterContainer, View.VISIBLE);
            for (int i = 0; i < mFilterTexts.length; ++i) {
                if (i < selectBeans.length) {
                    BaseCalenderPresenter.SelectBean bean = selectBeans[i];
                    mFilterTexts[i].setText(bean.getName());
                    mFilterTexts[i].setSelected(bean.isSelect());
                    mFilterTexts[i].setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mFilterTexts[i], View.VISIBLE);
                } else {
                    mFilterTexts[i].setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(mFilterTexts[i], View.INVISIBLE);
                }
            }
        } else {
            mFilterContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mFilterContainer, View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Without a presenter the tap changes nothing, not even the label's selected state.
        if (mCalenderPresenter == null) return;
        int viewId = v.getId();
        if (viewId == R.id.tv_country_0) {
            // Type 1 is passed for every label. The new state is the inverse of the label's
            // selection, read before the label is toggled below.
            mCalenderPresenter.setFilters(0, 1, !v.isSelected());
        } else if (viewId == R.id.tv_country_1) {
            mCalenderPresenter.setFilters(1, 1, !v.isSelected());
        } else if (viewId == R.id.tv_country_2) {
            mCalenderPresenter.setFilters(2, 1, !v.isSelected());
        } else if (viewId == R.id.tv_country_3) {
            mCalenderPresenter.setFilters(3, 1, !v.isSelected());
        }
        // Toggled after the presenter call so both use the pre-tap state, which keeps the label
        // and the presenter's filter in step.
        v.setSelected(!v.isSelected());
    }


    @Override
    public void onAttach(Activity activity) {
        // Activities that do not implement IContact.IActivity leave mCurActivity null, so
        // refreshBluePoint then does nothing.
        if (activity instanceof IContact.IActivity) {
            mCurActivity = (IContact.IActivity) activity;
        }
        super.onAttach(activity);
    }

    @Override
    public void refreshBluePoint() {
        if (mCurActivity != null) {
            mCurActivity.refreshBluePoint();
        }
    }

    /**
     * Hands the presenter to the week day pager as its blue-point data source; the presenter
     * interface has to be assignable to IBluePointDataManager.
     */
    public WeekDayViewPage.IBluePointDataManager getBluePointDataManager() {
        return mCalenderPresenter;
    }

    /**
     * Null dates are ignored. BaseCalenderPresenter reloads only when the day changes, but the
     * blue points are refreshed either way.
     */
    public void setCurDate(DateBean dateBean) {
        if (dateBean != null) {
            mCalenderPresenter.setDate(dateBean);
            refreshBluePoint();
        }
    }
}
