/*
 * Declares the chart settings an ARouter provider keeps: the current sub-chart of the K-line,
 * intraday and five-day intraday charts, the price-adjustment and call-auction choices, the K-line
 * sub-chart list and the moving-average lines, with methods to read and change each.
 */
package com.calnetor.irr.rrp_api.servicestock.setting;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;
import java.util.Map;

public interface KLineSettingsService extends IProvider {

    EKlineSubChart getCurKlineSubChartType();

    void setCurKlineSubChartType(EKlineSubChart type);

    EKlineSubChart getCurTimeSharingSubChartType();

    void setCurTimeSharingSubChartType(EKlineSubChart type);

    EKlineSubChart getCur5TimeSharingSubChartType();

    void setCur5TimeSharingSubChartType(EKlineSubChart type);

    /**
     * 切换k线图子图
     */
    boolean changeKlineSubChart(EKlineSubChart subChart, boolean isChecked);

    /**
     * 切换复权
     */
    void changeChufuquanSettings(ChufuquanEnum settings);

    ChufuquanEnum getChufuquanSettings();

    /**
     * 切换集合竞价
     */
    void changeCallAuctionSettings(CallAuctionEnum settings);

    CallAuctionEnum getCallAuctionSettings();

    /**
     * Returns a list, so several K-line sub-charts can be held at once, while each
     * cur*SubChartType pair holds a single type.
     */
    List<EKlineSubChart> getKlineSubChartSettings();

    /**
     * 分时图均线
     */
    Map<String, AvgLineSettingsInfo> getAvgLineSettings();

    /**
     * 重置均线图
     */
    void resetAvgLineSettings();

    /**
     * 恢复均线图
     */
    void restoreAvgLineSettings();

    void setAvgLineEnable(boolean enable);

    boolean avgLineEnable();
}
