/*
 * Holds the x and y bounds of a chart series, built by scanning a list that uses each bean's index
 * as x and its value as y. The range getters use absolute differences. getAbsYMax gives the
 * largest magnitude, which ColorUtil divides by to scale values into -1..1.
 */
package com.calnetor.iia.paper.morning.main.positivestrength.tab01.chart.helper;

import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.iia.bean.CommonSingleBean;

import java.util.List;

public class DataRange {
    private float xMax;
    private float xMin;
    private float yMax;
    private float yMin;

    public DataRange(float xMax, float xMin, float yMax, float yMin) {
        this.xMax = xMax;
        this.xMin = xMin;
        this.yMax = yMax;
        this.yMin = yMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getXMin() {
        return xMin;
    }

    public float getYMax() {
        return yMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getXRange() {
        return Math.abs(xMax - xMin);
    }

    public float getYRange() {
        return Math.abs(yMax - yMin);
    }

    /**
     * Returns whichever bound is farther from zero; for example, yMax 3 and yMin -5 give 5.
     */
    public float getAbsYMax() {
        if (Math.abs(yMax) > Math.abs(yMin)) {
            return Math.abs(yMax);
        } else {
            return Math.abs(yMin);
        }
    }


    /**
     * 计算数据的最大值最小值
     */
    public static DataRange calculateDataRange(List<CommonSingleBean> list) {
        // The start values are the opposite extremes, so the first element sets every bound. If
        // the list is empty, they are returned unchanged, leaving each max below its min.
        float xMax = -Float.MAX_VALUE;
        float xMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE;
        if (!CollectionUtils.isEmpty(list)) {
            for (CommonSingleBean data : list) {
                float xValue = data.getIndex();
                float yValue = data.getValue();

                if (xMax < xValue) {
                    xMax = xValue;
                }
                if (xMin > xValue) {
                    xMin = xValue;
                }
                if (yMax < yValue) {
                    yMax = yValue;
                }
                if (yMin > yValue) {
                    yMin = yValue;
                }
            }
        }

        return new DataRange(xMax, xMin, yMax, yMin);
    }

}
