/*
 * Base for chart markers that fill a shared layout with time and value text for the highlighted
 * entry. Subclasses supply setContent, which refreshContent runs before the library lays the
 * marker out. The class also carries marker info, a position and a visibility flag for callers to
 * read.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.marker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPMarkerInfo;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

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
        // The layout passed in must hold views with ids tv_time, tv_value and tv_content of these
        // types, or a cast fails or a field stays null.
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvValue = (TextView) findViewById(R.id.tv_value);
        mContentLayout = (LinearLayout) findViewById(R.id.tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight h) {
        // Content is set before super.refreshContent, which measures and lays out the view, so the
        // marker is sized for the new text.
        this.setContent(e, h);
        super.refreshContent(e, h);
    }

    public abstract void setContent(Entry e, Highlight highlight);

    @Override
    public MPPointF getOffset() {
        // A zero offset puts the marker's top-left corner at the highlighted point.
        return new MPPointF(0,  0);
    }

    public MPMarkerInfo getMarkerInfo() {
        // Built on first request and again after setMarkerInfo(null), so this never returns null.
        if (mMarkerInfo == null) {
            mMarkerInfo = new MPMarkerInfo();
        }
        return mMarkerInfo;
    }

    public void setMarkerInfo(MPMarkerInfo markerInfo) {
        this.mMarkerInfo = markerInfo;
    }

    public boolean isMarkerShow() {
        return mIsMarkerShow;
    }

    public void setMarkerShow(boolean isMarkerShow) {
        this.mIsMarkerShow = isMarkerShow;
    }

    public EMarkerPosition getMarkerPosition() {
        return mMarkerPosition;
    }

    public void setMarkerPosition(EMarkerPosition markerPosition) {
        this.mMarkerPosition = markerPosition;
    }
}
