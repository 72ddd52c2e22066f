/*
 * Holds the protobuf responses used by stock detail screens on top of BaseNetModel. Getters for
 * list-bearing messages unwrap them into their repeated fields. These getters return null when the
 * message itself is absent, and the mid price uses -1 to mean missing.
 */
package com.calnetor.irr.gongyong.modules.stock.model;

import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto;
import com.calnetor.bdb.rrp.common.pb.bean.FinancingChartInfoItemProto;
import com.calnetor.bdb.rrp.common.pb.bean.KLineListProto;
import com.calnetor.bdb.rrp.common.pb.bean.SearchResultDetailProto;
import com.calnetor.bdb.rrp.common.pb.bean.StockStreamlineInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.TickRTSnapshotProto;
import com.calnetor.bdb.rrp.common.pb.bean.TickerRTTradeDetailListProto;
import com.calnetor.bdb.rrp.common.pb.bean.TimeLineResultProto;
import com.calnetor.irr.gongyong.comm.model.network.BaseNetModel;

import java.util.List;

/**
 * 描述：股票池跳详情model
 */
public class StockPoolForDetailsService extends BaseNetModel {

    //股票详情
    private SearchResultDetailProto.SearchResultDetail mSearchResultDetail;

    //五日K线图
    private KLineListProto.KLineList klLineList;

    //分时图--成交明细
    private TickerRTTradeDetailListProto.TradeDetailList tradeDetailList;

    //基本信息
    private StockStreamlineInfoProto.StockStreamlineInfo mStockStreamlineInfo;

    //data
    private DataDetailNewProto.DataDetailNewList dataDetailService;

    //股票详情-分时图--时间线
    private TimeLineResultProto.TimeLineResult timeLineResult;

    //融资图
    private FinancingChartInfoItemProto.FinancingChartInfoList financingChartInfoList;

    // 五日分时图
    private TickRTSnapshotProto.TickRTSnapshotList tickRTSnapshotList;

    public SearchResultDetailProto.SearchResultDetail getSearchResultDetail() {
        return mSearchResultDetail;
    }

    /**
     * Protobuf repeated-field getters do not return null. A null result here therefore means no
     * K-line message is held, while an empty list means one is held with no entries.
     */
    public List<KLineListProto.KLineList.KLine> getKlLineList() {
        if (klLineList != null) {
            return klLineList.getKlineList();
        }
        return null;
    }

    public List<TickerRTTradeDetailListProto.TradeDetailList.TradeDetail> getTradeDetailList() {
        if (tradeDetailList != null) {
            return tradeDetailList.getTradeDetailList();
        }
        return null;
    }

    public StockStreamlineInfoProto.StockStreamlineInfo getStockStreamlineInfo() {
        return mStockStreamlineInfo;
    }

    /**
     * Returns the whole message rather than its list, or null when no message is held.
     */
    public DataDetailNewProto.DataDetailNewList getDetailNewList() {
        if (dataDetailService == null || dataDetailService.getDataDetailList() == null) {
            return null;
        }
        return dataDetailService;
    }

    public List<TimeLineResultProto.TimeLineResult.LineData> getLineData() {
        if (timeLineResult != null) {
            return timeLineResult.getLineDataList();
        }
        return null;
    }

    /**
     * The result is -1 when there is no timeline or its midPrice field is unset, so callers must
     * treat -1 as missing rather than as a price.
     */
    public double getMidPrice() {
        if (timeLineResult != null) {
            if (timeLineResult.hasMidPrice()) {
                return timeLineResult.getMidPrice();
            }
        }
        return -1;
    }

    /**
     * Returned as stored, so it may be null.
     */
    public TickRTSnapshotProto.TickRTSnapshotList getTickerRTSnapshotList() {
        return tickRTSnapshotList;
    }

}
