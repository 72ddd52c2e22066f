/*
 * Holds one industry overview result: the stock, the performance brief and the pie slices built
 * from that brief. The industry Presenter fills it in its map step, and IndustryOverviewCard reads
 * it in setBean, which skips display when the brief or the slice list is null.
 */
package com.calnetor.iia.announce.event.stock.preview.industryoverview;

import com.calnetor.iia.bean.CommonPieBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StatisBriefBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

import java.util.List;

public class IndustryOverviewInfo {
    //饼状图data
    private List<CommonPieBean> mCommonPieBeans;
    // 业绩简报
    private StatisBriefBean mStatisBriefBean;
    // 股票
    private StockBean mStockBean;

    public StockBean getStockBean() {
        return mStockBean;
    }

    public void setStockBean(StockBean stockBean) {
        mStockBean = stockBean;
    }

    public List<CommonPieBean> getCommonPieBeans() {
        return mCommonPieBeans;
    }

    public void setCommonPieBeans(List<CommonPieBean> commonPieBeans) {
        mCommonPieBeans = commonPieBeans;
    }

    public StatisBriefBean getStatisBriefBean() {
        return mStatisBriefBean;
    }

    public void setStatisBriefBean(StatisBriefBean statisBriefBean) {
        mStatisBriefBean = statisBriefBean;
    }
}
