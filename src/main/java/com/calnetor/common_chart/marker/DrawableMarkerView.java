package com.calnetor.common_chart.marker;

import android.content.Context;
import android.widget.ImageView;

import com.calnetor.common_chart.R;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Marker that shows the drawable of its marker info (image iv_marker of its layout), e.g. a dot
 * in the series' colour at the highlighted point.
 */
public class DrawableMarkerView extends BaseMarkerView {

    private final ImageView mIvMarker;

    public DrawableMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        mIvMarker = findViewById(R.id.iv_marker);
    }

    @Override
    public void setContent(Entry e, Highlight highlight) {
        mIvMarker.setImageDrawable(getMarkerInfo().getDrawable());
    }
}
