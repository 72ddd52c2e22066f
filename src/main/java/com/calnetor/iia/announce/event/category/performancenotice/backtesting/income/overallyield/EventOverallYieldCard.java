package com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.overallyield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calnetor.iia.announce.R;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;

/**
 * The performance notices' overall yield: the returns around the event day and the table of their
 * figures, for the income type the page chose; it asks once it is in sight.
 */
public class EventOverallYieldCard extends BaseStatusCardView {

    private EventOverallYieldViewPager mViewPager;
    private Presenter mPresenter;
    private boolean mShouldRequest = true;

    public EventOverallYieldCard(Context context) {
        super(context);
    }

    public EventOverallYieldCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventOverallYieldCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.announce_event_item_overall_yield;
    }

    @Override
    protected void onViewCreated(View view) {
        mViewPager = view.findViewById(R.id.vp_content);
        mPresenter = new Presenter(this, bindToLifecycle());
    }

    @Override
    public void visible() {
        super.visible();
        startRequest();
    }

    /**
     * The income type (spec, ABS, HS300, ZZ500, industry) and its name, which the chart's
     * explanation names.
     */
    public void setIncomeType(String incomeType, String incomeTypeName) {
        mPresenter.setEventParam(incomeType);
        if (mViewPager != null) {
            mViewPager.setFilterName(incomeTypeName);
        }
        mShouldRequest = true;
        startRequest();
    }

    private void startRequest() {
        if (isVisible() && mShouldRequest) {
            mShouldRequest = false;
            mPresenter.start();
        }
    }

    public void setPagerData(int pageNo, EventOverallYieldInfo info) {
        if (mViewPager != null) {
            mViewPager.setPagerData(pageNo, info);
        }
    }

    @Override
    public void destroy() {
    }
}
