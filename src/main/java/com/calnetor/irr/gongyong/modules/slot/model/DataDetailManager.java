/*
 * Builds the network calls for indicator data detail, search history, slot sharing and
 * recommendations, on top of ProtoRequestManager's getService and start helpers. Callback-style
 * methods hand a service call and a url string to start, or to a JsonRequestManager for shareSlot.
 * Observable-style methods wrap the call with protoBufToJsonFormat and return it to the caller.
 * Both dataDetailRequest variants use the same date logic: getCurTime fixes the end date, then
 * getDetailBeginDate picks the start date from the full-range flag, the frequency and the optional
 * EMonthType. The Observable variant also parses each result into a DataChartBean and adds it to
 * DataMonitoringDetailsCache before emitting it.
 */
package com.calnetor.irr.gongyong.modules.slot.model;

import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto;
import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.model.bean.BaseBean;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.comm.model.network.JsonRequestManager;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack.InitService;
import com.calnetor.irr.gongyong.comm.model.network.ProtoRequestManager;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.utils.ConstantUtils.EMonthType;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 数据详情Manager
 */

public class DataDetailManager extends ProtoRequestManager<AppService> {
    /**
     * Second request manager for the one endpoint handled as JSON rather than protobuf; shareSlot
     * is its only user in this class.
     */
    private final JsonRequestManager mJsonRequestManager;

    public DataDetailManager() {
        super(AppService.class);
        mJsonRequestManager = new JsonRequestManager(AppService.class);
    }

    /**
     * 搜索历史列表
     *
     * @param callBack
     * @param initService
     * @param provider
     * @param pageNo      pageNo
     * @param pageSize    pageSize
     * @param type        type
     */
    public void sendGetSearchHistoryList(NetCallBack callBack, InitService initService, LifecycleProvider provider
            , int pageNo, int pageSize, int type) {
        // The url string is passed to start together with the service call; the list request and
        // the single delete below pass the same string.
        final String url = "/personal/searchHistory";
        start(url, callBack, initService, getService().getUserSearchHistory(CommonConfig.INSTANCE.getAdventureSubUrl(), pageNo, pageSize, type), provider);
    }

    /**
     * 删除搜索历史
     *
     * @param answer
     */
    public void sendDeleteSingleHistroy(NetCallBack answer, String key, final InitService initService, LifecycleProvider provider) {
        final String url = "/personal/searchHistory";
        start(url, answer, initService, getService().sendDeleteSingleHistroy(CommonConfig.INSTANCE.getAdventureSubUrl(), key), provider);
    }

    /**
     * 清空搜索历史
     *
     * @param answer
     */
    public void sendDeleteAllHistroy(NetCallBack answer, final InitService initService, LifecycleProvider provider) {
        final String url = "/personal/searchHistory/all";
        // Passes an empty string where the single delete above passes the key of the entry to
        // remove.
        start(url, answer, initService, getService().sendDeleteAllHistroy(CommonConfig.INSTANCE.getAdventureSubUrl(), ""), provider);
    }

    /**
     * 数据详情
     *
     * @param callBack
     * @param indicId
     * @param endDate
     * @param frequency     拉取数据的频率
     * @param isFullRange   是否拉取全段数据
     * @param beginDate     选取的全段数据的开始时间
     * @param initService
     * @param provider
     * @param rangeType     拉取区间范围类型数据时的起始时间类型对象，可以为null
     */
    public void dataDetailRequest(NetCallBack callBack, String indicId, String endDate, String frequency
            , boolean isFullRange, String beginDate, InitService initService, LifecycleProvider provider
            , EMonthType rangeType) {

        // A null frequency becomes an empty string so the equals checks here and in
        // getDetailBeginDate can run; an empty frequency matches none of the monthly, quarterly or
        // daily cases.
        frequency = frequency == null ? "" : frequency;
        // Monthly (月) and quarterly (季) indicators always load the full range, whatever the caller
        // passed; for other frequencies the caller's flag decides.
        isFullRange = ("月".equals(frequency) || "季".equals(frequency)) || isFullRange;

        // End date of the request: the caller's estimated release date, but never earlier than
        // today; see getCurTime.
        String currentDate = getCurTime(endDate);

        if (isFullRange) {
            // Full range: the begin date is the caller's beginDate with dashes removed, or a fixed
            // earliest date when it is empty or the text "null"; the url string here is a fixed
            // path.
            start("/whitelist/data_all", callBack, initService
                    , getService().dataDetailRequest(CommonConfig.INSTANCE.getAdventureSubUrl(), indicId
                            , getDetailBeginDate(currentDate, endDate, frequency, true, beginDate, rangeType)
                            , currentDate), provider);
        } else {
            // 如果时间类型对象是空，根据频率生成时间类型对象
            if (rangeType == null) {
                // With no range type, getDetailBeginDate derives one from the frequency.
                start("/whitelist/data", callBack, initService
                        , getService().dataDetailRequest(CommonConfig.INSTANCE.getAdventureSubUrl(), indicId
                                , getDetailBeginDate(currentDate, endDate, frequency, false, beginDate, null)
                                , currentDate), provider);
            } else {
                // With a range type, its toString() is the url string handed to start instead of a
                // fixed path.
                start(rangeType.toString(), callBack, initService
                        , getService().dataDetailRequest(CommonConfig.INSTANCE.getAdventureSubUrl(), indicId
                                , getDetailBeginDate(currentDate, endDate, frequency, false, beginDate, rangeType)
                                , currentDate), provider);
            }
        }
    }

    /**
     * 数据详情
     *
     * @param indicId
     * @param endDate
     * @param frequency   拉取数据的频率
     * @param isFullRange 是否是拉区间范围的数据；true，全段数据；false，区间范围数据
     * @param beginDate   选取的全段数据的开始时间
     * @param rangeType   拉取区间范围类型数据时的起始时间类型对象，可以为null
     * @return
     */
    public Observable<DataChartUtils.DataChartBean> dataDetailRequest(String indicId, String endDate, String frequency
            , boolean isFullRange, String beginDate, EMonthType rangeType) {

        // Same normalisation as the callback variant, so both variants request identical date
        // windows for the same inputs.
        frequency = frequency == null ? "" : frequency;
        isFullRange = ("月".equals(frequency) || "季".equals(frequency)) || isFullRange;

        String currentDate = getCurTime(endDate);

        //拉取全区间段数据
        if (isFullRange) {
            return protoBufToJsonFormat(getService().dataDetailRequest(CommonConfig.INSTANCE.getAdventureSubUrl(), indicId
                    , getDetailBeginDate(currentDate, endDate, frequency, true, beginDate, rangeType)
                    , currentDate))
                    .map(new Function<ResultProto.Result, DataChartUtils.DataChartBean>() {
                        @Override
                        public DataChartUtils.DataChartBean apply(ResultProto.Result result) throws Exception {
                            DataChartUtils.DataChartBean bean = null;
                            if (null != result) {
                                // Full-range results are parsed with EMonthType.ALL_TYPE whatever
                                // rangeType was passed.
                                bean = DataChartUtils.analysisDataChartEntry(result.getDataDetailNewList(), EMonthType.ALL_TYPE);
                                // Each parsed bean is added to the shared cache before it is
                                // emitted; when result is null no bean is built and nothing is
                                // cached.
                                DataMonitoringDetailsCache.INSTANCE.addDataDetailToCache(bean);
                            }
                            return bean;
                        }
                    });
        }

        //拉取满足时间类型对象限制的数据
        if (rangeType == null) {
            //重新拉取默认时间范围内的数据
            return protoBufToJsonFormat(getService().dataDetailRequest(CommonConfig.INSTANCE.getAdventureSubUrl(), indicId
                    , getDetailBeginDate(currentDate, endDate, frequency, false, beginDate, null)
                    , currentDate))
                    .map(new Function<ResultProto.Result, DataChartUtils.DataChartBean>() {
                        @Override
                        public DataChartUtils.DataChartBean apply(ResultProto.Result result) throws Exception {
                            DataChartUtils.DataChartBean bean = null;
                            if (null != result) {
                                DataDetailNewProto.DataDetailNewList dataDetailNewList = result.getDataDetailNewList();
                                // Parsing uses the frequency carried in the response, while the
                                // request window above was sized from the frequency argument, so
                                // the two can differ.
                                bean = DataChartUtils.analysisDataChartEntry(dataDetailNewList
                                        , DataChartUtils.getBeginIntervalByFrequency(dataDetailNewList.getFrequency()));
                                DataMonitoringDetailsCache.INSTANCE.addDataDetailToCache(bean);
                            }
                            return bean;
                        }
                    });
        } else {
            //拉取指定时间范围内的数据
            return protoBufToJsonFormat(getService().dataDetailRequest(CommonConfig.INSTANCE.getAdventureSubUrl(), indicId
                    , getDetailBeginDate(currentDate, endDate, frequency, false, beginDate, rangeType)
                    , currentDate))
                    .map(new Function<ResultProto.Result, DataChartUtils.DataChartBean>() {
                        @Override
                        public DataChartUtils.DataChartBean apply(ResultProto.Result result) throws Exception {
                            DataChartUtils.DataChartBean bean = null;
                            if (null != result) {
                                // rangeType can be captured by this anonymous class because the
                                // parameter is never reassigned in this method, unlike frequency
                                // and isFullRange.
                                bean = DataChartUtils.analysisDataChartEntry(result.getDataDetailNewList(), rangeType);
                                DataMonitoringDetailsCache.INSTANCE.addDataDetailToCache(bean);
                            }
                            return bean;
                        }
                    });
        }
    }

    /**
     * 获取拉全段数据的起始日期
     *
     * @param currentDate 最新发布的数据的时间
     * @param endDate     预估数据发布的时间
     * @param frequency   指标拉取的频率
     * @param isFullRange 是否需要初始化的全段数据
     * @param dateType    拉取数据的开始日期
     * @param rangeType   时间类型对象，可以为空
     * @return
     */
    private String getDetailBeginDate(String currentDate, String endDate, String frequency
            , boolean isFullRange, String dateType, EMonthType rangeType) {
        String beginDate;
        if (isFullRange) {
            // dateType holds the caller's beginDate; empty or the literal "null" falls back to the
            // fixed earliest date.
            if (GlobalUtil.checkStringEmpty(dateType) || "null".equals(dateType)) {
                beginDate = "19010101";
            } else {
                // Dashes are stripped so a yyyy-MM-dd value becomes yyyyMMdd, the same way
                // getCurTime strips the end date.
                beginDate = dateType.replace("-", "");
            }
        } else {
            if (rangeType == null) {
                // Only the local copy is replaced; the caller's rangeType is unaffected.
                rangeType = DataChartUtils.getBeginIntervalByFrequency(frequency);
            }

            int month = rangeType.getMonth();
            // Daily and working-day daily frequencies get 12 extra months: a range type whose
            // getMonth() is 3 becomes 15, so daily charts reach further back than the same range
            // type on other frequencies.
            if ("日".equals(frequency) || "日(工作日)".equals(frequency)) {
                month += 12;
            }
            // The month count and currentDate go to GlobalUtil.getLastMonthDate to produce the
            // begin date.
            beginDate = GlobalUtil.getLastMonthDate(currentDate, month);
        }

        return beginDate;
    }

    private String getCurTime(String date) {
        String currentDate;
        // An empty value, the text "null", or a value without any dash all fall back to today's
        // date from GlobalUtil.nowDate().
        if (GlobalUtil.checkStringEmpty(date) || "null".equals(date) || !date.contains("-")) {
            currentDate = GlobalUtil.nowDate();
        } else {
            //如果预估的更新时间比今天早，那么以今天为准
            currentDate = date.replace("-", "");
            String todayDate = GlobalUtil.nowDate();
            // Both values are compared as integers, so the stripped date must be all digits or
            // Integer.valueOf throws NumberFormatException; an estimated date earlier than today
            // is replaced by today, while a later one is kept as the end date.
            if (Integer.valueOf(currentDate) < Integer.valueOf(todayDate)) {
                currentDate = todayDate;
            }
        }
        return currentDate;
    }

    /**
     * 搜索结果复用数据
     *
     * @param callBack
     * @param initService
     * @param indicId
     */
    public void shareSlot(NetCallBack callBack, InitService initService, String indicId, LifecycleProvider provider) {
        final String url = "/personalDataCenter/shareSlot/{id}";
        // Goes through the JSON manager with BaseBean.class as the response type; this start takes
        // the url after the service call, unlike the inherited start.
        mJsonRequestManager.start(callBack, initService, getService()
                        .shareSlot(CommonConfig.INSTANCE.getAdventureSubUrl(), indicId), url
                , BaseBean.class, provider);
    }


    /**
     * 获取数据热门推荐列表
     *
     * @param callBack
     * @param initService
     */
    public void getRecommendDataTag(NetCallBack callBack, InitService initService, LifecycleProvider provider) {
        final String url = "/whitelist/recommend/tag";
        start(url, callBack, initService, getService().sendGetTagRecommendInfo(CommonConfig.INSTANCE.getAdventureSubUrl()), provider);
    }

    /**
     * 获取热门数据推荐
     *
     * @return
     */
    public Observable<ResultProto.Result> getRecommendData() {
        // Returns the raw ResultProto.Result stream with no parsing or caching; "DATA" is passed
        // to the service as is.
        return protoBufToJsonFormat(getService().sendGetHotRecommendInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), "DATA"));
    }

    public String getAnnounceType() {
        return "ANNOUNCEMENT";
    }
}
