/*
 * Wraps an AreaChangeChart so that a data loader is drawn as a filled line and touch highlights
 * are turned into the NewAreaMsg they belong to. setLoaderAndShow keeps the loader, builds three
 * lines and both axes, shows the chart and registers this wrapper as the chart's external relation
 * listener. After that, onStartEvent and onChanged look up the touched x in the loader's highlight
 * entries and forward the attached message to the OnHighlightListener set through setListener.
 * onEndEvent only passes the end through.
 */
package com.calnetor.iia.forecast.main.stare.chart;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.data.MPLine;
import com.calnetor.common_chart.data.MPMarkerInfo;
import com.calnetor.common_chart.data.MPMaxMinPairs;
import com.calnetor.common_chart.listener.OnChartExternalRelationListener;
import com.calnetor.common_chart.wrapper.SingleChartWrapper;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.module_chart.areachange.AreaChangeChart;
import com.calnetor.iia.module_chart.areachange.AreaChangeDataLoader;
import com.calnetor.irr.rrp_api.robotmarket.bean.NewAreaMsg;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class AreaChangeChartWrapper extends SingleChartWrapper<AreaChangeChart> implements OnChartExternalRelationListener {

    /**
     * Set only by setLoaderAndShow; the touch callbacks do nothing while it is null.
     */
    private AreaChangeDataLoader mLoader;
    private OnHighlightListener mListener;

    public AreaChangeChartWrapper(Context context) {
        super(context);
    }

    public AreaChangeChartWrapper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AreaChangeChartWrapper(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * The theme argument is not used; a new chart is created from the context every time.
     */
    @Override
    public AreaChangeChart setChartView(ChartTheme theme) {
        return new AreaChangeChart(getContext());
    }

    @Override
    public int getLoadingViewResId() {
        return R.layout.chart_loading;
    }

    /**
     * Builds three lines. The first, "开始", is the visible filled line and cannot be highlighted.
     * The second, "高亮", is transparent but is the only highlightable line, so touches resolve to
     * entries that carry marker data. The third, "空点", is transparent and holds the NaN entries.
     * The loader must not be null, because it is dereferenced right away.
     */
    public void setLoaderAndShow(AreaChangeDataLoader loader) {
        mLoader = loader;

        List<MPLine> lineSetList = new ArrayList<>();

        lineSetList.add(new MPLine.Builder()
                .setName("开始")
                .setMode(LineDataSet.Mode.LINEAR)
                .setValues(loader.getEntries())
                .setColor(ContextCompat.getColor(getContext(), R.color.color_B14))
                .setLineWidth(1.5f)
                .setHighlightEnable(false)
                .setFill(true)
                .setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.modulechart_shape_b13_a30_0))
                .build());

        lineSetList.add(new MPLine.Builder()
                .setName("高亮")
                .setHighlightEnable(true)
                .setValues(loader.getHighlightEntries())
                .setColor(ContextCompat.getColor(getContext(), R.color.transparent))
                .build());

        lineSetList.add(new MPLine.Builder()
                .setName("空点")
                .setHighlightEnable(false)
                .setValues(loader.getNaNEntries())
                .setColor(ContextCompat.getColor(getContext(), R.color.transparent))
                .build());


        AreaChangeChart chart = getChart();
        chart.setCheckNaNPosition(true);

        float max = loader.getHighValue();
        float min = loader.getLowValue();
        float standard = loader.getBaseValue();

        // The left axis range comes from the loader's high, low and base values, with the base
        // used as the axis reference. The right range is computed with the flag set to true and
        // uses 0 as its reference.
        MPMaxMinPairs maxMinPairs = loader.calculateMaxMin(standard, max, min, false);
        MPMaxMinPairs mRightMaxMinPairs = loader.calculateMaxMin(standard, max, min, true);

        chart.setLeftAxisValue(
                0,
                maxMinPairs.getMax(),
                maxMinPairs.getMin(),
                standard);

        chart.setRightAxisValue(
                0,
                mRightMaxMinPairs.getMax(),
                mRightMaxMinPairs.getMin(),
                0f);


        chart.setLines(lineSetList);
        chart.show();

        // The listener is registered last, so touch callbacks can only reach this wrapper once the
        // loader and lines are in place.
        chart.setOnChartExternalRelationListener(this);
    }

    public void setListener(OnHighlightListener listener) {
        mListener = listener;
    }

    /**
     * Searches the highlight entries in order for the first one whose x equals xValue exactly, as
     * a float comparison. The message is forwarded only if that entry exists, its y is not NaN and
     * its data is an MPMarkerInfo; that marker's object is then cast to NewAreaMsg.
     */
    @Override
    public void onStartEvent(Float xValue) {
        if(mListener == null || mLoader == null)return;

        Entry target = null;
        for(Entry entry : mLoader.getHighlightEntries()){
            if(entry.getX() == xValue){
                target = entry;
                break;
            }
        }

        if(target != null && !Float.isNaN(target.getY()) && target.getData() != null && target.getData() instanceof MPMarkerInfo){
            MPMarkerInfo markerInfo = (MPMarkerInfo)target.getData();
            mListener.onStartEvent((NewAreaMsg)markerInfo.getObject());
        }
    }

    /**
     * The end event is passed on only when both a listener and a loader are set.
     */
    @Override
    public void onEndEvent() {
        if(mListener != null && mLoader != null){
            mListener.onEndEvent();
        }
    }

    /**
     * Uses the same exact-x lookup and checks as onStartEvent, and passes rightBean through
     * unchanged.
     */
    @Override
    public void onChanged(Float xValue, boolean rightBean) {
        if(mListener == null || mLoader == null)return;

        Entry target = null;
        for(Entry entry : mLoader.getHighlightEntries()){
            if(entry.getX() == xValue){
                target = entry;
                break;
            }
        }

        if(target != null && !Float.isNaN(target.getY()) && target.getData() != null && target.getData() instanceof MPMarkerInfo){
            MPMarkerInfo markerInfo = (MPMarkerInfo)target.getData();
            mListener.onChanged((NewAreaMsg)markerInfo.getObject(), rightBean);
        }
    }

    /**
     * Receives the message behind the touched highlight point.
     */
    public interface OnHighlightListener {

        void onStartEvent(NewAreaMsg newAreaMsg);

        void onEndEvent();

        void onChanged(NewAreaMsg newAreaMsg, boolean rightBean);
    }
}
