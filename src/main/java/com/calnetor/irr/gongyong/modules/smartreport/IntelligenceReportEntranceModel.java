/*
 * Provides the two network calls and turns a report response into the flat, sectioned list that
 * the adapter shows. listData checks at most three history tickers and three recommended tickers,
 * in the order those lists give them. For each ticker it copies every matching response item and
 * flags it as history or not. A section's title string is added in front of its items only if that
 * section has items. The history section always comes before the recommended one, and the
 * adapter's delete logic depends on that order.
 */
package com.calnetor.irr.gongyong.modules.smartreport;

import android.text.TextUtils;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.mvp.BaseNetModel;
import com.calnetor.irr.gongyong.modules.smartreport.bean.IntelligenceRecommendBean;
import com.calnetor.irr.gongyong.modules.smartreport.bean.IntelligenceReportBean;
import com.calnetor.irr.gongyong.modules.smartreport.search.StockSearchHistoryManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class IntelligenceReportEntranceModel extends BaseNetModel<IntelligenceReportService> implements IContract.IModel {

    /**
     * Limits how many tickers are read from each list: a history list of five only has its first
     * three checked.
     */
    private static final int MAX_COUNT = 3;

    IntelligenceReportEntranceModel(Class<IntelligenceReportService> cls) {
        super(cls);
    }

    public List<String> history() {
        return StockSearchHistoryManager.INSTANCE.getHistoryTicker();
    }

    /**
     * Result order is history title, history items, recommend title, recommend items. Example:
     * history [A,B,C,D] and recommend [B], with response items A and B, give ["历史关注", A(history),
     * B(history), "热门推荐", B(not history)]; D is past the limit and C has no match, so neither
     * appears.
     */
    List<Object> listData(IntelligenceReportBean detailBean, List<String> historyTickers, List<String> recommendTickers) {
        List<IntelligenceReportBean.StockEarningsForecastBaseInfoBean.DataItemsBean> historyBeans = new ArrayList<>();
        List<IntelligenceReportBean.StockEarningsForecastBaseInfoBean.DataItemsBean> recommendBeans = new ArrayList<>();
        int historyCount = historyTickers.size() > MAX_COUNT ? MAX_COUNT : historyTickers.size();
        int recommendCount = recommendTickers.size() > MAX_COUNT ? MAX_COUNT : recommendTickers.size();
        //历史关注
        for (int i = 0; i < historyCount; i++) {
            if (detailBean.getStockEarningsForecastBaseInfo().getDataItems() != null) {
                for (IntelligenceReportBean.StockEarningsForecastBaseInfoBean.DataItemsBean dataItemsBean : detailBean.getStockEarningsForecastBaseInfo().getDataItems()) {
                    if (!TextUtils.isEmpty(historyTickers.get(i)) && historyTickers.get(i).equals(dataItemsBean.getTicker())) {
                        // The flag is set on the result of copy() rather than on the response item
                        // itself, which the recommend loop below uses again.
                        IntelligenceReportBean.StockEarningsForecastBaseInfoBean.DataItemsBean bean = dataItemsBean.copy();
                        bean.setHistory(true);
                        historyBeans.add(bean);
                    }
                }
            }
        }
        //热门推荐
        for (int i = 0; i < recommendCount; i++) {
            if (detailBean.getStockEarningsForecastBaseInfo().getDataItems() != null) {
                for (IntelligenceReportBean.StockEarningsForecastBaseInfoBean.DataItemsBean dataItemsBean : detailBean.getStockEarningsForecastBaseInfo().getDataItems()) {
                    if (!TextUtils.isEmpty(recommendTickers.get(i)) && recommendTickers.get(i).equals(dataItemsBean.getTicker())) {
                        IntelligenceReportBean.StockEarningsForecastBaseInfoBean.DataItemsBean bean = dataItemsBean.copy();
                        bean.setHistory(false);
                        recommendBeans.add(bean);
                    }
                }
            }
        }

        List<Object> childList = new ArrayList<>();
        if (historyBeans.size() > 0) {
            // Section titles are plain Strings, and the adapter shows any String entry as a header
            // row.
            childList.add("历史关注");
            childList.addAll(historyBeans);
        }
        if (recommendBeans.size() > 0) {
            childList.add("热门推荐");
            childList.addAll(recommendBeans);
        }
        return childList;

    }

    @Override
    public Observable<IntelligenceReportBean> getReportListDetails(String codeStr) {
        // Both requests put the sub-server from CommonConfig into the path; codeStr becomes the
        // tickers query parameter.
        return observeJson(mRequestManager.getService().getReportListDetails(CommonConfig.INSTANCE.getAdventureSubUrl(), codeStr));
    }

    @Override
    public Observable<IntelligenceRecommendBean> getRecommendCard() {
        return observeJson(mRequestManager.getService().getRecommendCard(CommonConfig.INSTANCE.getAdventureSubUrl()));
    }
}
