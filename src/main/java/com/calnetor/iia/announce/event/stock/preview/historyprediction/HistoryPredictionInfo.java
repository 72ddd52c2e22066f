/*
 * Plain holder for everything one history prediction view shows: the stock, the period, the
 * history list, a statistics summary and the pie and multi-bar chart series. Getters return the
 * stored references unchanged, and nothing is copied or validated, so any field may be null until
 * set. Tab01Holder reads the stock, summary and pie list. Tab02Holder reads the history and
 * multi-bar lists.
 */
package com.calnetor.iia.announce.event.stock.preview.historyprediction;

import com.calnetor.iia.bean.CommonMultipleBean;
import com.calnetor.iia.bean.CommonPieBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.ReportTypeListNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StatisBriefBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StockHistoryNetBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

import java.util.List;

public class HistoryPredictionInfo {
    /**
     * Tab02Holder checks only this list for emptiness but charts mMultiBarBeanList, so the two are
     * expected to be set together.
     */
    private List<StockHistoryNetBean> mStockHistoryList;
    /**
     * Tab01Holder shows nothing unless this is set; it supplies the positive, negative and
     * uncertain counts.
     */
    private StatisBriefBean mStatisBriefBean;
    /**
     * Charted on the first tab only when non-empty.
     */
    private List<CommonPieBean> mPieBeanList;
    private List<CommonMultipleBean> mMultiBarBeanList;
    private ReportTypeListNetBean mPeriodBean;
    private StockBean mStockBean;
    /**
     * Stays -1 until setTotalCount is called, so -1 means no count has been set.
     */
    private int mTotalCount = -1;

    public StatisBriefBean getStatisBriefBean() {
        return mStatisBriefBean;
    }

    public void setStatisBriefBean(StatisBriefBean statisBriefBean) {
        this.mStatisBriefBean = statisBriefBean;
    }

    public List<StockHistoryNetBean> getStockHistoryList() {
        return mStockHistoryList;
    }

    public void setStockHistoryList(List<StockHistoryNetBean> stockHistoryList) {
        this.mStockHistoryList = stockHistoryList;
    }

    public List<CommonPieBean> getPieBeanList() {
        return mPieBeanList;
    }

    public void setPieBeanList(List<CommonPieBean> pieBeanList) {
        this.mPieBeanList = pieBeanList;
    }

    public List<CommonMultipleBean> getMultiBarBeanList() {
        return mMultiBarBeanList;
    }

    public void setMultiBarBeanList(List<CommonMultipleBean> multiBarBeanList) {
        this.mMultiBarBeanList = multiBarBeanList;
    }

    public ReportTypeListNetBean getPeriodBean() {
        return mPeriodBean;
    }

    public void setPeriodBean(ReportTypeListNetBean mPeriodBean) {
        this.mPeriodBean = mPeriodBean;
    }

    public StockBean getStockBean() {
        return mStockBean;
    }

    public void setStockBean(StockBean stockBean) {
        this.mStockBean = stockBean;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public void setTotalCount(int totalCount) {
        this.mTotalCount = totalCount;
    }
}
