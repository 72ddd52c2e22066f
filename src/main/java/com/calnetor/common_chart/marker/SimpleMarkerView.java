/*
 * Marker that shows one line of text. setContent copies the marker info's value into the value
 * view. It does nothing when the layout has no tv_value view or when the value is null or empty.
 */
package com.calnetor.common_chart.marker;

import android.content.Context;
import android.text.TextUtils;

import com.calnetor.common_chart.data.MPMarkerInfo;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * 简单单行数值的提示框
 */
public class SimpleMarkerView extends BaseMarkerView {

    public SimpleMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    /** An empty value leaves the text shown before. */
    @Override
    public void setContent(Entry e, Highlight highlight) {
        MPMarkerInfo markerInfo = getMarkerInfo();
        if (mTvValue == null || TextUtils.isEmpty(markerInfo.getValue())) {
            return;
        }
        mTvValue.setText(markerInfo.getValue());
    }
}
