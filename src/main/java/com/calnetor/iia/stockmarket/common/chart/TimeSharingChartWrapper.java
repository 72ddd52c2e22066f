/*
 * Shows a two-pane chart view, with a TimeSharingChart on top and a TradingChart below, each
 * linked to the other. setLoader stores a TimeSharingChartBean, sets the pane heights and puts a
 * mask over the trading pane showing the latest volume. setChart then wires the two charts to each
 * other and feeds each its loader's series and axis range. It finally registers this view as the
 * charts' external-relation listener. During a touch, onStartEvent and onChanged move the mask
 * text to the touched point's volume and notify the long-press listener, and onEndEvent restores
 * the last volume. Touch callbacks only arrive after setLoader, which they rely on because
 * onEndEvent reads the mask and bean without null checks.
 */
package com.calnetor.iia.stockmarket.common.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.data.MPBar;
import com.calnetor.common_chart.data.MPLine;
import com.calnetor.common_chart.data.MPMaxMinPairs;
import com.calnetor.common_chart.drawable.IndicatorDrawable;
import com.calnetor.common_chart.listener.OnChartExternalRelationListener;
import com.calnetor.common_chart.wrapper.MultipleChartWrapper;
import com.calnetor.iia.module_chart.timesharing.TimeSharingChart;
import com.calnetor.iia.module_chart.timesharing.TimeSharingDataLoader;
import com.calnetor.iia.module_chart.trading.TradingChart;
import com.calnetor.iia.module_chart.trading.TradingChartMaskView;
import com.calnetor.iia.module_chart.trading.TradingWithTimeSharingDataLoader;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.common.bean.TimeSharingChartBean;
import com.calnetor.iia.stockmarket.common.chart.listener.OnTimeSharingLongPressListener;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class TimeSharingChartWrapper extends MultipleChartWrapper<Chart> implements OnChartExternalRelationListener {

    /**
     * chartCount reports this, and it must match the two charts built in setChartView and the
     * indices 0 and 1 used in setChart.
     */
    private static final int SIZE = 2;

    /**
     * Height 0 with weights 20 and 7 splits the vertical space 20:7 between the panes. Both params
     * objects are static, so every instance shares them.
     */
    private static final LinearLayout.LayoutParams M_TIME_SHARING_PARAMS = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, 0, 20);
    private static final LinearLayout.LayoutParams M_TRADING_PARAMS = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, 0, 7);

    /**
     * Copied from setLoader and read by setChart for both the mask clearing and the time-sharing
     * chart.
     */
    private boolean mIsSuspension = false;
    /**
     * 是否显示均线
     */
    protected boolean mShowAvgs = true;
    /**
     * The latest bean from setLoader, which changeView and onEndEvent read during touch events.
     */
    protected TimeSharingChartBean mTimeSharingChartBean;

    private TimeSharingChart mTimeSharingChart;
    private TradingChart mTradingChart;

    private TradingChartMaskView mTradingMask;
    private OnTimeSharingLongPressListener mListener;

    public TimeSharingChartWrapper(Context context) {
        this(context, null);
    }

    public TimeSharingChartWrapper(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TimeSharingChartWrapper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ARouter.getInstance().inject(this);
    }

    @Override
    public Chart[] setChartView(ChartTheme[] themes) {
        return new Chart[]{
                new TimeSharingChart(getContext(), themes[0]),
                new TradingChart(getContext(), themes[1])
        };
    }

    /**
     * The mask is created once and reused on later calls, while its colours and text are set again
     * each time. The mask array puts no mask over the time-sharing pane and this mask over the
     * trading pane. hideLoading runs before the charts are drawn.
     */
    public void setLoader(TimeSharingChartBean bean, boolean isSuspension) {
        mTimeSharingChartBean = bean;
        setParamsArray(new LinearLayout.LayoutParams[]{M_TIME_SHARING_PARAMS, M_TRADING_PARAMS});

        if (null == mTradingMask) {
            mTradingMask = new TradingChartMaskView(getContext());
        }
        mTradingMask.getTvLeft().setTextColor(ContextCompat.getColor(getContext(), R.color.color_H7));
        mTradingMask.getTvRight().setTextColor(ContextCompat.getColor(getContext(), R.color.color_H7));
        // Volume is divided by 100.0 before formatting, so a last volume of 123400 is shown as the
        // formatted value of 1234.0.
        mTradingMask.setRightText(
                NumberFormatUtils.anyNumber2StringWithUnit(bean.getTradingWithTimeSharingDataLoader().getLastVolume() / 100.0)
        );
        setMaskViews(new View[]{null, mTradingMask});

        mIsSuspension = isSuspension;

        hideLoading();

        setChart(bean);
    }

    private void setChart(TimeSharingChartBean bean) {

        // For a suspended security, mMaskLayout is emptied before the charts are drawn.
        if (mIsSuspension) {
            mMaskLayout.removeAllViews();
        }
        mTimeSharingChart = (TimeSharingChart) getCharts()[0];
        mTradingChart = (TradingChart) getCharts()[1];
        // Each chart lists the other as its relation chart, which is how a touch on one pane can
        // reach the other.
        mTimeSharingChart.setRelationCharts(new Chart[]{mTradingChart});
        mTradingChart.setRelationCharts(new Chart[]{mTimeSharingChart});

        // Data is loaded into both charts before this view is registered as their listener.
        setTimeSharingChart(bean.getTimeSharingDataLoader());
        setTradingChart(bean.getTradingWithTimeSharingDataLoader());
        mTimeSharingChart.setOnChartExternalRelationListener(this);
        mTradingChart.setOnChartExternalRelationListener(this);
    }

    public void setLongPressListener(OnTimeSharingLongPressListener listener) {
        mListener = listener;
    }

    /**
     * Builds up to three lines: the filled main series, the average series only while mShowAvgs is
     * true, and the NaN-entries series with highlighting turned off.
     */
    private void setTimeSharingChart(TimeSharingDataLoader loader) {
        List<MPLine> lines = new ArrayList<>();
        lines.add(new MPLine.Builder()
                .setName("分时")
                .setColor(ContextCompat.getColor(getContext(), R.color.color_B13))
                .setValues(loader.getEntries())
                .setMode(LineDataSet.Mode.LINEAR)
                .setDrawHorizontalHighlightIndicator(true)
                .setFillColor(ContextCompat.getColor(getContext(), R.color.color_B13))
                .setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.modulechart_shape_b13_a30_0))
                .setFill(true)
                .build());
        if (mShowAvgs) {
            lines.add(new MPLine.Builder()
                    .setName("均线")
                    .setColor(ContextCompat.getColor(getContext(), R.color.color_Y3_90alpha))
                    .setValues(loader.getAvgEntries())
                    .setMode(LineDataSet.Mode.LINEAR)
                    .build());
        }
        lines.add(new MPLine.Builder()
                .setName("空点")
                .setValues(loader.getNaNEntries())
                .setHighlightEnable(false)
                .build());

        float high = loader.getHighValue();
        float low = loader.getLowValue();
        float base = loader.getBaseValue();

        // Both ranges come from the same base, high and low, differing only in the boolean flag.
        // The false result sets the left axis around base, and the true result sets the right axis
        // with base 0f.
        MPMaxMinPairs maxMinPairs = loader.calculateMaxMin(base, high, low, false);
        MPMaxMinPairs maxMinPairs1 = loader.calculateMaxMin(base, high, low, true);
        mTimeSharingChart.setLeftAxisValue(0, maxMinPairs.getMax(), maxMinPairs.getMin(), base);
        mTimeSharingChart.setRightAxisValue(0, maxMinPairs1.getMax(), maxMinPairs1.getMin(), 0f);
        mTimeSharingChart.setLines(lines);
        mTimeSharingChart.setSuspension(mIsSuspension);
        mTimeSharingChart.setCheckNaNPosition(true);
        mTimeSharingChart.show();

        // An icon is attached only when the loader has a last entry, so an empty loader leaves no
        // indicator.
        Entry lastEntry = loader.getLastEntry();
        IndicatorDrawable indicatorDrawable = new IndicatorDrawable();
        if (lastEntry != null) {
            lastEntry.setIcon(indicatorDrawable);
        }
    }

    private void setTradingChart(TradingWithTimeSharingDataLoader loader) {
        // The 1.2 factor leaves headroom above the tallest bar: a maximum of 1000 gives an axis
        // top of 1200, and the bottom stays at 0.
        float volumeMax = loader.getAllMaxMin().getMax() * 1.2f;
        List<MPBar> bars = new ArrayList<>();
        bars.add(new MPBar.Builder()
                .setName("默认柱状图")
                .setValues(loader.getBarEntries())
                .setColorList(loader.getColors())
                .build());

        // NaN positions get their own bar series with highlighting off, matching the NaN line in
        // the upper pane.
        bars.add(new MPBar.Builder()
                .setName("空点")
                .setValues(loader.getNaNEntries())
                .setHighlightEnable(false)
                .build());
        mTradingChart.setLeftAxisValue(0, volumeMax, 0f, null);
        mTradingChart.setBars(bars);
        mTradingChart.setCheckNaNPosition(true);
        mTradingChart.show();
    }

    @Override
    public int getLoadingViewResId() {
        return R.layout.modulechart_view_loading;
    }

    @Override
    public int chartCount() {
        return SIZE;
    }

    @Override
    public void onStartEvent(Float currentX) {
        changeView(currentX);
    }

    @Override
    public void onEndEvent() {
        // Touch end restores the latest volume, read the same way setLoader computes it.
        if (null != mListener) {
            mListener.end();
        }
        mTradingMask.setRightText(
                NumberFormatUtils.anyNumber2StringWithUnit(mTimeSharingChartBean.getTradingWithTimeSharingDataLoader().getLastVolume() / 100.0)
        );
    }

    @Override
    public void onChanged(Float currentX, boolean relation) {
        if (relation) {
            changeView(currentX);
        }
    }

    private void changeView(Float currentX) {
        // Returns early for a null x, missing data or an x at or past the point count. With 241
        // points, x = 241.0 returns, while x = 240.7 passes and truncates to index 240.
        if (currentX == null || null == mTimeSharingChartBean || null == mTimeSharingChartBean.getBean() ||
                null == mTimeSharingChartBean.getBean().getData() ||
                null == mTimeSharingChartBean.getBean().getData().getPoints() ||
                currentX >= mTimeSharingChartBean.getBean().getData().getPoints().size()) {
            return;
        }

        List<TimeSharingBean.DataBean.PointsBean> beans = mTimeSharingChartBean.getBean().getData().getPoints();
        // The previous close is read for the listener along with the touched point.
        double preClose = mTimeSharingChartBean.getBean().getData().getPrice().getPrevClosePrice();

        TimeSharingBean.DataBean.PointsBean bean = beans.get(currentX.intValue());
        // Shows the touched point's total volume, divided by 100.0 as in setLoader.
        mTradingMask.setRightText(NumberFormatUtils.anyNumber2StringWithUnit(bean.getTotalVolume() / 100.0));

        if (null != mListener) {
            mListener.change(bean, preClose);
        }
    }
}
