/*
 * Hosts a pager of market brief pages and asks its presenter for data for a chosen report period.
 * setSeason passes the period on and arms a one-shot flag. sendRequest calls start only while the
 * card is visible, so a season chosen while hidden is fetched on the next visible(). setViewData
 * hands a page index and its MarketBriefInfo to the pager.
 */
package com.calnetor.iia.announce.event.category.performancenotice.statistics.marketbrief;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calnetor.iia.announce.R;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.ReportTypeListNetBean;

public class MarketBriefCardView extends BaseStatusCardView {

    private MarketBriefViewPager mViewPager;
    private Presenter mPresenter;

    public MarketBriefCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * False until a season is set, so visible() before any season sends nothing.
     */
    private boolean mShouldRequest = false;

    @Override
    protected void onViewCreated(View root) {
        mViewPager = root.findViewById(R.id.vp_content);
        mPresenter = new Presenter(this,bindToLifecycle());
    }

    @Override
    protected int getLayout() {
        return R.layout.announce_event_item_market_brief;
    }

    @Override
    public void visible() {
        super.visible();
        sendRequest();
    }

    public void setSeason(ReportTypeListNetBean bean){
        // A season given before onViewCreated has created the presenter is dropped and not
        // remembered.
        if (mPresenter != null) {
            mShouldRequest = true;
            mPresenter.setPeriod(bean);
            sendRequest();
        }
    }

    private void sendRequest(){
        if(isVisible() && mShouldRequest && mPresenter != null) {
            // Cleared before start so later visible() calls do not fetch the same period again.
            mShouldRequest = false;
            mPresenter.start();
        }
    }

    public void setViewData(int pageIndex, MarketBriefInfo bean){
        if(mViewPager != null) {
            mViewPager.setPagerData(pageIndex,bean);
        }
    }

    @Override
    public void destroy() {

    }
}
