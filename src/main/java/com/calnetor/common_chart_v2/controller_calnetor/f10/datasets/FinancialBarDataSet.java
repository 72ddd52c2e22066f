/*
 * Turns a list of Point values into bar entries, one per point, with the list position as x. When
 * asked, it gives each bar a fill or an outline style depending on the point's hollow flag. Both
 * constructors replace the entries after the superclass is built and then notify the set of the
 * change. initDefault sets the shared look: one colour, hidden values by default, highlighting
 * off, and labels blank for zero or NaN.
 */
package com.calnetor.common_chart_v2.controller_calnetor.f10.datasets;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.calnetor.common_chart_v2.controller_calnetor.f10.Point;
import com.calnetor.common_chart_v2.data.BaseBarDataSet;
import com.calnetor.common_chart_v2.data.CommonBarEntry;
import com.calnetor.common_chart_v2.utils.NumberFormatUtils;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FinancialBarDataSet extends BaseBarDataSet {
    /**
     * Holds one style per converted point, in entry order, and is filled as a side effect of
     * convertData.
     */
    private List<Paint.Style> styles = new ArrayList<>();
    public FinancialBarDataSet(List<Point> result, boolean isUseSpecialStyles, String type) {
        super(new ArrayList<>(), type);
        // The entries are swapped in after the superclass constructor ran with an empty list, so
        // the later notifyDataSetChanged call is what updates the set for the new values.
        mEntries = convertData(result);
        if (isUseSpecialStyles) {
            setBarPaintStyles(styles);
        }
        notifyDataSetChanged();
    }

    public FinancialBarDataSet(List<Point> result,boolean isUseSpecialStyle,boolean isDrawValues, String type) {
        super(new ArrayList<>(), type);
        mEntries = convertData(result);
        // Unlike the first constructor, this one overrides the draw-values setting that
        // initDefault turns off.
        setDrawValues(isDrawValues);
        if (isUseSpecialStyle) {
            setBarPaintStyles(styles);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void initDefault() {
        super.initDefault();
        List<Integer> colors = Arrays.asList(Color.parseColor("#3D7DFF"), Color.parseColor("#3D7DFF")
                , Color.parseColor("#3D7DFF")
                , Color.parseColor("#3D7DFF"), Color.parseColor("#3D7DFF"));
        setDrawValues(false);
        setColors(colors);
        setValueTextColors(colors);
        setValueTextSize(11f);
        setValueTypeface(Typeface.create("dinpro_bold", Typeface.NORMAL));
        // Zero and NaN bars (NaN comes from a null bar value) get an empty label; other values are
        // formatted with a unit.
        setValueFormatter((value, entry, dataSetIndex, v1) -> {
            if (entry.getY()==0f||Float.isNaN(entry.getY())) {
                return "";
            }else{
                return NumberFormatUtils.anyNumber2StringWithUnit(entry.getY());
            }
        });

        setHighlightEnabled(false);
    }


    private List<BarEntry> convertData(List<Point> pointList) {
        List<BarEntry> barEntryList = new ArrayList<>();
        if (pointList == null || pointList.isEmpty()) {
            return barEntryList;
        }
        for (int i = 0, size = pointList.size(); i < size; i++) {
            Point point = pointList.get(i);
            float dataValue;
            // A null bar value becomes NaN rather than 0, so it stays apart from a real zero, and
            // the formatter prints nothing for it.
            if (point.getBarValue() == null) {
                dataValue = Float.NaN;
            } else {
                dataValue = point.getBarValue().floatValue();
            }
            // The point's typeDesc is passed as both string arguments, and the third string is
            // empty.
            CommonBarEntry barEntry = new CommonBarEntry(i, dataValue, point.getTypeDesc(), point.getTypeDesc(), "");
            barEntryList.add(barEntry);
            // One style is added for every point, so styles stays index-aligned with barEntryList.
            if (point.isHollow()) {
                styles.add(Paint.Style.STROKE);
            } else {
                styles.add(Paint.Style.FILL);
            }
        }
        return barEntryList;
    }
}
