/*
 * Issues stock-detail network calls through the inherited start. Each call passes a path-like tag,
 * the callback, the initService hook, a service call built on CommonConfig's adventure sub URL,
 * and the lifecycle provider. Most methods forward their arguments unchanged. dataDetailRequest
 * derives a begin and end date from the frequency and picks one of two tags.
 * sendGetReportWithPageRequest builds a JSON paging body.
 */
package com.calnetor.irr.gongyong.modules.stock.model;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.model.network.ProtoRequestManager;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.trello.rxlifecycle3.LifecycleProvider;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 股票详情相关网络请求类
 * 1. stockTickerRequest -> /whitelist/stock/ticker
 * 2. sendGetReportWithPageRequest -> report
 * 3. dataDetailRequest ->　/whitelist/data_all or /whitelist/data
 */

public class StockDetailManager extends ProtoRequestManager<AppService> {
    public StockDetailManager() {
        super(AppService.class);
    }

    public void stockTickerRequest(NetCallBack callBack, String orgId, String ticker, NetCallBack.InitService initService, LifecycleProvider lifecycleProvider) {
        start("/whitelist/stock/ticker", callBack, initService,
                getService().stockDetailTicker(CommonConfig.INSTANCE.getAdventureSubUrl(), orgId, ticker), lifecycleProvider);
    }

    /**
     * This overload takes no ticker and goes to a separate base-info service method under its own
     * tag.
     */
    public void stockTickerRequest(NetCallBack callBack, String orgId, NetCallBack.InitService initService, LifecycleProvider lifecycleProvider) {
        start("/whitelist/stock/TickerBaseInfo", callBack, initService,
                getService().stockTickerRequest(CommonConfig.INSTANCE.getAdventureSubUrl(), orgId), lifecycleProvider);
    }

    /**
     * The ticker itself is passed to start in the tag position. If building the JSON throws
     * JSONException, the stack trace is printed and no request is sent.
     */
    public void sendGetReportWithPageRequest(NetCallBack callBack, NetCallBack.InitService initService, LifecycleProvider lifecycleProvider, int pageNow, int pageSize, String ticker) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ticker",ticker );
            jsonObject.put("pageNow", pageNow);
            jsonObject.put("pageSize", pageSize);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

            start(ticker, callBack, initService,
                    getService().getYanbaoWithPageByStocks(CommonConfig.INSTANCE.getAdventureSubUrl(), body), lifecycleProvider);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 选中的股东指标查询
     * @param callBack
     */
    public void dataDetailRequest(NetCallBack callBack, String orgId, String reportDate, String frequency, String startDate, NetCallBack.InitService initService, LifecycleProvider lifecycleProvider) {

        String beginDate;
        String endDate;
        //开始股东请求
        boolean needAll = false;
        int gap = 0; //真实显示数据长度
        // Only the monthly ("月") and quarterly ("季") frequencies request full history. Any other
        // value, null included, takes the windowed branch.
        if ("月".equals(frequency) || "季".equals(frequency)) {
            needAll = true;
        }
        // Dashes are stripped, and then both strings are compared as integers. This orders them
        // correctly only when they share one fixed-width digit format, and non-numeric text throws
        // NumberFormatException. endDate becomes the later of the two, and an empty or literal
        // "null" reportDate falls back to today.
        if (!GlobalUtil.checkStringEmpty(reportDate) && !"null".equals(reportDate)) {
            reportDate = reportDate.replace("-", "");
            String nowDate = GlobalUtil.nowDate();
            //用nowDate和reportDate比较，谁大用谁
            int compare = Integer.valueOf(reportDate).intValue() - Integer.valueOf(nowDate).intValue();
            endDate = compare > 0 ? reportDate : nowDate;
        } else {
            endDate = GlobalUtil.nowDate();
        }

        if (needAll) {
            // Without a usable startDate, "19010101" is used so that the full-history request
            // reaches back as far as possible.
            if (!GlobalUtil.checkStringEmpty(startDate) && !"null".equals(startDate)) {
                beginDate = startDate.replace("-", "");
            } else {
                beginDate = "19010101";
            }
        } else {
            //根据频率获取显示多长时间的数据，为了兼容一级漏斗股东跳转，使用startdate的话请调当前日期修改起始日期
            gap = DataChartUtils.getBeginIntervalByFrequency(frequency).getMonth();

            if ("日".equals(frequency) || "日(工作日)".equals(frequency)) {
                gap = gap + 12;
            }
            beginDate = GlobalUtil.getLastMonthDate(endDate, gap );
        }

        String path;
        // Both branches call the same service method with orgId and the derived dates. Apart from
        // the date window, only this tag string differs.
        if (needAll) {
            path = "/whitelist/data_all";
        } else {
            path = "/whitelist/data";
        }

        start(path, callBack, initService,
                getService().dataDetailRequest(CommonConfig.INSTANCE.getAdventureSubUrl(), orgId, beginDate, endDate), lifecycleProvider);
    }

    /**
     * 1 分时图--时间线
     */
    public void timeLineResultRequest(NetCallBack callBack, String orgId,  NetCallBack.InitService initService, LifecycleProvider lifecycleProvider) {
        // orgId is appended to the tag with no separator. The timeline, trade-detail and K-line
        // methods all follow this pattern.
        start("/whitelist/ticker/timeline" + orgId, callBack, initService,
                getService().timeLineResultRequest(CommonConfig.INSTANCE.getAdventureSubUrl(), orgId), lifecycleProvider);
    }

    /**
     * 2 分时图-- 成交明细
     */
    public void tradeDetailListRequest(NetCallBack callBack, String orgId, NetCallBack.InitService initService, LifecycleProvider lifecycleProvider) {
        start("/whitelist/ticker/trade/detail" + orgId, callBack, initService,
                getService().tradeDetailListRequest(CommonConfig.INSTANCE.getAdventureSubUrl(), orgId), lifecycleProvider);
    }

    /**
     * 3 五日K线图
     */
    public void kLineListRequest(NetCallBack callBack, String orgId, String startDate, String endDate, NetCallBack.InitService initService, LifecycleProvider lifecycleProvider) {
        // startDate and endDate are forwarded as given, with none of the dash stripping that
        // dataDetailRequest applies.
        start("/whitelist/ticker/KLine" + orgId, callBack, initService,
                getService().kLineListRequest(CommonConfig.INSTANCE.getAdventureSubUrl(), orgId, startDate, endDate), lifecycleProvider);
    }
}
