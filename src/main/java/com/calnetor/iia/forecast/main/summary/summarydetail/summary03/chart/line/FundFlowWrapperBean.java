package com.calnetor.iia.forecast.main.summary.summarydetail.summary03.chart.line;

import com.calnetor.iia.forecast.common.bean.response.NSCapitalNetInflowBean;

import java.util.List;

/**
 * One net inflow chart's data: the direction's points of the day (may be null) and whether it is
 * the southbound flow.
 */
public class FundFlowWrapperBean {
    private final List<NSCapitalNetInflowBean.NetInflowItemBean> mList;
    private final boolean mIsSouth;

    public FundFlowWrapperBean(List<NSCapitalNetInflowBean.NetInflowItemBean> list, boolean isSouth) {
        mList = list;
        mIsSouth = isSouth;
    }

    public List<NSCapitalNetInflowBean.NetInflowItemBean> getList() {
        return mList;
    }

    public boolean isSouth() {
        return mIsSouth;
    }
}
