/*
 * Shows the single value string from the marker info in mTvValue; the highlighted entry and the
 * highlight are not used.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.marker;

import android.content.Context;
import android.text.TextUtils;

import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPMarkerInfo;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * 简单单行数值的提示框
 */
public class SimpleMarkerView extends BaseMarkerView {
    public SimpleMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void setContent(Entry e, Highlight highlight) {
        MPMarkerInfo mMarkerInfo = getMarkerInfo();
        // When the view, the marker info or the value is missing or empty, the text from the
        // previous highlight stays.
        if (mTvValue == null || null == mMarkerInfo || TextUtils.isEmpty(mMarkerInfo.mValue)) {
            return;
        }
        mTvValue.setText(mMarkerInfo.mValue);
    }
}
