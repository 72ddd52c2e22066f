/*
 * Shows an area index chart: a header with the area value and change above a line chart whose left
 * axis is centred on a base value, and passes touch highlight events on to a listener as
 * NewAreaMsg objects. Each constructor calls init to inflate the header. setLoaderAndShow then
 * fills the header, builds three line series from the loader, sets both axes, draws the chart and
 * registers this wrapper as the chart's external relation listener. The event callbacks search the
 * stored loader's highlight entries, so they do nothing until both setLoaderAndShow and
 * setListener have been called.
 */
package com.calnetor.iia.robotmarket.main.area.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.data.MPLine;
import com.calnetor.common_chart.data.MPMarkerInfo;
import com.calnetor.common_chart.listener.OnChartExternalRelationListener;
import com.calnetor.common_chart.wrapper.SingleChartWrapper;
import com.calnetor.iia.module_chart.areachange.AreaChangeChart;
import com.calnetor.iia.module_chart.areachange.AreaChangeDataLoader;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.robotmarket.R;
import com.calnetor.irr.rrp_api.robotmarket.bean.NewAreaMsg;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class AreaChartWrapper extends SingleChartWrapper<AreaChangeChart> implements OnChartExternalRelationListener {
    //顶部指标
    private TextView mTvAreaName;
    private TextView mTvAreaValue;
    private TextView mTvAreaChange;


    /**
     * Set by setLoaderAndShow; the event callbacks return early while it is null.
     */
    private AreaChangeDataLoader       mLoader;
    private OnHighlightListener        mListener;

    public AreaChartWrapper(Context context) {
        super(context);
        init();
    }

    public AreaChartWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AreaChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public AreaChangeChart setChartView(final ChartTheme theme) {
        return new AreaChangeChart(getContext());
    }

    private void init(){
        // The view is inflated with a null parent, so its root layout attributes are not applied;
        // the params set next give it full width and content height.
        View topIndexView = LayoutInflater.from(getContext()).inflate(R.layout.robotmarket_area_top_index, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topIndexView.setLayoutParams(layoutParams);
        addTopView(topIndexView);

        mTvAreaName = topIndexView.findViewById(R.id.tv_area_name);
        mTvAreaValue = topIndexView.findViewById(R.id.tv_area_value);
        mTvAreaChange = topIndexView.findViewById(R.id.tv_area_change);
    }

    @Override
    public int getLoadingViewResId() {
        return R.layout.chart_loading;
    }
    
    public void setLoaderAndShow(AreaChangeDataLoader loader) {
        mLoader = loader;

        AreaIndexBean indexBean = new AreaIndexBean();
        // Value and change are filled only when the loader has a last bean, with change = (close -
        // base) / base; for example close 10.5 and base 10 give 0.05, which is then formatted as a
        // percent.
        if (loader.getLastBean() != null) {
            indexBean.setAreaValue(loader.getLastBean().getClosePrice());
            indexBean.setAreaChange((loader.getLastBean().getClosePrice() - loader.getBaseValue()) / loader.getBaseValue());
        }

        // 顶部指标
        mTvAreaName.setText(indexBean.getAreaName());
        mTvAreaValue.setText(NumberFormatUtils.number2Round(indexBean.getAreaValue()));
        mTvAreaChange.setText(NumberFormatUtils.number2StringWithPercent(indexBean.getAreaChange()));
        // A change of exactly zero takes the rising colour (color_R3), and both value and change
        // share the colour.
        if (indexBean.getAreaChange() >= 0) {
            int color = ContextCompat.getColor(getContext(), R.color.color_R3);
            mTvAreaChange.setTextColor(color);
            mTvAreaValue.setTextColor(color);
        } else {
            int color = ContextCompat.getColor(getContext(), R.color.color_G2);
            mTvAreaValue.setTextColor(color);
            mTvAreaChange.setTextColor(color);
        }

        List<MPLine> lines = new ArrayList<>();
        // Visible filled price line; highlighting is disabled so touches do not snap to it.
        MPLine bgBean = new MPLine.Builder()
                .setName("开始")
                .setMode(LineDataSet.Mode.LINEAR)
                .setValues(loader.getEntries())
                .setColor(ContextCompat.getColor(getContext(), R.color.color_B14))
                .setLineWidth(1.5f)
                .setHighlightEnable(false)
                .setFill(true)
                .setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.modulechart_shape_b13_a30_0))
                .build();
        lines.add(bgBean);

        // Transparent series holding the highlightable entries; the event callbacks search this
        // same list, and its entries' data are expected to be MPMarkerInfo wrapping NewAreaMsg.
        MPLine highliBean = new MPLine.Builder()
                .setName("高亮")
                .setHighlightEnable(true)
                .setValues(loader.getHighlightEntries())
                .setColor(ContextCompat.getColor(getContext(), R.color.transparent))
                .build();
        lines.add(highliBean);

        // Transparent series for the loader's NaN entries, with highlighting disabled.
        MPLine nabBean = new MPLine.Builder()
                .setName("NaN")
                .setValues(loader.getNaNEntries())
                .setHighlightEnable(false)
                .setColor(ContextCompat.getColor(getContext(), R.color.transparent))
                .build();
        lines.add(nabBean);

        AreaChangeChart mChart = getChart();
        mChart.setCheckNaNPosition(true);

        float leftHighValue;
        float leftLowValue;
        float top = mLoader.getHighValue();
        float bottom = mLoader.getLowValue();
        float middle = mLoader.getBaseValue();
        // The axis is made symmetric around the base using the larger distance; e.g. high 12, low
        // 9, base 10: |2| > |1|, so the range becomes 12 to 8.
        if (Math.abs(top - middle) > Math.abs(bottom - middle)) {
            leftHighValue = mLoader.getHighValue();
            leftLowValue = 2 * middle - mLoader.getHighValue();
        } else {
            leftHighValue = 2 * middle - mLoader.getLowValue();
            leftLowValue = mLoader.getLowValue();
        }

        // 左轴
        mChart.setLeftAxisValue(0, leftHighValue, leftLowValue, middle);
        // 右轴的三个值为左轴的相对比例
        float diff = leftHighValue - middle;
        // Right axis shows the same range as ratios of the base; with the example above diff = 2,
        // giving +0.2, -0.2 and 0 at the centre.
        mChart.setRightAxisValue(0, diff / middle, -diff / middle, 0f);

        mChart.setLines(lines);
        mChart.show();
        // The listener is set after show, so the first touch after drawing reaches onStartEvent,
        // onChanged and onEndEvent.
        mChart.setOnChartExternalRelationListener(this);
    }


    public void setListener(OnHighlightListener listener){
        mListener = listener;
    }

    @Override
    public void onStartEvent(Float x) {
        if(mListener == null || mLoader == null){
            return;
        }

        Entry entry = null;
        // Takes the first highlight entry whose x equals the touched x exactly (float ==); if none
        // matches, nothing is forwarded.
        for (Entry en : mLoader.getHighlightEntries()) {
            if (en.getX() == x) {
                entry = en;
                break;
            }
        }
        // Forwarding is skipped for NaN points and for entries without MPMarkerInfo data, so the
        // listener only gets real messages.
        if (entry != null && !Float.isNaN(entry.getY()) && entry.getData() != null && entry.getData() instanceof MPMarkerInfo) {
            MPMarkerInfo markerInfo = (MPMarkerInfo) entry.getData();
            mListener.onStartEvent((NewAreaMsg) markerInfo.getObject());
        }
    }
    @Override
    public void onEndEvent() {
        if(mListener == null || mLoader == null){
            return;
        }
        // Unlike the other callbacks, this needs no entry lookup, but it still waits for a loader
        // to be set.
        mListener.onEndEvent();
    }

    @Override
    public void onChanged(Float x, boolean isBlank) {
        if(mListener == null || mLoader == null){
            return;
        }

        Entry entry = null;
        for (Entry en : mLoader.getHighlightEntries()) {
            if (en.getX() == x) {
                entry = en;
                break;
            }
        }
        if (entry != null && !Float.isNaN(entry.getY()) && entry.getData() != null && entry.getData() instanceof MPMarkerInfo) {
            MPMarkerInfo markerInfo = (MPMarkerInfo) entry.getData();
            mListener.onChanged((NewAreaMsg) markerInfo.getObject(), isBlank);
        }
    }

    /**
     * Callbacks from the highlight touch: start with the first point, changes while dragging, and
     * end on release.
     */
    public interface OnHighlightListener{
        void onStartEvent(NewAreaMsg markerData);
        void onChanged(NewAreaMsg markerData, boolean isBlank);
        void onEndEvent();
    }
}
