/*
 * Declares the requests behind global search: the keyword search and report lists, plus detail
 * data for companies, stocks, cars, monthly operating data, aviation, supermarkets, film and TV,
 * real estate, bulk commodities, insurance, and Chinese and western medicine. Every method returns
 * void and takes a NetCallBack, a NetCallBack.InitService and a LifecycleProvider, so a result can
 * only reach the caller through the callback passed in. The InitService supplies the
 * BaseBusinessProcess for the call. The RxLifecycle LifecycleProvider lets the request be tied to
 * a screen's lifecycle. The signatures fix only the type and order of each filter; the caller
 * chooses the values.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.model;

import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.Map;

public interface IRequestManager {
    /**
     * The keyword and type select the results, pageNum and pageSize page them, and isElastic is
     * passed on as a plain flag.
     */
    void sendSearchResultV2(NetCallBack mCallBack, NetCallBack.InitService initService, String keyword, String type, int pageNum, int pageSize, boolean isElastic, LifecycleProvider mLifecycleProvider);

    /**
     * Takes the same keyword and page arguments as getSearchExReportList below; only the method
     * called decides which report list is requested.
     */
    void getSearchInnerReportList(NetCallBack mCallBack, NetCallBack.InitService initService, String keyword, int pageNum, int pageSize, LifecycleProvider mLifecycleProvider);

    void getSearchExReportList(NetCallBack mCallBack, NetCallBack.InitService initService, String keyword, int pageNum, int pageSize, LifecycleProvider mLifecycleProvider);

    void getChineseMedicineSearchInfo(NetCallBack mCallback, NetCallBack.InitService initService, String keyword, LifecycleProvider mLifecycleProvider);

    /**
     * The start and end dates are plain Strings and no format is fixed here, so the caller and the
     * implementation must agree on one.
     */
    void getBaiduIndex(NetCallBack mCallback, NetCallBack.InitService initService, String code, String startDate, String endDate, LifecycleProvider mLifecycleProvider);

    /**
     * The code names the entity, and any further parameters travel in the body map under whatever
     * keys the request expects.
     */
    void getCompanyCommonInfo(NetCallBack mCallback, NetCallBack.InitService initService, String code, Map<String, String> body, LifecycleProvider mLifecycleProvider);

    /**
     * chartType is a free String, so an unsupported value cannot be caught at compile time.
     */
    void getUniversalChartData(NetCallBack mCallback, NetCallBack.InitService initService, String code, String chartType, LifecycleProvider mLifecycleProvider);

    /**
     * numberPerMonth travels with the String date range; this signature sets no allowed values for
     * it.
     */
    void getStockPrice(NetCallBack mCallback, NetCallBack.InitService initService, String code, String startDate, String endDate, int numberPerMonth, LifecycleProvider mLifecycleProvider);

    /**
     * Pages with pageNum and pageSize and adds a forumId to the entity code.
     */
    void getAutomobileInfo(NetCallBack mCallback, NetCallBack.InitService initService, String code, String forumId, int pageNum, int pageSize, LifecycleProvider mLifecycleProvider);

    /**
     * Needs only the code. The forum sales call below adds a start and end date.
     */
    void getCompetingSeries(NetCallBack mCallback, NetCallBack.InitService initService, String code, LifecycleProvider mLifecycleProvider);

    void getForumSales(NetCallBack mCallback, NetCallBack.InitService initService, String code, String startDate, String endDate, LifecycleProvider mLifecycleProvider);

    /**
     * The monthly operating data calls differ by input: fine data filters by stat and dimension,
     * choose-info takes only the code, search takes a keyword and detail takes a month String.
     */
    void getMonthOperateFineData(NetCallBack mCallback, NetCallBack.InitService initService, String code, String stat, String dimension, LifecycleProvider mLifecycleProvider);

    void getMonthOperateFineChooseInfo(NetCallBack mCallback, NetCallBack.InitService initService, String code, LifecycleProvider mLifecycleProvider);

    void getMonthOperateSearchData(NetCallBack mCallback, NetCallBack.InitService initService, String keyword, LifecycleProvider mLifecycleProvider);

    void getMonthOperateDataDetail(NetCallBack mCallback, NetCallBack.InitService initService, String month, LifecycleProvider mLifecycleProvider);

    /**
     * The report period is bounded by two String dates, in the same way as the other date-range
     * calls.
     */
    void getExpressInfo(NetCallBack mCallback, NetCallBack.InitService initService, String code, String reportStartDate, String reportEndDate, LifecycleProvider mLifecycleProvider);

    void getOilChemIndicInfo(NetCallBack mCallback, NetCallBack.InitService initService, String code, LifecycleProvider mLifecycleProvider);

    /**
     * Here the paging ints are named page and perPage rather than pageNum and pageSize, and they
     * follow a flight number and a date.
     */
    void getAviationOntimeInfo(NetCallBack mCallback, NetCallBack.InitService initService, String flightNo, String date, int page, int perPage, LifecycleProvider mLifecycleProvider);

    /**
     * Pages by cursor instead of by page number: cursorPeopleId marks the place to continue from
     * and pageDirection is an int chosen by the caller.
     */
    void getExecutiveEventInfo(NetCallBack mCallBack, NetCallBack.InitService initService, String code, String cursorPeopleId, int pageSize, int pageDirection, LifecycleProvider mLifecycleProvider);

    /**
     * Filters the executive list by title and pages it with pageNum and pageSize.
     */
    void getExecutiveListInfo(NetCallBack mCallBack, NetCallBack.InitService initService, String code, String title, int pageNum, int pageSize, LifecycleProvider mLifecycleProvider);

    /**
     * Takes the same dataEntityKey and timelineType pair as getMonthOperateDimFilterData; the two
     * methods differ only in which filter list they name.
     */
    void getMonthOperateStatFilterData(NetCallBack mCallback, NetCallBack.InitService initService, String dataEntityKey, String timelineType, LifecycleProvider mLifecycleProvider);

    void getMonthOperateDimFilterData(NetCallBack mCallback, NetCallBack.InitService initService, String dataEntityKey, String timelineType, LifecycleProvider mLifecycleProvider);


    /**
     * 搜索更多，获取机场星级
     */
    void getAviationIndexFilterInfos(NetCallBack mCallback, NetCallBack.InitService initService,
                                     String flightNo, LifecycleProvider mLifecycleProvider);

    /**
     * 搜索更多，获取机场详情
     */
    void getAviationIndexIndicInfos(NetCallBack mCallback, NetCallBack.InitService initService,
                                    String flightNo, String cursorDate, String indicCode, LifecycleProvider mLifecycleProvider);

    /**
     * 搜索更多：某个机场指定月份的近三年准时率排名
     */
    void getAviationOntimeIndicInfos(NetCallBack mCallback, NetCallBack.InitService initService, String year,
                                     String month, String name, LifecycleProvider mLifecycleProvider);

    /**
     * 超市 - 搜索更多- 搜索超市名字接口
     */
    void getSuperMarketFilterInfos(NetCallBack mCallback, NetCallBack.InitService initService, String industry,
                                   String type, String microKfName, String bigName, String indicType, LifecycleProvider mLifecycleProvider);

    /**
     * 超市 - 搜索更多- 该大类所有指标数据指标名 + 指标Code
     */
    void getSuperMarketIndicInfos(NetCallBack mCallback, NetCallBack.InitService initService, String microKfName, String bigName, String code, String cursorPeriod, LifecycleProvider mLifecycleProvider);


    /**
     * 影视 品牌类型对比 echars 图表
     */
    void getPlayIndex(NetCallBack mCallback, NetCallBack.InitService initService, String ComKeyflag, String reportPeriod, String categoryCode,String EntertainTypeDataKey, String startDate, LifecycleProvider mLifecycleProvider);

    /**
     * 影视  电影票房走势
     */
    void getBoxOffice(NetCallBack mCallback, NetCallBack.InitService initService, String ComKeyflag, String genre, String reportPeriod, LifecycleProvider mLifecycleProvider);

    /**
     *  影视
     */
    void getProductionInfo(NetCallBack mCallback, NetCallBack.InitService initService, String ComKeyflag,  int pageNum, int status, int type, String yearMax, String yearMin, String reportPeriod, LifecycleProvider mLifecycleProvider);

    /**
     *  影视
     */
    void getMediaInfo(NetCallBack mCallback, NetCallBack.InitService initService, String EntertainTypeDataKey, LifecycleProvider mLifecycleProvider);

    /**
     *  影视 作品
     */
    void getMediaProductionInfo(NetCallBack mCallback, NetCallBack.InitService initService, String code, LifecycleProvider mLifecycleProvider);

    /**
     * Like getCompanyCommonInfo, it takes its parameters as a String map rather than as named
     * arguments.
     */
    void getVequSpoInfo(NetCallBack mCallBack, NetCallBack.InitService initService, Map<String, String> body, LifecycleProvider mLifecycleProvider);

    /**
     *  房产 项目
     */
    void getRealEstateProject(NetCallBack mCallback, NetCallBack.InitService initService, String districtId, String cursorPeriod, int cursorIndex, int pageSize, String saleState, String landHasRent, LifecycleProvider mLifecycleProvider);

    /**
     *  房产 土地
     */
    void getRealEstateLand(NetCallBack mCallback, NetCallBack.InitService initService, String districtId, String cursorPeriod, int cursorIndex, int pageSize, String area, String hasRent, LifecycleProvider mLifecycleProvider);

    /**
     *  房产 竟品
     */
    void getRealEstateCompeting(NetCallBack mCallback, NetCallBack.InitService initService, String districtId, LifecycleProvider mLifecycleProvider);

    /**
     *  超市 机场等日用品大类搜索接口
     */
    void getHouseHoldApplianceSearchData(NetCallBack mCallback, NetCallBack.InitService initService, String houseHoldProductType, String smallType, String smallMarket, String keyWords, String sortName, String sortField, LifecycleProvider mLifecycleProvider);

    /**
     *  原料 竟品
     */
    void getBulkCommodityProductList(NetCallBack mCallback, NetCallBack.InitService initService, String exchangeId, int cursorIndex, int pageSize, int sortType, LifecycleProvider mLifecycleProvider);

    /**
     *  原料 市场报价
     */
    void getBulkCommodityChartData(NetCallBack mCallback, NetCallBack.InitService initService, String exchangeId, String cursorPeriod, String indicCode, LifecycleProvider mLifecycleProvider);

    /**
     * 新药  名称
     */
    void getCompaniesData(NetCallBack mCallback, NetCallBack.InitService initService, int pageSize, int cursorIndex, String sortfield, String sortOrder, String searchfield, LifecycleProvider mLifecycleProvider);

    /**
     * 新药 竞品跟踪数据
     */
    void getInvesteeData(NetCallBack mCallback, NetCallBack.InitService initService, String comkeyflag, int category, int days, String date, String orderField, LifecycleProvider mLifecycleProvider);

    /**
     * 头部
     */
    void getCompanyWorks(NetCallBack mCallback, NetCallBack.InitService initService, String personId, String reportPeriod, int search, int stat, String subStat, LifecycleProvider mLifecycleProvider);

    /**
     * 头部
     */
    void getMediaPersonInfo(NetCallBack mCallback, NetCallBack.InitService initService, String personId, LifecycleProvider mLifecycleProvider);

    /**
     * 影视 人 部
     */
    void getMediaPersonWorks(NetCallBack mCallback, NetCallBack.InitService initService, String personId, int cursorIndex, int pageSize, String reportPeriod, String stat, String subStat, LifecycleProvider mLifecycleProvider);

    /**
     * 影视 人 网络热度、百度指数、微博指数
     */
    void getIndustryMainPic(NetCallBack mCallback, NetCallBack.InitService initService, String assetClass, int type, String name, String cursorPeriod, LifecycleProvider mLifecycleProvider);

    /**
     * The brief form of getIndustryMainPic takes only assetClass and type, with no name or
     * cursorPeriod.
     */
    void getIndustryMainBriefPic(NetCallBack mCallback, NetCallBack.InitService initService, String assetClass, int type, LifecycleProvider mLifecycleProvider);

    /**
     * 机构保费
     */
    void getPremiumChartData(NetCallBack mCallback, NetCallBack.InitService initService, String compKeyFlag, String termId, LifecycleProvider mLifecycleProvider);

    /**
     * Fetches a research table for a code, paged with pageNum and pageSize.
     */
    void getResearchTable(NetCallBack mCallback, NetCallBack.InitService initService, String code, int pageNum, int pageSize, LifecycleProvider mLifecycleProvider);

    /**
     * 中药二级
     */
    void getChineseMedicineBidInfo(NetCallBack mCallback, NetCallBack.InitService initService, String bigClassif, int cursorIndex, int pageSize, String sortField, String sortOrder, LifecycleProvider mLifecycleProvider);

    /**
     * Takes cursorIndex before pageSize, while getWesternMedicineProductionList takes pageSize
     * first. Both are ints, so swapping them still compiles and silently asks for the wrong page.
     */
    void getWesternMedicineDrugTypeInfo(NetCallBack mCallback, NetCallBack.InitService initService, String productName, int cursorIndex, int pageSize, LifecycleProvider mLifecycleProvider);

    /**
     * 中药产品
     */
    void getCompanyChineseMedicineList(NetCallBack mCallback, NetCallBack.InitService initService, String stkcd, int cursorIndex, int pageSize, LifecycleProvider mLifecycleProvider);

    /**
     * 中药原料
     */
    void getCompanyChineseMedicineMaterialList(NetCallBack mCallback, NetCallBack.InitService initService, String stkcd, int cursorIndex, int pageSize, LifecycleProvider mLifecycleProvider);

    /**
     * 西药标签
     */
    void getWesternMedicineSubclassList(NetCallBack mCallback, NetCallBack.InitService initService, String tagName, LifecycleProvider mLifecycleProvider);

    /**
     * 西药产品
     */
    void getWesternMedicineProductionList(NetCallBack mCallback, NetCallBack.InitService initService, String stkcd, int pageSize, int cursorIndex, LifecycleProvider mLifecycleProvider);

    /**
     * 西药 农药销备
     */

    void getWesternMedicineSalesInfo(NetCallBack mCallback, NetCallBack.InitService initService, String prodId, LifecycleProvider mLifecycleProvider);

    /**
     * 西药 化药销售前10
     */

    void getWesternMedicineTopProductInfo(NetCallBack mCallback, NetCallBack.InitService initService, String comKeyFlag, int cursorIndex, int pageSize, LifecycleProvider mLifecycleProvider);

    /**
     * 西药 化药品种销售前10
     */

    void getWesternMedicineTopCompInfo(NetCallBack mCallback, NetCallBack.InitService initService, String prodId, int pageSize, int cursorIndex, LifecycleProvider mLifecycleProvider);

    /**
     * 西药 产品销售趋势
     */

    void getWesternMedicineSaleTrendInfo(NetCallBack mCallback, NetCallBack.InitService initService, String comKeyFlag, LifecycleProvider mLifecycleProvider);

    /**
     * 影视：发布形势
     */

    void getPictureOneListInfo(NetCallBack mCallback, NetCallBack.InitService initService, String ComKeyFlag, LifecycleProvider mLifecycleProvider);

}
