/*
 * Shows a growth overview chart for a chosen report season and a legend above it, with the network
 * work done by Presenter. setSeason sets the title, re-arms the presenter with the season and
 * requests at once only if the card is visible. Otherwise visible() sends the request later. The
 * presenter answers through showLoading, hideLoading, setBean, onNoDataFail and onNetFail.
 * mPresenter, mTvTitle and mChartWrapper are assigned only in onViewCreated, so setSeason and
 * visible() must not run before it.
 */
package com.calnetor.iia.announce.event.category.performancenotice.statistics.increaseoverview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.calnetor.common_view.inter.contract.IBeanContract;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.common.event.chart.Constants;
import com.calnetor.iia.announce.event.common.event.chart.legend.CustomLegend;
import com.calnetor.iia.announce.event.common.event.chart.overview.OverviewChartWrapper;
import com.calnetor.iia.bean.CommonMultipleBean;
import com.calnetor.iia.module_chart.announcement.event.overview.OverviewDataLoader;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.ReportTypeListNetBean;

import java.util.ArrayList;
import java.util.List;

public class IncreaseOverviewCard extends BaseStatusCardView implements IBeanContract.IBeanView<List<CommonMultipleBean>>{

    TextView mTvTitle;
    OverviewChartWrapper mChartWrapper;
    protected Presenter mPresenter;
    public IncreaseOverviewCard(Context context) {
        super(context);
    }

    public IncreaseOverviewCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IncreaseOverviewCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The title is set even for a null bean. A null bean leaves the presenter's season and flag
     * unchanged, so nothing is fetched.
     */
    public void setSeason(ReportTypeListNetBean bean) {

        setTvTitle(getContext().getText(R.string.increase_overview));

        if(bean != null){
            mPresenter.setShouldRequest(true);
            mPresenter.setSeasonBean(bean);
            if(isVisible()) {
                mPresenter.request();
            }
        }
    }

    @Override
    public void visible() {
        super.visible();
        // Presenter.request returns at once unless a season is set and not yet fetched, so showing
        // the card again does not fetch again.
        mPresenter.request();
    }

    @Override
    protected void onViewCreated(View root) {
        mTvTitle = root.findViewById(R.id.tv_title);
        mChartWrapper = root.findViewById(R.id.chart_wrapper);
        // The transformer from bindToLifecycle is composed onto the service call in
        // Presenter.request.
        mPresenter = new Presenter(getContext(),this,bindToLifecycle());
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    protected void setTvTitle(CharSequence text) {
        mTvTitle.setText(text);
    }

    @Override
    protected int getLayout() {
        return R.layout.announce_event_item_increase_overview;
    }


    @Override
    public void showLoading(String... msg) {
        mChartWrapper.showLoading();
    }

    @Override
    public void hideLoading() {
        mChartWrapper.hideLoading();
    }

    @Override
    public void onNetFail(Throwable e) {
        super.onNetFail(e);
        // The chart is emptied so data from an earlier season is not left under the error state.
        mChartWrapper.clear();
    }

    @Override
    public void onNoDataFail() {
        super.onNoDataFail();
        mChartWrapper.clear();
    }

    @Override
    public void setBean(List<CommonMultipleBean> commonMultipleBeans) {
        // Builds the legend from two parallel arrays. The loop runs over the color count, so the
        // description array needs at least that many entries. For example, three colors give three
        // legend rows, each pairing colors[i] with desc[i].
        OverviewDataLoader dataLoader = new OverviewDataLoader(getContext(), commonMultipleBeans);
        mChartWrapper.show(dataLoader);
        //添加headerView
        CustomLegend legend = new CustomLegend(getContext());
        List<CustomLegend.DataBean> list  = new ArrayList<>();
        int[] colors = Constants.COLORS_INCREASE_OVERVIEW_LEGEND;
        String[] desc = Constants.DESC_INCREASE_OVERVIEW_LEGEND;
        for (int i=0;i<colors.length;i++){
            list.add(new CustomLegend.DataBean(colors[i],desc[i]));
        }
        legend.setLegend(list);
        legend.setDescVisible(View.VISIBLE);
        mChartWrapper.addTopView(legend, CustomLegend.normalLayoutParams());
    }

    @Override
    public void destroy() {

    }
}
