/*
 * Base of the library's MarkerView markers in this module. The constructor inflates the layout
 * through the superclass and looks up the time, value and content views; any of them is null when
 * the layout lacks that id. On each highlight, refreshContent calls the subclass's setContent and
 * then the superclass, which measures and lays out the view. The marker info, show flag and
 * position are plain state that callers set and read. The offset is zero, so the marker adds no
 * shift of its own to the point's position.
 */
package com.calnetor.common_chart.marker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.common_chart.R;
import com.calnetor.common_chart.data.MPMarkerInfo;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Marker whose subclasses fill the time, value and content views (ids tv_time, tv_value,
 * tv_content of its layout) from its marker info through setContent.
 */
public abstract class BaseMarkerView extends MarkerView {
    protected Context mContext;
    protected TextView mTvTime;
    protected TextView mTvValue;
    protected LinearLayout mContentLayout;
    private MPMarkerInfo mMarkerInfo;
    private EMarkerPosition mMarkerPosition = EMarkerPosition.MARKER_POS_DEFAULT;
    private boolean mIsMarkerShow = true;

    public BaseMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        mContext = context;
        mTvTime = findViewById(R.id.tv_time);
        mTvValue = findViewById(R.id.tv_value);
        mContentLayout = findViewById(R.id.tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight h) {
        // This must run before super, so the library measures the view with the new texts; in the
        // other order the size would match the previous entry.
        setContent(e, h);
        super.refreshContent(e, h);
    }

    public abstract void setContent(Entry e, Highlight highlight);

    @Override
    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }

    /** Never null: an empty info is created on first use. */
    public MPMarkerInfo getMarkerInfo() {
        if (mMarkerInfo == null) {
            mMarkerInfo = new MPMarkerInfo();
        }
        return mMarkerInfo;
    }

    public void setMarkerInfo(MPMarkerInfo markerInfo) {
        mMarkerInfo = markerInfo;
    }

    public boolean isMarkerShow() {
        return mIsMarkerShow;
    }

    public void setMarkerShow(boolean isMarkerShow) {
        mIsMarkerShow = isMarkerShow;
    }

    public EMarkerPosition getMarkerPosition() {
        return mMarkerPosition;
    }

    public void setMarkerPosition(EMarkerPosition markerPosition) {
        mMarkerPosition = markerPosition;
    }
}
