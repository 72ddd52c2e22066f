package com.calnetor.iia.module_chart.areachange;

import android.content.Context;

import com.calnetor.common_chart.data.MPMarkerInfo;
import com.calnetor.common_chart.marker.BaseMarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Event tag drawn at an area change point: shows the text of the entry's MPMarkerInfo.
 * Tag under its point, arrow on top (the point lies above the base line).
 */
public class TagArrowTopView extends BaseMarkerView {

    public TagArrowTopView(Context context, int layoutResource) {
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
        return new MPPointF(-getWidth() / 2f, 0);
    }
}
