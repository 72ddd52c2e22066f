package com.calnetor.iia.module_chart.areachange;

import android.content.Context;

import com.calnetor.common_chart.data.MPMarkerInfo;
import com.calnetor.common_chart.marker.BaseMarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Event tag drawn at an area change point: shows the text of the entry's MPMarkerInfo.
 * Tag right of its point, arrow on the left (points near the chart's left edge).
 */
public class TagArrowLeftView extends BaseMarkerView {

    public TagArrowLeftView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void setContent(Entry e, Highlight highlight) {
        if (mTvValue != null && e.getData() instanceof MPMarkerInfo) {
            mTvValue.setText(((MPMarkerInfo) e.getData()).getValue());
        }
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(0, -getHeight() / 2f);
    }
}
