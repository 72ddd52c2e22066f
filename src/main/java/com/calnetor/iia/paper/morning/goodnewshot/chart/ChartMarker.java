/*
 * Supplies and positions the tap markers for the good-news chart. config must run first, because
 * createMarkerView uses the stored context and setMarkerPosition uses the stored view port.
 * createMarkerView returns a text popup centred vertically and a drawable marker drawn on the
 * point. setMarkerData copies the MPMarkerInfo stored in the tapped entry into a marker.
 * setMarkerPosition then places each marker according to its position type.
 */
package com.calnetor.iia.paper.morning.goodnewshot.chart;

import android.content.Context;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.calnetor.common_chart.R;
import com.calnetor.common_chart.data.MPMarkerInfo;
import com.calnetor.common_chart.marker.BaseMarkerView;
import com.calnetor.common_chart.marker.DrawableMarkerView;
import com.calnetor.common_chart.marker.EMarkerPosition;
import com.calnetor.common_chart.marker.IBarLineMarkerView;
import com.calnetor.common_chart.marker.MultipleMarkerView;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class ChartMarker implements IBarLineMarkerView<BaseMarkerView> {

    private Context mContext;
    private ViewPortHandler mViewPortHandler;


    @Override
    public void config(BarLineChartBase chartBase) {
        mContext = chartBase.getContext();
        mViewPortHandler = chartBase.getViewPortHandler();
    }

    @NonNull
    @Override
    public List<BaseMarkerView> createMarkerView() {
        List<BaseMarkerView> markers = new ArrayList<>();
        MultipleMarkerView markView = new MultipleMarkerView(mContext, R.layout.marker_multiple);
        markView.setMarkerPosition(EMarkerPosition.MARKER_POS_CENTER);
        markers.add(markView);

        DrawableMarkerView barMark = new DrawableMarkerView(mContext, R.layout.marker_drawable);
        barMark.setMarkerPosition(EMarkerPosition.MARKER_POS_DEFAULT);
        markers.add(barMark);
        return markers;
    }

    @Override
    public void setMarkerData(BaseMarkerView markerView, Entry entry) {
        // The cast holds for entries built by ChartManager, each of which stores an MPMarkerInfo
        // as its data.
        MPMarkerInfo markerInfo = (MPMarkerInfo) entry.getData();
        markerView.setMarkerInfo(markerInfo);
    }

    @Override
    public void setMarkerPosition(BaseMarkerView markerView, Canvas canvas, float[] pos) {
        // This is the chart's content height. The centre popup is drawn at half of it, so its
        // vertical position does not follow the point.
        float coordinateY = mViewPortHandler.contentHeight();
        // The values 3 and 5 are run through pixel-to-dp conversion, and their sum shifts the
        // bottom marker up.
        float offset3Dp = Utils.convertPixelsToDp(3f);
        float offset5Dp = Utils.convertPixelsToDp(5f);
        switch (markerView.getMarkerPosition()) {
            // The popup's top is placed so its centre sits at half the content height; with a 400
            // px content height and a 100 px popup, it is drawn at y = 150.
            case MARKER_POS_CENTER:
                // Flips the popup to the left of the point when drawing it to the right would
                // leave the chart; 10 px is the gap from the point.
                if (!mViewPortHandler.isInBoundsX(pos[0] + markerView.getWidth() + 10)) {
                    // 右部marker不出界
                    markerView.draw(canvas, pos[0] - markerView.getWidth() - 10, coordinateY / 2f - markerView.getHeight() / 2);
                } else if (!mViewPortHandler.isInBoundsX(pos[0] - markerView.getWidth() / 2)) {
                    // 左部marker不出界
                    markerView.draw(canvas, pos[0] + 10, coordinateY / 2f - markerView.getHeight() / 2);
                } else {
                    // 中部，默认显示在右边
                    markerView.draw(canvas, pos[0] + 10, coordinateY / 2f - markerView.getHeight() / 2);
                }
                break;
            // Placed below the content area. It is shifted left when its right half would leave
            // the bounds, right when its left half would, and otherwise centred on the point.
            case MARKER_POS_BOTTOM:
                // 底部
                if (!mViewPortHandler.isInBounds(pos[0] + markerView.getWidth() / 2, pos[1])) {
                    // 右部右下角不出界
                    markerView.draw(canvas, pos[0] - markerView.getWidth(), coordinateY + markerView.getMeasuredHeight() - offset5Dp - offset3Dp);
                } else if (!mViewPortHandler.isInBounds(pos[0] - markerView.getWidth() / 2, pos[1])) {
                    // 左部左下角不能出界
                    markerView.draw(canvas, pos[0], coordinateY + markerView.getMeasuredHeight() - offset5Dp - offset3Dp);
                } else {
                    markerView.draw(canvas, pos[0] - markerView.getWidth() / 2, coordinateY + markerView.getMeasuredHeight() - offset5Dp - offset3Dp);
                }
                break;
            // The drawable marker is centred on the point itself, offset by half its measured
            // width and height.
            case MARKER_POS_DEFAULT:
                // image 直接绘制
                markerView.draw(canvas, pos[0] - markerView.getMeasuredWidth() / 2, pos[1] - markerView.getMeasuredHeight() / 2);
                break;
            default:
                break;
        }
    }
}
