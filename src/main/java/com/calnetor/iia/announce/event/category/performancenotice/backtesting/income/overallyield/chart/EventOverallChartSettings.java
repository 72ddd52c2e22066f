package com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.overallyield.chart;

import com.calnetor.common_chart.common.components.settings.DefaultBarLineSettings;

/**
 * The overall-yield chart's look: the common bar-and-line settings, the zero line kept (the mask
 * marks the event day on it).
 */
public class EventOverallChartSettings extends DefaultBarLineSettings {
}
