package com.calnetor.common_chart;

import android.text.TextUtils;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;

/**
 * Small helpers of the charts: sizes, which axis an index means, label positions and padded
 * ranges.
 */
public class ChartTool {

    public static int dp2px(float dp) {
        return (int) (Utils.convertDpToPixel(dp) + 0.5f);
    }

    /** Index 1 is the right axis; any other index the left one. */
    public static YAxis.AxisDependency getDependencyByIndex(int axisIndex) {
        return axisIndex == 1 ? YAxis.AxisDependency.RIGHT : YAxis.AxisDependency.LEFT;
    }

    /** A number written as text; empty text and "--" read as 0. */
    public static Float formatValue(String value) {
        if (TextUtils.isEmpty(value) || "--".equals(value)) {
            return 0f;
        }
        return Float.valueOf(value);
    }

    /**
     * The positions of about labelCount labels spread over count entries: the first, then every
     * step (shifted by startPosition), and always the last. Example: 11 entries, 3 labels give 0, 5
     * and 10.
     */
    public static int[] getShowingLabelsPosition(int count, int labelCount, int startPosition) {
        ArrayList<Integer> array = new ArrayList<>();
        int endPosition = count - 1;
        int offset = labelCount > 1 ? (int) Math.ceil((double) endPosition / (labelCount - 1)) : Math.max(endPosition, 1);
        if (offset <= 0) {
            offset = 1;
        }
        for (int i = 0; i < endPosition; i += offset) {
            array.add(i);
        }
        int[] position = new int[array.size() + 1];
        for (int i = 0; i < array.size(); i++) {
            position[i] = array.get(i) != 0 ? array.get(i) + startPosition : 0;
        }
        position[array.size()] = endPosition;
        return position;
    }

    /**
     * A range around min..max widened by scale for an axis: [0] and [1] the ends, [2] the middle
     * of the given values. A range on one side of zero keeps zero as its near end unless fillRight.
     */
    public static float[] getXAxisMaxmin(float min, float max, float scale, boolean fillRight) {
        float[] value = new float[3];
        float minmax = min + max;
        float absMinmax = Math.abs(min) + Math.abs(max);
        if (scale < 1) {
            scale = 1;
        }
        if (minmax > 0) {
            if (Math.abs(minmax) == absMinmax) {
                value[0] = min * scale;
                value[1] = max - min * (scale - 1);
                if (!fillRight) {
                    value[1] = value[1] < 0 ? 0 : value[1];
                }
            } else {
                value[0] = min * scale;
                value[1] = fillRight ? max * scale : -min * scale;
            }
        } else {
            if (Math.abs(minmax) == absMinmax) {
                value[0] = min - (scale - 1) * max;
                if (!fillRight) {
                    value[0] = value[0] > 0 ? 0 : value[0];
                }
                value[1] = max * scale;
            } else {
                value[0] = fillRight ? min * scale : -max * scale;
                value[1] = max * scale;
            }
        }
        value[2] = minmax / 2;
        return value;
    }
}
