/*
 * Holds the x positions' extras list by reference for a manager to read when labelling the axis.
 */
package com.calnetor.common_chart.common.components.data;

import com.calnetor.common_chart.data.IExtra;
import com.calnetor.common_chart.data.MPExtra;

import java.util.ArrayList;
import java.util.List;

/**
 * The x positions' extras as a manager hands them to its chart.
 */
public class DefaultExtra implements IExtra {

    /**
     * May be null if null was given. BaseChartManager.setAxisExtra then skips labelling.
     */
    private List<MPExtra> mExtras;

    public DefaultExtra() {
        this(new ArrayList<>());
    }

    public DefaultExtra(List<MPExtra> extras) {
        mExtras = extras;
    }

    @Override
    public List<MPExtra> getExtras() {
        return mExtras;
    }

    @Override
    public void setExtras(List<MPExtra> extras) {
        mExtras = extras;
    }
}
