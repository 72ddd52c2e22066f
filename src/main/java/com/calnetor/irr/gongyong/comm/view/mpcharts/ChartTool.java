/*
 * Static helpers for MPAndroidChart combined charts, with no fields and no shared state. Touch
 * handling runs through getHighlights, which finds the entry nearest a touch, filters it through
 * hasValue in strict mode, and turns each match into a Highlight through getHighlight. setMaxmin
 * and getDataUnit both route each line or bar series to an axis by its dependency and dependency
 * index, and getDependencyByIndex maps a numeric axis index onto those dependencies. The other
 * helpers do value rounding, label spacing, x-range widening, palette choice and axis-index
 * repair.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts;

import android.text.TextUtils;
import android.view.MotionEvent;

import com.calnetor.irr.gongyong.comm.view.mpcharts.base.BaseCombinedChart;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.BubbleDataSet;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;

import java.util.ArrayList;
import java.util.List;

public class ChartTool {

    /**
     * Returns one Highlight per data set that has an entry at exactly the x of the closest entry,
     * or null when nothing matches. minValue and markEntry are not reset between data sets, so
     * each later set is tested against the nearest entry found across all sets scanned so far.
     */
    public static <T extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> Highlight[] getHighlights(
            MotionEvent event, T data, Transformer transformer, boolean isStrictValue) {

        float[] valsPx = new float[]{0, 0};
        ArrayList<Highlight> list = new ArrayList<>();
        float minValue = Float.MAX_VALUE;
        Entry markEntry = null;
        for (int i = 0, dataCount = data.getDataSetCount(); i < dataCount; i++) {
            IDataSet dataSet = data.getDataSetByIndex(i);
            for (int j = 0; j < dataSet.getEntryCount(); j++) {
                valsPx[0] = dataSet.getEntryForIndex(j).getX();
                // The transform is done in place and only index 0 is read, so the y slot stays 0
                // and the distance is purely horizontal in pixels.
                transformer.pointValuesToPixel(valsPx);
                if (Math.abs(event.getX() - valsPx[0]) < minValue) {
                    if (!isStrictValue) {
                        minValue = Math.abs(event.getX() - valsPx[0]);
                        markEntry = dataSet.getEntryForIndex(j);
                    } else if (hasValue(data, j)) {
                        minValue = Math.abs(event.getX() - valsPx[0]);
                        markEntry = dataSet.getEntryForIndex(j);
                    }
                }
            }

            if (markEntry != null) {
                // The lookup passes NaN for y, so only x is used, and it may return a neighbouring
                // entry; the equality test below keeps only an exact x match.
                Entry entry = dataSet.getEntryForXValue(markEntry.getX(), Float.NaN);
                if (entry != null) {
                    if (entry.getX() == markEntry.getX()) {
                        // The highlight is built for every match but only added when this data set
                        // has highlighting enabled.
                        Highlight highlight = getHighlight(data, markEntry.getX(), dataSet);
                        if (dataSet.isHighlightEnabled()) {
                            list.add(highlight);
                        }
                    }
                }
            }
        }

        if (list.size() > 0) {
            return list.toArray(new Highlight[list.size()]);
        }
        // Callers get null rather than an empty array when nothing was matched.
        return null;
    }

    /**
     * Builds a Highlight at x with NaN y. Its data set index is the position of dataSet inside the
     * matching sub-data (line, bar, candle, bubble or scatter), and its data index is that
     * sub-data's position in the combined data. For non-combined data or no match, both stay 0. If
     * the same set appears twice, the last equal index wins. Example: a bar set at bar index 1
     * gives Highlight(x, NaN, 1) with the bar data's combined index.
     */
    public static <T extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>
    Highlight getHighlight(T data, float x, IDataSet dataSet) {
        int dataIndex = 0;
        Highlight highlight = new Highlight(x, Float.NaN, 0);
        if (data instanceof CombinedData) {
            CombinedData combinedData = (CombinedData) data;
            if ((dataSet instanceof LineDataSet) && (combinedData.getLineData() != null)
                    && (combinedData.getLineData().getDataSetCount() > 0)) {
                for (int i = 0; i < combinedData.getLineData().getDataSetCount(); i++) {
                    if (dataSet.equals(combinedData.getLineData().getDataSetByIndex(i))) {
                        highlight = new Highlight(x, Float.NaN, i);
                    }
                }
                dataIndex = combinedData.getDataIndex(combinedData.getLineData());
            } else if ((dataSet instanceof BarDataSet) && (combinedData.getBarData() != null)
                    && (combinedData.getBarData().getDataSetCount() > 0)) {
                for (int i = 0; i < combinedData.getBarData().getDataSetCount(); i++) {
                    if (dataSet.equals(combinedData.getBarData().getDataSetByIndex(i))) {
                        highlight = new Highlight(x, Float.NaN, i);
                    }
                }
                dataIndex = combinedData.getDataIndex(combinedData.getBarData());
            } else if ((dataSet instanceof CandleDataSet) && (combinedData.getCandleData() != null)
                    && (combinedData.getCandleData().getDataSetCount() > 0)) {
                for (int i = 0; i < combinedData.getCandleData().getDataSetCount(); i++) {
                    if (dataSet.equals(combinedData.getCandleData().getDataSetByIndex(i))) {
                        highlight = new Highlight(x, Float.NaN, i);
                    }
                }
                dataIndex = combinedData.getDataIndex(combinedData.getCandleData());
            } else if ((dataSet instanceof BubbleDataSet) && (combinedData.getBubbleData() != null)
                    && (combinedData.getBubbleData().getDataSetCount() > 0)) {
                for (int i = 0; i < combinedData.getBubbleData().getDataSetCount(); i++) {
                    if (dataSet.equals(combinedData.getBubbleData().getDataSetByIndex(i))) {
                        highlight = new Highlight(x, Float.NaN, i);
                    }
                }
                dataIndex = combinedData.getDataIndex(combinedData.getBubbleData());
            } else if ((dataSet instanceof ScatterDataSet) && (combinedData.getScatterData() != null)
                    && (combinedData.getScatterData().getDataSetCount() > 0)) {
                for (int i = 0; i < combinedData.getScatterData().getDataSetCount(); i++) {
                    if (dataSet.equals(combinedData.getScatterData().getDataSetByIndex(i))) {
                        highlight = new Highlight(x, Float.NaN, i);
                    }
                }
                dataIndex = combinedData.getDataIndex(combinedData.getScatterData());
            }
        }
        highlight.setDataIndex(dataIndex);
        return highlight;
    }

    /**
     * True when any entry in any data set has x equal to xIndex and a y that is not NaN; null data
     * gives false. The int is widened to float, so only whole-number x values can match.
     */
    private static boolean hasValue(ChartData data, int xIndex) {
        boolean hasValue = false;
        if (data != null) {
            for (IDataSet dataSet : (List<IDataSet>) data.getDataSets()) {
                for (int j = 0; j < dataSet.getEntryCount(); j++) {
                    Entry entry = dataSet.getEntryForIndex(j);
                    if (entry.getX() == xIndex) {
                        if (!Float.isNaN(entry.getY())) {
                            hasValue = true;
                        }
                    }
                }
            }
        }
        return hasValue;
    }

    public static boolean checkListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean checkStringEmpty(String string) {
        return string == null || string.isEmpty();
    }

    /**
     * Pushes each series' max and min onto its axis, lines first and then bars, in list order. Any
     * dependency other than LEFT goes to the right axis. Either list may be null.
     */
    public static <CHART extends BaseCombinedChart> void setMaxmin(List<MPLine> mpLines, List<MPBar> mpBars, CHART mChart) {
        if (mpLines != null) {
            for (MPLine mpLine : mpLines) {
                if (mpLine.getDependency() == YAxis.AxisDependency.LEFT) {
                    mChart.setLeftAxisValue(mpLine.getDependencyIndex(), mpLine.getMax(), mpLine.getMin(), null);
                } else {
                    mChart.setRightAxisValue(mpLine.getDependencyIndex(), mpLine.getMax(), mpLine.getMin(), null);
                }
            }
        }
        if (mpBars != null) {
            for (MPBar mpBar : mpBars) {
                if (mpBar.getDependency() == YAxis.AxisDependency.LEFT) {
                    mChart.setLeftAxisValue(mpBar.getDependencyIndex(), mpBar.getMax(), mpBar.getMin(), null);
                } else {
                    mChart.setRightAxisValue(mpBar.getDependencyIndex(), mpBar.getMax(), mpBar.getMin(), null);
                }
            }
        }
    }

    /**
     * Only index 1 maps to RIGHT; 0, -1 and any other value map to LEFT.
     */
    public static YAxis.AxisDependency getDependencyByIndex(int axisIndex) {
        return axisIndex == 1 ? YAxis.AxisDependency.RIGHT : YAxis.AxisDependency.LEFT;
    }

    /**
     * Returns the unit of the first series on the given axis whose unit is visible, checking lines
     * before bars. It returns an empty string when none qualifies.
     */
    public static String getDataUnit(List<MPLine> lineList, List<MPBar> barList, YAxis.AxisDependency dependency, int axisIndex) {
        if (lineList != null) {
            for (MPLine mpLine : lineList) {
                if (mpLine.getDependency() == dependency && mpLine.getDependencyIndex() == axisIndex) {
                    if (mpLine.isUnitVisible()) {
                        return mpLine.getUnit();
                    }
                }
            }
        }
        if (barList != null) {
            for (MPBar mpBar : barList) {
                if (mpBar.getDependency() == dependency && mpBar.getDependencyIndex() == axisIndex) {
                    if (mpBar.isUnitVisible()) {
                        return mpBar.getUnit();
                    }
                }
            }
        }
        return "";
    }

    /**
     * An empty list gives 0; a null list throws on size(). The raw largest y is rounded up by
     * formatMax, so the result is a tick-friendly ceiling rather than an entry value.
     */
    public static <E extends Entry> float getDataMax(List<E> valuesEntryList) {
        if (valuesEntryList.size() == 0) {
            return 0;
        }
        float max = -Float.MAX_VALUE;
        for (int index = 0; index < valuesEntryList.size(); index++) {
            E e = valuesEntryList.get(index);
            if (max < e.getY()) {
                max = e.getY();
            }
        }
        max = formatMax(max);
        return max;
    }

    /**
     * Rounds up to one significant digit. Example 347: it divides to 34.7 and then 3.47 with
     * counter 2, ceil gives 4, and the result is 400. Exactly 10 stays 10 because 10/10 is not
     * greater than 1, 0.5 becomes 1, and negative values only get ceil, so -37.5 becomes -37.
     */
    public static float formatMax(float maxValue) {
        int counter = 0;
        while (maxValue / 10 > 1) {
            maxValue /= 10;
            counter++;
        }
        return (float) (Math.pow(10, counter) * (Math.ceil(maxValue)));
    }

    /**
     * Two stacked ten-thousand units (万万) equal one hundred million, so the pair is collapsed to
     * the single unit 亿; a null string throws.
     */
    public static String formatString(String string) {
        return string.replace("万万", "亿");
    }

    // Makes sure that both axis 0 and axis 1 are used by at least one indicator.
    public static void handleMultiAxisData(DataSlotBean dataSlotBean) {
        if (dataSlotBean == null || dataSlotBean.getIndics() == null || dataSlotBean.getIndics().isEmpty()) {
            return;
        }
        List<DataDetailBean> indics = dataSlotBean.getIndics();
        boolean isZeroExist = false;
        boolean isOneExist = false;
        int zeroIndex = -1;
        int oneIndex = -1;
        // Only the last index seen for each axis is kept; indicators on any other axis index are
        // ignored.
        for (int i = 0; i < indics.size(); i++) {
            DataDetailBean detailBean = indics.get(i);
            if (detailBean.getAxisIndex() == 0) {
                isZeroExist = true;
                zeroIndex = i;
            } else if (detailBean.getAxisIndex() == 1) {
                isOneExist = true;
                oneIndex = i;
            }
        }
        if (isZeroExist && isOneExist) {
            return;
        }
        // Neither axis is used, so the first two indicators are assigned; this path reads index 1
        // and needs at least two indicators.
        if (!isZeroExist && !isOneExist) {
            indics.get(0).setAxisIndex(0);
            indics.get(1).setAxisIndex(1);
        }

        // Only axis 1 is used, so one other indicator is moved to axis 0. Example [2,1]: oneIndex
        // is 1, so index 0 becomes 0 and the result is [0,1]. Example [1,2]: oneIndex is 0, so
        // index 1 is moved instead and the result is [1,0].
        if (!isZeroExist && isOneExist) {
            if (oneIndex == 0) {
                indics.get(1).setAxisIndex(0);
            } else {
                indics.get(0).setAxisIndex(0);
            }
        }

        // Mirror of the case above: only axis 0 is used, so the first indicator that is not the
        // last axis-0 one is moved to axis 1.
        if (!isOneExist && isZeroExist) {
            if (zeroIndex == 0) {
                indics.get(1).setAxisIndex(1);
            } else {
                indics.get(0).setAxisIndex(1);
            }
        }
    }

    /**
     * null, empty and the "--" placeholder all read as 0; any other non-numeric text makes
     * Float.valueOf throw NumberFormatException.
     */
    public static Float formatValue(String value) {
        if (TextUtils.isEmpty(value) || "--".equals(value)) {
            return 0f;
        }
        return Float.valueOf(value);
    }

    /**
     * Picks evenly spaced label indices ending at count - 1. Example count=10, labelCount=4,
     * startPosition=2: endPosition is 9, offset is ceil(9/3)=3, the raw indices are [0,3,6], and
     * the shifted result is [0,5,8,9]. Index 0 and the final endPosition are never shifted. With
     * count 1 the result is just [0].
     */
    public static int[] getShowingLabelsPosition(int count, int labelCount, int startPosition) {
        ArrayList<Integer> array = new ArrayList<>();
        int endPosition = count - 1;
        int offset = (int) Math.ceil((double) endPosition / (labelCount - 1));
        for (int i = 0; i < endPosition; i += offset) {
            if (i < endPosition) {
                array.add(i);
            }
        }
        int[] position = new int[array.size() + 1];
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i) != 0) {
                position[i] = array.get(i) + startPosition;
            } else {
                position[i] = array.get(i);
            }
        }
        position[array.size()] = endPosition;
        return position;
    }

    /**
     * Returns {newMin, newMax, midpoint}, where the midpoint is (min+max)/2 of the inputs, not of
     * the widened range. Scales below 1 are treated as 1.
     */
    public static float[] getXAxisMaxmin(float min, float max, float scale, boolean fillRight) {
        float[] value = new float[3];
        float minmax = min + max;
        float absMinmax = Math.abs(min) + Math.abs(max);
        if (scale < 1) {
            scale = 1;
        }
        // A positive sum means max dominates. The abs test below is true when min and max share a
        // sign or one is zero.
        if (minmax > 0) {
            if (Math.abs(minmax) == absMinmax) {
                // Both are non-negative. Example min=2, max=10, scale=2 gives min 4 and max
                // 10-2=8; without fillRight a negative max is clamped to 0.
                value[0] = min * scale;
                if (fillRight) {
                    value[1] = max - min * (scale - 1);
                } else {
                    value[1] = max - min * (scale - 1);
                    value[1] = value[1] < 0 ? 0 : value[1];
                }
            } else {
                // Mixed signs. Example min=-2, max=10, scale=2 gives min -4 and max 20 with
                // fillRight, or 4 without, which mirrors min around zero.
                value[0] = min * scale;
                value[1] = fillRight ? max * scale : -min * scale;
            }
            value[2] = minmax / 2;
        } else {
            // Same sign and a non-positive sum, a zero sum included. Example min=-10, max=-2,
            // scale=2 gives min -10+2=-8 and max -4; without fillRight a positive min is clamped
            // to 0.
            if (Math.abs(minmax) == absMinmax) {
                if (fillRight) {
                    value[0] = min - (scale - 1) * max;
                } else {
                    value[0] = min - (scale - 1) * max;
                    value[0] = value[0] > 0 ? 0 : value[0];
                }
                value[1] = max * scale;
            } else {
                // Mixed signs with min dominating. Example min=-10, max=2, scale=2 gives max 4 and
                // min -20 with fillRight, or -4 without.
                value[0] = fillRight ? min * scale : -max * scale;
                value[1] = max * scale;
            }
            value[2] = minmax / 2;
        }
        return value;
    }

    /**
     * Sizes 1 to 5 pick the matching palette; 0, negatives and anything above 5 fall back to the
     * five-colour palette.
     */
    public static int[] getColorsBySize(int size) {
        switch (size) {
            case 1:
                return ChartConstant.COLORS_SERIES_1;
            case 2:
                return ChartConstant.COLORS_SERIES_2;
            case 3:
                return ChartConstant.COLORS_SERIES_3;
            case 4:
                return ChartConstant.COLORS_SERIES_4;
            case 5:
                return ChartConstant.COLORS_SERIES_5;
            default:
                return ChartConstant.COLORS_SERIES_5;
        }
    }

    /**
     * Only data types 1, 3 and 5 are drawn as cubic lines; every other value is not.
     */
    public static boolean isCubicLine(int dataType) {
        return dataType == 1 || dataType == 3 || dataType == 5;
    }

    /**
     * An axis index of -1 hides the axis; every other value, including values outside 0 and 1,
     * shows it.
     */
    public static boolean isShowAxis(int axisIndex) {
        return axisIndex != -1;
    }
}
