/*
 * Shows the market summary history chart for a type read from the launching intent. onCreate binds
 * views and colors first, then init labels the legend for that type, attaches the mask view, sets
 * up the chart wrapper and starts the presenter. The presenter calls back into showLoading,
 * hideLoading and setGraphView. setGraphView shows the chart and, after a short delay, places the
 * mask view at the boundary of the ten padded days. The mask's label depends on whether the last
 * real point falls on the server's current day. The filter checkboxes are shown only for the
 * break-and-create type, and each change sends their combined state to the presenter.
 */
package com.calnetor.iia.forecast.summaryhistroy;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_chart.common.chart.line.DYLineChartWrapper;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.bean.response.MarketHistoryBean;
import com.calnetor.iia.forecast.summaryhistroy.chart.SummaryHistoryManager;
import com.calnetor.iia.forecast.summaryhistroy.chart.SummaryHistoryMaskView;
import com.calnetor.iia.forecast.summaryhistroy.chart.SummaryHistorySettings;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.ShapeUtils;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.MPPointD;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 历史走势详情
 *
 */
@PageTracking(pageId = 7, moduleId = 7, pageName = "行情复盘查看历史页")
public class MarketSummaryHistoryActivity extends BaseTitleActivity implements IContract.IView {

    CheckBox mCbBreak;//破发-破净
    CheckBox mCbCreate;// 新高-新低
    TextView mTvLabel01;
    TextView mTvLabel02;
    TextView mTvLabel03;
    TextView mTvLabel04;
    TextView mTvLabel05;
    LinearLayout mLlCheckContent;

    DYLineChartWrapper mChartWrapper;

    /**
     * Resolved from resources in initView and used for the 6 dp legend dots built in init.
     */
    int mB14Color;
    int mY8Color;
    int mR5Color;
    int mG5Color;
    int mP1Color;


    /**
     * Created once in init and reused; repositioned each time setGraphView receives a non-null
     * manager.
     */
    private SummaryHistoryMaskView mMaskView;

    private IContract.IPresenter mPresenter;

    /**
     * Holds only the most recent delayed mask update, which onDestroy disposes.
     */
    private Disposable mMaskDisposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run before init, because init uses the bound views and the resolved
        // colors.
        initView();
        init();
    }

    private void initView() {
        mCbBreak = findViewById(R.id.cb_break);
        mCbCreate = findViewById(R.id.cb_create);
        mTvLabel01 = findViewById(R.id.tv_label_01);
        mTvLabel02 = findViewById(R.id.tv_label_02);
        mTvLabel03 = findViewById(R.id.tv_label_03);
        mTvLabel04 = findViewById(R.id.tv_label_04);
        mTvLabel05 = findViewById(R.id.tv_label_05);
        mLlCheckContent = findViewById(R.id.ll_check_content);

        mChartWrapper = findViewById(R.id.chart_wrapper);

        mB14Color = ContextCompat.getColor(this,R.color.color_B14);
        mY8Color = ContextCompat.getColor(this,R.color.color_Y8);
        mR5Color = ContextCompat.getColor(this,R.color.color_R5);
        mG5Color = ContextCompat.getColor(this,R.color.color_G5);
        mP1Color = ContextCompat.getColor(this,R.color.color_P1);
    }

    @Override
    protected void onDestroy() {
        if (mMaskDisposable != null) {
            mMaskDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.forecast_activity_market_summary_history;
    }

    private void init() {
        // Falls back to the break-and-create type when the intent carries no type; the same value
        // drives the labels here and the presenter's request.
        int type = getIntent().getIntExtra("type", ESummaryHistoryType.BREAK_AND_CREATE.getType());

        // bindToLifecycle is handed to the presenter, which composes it into each of its streams.
        mPresenter = new Presenter(this, type, bindToLifecycle());

        int size = UIUtil.dip2px(this, 6);
        mTvLabel01.setCompoundDrawables(ShapeUtils.createOvalShape(mB14Color, size, size), null, null, null);
        mTvLabel02.setCompoundDrawables(ShapeUtils.createOvalShape(mY8Color, size, size), null, null, null);

        // Break-and-create shows five legend entries and the filter checkboxes; any other type
        // shows three entries and hides the fourth and fifth entries and the checkboxes.
        if (type == ESummaryHistoryType.BREAK_AND_CREATE.getType()) {
            mTvLabel01.setText(R.string.forecast_break_issue_proportion);
            mTvLabel02.setText(R.string.forecast_break_net_proportion);
            mTvLabel03.setText(R.string.forecast_create_new_high_proportion);
            mTvLabel04.setText(R.string.forecast_create_new_low_proportion);

            mTvLabel03.setCompoundDrawables(ShapeUtils.createOvalShape(mR5Color, size, size), null, null, null);
            mTvLabel04.setCompoundDrawables(ShapeUtils.createOvalShape(mG5Color, size, size), null, null, null);

            mTvLabel05.setVisibility(View.VISIBLE);
            mTvLabel05.setCompoundDrawables(ShapeUtils.createOvalShape(mP1Color, size, size), null, null, null);

            mLlCheckContent.setVisibility(View.VISIBLE);

            // Both listeners send the current state of both boxes, so the presenter always
            // receives the full combination; the string only goes to click tracking.
            mCbBreak.setOnCheckedChangeListener((compoundButton, b) -> selectGraph("破发破净"));
            mCbCreate.setOnCheckedChangeListener((compoundButton, b) -> selectGraph("新高新低"));
        } else {
            mTvLabel01.setText(R.string.forecast_stop_index_rate);
            mTvLabel02.setText(R.string.forecast_continue_index_rate);
            mTvLabel03.setText(R.string.forecast_szzs_change_proportion);

            // In the other type the third entry takes the color used by the fifth entry in
            // break-and-create.
            mTvLabel03.setCompoundDrawables(ShapeUtils.createOvalShape(mP1Color, size, size), null, null, null);
            mTvLabel04.setVisibility(View.GONE);
            mTvLabel05.setVisibility(View.GONE);
            mLlCheckContent.setVisibility(View.GONE);
        }

        if (mMaskView == null){
            mMaskView = new SummaryHistoryMaskView(this);
        }
        mChartWrapper.setMaskView(mMaskView);
        mChartWrapper.init(new SummaryHistorySettings());

        if (mPresenter != null){
            mPresenter.start();
        }
    }

    /**
     * Runs on either checkbox change; the name records which box was touched, for tracking only.
     */
    private void selectGraph(String name) {
        if (mPresenter != null){
            mPresenter.changeCompare(mCbBreak.isChecked(), mCbCreate.isChecked());
        }
        Tracking.INSTANCE.getHelper()
                .clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(7)
                        .setPageId(6)
                        .setClickId(1)
                        .setName("筛选切换")
                        .setInfo(name)
                        .build());
    }

    @Override
    public void showLoading(String... msg) {
        // Reads msg[0], so callers must pass at least one message; the presenter passes a loading
        // text.
        showProgress(false, msg[0]);
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void setGraphView(SummaryHistoryManager summaryHistoryManager) {

        // The wrapper's loading state is cleared even when the manager is null; in that case
        // nothing is shown and no mask update is scheduled.
        mChartWrapper.hideLoading();
        if (summaryHistoryManager != null) {
            mChartWrapper.show(summaryHistoryManager);
            // The index-change series is used to find the date of the latest real point.
            List<MarketHistoryBean.GraphBean> marketIndexList = summaryHistoryManager.getRawData().get(EGraphType.SZZZ_CHANGE_PCT.getGraphKey());
            String desc = "上一交易日";
            if (!CollectionUtils.isEmpty(marketIndexList)) {
                // last real data point, before the 10 padding points
                MarketHistoryBean.GraphBean statusBean = marketIndexList.get(marketIndexList.size() - 1 - 10);
                if (statusBean != null) {
                    // Both timestamps are formatted as day strings in the China locale, so only
                    // the calendar day is compared; a match labels the mask as the current day,
                    // anything else as the previous trading day.
                    if (IiaTimeManager.INSTANCE.format(Locale.CHINA,"yyyy-MM-dd", statusBean.getTs()).equals(IiaTimeManager.INSTANCE.format(Locale.CHINA,"yyyy-MM-dd",IiaTimeManager.INSTANCE.getServerTimeStamp()))){
                        desc = "当天";
                    }else {
                        desc = "上一交易日";
                    }
                }
            }

            // Copied into an effectively final local so the lambda below can use it.
            String finalDesc = desc;
            // The mask is positioned 100 ms later, from the chart's transformer and content
            // rectangle at that moment; each call replaces mMaskDisposable with the new
            // subscription.
            mMaskDisposable = Observable.just(mChartWrapper.getChart())
                    .delay(100,TimeUnit.MILLISECONDS)
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(chart -> {
                // Pixel position of the x value ten units back from the chart's x range, matching
                // the ten padded points appended by the presenter.
                MPPointD pointD = chart.getTransformer(YAxis.AxisDependency.LEFT, 0).getPixelForValues(mChartWrapper.getChart().getXRange() - 10f, 0);
                RectF contentRect = chart.getViewPortHandler().getContentRect();
                // Right axis visibility follows whether the manager built a right axis.
                mMaskView.setRightAxisVisibility(summaryHistoryManager.isRightAxisExist());
                mMaskView.refresh(pointD, contentRect, finalDesc);
                mChartWrapper.setMaskViewVisibility(View.VISIBLE);
            });


        }

    }
}
