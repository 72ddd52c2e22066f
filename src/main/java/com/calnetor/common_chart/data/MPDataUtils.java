package com.calnetor.common_chart.data;

/**
 * Number helpers of the chart data.
 */
public class MPDataUtils {

    private MPDataUtils() {
    }

    /** The power of ten of the value's leading digit (45 gives 1, 0.05 gives -2; 0 gives 0). */
    public static double getPower(double value) {
        if (value == 0 || Double.isNaN(value) || Double.isInfinite(value)) {
            return 0;
        }
        return Math.floor(Math.log10(Math.abs(value)));
    }
}
