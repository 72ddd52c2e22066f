/*
 * Shows an industry's name with its component-stock count, plus a pager of brief tabs. Data is
 * loaded through a presenter only once the card is both visible and given a report season.
 * visible() and setSeason both call sendRequest, so whichever of the two happens last triggers the
 * load. setIndustryAndCount and setPagerData fill the views.
 */
package com.calnetor.iia.announce.event.industry.detail.industrybrief;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.calnetor.iia.announce.R;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.ReportTypeListNetBean;

public class IndustryBriefCardView extends BaseStatusCardView {



    TextView mTvIndustry;
    IndustryBriefViewPager mViewPager;
    /**
     * This starts false, so becoming visible before any setSeason sends nothing.
     */
    private boolean mShouldRequest = false;

    private Presenter mPresenter;

    public IndustryBriefCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onViewCreated(View view) {
        mTvIndustry = view.findViewById(R.id.tv_industry_with_count);
        mViewPager = view.findViewById(R.id.vp_content);

        // The null check keeps an existing presenter rather than replacing it.
        if(mPresenter == null) {
            mPresenter = new Presenter(this, bindToLifecycle());
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.announce_event_item_industry_brief;
    }


    @Override
    public void visible() {
        super.visible();
        sendRequest();
    }

    /**
     * 必须在初始化之后调用该方法, 否则 Presenter 是空对象
     * @param bean 报告期
     * @param industryName 行业名称
     */
    public void setSeason(ReportTypeListNetBean bean, String industryName) {
        if(mPresenter != null) {
            mShouldRequest = true;
            mPresenter.setPeriod(bean, industryName);
            sendRequest();
        }
    }

    /**
     * 按需请求数据,只有可见且需要请求时请求一次
     */
    private void sendRequest() {
        // The flag is cleared before start(), so later visible() calls do nothing until setSeason
        // arms it again.
        if(isVisible() && mShouldRequest && mPresenter != null) {
            mShouldRequest = false;
            mPresenter.start();
        }
    }


    public void setIndustryAndCount(String industryName, int count) {

        // A negative count prints "--". For example, a count of -1 shows "--" and a count of 35
        // shows "35".
        String content = String.format("<font color=#333333>%1$s</font> 成分股：<font color=#333333>%2$s</font>",
                industryName, (count >= 0) ? count : "--");
        mTvIndustry.setText(Html.fromHtml(content));
    }


    public void setPagerData(int position, IndustryBriefInfo info) {
        mViewPager.setPagerData(position, info);
    }

    @Override
    public void destroy() {

    }


}
