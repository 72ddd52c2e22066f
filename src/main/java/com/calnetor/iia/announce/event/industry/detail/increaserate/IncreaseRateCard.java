/*
 * Shows a card with a title and a bar chart of the ten stocks in one industry with the highest
 * net-profit growth forecast for one report season. setSeason passes the season and industry to
 * the presenter and arms a request. The request runs at once if the card is visible, or later from
 * visible(). The presenter calls back showLoading, hideLoading and setBean, and setBean builds the
 * title, the chart and its legend. Tapping a bar opens that stock's detail page. onViewCreated
 * must run before setSeason or visible(), because both use the presenter it creates.
 */
package com.calnetor.iia.announce.event.industry.detail.increaserate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.inter.contract.IBeanContract;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.common.event.chart.Constants;
import com.calnetor.iia.announce.event.common.event.chart.legend.CustomLegend;
import com.calnetor.iia.bean.CommonMultipleBean;
import com.calnetor.iia.module_chart.announcement.event.overview.OverviewDataLoader;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.ReportTypeListNetBean;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class IncreaseRateCard extends BaseStatusCardView implements IBeanContract.IBeanView<List<CommonMultipleBean>> {

    TextView mTvTitle;
    IncreaseRateChartWrapper mChartWrapper;

    private Presenter mPresenter;

    public IncreaseRateCard(Context context) {
        super(context);
    }

    public IncreaseRateCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IncreaseRateCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null season is ignored. Otherwise the presenter's one-shot flag is re-armed, so the new
     * season is fetched even if an earlier one already was. While the card is hidden, the fetch
     * waits for visible().
     */
    public void setSeason(ReportTypeListNetBean seasonBean, String industry) {
        if(seasonBean == null) {
            return;
        }

        mPresenter.setShouldRequest(true);
        mPresenter.setIndustryName(industry);
        mPresenter.setSeasonBean(seasonBean);

        if(isVisible()) {
            mPresenter.request();
        }
    }

    @Override
    protected void onViewCreated(View view) {
        mTvTitle = view.findViewById(R.id.tv_title);
        mChartWrapper = view.findViewById(R.id.chart_wrapper);
        mPresenter = new Presenter(getContext(), this, bindToLifecycle());
    }

    @Override
    protected int getLayout() {
        return R.layout.announce_event_item_increase_rate;
    }


    @Override
    public void visible() {
        super.visible();
        // This runs on every show, but the presenter's flag turns repeat calls into no-ops until
        // setSeason arms it again.
        mPresenter.request();
    }

    @Override
    public void showLoading(String... message) {
        mChartWrapper.showLoading();
    }

    @Override
    public void hideLoading() {
        mChartWrapper.hideLoading();
    }

    @Override
    public void setBean(List<CommonMultipleBean> listBeans) {
        // The title is rewritten only when a season is set. Both reads return the presenter's
        // current field, so the two locals hold the same object.
        ReportTypeListNetBean bean = mPresenter.getSeasonBean();
        if(bean != null) {
            ReportTypeListNetBean reportSeason = mPresenter.getSeasonBean();
            String periodText = String.format("%d%s业绩预告\n行业内个股净利润增速TOP10",
                    reportSeason.getYear(),
                    Constants.formatQn2ReportSeason(reportSeason.getType()));
            mTvTitle.setText(periodText);
        }

        // The presenter sends an empty list when the response code is negative or the data is
        // missing. In that case the card shows the empty state instead of a chart.
        if(!CollectionUtils.isEmpty(listBeans)) {

            OverviewDataLoader dataLoader = new OverviewDataLoader(getContext(), listBeans);
            mChartWrapper.show(dataLoader);
            mChartWrapper.setVisibleXRange(0, 6.5f);
            mChartWrapper.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // Each bean's x value is its list position, because the presenter sets index
                    // i. A tap on the bar at x = 2 therefore opens the third stock, whose id was
                    // stored as the bean's object and is passed as ticker.
                    int index = (int) e.getX();
                    ARouter.getInstance()
                            .build("/announce/event/category/stockdetail")
                            .withString("ticker", String.valueOf(listBeans.get(index).getObject()))
                            .navigation();
                    Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                            .setModuleId(14L)
                            .setPageId(3L)
                            .setName("行业-业绩预告增速概览")
                            .setClickId(3L)
                            .build());
                }

                @Override
                public void onNothingSelected() {

                }
            });
        }else {
            mChartWrapper.showEmpty();
        }

        // The legend is built after both the chart branch and the empty branch. It pairs each
        // color in COLORS_INCREASE_RATE with the text at the same index of
        // DESC_INCREASE_RATE_LEGEND, so the descriptions need at least as many entries as the
        // colors.
        CustomLegend customLegend = new CustomLegend(getContext());
        List<CustomLegend.DataBean> mDataBeans = new ArrayList<>();
        int[] colors = Constants.COLORS_INCREASE_RATE;
        String[] desc = Constants.DESC_INCREASE_RATE_LEGEND;
        for(int i=0; i<colors.length; ++i) {
            mDataBeans.add(new CustomLegend.DataBean(colors[i], desc[i]));
        }
        customLegend.setLegend(mDataBeans);
        mChartWrapper.addTopView(customLegend, CustomLegend.normalLayoutParams());
    }

    @Override
    public void destroy() {

    }
}
