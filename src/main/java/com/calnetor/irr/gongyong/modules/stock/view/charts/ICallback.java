/*
 * Chart touch callbacks: a pressed-state change with a float view type, a long press with one
 * bar's data, and a finished signal.
 */
package com.calnetor.irr.gongyong.modules.stock.view.charts;

import com.calnetor.irr.gongyong.modules.stock.model.bean.KLineDataBean;
import com.calnetor.irr.gongyong.modules.stock.view.charts.floatview.EFloatViewType;

public interface ICallback {
    void onChartPressedChanged(EFloatViewType type);
    void onChartLongPressed(KLineDataBean kLineDataBean);
    void onChartFinished();
}
