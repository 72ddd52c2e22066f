/*
 * Industry variant of the increase overview card: setSeason titles the card with the industry name
 * and hands the industry and season to the inherited presenter. It requests only while the card is
 * visible.
 */
package com.calnetor.iia.announce.event.industry.detail.increaseoverview;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.iia.announce.event.category.performancenotice.statistics.increaseoverview.IncreaseOverviewCard;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.ReportTypeListNetBean;

/**
 * description ：近12个会计年度行业业绩预告预増情况
 */
public class IndustryIncreaseOverviewCard extends IncreaseOverviewCard {
    private String mIndustryName;

    public IndustryIncreaseOverviewCard(Context context) {
        super(context);
    }

    public IndustryIncreaseOverviewCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndustryIncreaseOverviewCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Example: 银行 gives the title 银行-业绩预告增速概览, while a null or empty name keeps 业绩预告增速概览.
     */
    public void setSeason(ReportTypeListNetBean season, String industryName) {
        mIndustryName = industryName;
        String tvTitle = "业绩预告增速概览";
        if (mIndustryName != null && !mIndustryName.isEmpty()) {
            tvTitle = String.format("%s-业绩预告增速概览", mIndustryName);
        }
        setTvTitle(tvTitle);
        // A null season updates only the title. Otherwise setShouldRequest(true), the industry and
        // the season are set on the presenter even when hidden, and request is called only if
        // isVisible.
        if (season != null) {
            mPresenter.setShouldRequest(true);
            mPresenter.setIndustry(industryName);
            mPresenter.setSeasonBean(season);
            if (isVisible()) {
                mPresenter.request();
            }
        }
    }
}
