package com.calnetor.iia.module_chart.pie;

/**
 * Look of a CommonPieChart (hole, centre text, touch), applied once when the chart is created.
 */
public interface IPieSettings {

    void settings(CommonPieChart chart);
}
