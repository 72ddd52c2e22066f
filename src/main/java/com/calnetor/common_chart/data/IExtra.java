package com.calnetor.common_chart.data;

import java.util.List;

/**
 * What the x positions of a chart stand for (its x-axis labels and marker titles).
 */
public interface IExtra {

    List<MPExtra> getExtras();

    void setExtras(List<MPExtra> extras);
}
