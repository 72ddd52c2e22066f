package com.calnetor.common_chart.marker;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * A chart's markers: which marker views it shows, what each shows for a highlighted entry and
 * where it is drawn (the chart registers itself with setMarkerView).
 */
public interface IMarkerView<MV extends BaseMarkerView> {

    List<MV> createMarkerView();

    void setMarkerData(MV markerView, Entry entry);

    void setMarkerPosition(MV markerView, Canvas canvas, float[] position);
}
