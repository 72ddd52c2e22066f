/*
 * Shows, for one chosen report season, a chart of each industry's prejoy rate next to its value a
 * year earlier, and opens an industry page when a bar is tapped. setSeason hands the season to the
 * Presenter and arms a load, but the load starts at once only if the card is visible; otherwise
 * visible() starts it later. The Presenter fetches and converts the data and calls setBean, which
 * sets the title, fills the chart, wires tap handling and adds the legend. onViewCreated must run
 * before setSeason or visible(), because both use the Presenter it creates.
 */
package com.calnetor.iia.announce.event.category.performancenotice.statistics.prejoyrate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_view.inter.contract.IBeanContract;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.common.event.chart.Constants;
import com.calnetor.iia.announce.event.common.event.chart.legend.CustomLegend;
import com.calnetor.iia.bean.CommonMultipleBean;
import com.calnetor.iia.module_chart.announcement.event.overview.OverviewDataLoader;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.PrejoyRateNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.ReportTypeListNetBean;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class PrejoyRateCard extends BaseStatusCardView implements IBeanContract.IBeanView<List<CommonMultipleBean>> {

    TextView mTvTitle;
    PrejoyRateChartWrapper mChartWrapper;
    private Presenter mPresenter;

    /**
     * A null bean is ignored, so the previous season and any shown chart stay as they are.
     */
    public void setSeason(ReportTypeListNetBean bean) {
        if (bean != null) {
            // Re-arming the flag is what lets the same card load again after an earlier request
            // has cleared it.
            mPresenter.setShouldRequest(true);
            mPresenter.setSeasonBean(bean);

            if (isVisible()) {
                mPresenter.request();
            }
        }
    }

    public PrejoyRateCard(Context context) {
        super(context);
    }

    public PrejoyRateCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrejoyRateCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void visible() {
        super.visible();
        // This runs every time the card becomes visible, but the Presenter's flag turns repeat
        // calls into no-ops until setSeason arms it again.
        mPresenter.request();
    }

    @Override
    protected void onViewCreated(View view) {
        mTvTitle = view.findViewById(R.id.tv_title);
        mChartWrapper = view.findViewById(R.id.chart_wrapper);

        // The Presenter receives this card as its view and the card's lifecycle binding, so a
        // running request is tied to this card.
        mPresenter = new Presenter(getContext(), this, bindToLifecycle());
    }

    @Override
    protected int getLayout() {
        return R.layout.announce_event_item_prejoy_rate;
    }

    @Override
    public void setBean(final List<CommonMultipleBean> beans) {
        // Without a season the title keeps whatever text it already had.
        if (mPresenter.getSeasonBean() != null) {
            ReportTypeListNetBean seasonBean = mPresenter.getSeasonBean();
            mTvTitle.setText(String.format("两市%d各行业%s业绩预告预喜率", seasonBean.getYear()
                    , Constants.formatQn2ReportSeason(seasonBean.getType())));
        }

        OverviewDataLoader loader = new OverviewDataLoader(getContext(), beans);
        mChartWrapper.show(loader);
        // The presenter gives entries x positions 0, 1, 2 and so on, and here the visible span is
        // capped at 6.5 of those units.
        mChartWrapper.setVisibleXRange(0, 6.5f);
        mChartWrapper.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The presenter sets each entry's index to its list position, so the truncated x
                // leads back to the source bean; tapping the entry at x = 3.0 reads beans.get(3).
                int x = (int) e.getX();
                // The cast holds because the presenter stores a PrejoyRateNetBean as each bean's
                // object.
                PrejoyRateNetBean bean = (PrejoyRateNetBean) beans.get(x).getObject();

                // Opens the industry route and passes the tapped industry's id and name as string
                // extras.
                ARouter.getInstance().build("/announce_event/industry")
                        .withString("id", bean.getIndustryID())
                        .withString("name", bean.getIndustryName())
                        .navigation();

                // Records the tap with fixed module, page and click ids, and uses the industry
                // name as the detail.
                Tracking.INSTANCE.getHelper().clickTrack(
                        new ClickTrackInfo.Builder()
                                .setModuleId(14)
                                .setPageId(2)
                                .setClickId(1)
                                .setName("业绩预告预喜率卡片")
                                .setInfo(bean.getIndustryName())
                                .build());
            }

            @Override
            public void onNothingSelected() {

            }
        });

        CustomLegend legend = new CustomLegend(getContext());
        List<CustomLegend.DataBean> legendItems = new ArrayList<>();
        int[] colors = Constants.COLORS_PREJOY_RATE_LEGEND;
        String[] desc = Constants.DESC_PREJOY_RATE_LEGEND;
        // The loop is bounded by the color array, so the description array needs at least as many
        // entries or it throws.
        for (int i = 0; i < colors.length; i++) {
            legendItems.add(new CustomLegend.DataBean(colors[i], desc[i]));
        }
        legend.setLegend(legendItems);
        mChartWrapper.addTopView(legend, CustomLegend.normalLayoutParams());
    }

    @Override
    public void destroy() {

    }

}
