/*
 * A collapsible market-summary card that hosts five child views and forwards its own lifecycle to
 * each of them. visible() starts every child, refresh() reloads every child, and inVisible() stops
 * every child. Each call passes a bindToLifecycle() transformer so the children's requests are
 * tied to this card. The title's open/close clicks show or hide all five children together.
 */
package com.calnetor.iia.forecast.main.summary.summarydetail.summary01;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.main.summary.common.SummaryTitleView;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;

public class MarketSummaryView extends BaseStatusCardView {

    SummaryTitleView mTitle;
    ClosedView mClosedSummaryView;
    PerformanceView mPerformanceView;
    LimitStocksView mLimitStocksView;
    ProportionView mProportionView;
    IndexDataView mIndexDataView;

    public MarketSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarketSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onViewCreated(View view) {
        mTitle = view.findViewById(R.id.stv_title);
        mClosedSummaryView = view.findViewById(R.id.closedSummaryView);
        mPerformanceView = view.findViewById(R.id.performanceView);
        mLimitStocksView = view.findViewById(R.id.limitStocksView);
        mProportionView = view.findViewById(R.id.proportion_view);
        mIndexDataView = view.findViewById(R.id.index_data_view);
        // Each open/close event from the title switches all child views between VISIBLE and GONE.
        mTitle.onOpenClick().subscribe(this::setContentVisible);
    }

    @Override
    protected int getLayout() {
        return R.layout.forecast_view_summary_market;
    }

    @Override
    public void destroy() {

    }

    /**
     * The pursue entrance is enabled before mLimitStocksView.start. Otherwise its checkHintDot
     * would see the flag as false and skip the badge check.
     */
    @Override
    public void visible() {
        super.visible();
        mLimitStocksView.setShowPursueEntrance(true);
        mClosedSummaryView.start(bindToLifecycle());
        mPerformanceView.start(bindToLifecycle());
        mLimitStocksView.start(bindToLifecycle());
        mProportionView.start(bindToLifecycle());
        mIndexDataView.start(bindToLifecycle());
    }

    /**
     * isVisible() lets each child clear its cached data but fetch only when the card is showing.
     */
    @Override
    public void refresh() {
        mClosedSummaryView.refresh(bindToLifecycle(), isVisible());
        mPerformanceView.refresh(bindToLifecycle(), isVisible());
        mLimitStocksView.refresh(bindToLifecycle(), isVisible());
        mProportionView.refresh(bindToLifecycle(), isVisible());
        mIndexDataView.refresh(bindToLifecycle(), isVisible());
    }

    /**
     * The children are stopped before the base class handles invisibility.
     */
    @Override
    public void inVisible() {
        mClosedSummaryView.stop();
        mPerformanceView.stop();
        mLimitStocksView.stop();
        mProportionView.stop();
        mIndexDataView.stop();
        super.inVisible();
    }

    public void setContentVisible(boolean isVisible) {
        mClosedSummaryView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mPerformanceView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mLimitStocksView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mProportionView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mIndexDataView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
