/*
 * A screen that shows market factors as a horizontal bar chart for a chosen interval: day, week,
 * month or quarter. Radio buttons pass the interval to the presenter, which calls back
 * setGraphView and setDateView once data is ready. The right title-bar text opens a scrolling
 * popup with a brief explanation of the factors. The chart's height grows with its row count.
 */
package com.calnetor.iia.forecast.factor;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common_chart.common.chart.horizontalbar.DYHorizontalBarChartWrapper;
import com.calnetor.common_chart.common.components.settings.HorizontalBarChartSettings;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.CommonFormatter;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.EFormatterType;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.view.ScrollTextBubbleView;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 市场风格因子表现详情页
 */
@PageTracking(pageName = "市场风格因子表现详情页", moduleId = 7, pageId = 6)
public class MarketFactorPerformanceActivity extends BaseTitleActivity implements IContract.IView, RadioGroup.OnCheckedChangeListener {

    DYHorizontalBarChartWrapper mChartWrapper;
    TextView mTvConclusion;
    TextView mTvDesc;
    RadioGroup mRadioGroup;
    private IContract.IPresenter mPresenter;
    private ChartMaskView mMaskView;
    /**
     * Colour for the X-axis labels, resolved once in init.
     */
    int mH7Color;
    /**
     * Fallback text for setDateView when the presenter supplies no date.
     */
    String mDataUpdateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        mRadioGroup = findViewById(R.id.rg_group);
        mChartWrapper = findViewById(R.id.chart_wrapper);
        mTvConclusion = findViewById(R.id.tv_conclusion);
        mTvDesc = findViewById(R.id.tv_desc);
        // Loaded before the presenter exists, because setDateView may run as soon as the first
        // load finishes.
        mDataUpdateText = getString(R.string.forecast_market_factor_hint);

        mH7Color = ContextCompat.getColor(this, R.color.color_H7);
        TextView rightText = mTitleBar.getRightTextView();
        if (rightText != null) {
            rightText.setCompoundDrawablePadding(ScreenUtils.dp2px(6));
            RxJavaUtils.viewClick(rightText, view -> {
                VdsAgent.lambdaOnClick(view);
                showBrief();
            });
        }

        mRadioGroup.setOnCheckedChangeListener(this);

        // The mask view is created only once and attached to the chart wrapper, which shows it
        // after data arrives.
        if (mMaskView == null) {
            mMaskView = new ChartMaskView(this);
        }
        mChartWrapper.setMaskView(mMaskView);

        HorizontalBarChartSettings settings = new HorizontalBarChartSettings();
        settings.setShowZeroLimitLine(false);
        mChartWrapper.init(settings);
        settings.getXAxis().setTextSize(12);
        settings.getXAxis().setTextColor(mH7Color);
        settings.setRightYAxis((barChart, axis) -> axis.setLabelCount(7, false));
        settings.setRightYAxis((barChart, axis) -> axis.setValueFormatter(new CommonFormatter(EFormatterType.NUMBER_PERCENT)));

        // The presenter is created after the listeners and chart are ready, then asked directly
        // for the day interval for the first load; this does not go through the radio group
        // listener.
        mPresenter = new Presenter(this, bindToLifecycle());
        mPresenter.changeGraphInterval(EFactorInterval.DAY);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.forecast_activity_market_factor_performance;
    }


    @Override
    public void setGraphView(HorizontalBarChartManager manager, String conclusion) {
        // A null manager means there is nothing to draw, so only the loading indicator is hidden
        // and the chart is not re-shown.
        if(manager != null){
            int dataSize = manager.getDataSize();
            resetHeight(dataSize);
            mChartWrapper.show(manager);
            mChartWrapper.getChart().notifyDataSetChanged();
            mChartWrapper.setMaskViewVisibility(View.VISIBLE);
        } else {
            mChartWrapper.hideLoading();
        }

        // An empty or null conclusion falls back to the default conclusion string.
        if (!TextUtils.isEmpty(conclusion)) {
            mTvConclusion.setText(String.format("结论：%s", conclusion));
        } else {
            mTvConclusion.setText(R.string.forecast_market_factor_conclusion);
        }
    }

    @Override
    public void setDateView(String date) {
        if (!TextUtils.isEmpty(date)) {
            mTvDesc.setText(date);
        } else {
            mTvDesc.setText(mDataUpdateText);
        }
    }


    private void resetHeight(int dataSize) {
        ViewGroup.LayoutParams layoutParams = mChartWrapper.getLayoutParams();
        if (layoutParams != null) {
            // Each row gets 30dp; for example, 8 factors give a height of dp2px(30) * 8, so every
            // bar keeps the same thickness.
            layoutParams.height = ScreenUtils.dp2px(30) * dataSize;
            mChartWrapper.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        VdsAgent.onCheckedChanged(this, group, checkedId);
        // Check IDs other than the four interval buttons are ignored.
        if(checkedId == R.id.btn_day){
            mPresenter.changeGraphInterval(EFactorInterval.DAY);
        } else if(checkedId == R.id.btn_week){
            mPresenter.changeGraphInterval(EFactorInterval.WEEK);
        } else if(checkedId == R.id.btn_month){
            mPresenter.changeGraphInterval(EFactorInterval.MONTH);
        } else if(checkedId == R.id.btn_quarter){
            mPresenter.changeGraphInterval(EFactorInterval.QUARTER);
        }
    }

    private void showBrief(){
        String[] stringArray = getResources().getStringArray(R.array.market_factor_brief);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        for (String item : stringArray){
            SpannableString spannableString = new SpannableString(item);
            // Bolds each item from its start up to, but not including, the full-width colon, so
            // only the label part is bold.
            spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, item.indexOf("："), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilder.append(spannableString);
        }
        // A new Builder is created on every tap, so each tap builds and shows a fresh popup
        // anchored to the right title text.
        new ScrollTextBubbleView.Builder(this, mTitleBar.getRightTextView())
                .setContent(spannableStringBuilder)
                .show();
    }

}
