package com.calnetor.iia.forecast.main.summary.summarydetail.summary03.netinflow;

import com.calnetor.iia.forecast.common.bean.response.NSCapitalNetInflowBean;

import java.util.List;
import java.util.Map;

/**
 * What NetInflowPresenter tells its card, both maps keyed by ENetInflowType's names: the latest
 * point of each direction, and each direction's series of the day.
 */
public interface INetInflowView {

    void setNetInflowView(Map<String, NSCapitalNetInflowBean.NetInflowItemBean> beans);

    void setNetInflowGraph(Map<String, List<NSCapitalNetInflowBean.NetInflowItemBean>> beans);
}
