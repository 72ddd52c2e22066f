/*
 * Shows a line chart of average cumulative return against holding days for the chosen forecast
 * types, with a text conclusion below it. A Presenter built in onViewCreated holds the query
 * parameters (income key, forecast types, year) and runs the load; results come back through
 * setData. Three inputs change the query: setIncomeType from the host page, the type filter grid
 * in InnerRvWrapper, and the year popup. Income and type changes go through startRequest, which
 * loads once per change and only while the card is visible, whereas a year change reloads at once.
 */
package com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.influence;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_chart.common.chart.line.DYLineChartWrapper;
import com.calnetor.common_chart.common.components.settings.DefaultBarLineSettings;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.CommonFormatter;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.EFormatterType;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.influence.chart.ViewUtils;
import com.calnetor.iia.announce.event.common.view.popupselection.year.YearPopupSelectionView;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;

public class EventIncomeInfluenceCardView extends BaseStatusCardView {

    DYLineChartWrapper mChartWrapper;
    TextView mTvConclusion;
    YearPopupSelectionView mPSYear;

    private Presenter mPresenter;
    /**
     * Set on every parameter change and cleared when a load starts, so a change made while the
     * card is hidden is loaded on the next visible call.
     */
    private boolean mShouldRequest = true;

    public EventIncomeInfluenceCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onViewCreated(View view) {
        mChartWrapper = (DYLineChartWrapper) view.findViewById(R.id.chart_wrapper);
        mTvConclusion = (TextView) view.findViewById(R.id.tv_conclusion);
        mPSYear = (YearPopupSelectionView) view.findViewById(R.id.ps_year);
        mPresenter = new Presenter(this, bindToLifecycle());
        // The zero limit line is turned off before init. Chart offset and axis formatters are
        // applied to the same settings afterwards: x values as integers, left y values as
        // percentages.
        final DefaultBarLineSettings settings = new DefaultBarLineSettings();
        settings.setShowZeroLimitLine(false);
        mChartWrapper.init(settings);
        settings.getChart().setExtraRightOffset(ScreenUtils.dp2px(2));
        settings.getXAxis().setValueFormatter(new CommonFormatter(EFormatterType.NUMBER_INTEGER));
        settings.setLeftYAxis((direction, axis) -> axis.setValueFormatter(new CommonFormatter(EFormatterType.NUMBER_PERCENT)));
        ViewUtils.getTopView(mChartWrapper, "平均累计收益率");
        ViewUtils.getBottomView(mChartWrapper, "持有交易日", "单位:日");

        // The filter reports the checked types and whether select-all is on. Select-all sends the
        // "ALL" key; otherwise the type codes are joined by commas, for example codes "2" and "5"
        // become "2,5". An empty selection clears the chart without a request. A code that is not
        // an integer throws, is caught and printed, and no request is sent.
        new InnerRvWrapper(getContext(), view).setOnCheckedChangedListener((list, isAll) -> {
            mPresenter.setTypeList(list, isAll);
            if (isAll) {
                mPresenter.setForecastTypes("ALL");
                mShouldRequest = true;
                startRequest();
            } else {
                try {
                    if (!list.isEmpty()) {
                        final StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < list.size(); i++) {
                            final int forecastType = Integer.parseInt(list.get(i).getForecastType());
                            if (i == 0) {
                                sb.append(forecastType);
                            } else {
                                sb.append(",").append(forecastType);
                            }
                        }
                        mPresenter.setForecastTypes(sb.toString());
                        mShouldRequest = true;
                        startRequest();
                    } else {
                        mChartWrapper.clear();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mPSYear.setListener(bean -> {
            // Reloads only when the chosen year differs from the current one, and calls start
            // directly, bypassing both mShouldRequest and the visibility check.
            if(!mPresenter.getYearParam().equals(bean.getObject().toString())){
                mPresenter.setYearParam(bean.getObject().toString());
                mPresenter.start();
                Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(14)
                        .setPageId(10)
                        .setName("切换年度")
                        .setInfo("业绩预告类型对收益的影响")
                        .setClickId(0)
                        .build());
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.announce_item_event_income_influence_card;
    }

    @Override
    public void visible() {
        super.visible();
        startRequest();
    }

    @Override
    public void destroy() {

    }

    private void startRequest(){
        // All three conditions must hold. Clearing the flag before starting means later visible
        // calls do nothing until another parameter change sets it again.
        if(mShouldRequest && isVisible() &&  mPresenter != null){
            mShouldRequest = false;
            mPresenter.start();
        }
    }

    /**
     * 设置收益类型
     * @param type 收益类型
     */
    public void setIncomeType(String type) {
        mPresenter.setEventParam(type);
        mShouldRequest = true;
        startRequest();

    }

    public void setData(IncomeInfluenceCardBean bean) {
        // The chart is shown only for a successful bean that carries a chart manager; a null or
        // failed bean, or one without a manager, clears the chart and shows a dash as the
        // conclusion. An empty conclusion text also shows as a dash.
        if (bean != null && bean.isSucceed() && bean.getChartManager() != null) {
            mChartWrapper.hideLoading();
            mChartWrapper.show(bean.getChartManager());
            mChartWrapper.getChart().notifyDataSetChanged();
            mTvConclusion.setText(String.format("结论：%s",TextUtils.isEmpty(bean.getConclusion())?"--":bean.getConclusion()));
        } else {
            mChartWrapper.clear();
            mTvConclusion.setText("结论：--");
        }
    }
}
