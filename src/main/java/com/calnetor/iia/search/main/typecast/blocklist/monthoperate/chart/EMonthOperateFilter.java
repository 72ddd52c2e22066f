package com.calnetor.iia.search.main.typecast.blocklist.monthoperate.chart;

import com.calnetor.bdb.rrp.common.pb.bean.OperatingDataInfosProto;

/**
 * The month operating data's filter (its dimensions and the options chosen), kept for the chart
 * while the filter screen changes it.
 */
public enum EMonthOperateFilter {
    INSTANCE;

    private OperatingDataInfosProto.OperatingDataFilterInfo mDataFilterInfo;

    public void setDataFilterInfo(OperatingDataInfosProto.OperatingDataFilterInfo dataFilterInfo) {
        mDataFilterInfo = dataFilterInfo;
    }
}
