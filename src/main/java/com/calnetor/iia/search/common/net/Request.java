/*
 * Turns calls from the search screens into HTTP requests through a Retrofit-built IService and
 * returns RxJava Observables to the caller. Each wrapper reads the current sub-URL from
 * CommonConfig when it is called and passes it as the first service argument. The caller's values
 * follow it, sometimes with fixed values added. Most endpoints answer with JSON text, which
 * protoBufToJsonFormat parses into a ResultProto.Result message as each response is emitted. The
 * search, media-person, media-production, media-works, external report and table report calls
 * instead return their bean types unchanged. The class keeps no state beyond its single service
 * proxy.
 */
package com.calnetor.iia.search.common.net;

import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.search.common.beans.ExReportResultBean;
import com.calnetor.iia.search.common.beans.MediaPersonInfoNetBean;
import com.calnetor.iia.search.common.beans.MediaProductInfoBean;
import com.calnetor.iia.search.common.beans.MediaWorksNetBean;
import com.calnetor.iia.search.common.beans.ReportDataResultBean;
import com.calnetor.iia.search.common.beans.SearchV2ResultBean;
import com.googlecode.protobuf.format.JsonFormat;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Each instance builds its own service proxy when it is constructed, so code that shares one
 * Request also shares that proxy.
 */
public class Request {

    /**
     * Exposes the same proxy the wrappers use. Calls made through it skip the JSON-to-Result
     * conversion and must pass the sub-URL argument themselves.
     */
    public IService getApiService() {
        return mIService;
    }

    /**
     * Created once per Request, at construction, from the Retrofit instance held by
     * Client.INSTANCE. Retrofit.create returns a proxy that turns each IService method call into
     * an HTTP request description.
     */
    private IService mIService = Client.INSTANCE.getRetrofit().create(IService.class);

    /**
     * Parses JSON text into a protobuf message. Each emitted string is merged into a fresh Result
     * builder, so fields from one response never carry into the next. If JsonFormat cannot parse a
     * string, merge throws, and map delivers that exception as onError on the returned Observable
     * instead of emitting a value.
     */
    private Observable<ResultProto.Result> protoBufToJsonFormat(Observable<String> mObservable) {
        return mObservable
                .map(jsonResult -> {
                    ResultProto.Result.Builder builder = ResultProto.Result.newBuilder();
                    JsonFormat.merge(jsonResult, builder);
                    // build() turns the filled builder into an immutable Result, which becomes the
                    // value subscribers receive.
                    return builder.build();
                });
    }

    public Observable<ResultProto.Result> getTypCastType(String companyID, boolean isSimpleCategory) {
        // The sub-URL is fetched again on every call rather than stored, so a change in
        // CommonConfig takes effect on the next wrapper call. Company ID and the category flag
        // pass through as given.
        return protoBufToJsonFormat(mIService.getTypCastType(CommonConfig.INSTANCE.getAdventureSubUrl(),companyID, isSimpleCategory));
    }

    public Observable<ResultProto.Result> getTypeCastComanyInfo(String companyId) {
        return protoBufToJsonFormat(mIService.getTypeCastComanyInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),companyId));
    }

    /**
     * Forwards to the service method getTypeCastRelativeCompany, with current page before page
     * size and the ticker last.
     */
    public Observable<ResultProto.Result> getRelativeCompanyData(int current_page, int page_size, String ticker) {
        return protoBufToJsonFormat(mIService.getTypeCastRelativeCompany(CommonConfig.INSTANCE.getAdventureSubUrl(),current_page, page_size, ticker));
    }

    /**
     * Reuses the V2 search endpoint with fixed values: type "STOCK", page size 1, page 1, and
     * false in the position sendSearchResultV2 names autoAddHistory. The call is the same as
     * sendSearchResultV2(searchStr, "STOCK", 1, 1, false), so it asks for a one-entry first page.
     */
    public Observable<SearchV2ResultBean> stockTickerRequest(String searchStr) {
        return mIService.getSearchResultV2(CommonConfig.INSTANCE.getAdventureSubUrl(),searchStr, "STOCK", 1, 1,false);
    }

    public Observable<ResultProto.Result> getComanyFinanceInfo(String companyId, String indicator) {
        // Company ID and the indicator string pass through unchanged, and the reply is parsed into
        // a Result.
        return protoBufToJsonFormat(mIService.getTypeCastComanyFinance(CommonConfig.INSTANCE.getAdventureSubUrl(),companyId, indicator));
    }

    public Observable<ResultProto.Result> getCompanyCommonInfo(String ticker, Map<String, String> companyMapInfo) {
        // The map of company parameters is handed to the service as the same object the caller
        // passed, after the ticker.
        return protoBufToJsonFormat(mIService.getCompanyCommonInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),ticker, companyMapInfo));
    }

    public Observable<ResultProto.Result> getCompanyWorks(String ticker, String type, int page, int size, String date) {
        // All five caller values, including the date string, pass through in their original order.
        return protoBufToJsonFormat(mIService.getCompanyWorks(CommonConfig.INSTANCE.getAdventureSubUrl(),ticker, type, page, size, date));
    }

    /**
     * Returns MediaWorksNetBean straight from the service, with no JSON-to-Result step. Sort
     * order, sort field and media type follow the paging values.
     */
    public Observable<MediaWorksNetBean> getMediaPersonWorks(String id, int current_page, int page_size, String sortOrder, String sortField, String mediaType) {
        return mIService.getMediaPersonWorks(CommonConfig.INSTANCE.getAdventureSubUrl(),id, current_page, page_size, sortOrder, sortField, mediaType);
    }

    public Observable<ResultProto.Result> getProductionInfo(String id, int region, int page, int size, String sort, String startDate, String endDate) {
        // Region is an int while the sort and date bounds are strings, and they are all forwarded
        // in the order received.
        return protoBufToJsonFormat(mIService.getProductionInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),id, region, page, size, sort, startDate, endDate));
    }

    public Observable<ResultProto.Result> getBaiduIndex(String keyword, String startDate, String endDate) {
        // Same shape as getBoxOffice below: a keyword and a start and end date, with the reply
        // parsed into a Result.
        return protoBufToJsonFormat(mIService.getBaiduIndex(CommonConfig.INSTANCE.getAdventureSubUrl(),keyword, startDate, endDate));
    }

    public Observable<ResultProto.Result> getBoxOffice(String keyword, String startDate, String endDate) {
        return protoBufToJsonFormat(mIService.getBoxOffice(CommonConfig.INSTANCE.getAdventureSubUrl(),keyword, startDate, endDate));
    }

    public Observable<ResultProto.Result> getPlayIndex(String keyword, String startDate, String endDate, String site, String region) {
        // Site and region follow the keyword and date range, in the order given.
        return protoBufToJsonFormat(mIService.getPlayIndex(CommonConfig.INSTANCE.getAdventureSubUrl(),keyword, startDate, endDate, site, region));
    }

    public Observable<ResultProto.Result> getStockPrice(String ticker, String startDate, String endDate, int requestType) {
        // requestType is forwarded as an int after the date range. Its meaning is decided by the
        // service.
        return protoBufToJsonFormat(mIService.getStockPrice(CommonConfig.INSTANCE.getAdventureSubUrl(),ticker, startDate, endDate, requestType));
    }

    public Observable<ResultProto.Result> getMediaInfo(String id) {
        return protoBufToJsonFormat(mIService.getMediaInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),id));
    }

    public Observable<MediaPersonInfoNetBean> getMediaPersonInfo(String id) {
        // Returns the bean produced by the service call without converting it to a Result. The
        // same is true for getMediaProductionInfo below.
        return mIService.getMediaPersonInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),id);
    }

    public Observable<MediaProductInfoBean> getMediaProductionInfo(String id) {
        return mIService.getMediaProductionInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),id);
    }

    public Observable<SearchV2ResultBean> sendSearchResultV2(String text, String type, int pageSize, int pageNow, boolean autoAddHistory) {
        // The general search entry point. Callers choose the type and paging, and autoAddHistory
        // is passed through, unlike stockTickerRequest, which fixes all three.
        return mIService.getSearchResultV2(CommonConfig.INSTANCE.getAdventureSubUrl(),text, type, pageSize, pageNow, autoAddHistory);
    }


    //auto mobile
    public Observable<ResultProto.Result> getAutomobileInfo(String brandId,String modelName,int rankType, int orderType) {
        // Brand ID, model name and the two int rank and order selectors pass through in order.
        return protoBufToJsonFormat(mIService.getAutomobileInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),brandId, modelName, rankType, orderType));
    }

    public Observable<ResultProto.Result> getCompetingSeries(String brandId) {
        // Takes only a brand ID, and the reply is parsed into a Result.
        return protoBufToJsonFormat(mIService.getCompetingSeries(CommonConfig.INSTANCE.getAdventureSubUrl(),brandId));
    }

    public Observable<ResultProto.Result> getForumSales(String forumId, String dateType, String startDate) {
        // Forum ID, date type and a single start date are forwarded with no end date.
        return protoBufToJsonFormat(mIService.getForumSales(CommonConfig.INSTANCE.getAdventureSubUrl(),forumId, dateType, startDate));
    }

    public Observable<ResultProto.Result> getPictureOneListInfo(String brandId) {
        return protoBufToJsonFormat(mIService.getPictureOneListInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),brandId));
    }

    //RealEstate
    public Observable<ResultProto.Result> getRealEstateLand(String city,String districts,int limit, int offset,String startTime,String endTime) {
        // Paging here uses limit and offset rather than page numbers. getRealEstateProject below
        // takes the same arguments in the same order.
        return protoBufToJsonFormat(mIService.getRealEstateLand(CommonConfig.INSTANCE.getAdventureSubUrl(),city, districts, limit, offset,startTime,endTime));
    }

    public Observable<ResultProto.Result> getRealEstateProject(String city,String districts,int limit, int offset,String startTime,String endTime) {
        return protoBufToJsonFormat(mIService.getRealEstateProject(CommonConfig.INSTANCE.getAdventureSubUrl(),city, districts, limit, offset,startTime,endTime));
    }

    public Observable<ResultProto.Result> getRealEstateCompeting(String projectId) {
        // Looks up competing projects by a single project ID.
        return protoBufToJsonFormat(mIService.getRealEstateCompeting(CommonConfig.INSTANCE.getAdventureSubUrl(),projectId));
    }

    //BulkCommodity
    public Observable<ResultProto.Result> getBulkCommodityProductList(String brandId,int rankType, int orderType,int limit) {
        // limit caps the product list and is forwarded after the rank and order selectors.
        return protoBufToJsonFormat(mIService.getBulkCommodityProductList(CommonConfig.INSTANCE.getAdventureSubUrl(),brandId, rankType, orderType,limit));
    }

    public Observable<ResultProto.Result> getBulkCommodityChartData(String brandId,String startDate,String endDate) {
        // Same date-range shape as the other chart calls, keyed by brand ID.
        return protoBufToJsonFormat(mIService.getBulkCommodityChartData(CommonConfig.INSTANCE.getAdventureSubUrl(),brandId, startDate, endDate));
    }


    //OperateData
    public Observable<ResultProto.Result> getMonthOperateFineChooseInfo(String categoryId) {
        // Loads the choices for one category. getMonthOperateFineData then requests data for a
        // category over a date range.
        return protoBufToJsonFormat(mIService.getMonthOperateFineChooseInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),categoryId));
    }

    public Observable<ResultProto.Result> getMonthOperateFineData(String categoryId, String startDate, String endDate) {
        return protoBufToJsonFormat(mIService.getMonthOperateFineData(CommonConfig.INSTANCE.getAdventureSubUrl(),categoryId, startDate, endDate));
    }

    public Observable<ResultProto.Result> getMonthOperateSearchData(String searchKeywords) {
        // The search keywords are sent as a single string.
        return protoBufToJsonFormat(mIService.getMonthOperateSearchData(CommonConfig.INSTANCE.getAdventureSubUrl(),searchKeywords));
    }

    public Observable<ResultProto.Result> getMonthOperateDimFilterData(String searchId, String searchDims) {
        // Both the search ID and the dimension string pass through as given.
        return protoBufToJsonFormat(mIService.getMonthOperateDimFilterData(CommonConfig.INSTANCE.getAdventureSubUrl(),searchId, searchDims));
    }

    public Observable<ResultProto.Result> getMonthOperateDataDetail(String entityId) {
        return protoBufToJsonFormat(mIService.getMonthOperateDataDetail(CommonConfig.INSTANCE.getAdventureSubUrl(),entityId));
    }

    //InnerReport
    public Observable<ResultProto.Result> getSearchInnerReportList(String text, int current_page, int page_size) {
        // The trailing false is fixed, so callers of this wrapper cannot change it. The external
        // and table report wrappers below do the same, but they return beans without Result
        // parsing.
        return protoBufToJsonFormat(mIService.getSearchInnerReportList(CommonConfig.INSTANCE.getAdventureSubUrl(),text, current_page, page_size, false));
    }

    //ExternalReport
    public Observable<ExReportResultBean> getSearchExReportList(String text, int current_page, int page_size) {
        // Returns ExReportResultBean directly. Its arguments match the inner report call above,
        // including the fixed false.
        return mIService.getSearchExReportList(CommonConfig.INSTANCE.getAdventureSubUrl(),text, current_page, page_size, false);
    }

    //TableReport
    public Observable<ReportDataResultBean> getResearchTable(String text,int current_page,int page_size) {
        // Returns ReportDataResultBean directly, with the same fixed false as the report wrappers
        // above.
        return mIService.getResearchTable(CommonConfig.INSTANCE.getAdventureSubUrl(),text,current_page,page_size, false);
    }

    //IndustrySurvey
    public Observable<ResultProto.Result> getCompaniesData(int current_page,int page_size,String sortName,String sortOrder,String cate) {
        // Reorders the parameters for the service: cate moves to the front, followed by the paging
        // values and then sortName and sortOrder. A call (1, 20, "n", "asc", "c") becomes (subUrl,
        // "c", 1, 20, "n", "asc").
        return protoBufToJsonFormat(mIService.getCompaniesData(CommonConfig.INSTANCE.getAdventureSubUrl(),cate,current_page,page_size,sortName,sortOrder));
    }

    public Observable<ResultProto.Result> getIndustryMainPic(String industry,int type,String start,String end) {
        // Forwards the industry, the int type and the start and end strings unchanged.
        return protoBufToJsonFormat(mIService.getIndustryMainPic(CommonConfig.INSTANCE.getAdventureSubUrl(),industry,type,start,end));
    }

    public Observable<ResultProto.Result> getIndustryMainBriefPic(String industry, int type) {
        // Calls the service method getIndustryBriefMainPic, whose word order differs from this
        // wrapper's name.
        return protoBufToJsonFormat(mIService.getIndustryBriefMainPic(CommonConfig.INSTANCE.getAdventureSubUrl(),industry,type));
    }

    //中成药
    public Observable<ResultProto.Result> getCompanyChineseMedicineList(String ticker, int current_page, int page_size) {
        // Fills the last two service arguments with empty strings, so only the ticker and the
        // paging values come from the caller.
        return protoBufToJsonFormat(mIService.getCompanyChineseMedicineList(CommonConfig.INSTANCE.getAdventureSubUrl(),ticker, current_page, page_size, "", ""));
    }

    public Observable<ResultProto.Result> getCompanyChineseMedicineMaterialList(String ticker, int current_page, int page_size) {
        // Takes the same ticker and paging inputs as the list above but adds no fixed values.
        return protoBufToJsonFormat(mIService.getCompanyChineseMedicineMaterialList(CommonConfig.INSTANCE.getAdventureSubUrl(),ticker, current_page, page_size));
    }

    public Observable<ResultProto.Result> getChineseMedicineBidInfo(String drugId, int current_page, int page_size, String sort, String sortOrder) {
        // The drug ID, paging and both sort values come from the caller, in that order.
        return protoBufToJsonFormat(mIService.getChineseMedicineBidInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),drugId, current_page, page_size, sort, sortOrder));
    }

    public Observable<ResultProto.Result> getChineseMedicineSearchInfo(String keyword) {
        return protoBufToJsonFormat(mIService.getChineseMedicineSearchInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),keyword));
    }

    //西药
    public Observable<ResultProto.Result> getWesternMedicineProductionList(String ticker, int current_page, int page_size) {
        // Inserts the fixed value "ticker" after the ticker itself and sorts by "yearSales" in
        // "desc" order. A call ("X", 1, 20) becomes (subUrl, "X", "ticker", 1, 20, "yearSales",
        // "desc").
        return protoBufToJsonFormat(mIService.getWesternMedicineProductionList(CommonConfig.INSTANCE.getAdventureSubUrl(),ticker,"ticker",current_page,page_size,"yearSales","desc"));
    }

    public Observable<ResultProto.Result> getWesternMedicineTopCompInfo(String ticker, int current_page, int page_size) {
        // The top-company, drug-type and top-product calls below all forward a ticker with current
        // page and page size and add nothing.
        return protoBufToJsonFormat(mIService.getWesternMedicineTopCompInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),ticker, current_page, page_size));
    }

    public Observable<ResultProto.Result> getWesternMedicineDrugTypeInfo(String ticker, int current_page, int page_size) {
        return protoBufToJsonFormat(mIService.getWesternMedicineDrugTypeInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),ticker, current_page, page_size));
    }

    public Observable<ResultProto.Result> getWesternMedicineSubclassList(String drugId) {
        // Keyed by drug ID alone, like getWesternMedicineSaleTrendInfo.
        return protoBufToJsonFormat(mIService.getWesternMedicineSubclassList(CommonConfig.INSTANCE.getAdventureSubUrl(),drugId));
    }

    public Observable<ResultProto.Result> getWesternMedicineTopProductInfo(String ticker, int current_page, int page_size) {
        return protoBufToJsonFormat(mIService.getWesternMedicineTopProductInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),ticker, current_page, page_size));
    }

    public Observable<ResultProto.Result> getWesternMedicineSaleTrendInfo(String drugId) {
        return protoBufToJsonFormat(mIService.getWesternMedicineSaleTrendInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),drugId));
    }

    public Observable<ResultProto.Result> getExecutiveListInfo(String ticker,String dataType,int limit,int offset) {
        // Forwards to the service method getgetExecutiveListInfo with dataType, limit and offset
        // in order. The event call below has the same shape.
        return protoBufToJsonFormat(mIService.getgetExecutiveListInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),ticker,dataType,limit,offset));
    }

    public Observable<ResultProto.Result> getExecutiveEventInfo(String ticker,String dataType,int limit,int offset) {
        return protoBufToJsonFormat(mIService.getgetExecutiveEventInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),ticker,dataType,limit,offset));
    }

    //化工指数
    public Observable<ResultProto.Result> getOilChemIndicInfo(String category) {
        // A single category string selects the data to fetch.
        return protoBufToJsonFormat(mIService.getOilChemIndicInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),category));
    }

    //分析师,微信公众号
    public Observable<ResultProto.Result> getAnalystWechatInfo(String anaId, String startDate, String endDate, int page,
                                                               int pageSize) {
        // The service call takes pageSize before page, the reverse of this method's parameters,
        // and adds the fixed value "effectiveTime". A call getAnalystWechatInfo(id, s, e, 2, 10)
        // sends (subUrl, id, s, e, 10, 2, "effectiveTime").
        return protoBufToJsonFormat(
                mIService.getAnalystWechatInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),anaId, startDate, endDate, pageSize, page, "effectiveTime"));
    }

    //分析师,新闻动态
    public Observable<ResultProto.Result> getAnalystNewsInfo(String analystId, String date, int page, int pageSize) {
        // Sends pageSize before page, as the WeChat call does, and adds the same fixed value
        // "effectiveTime" after them.
        return protoBufToJsonFormat(
                mIService.getAnalystNewsInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),analystId, date, pageSize, page, "effectiveTime"));
    }

    //分析师，相关分析师。
    public Observable<ResultProto.Result> getAnalystInfo(String anaId) {
        // Looks up related analysts by analyst ID alone.
        return protoBufToJsonFormat(mIService.getAnalystInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),anaId));
    }

    //分析师，相关观点
    public Observable<ResultProto.Result> getAnalystViewpointInfo(String anaId, String startDate, int page, int pageSize) {
        // Unlike the two analyst calls above, this one sends page before pageSize and adds no
        // fixed sort value.
        return protoBufToJsonFormat(mIService.getAnalystViewpointInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),anaId, startDate, page, pageSize));
    }

    //分析师,分析师研报
    public Observable<ResultProto.Result> getAnalystResearchReportInfo(int page, int pageSize,
                                                                       String ticker, String keywords, String reportType, String startDate,
                                                                       String endDate, String anaReportType, String orgType,
                                                                       String sortBy, String sortOrder) {
        // Builds sixteen arguments after the sub-URL: ticker, an empty string, "EXTERNAL_REPORT",
        // page, pageSize, keywords, reportType, startDate, endDate, anaReportType, two empty
        // strings, orgType, sortBy, sortOrder and false. Only the named parameters change from
        // call to call.
        return protoBufToJsonFormat(
                mIService.getAnalystResearchReportInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),ticker, "", "EXTERNAL_REPORT", page, pageSize, keywords, reportType, startDate, endDate, anaReportType, "", "", orgType, sortBy, sortOrder, false));
    }

    //公司财况, 快报
    public Observable<ResultProto.Result> getExpressInfo(String ticker, String dimension, String source) {
        // Ticker, dimension and source are forwarded unchanged.
        return protoBufToJsonFormat(
                mIService.getExpressInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),ticker, dimension, source));
    }

    //超市行业
    public Observable<ResultProto.Result> getSuperMarketFilterInfos(String type, String itemCode, String branchCode,
                                                                    String regionCode, String cycleFlag) {
        // All five filter codes, including cycleFlag, pass through in the order given.
        return protoBufToJsonFormat(mIService.getSuperMarketFilterInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),type, itemCode, branchCode, regionCode, cycleFlag));
    }

    public Observable<ResultProto.Result> getSuperMarketIndicInfos(String category, String indicCode, String dateType,
                                                                   String startDate) {
        // Category, indicator code and date type come before the single start date.
        return protoBufToJsonFormat(mIService.getSuperMarketIndicInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),category, indicCode, dateType, startDate));
    }

    //航空行业
    public Observable<ResultProto.Result> getAviationIndexFilterInfos(String category) {
        // Fetches the filter options for a category. The two indicator calls below use filter
        // codes together with a start date.
        return protoBufToJsonFormat(mIService.getAviationIndexFilterInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),category));
    }

    public Observable<ResultProto.Result> getAviationIndexIndicInfos(String dataType, String filterCode,
                                                                     String startDate) {
        // Calls the service method getAviationIndexIndicsInfo with dataType first.
        return protoBufToJsonFormat(mIService.getAviationIndexIndicsInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),dataType, filterCode, startDate));
    }

    public Observable<ResultProto.Result> getAviationOntimeIndicInfos(String category, String filterCode,
                                                                      String startDate) {
        // Same shape as the index call above, but it passes a category where that call passes
        // dataType.
        return protoBufToJsonFormat(mIService.getAviationOntimeIndicInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),category, filterCode, startDate));
    }

    public Observable<ResultProto.Result> getAviationOntimeInfo(String seq, String startDate, int page, int pageSize) {
        // Forwards seq, startDate and paging, page first, to the service method
        // getAirLineOntimeInfo.
        return protoBufToJsonFormat(mIService.getAirLineOntimeInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),seq, startDate, page, pageSize));
    }

    //最新摸排
    public Observable<ResultProto.Result> getThelatestIdeas(String text) {
        // Sends the text as its only argument besides the sub-URL.
        return protoBufToJsonFormat(mIService.getThelatestIdeas(CommonConfig.INSTANCE.getAdventureSubUrl(),text));
    }

    //历史记录
    public Observable<ResultProto.Result> getUserSearchHistory(int current_page, int page_size, int type) {
        // type is forwarded as an int after the paging values.
        return protoBufToJsonFormat(mIService.getUserSearchHistory(CommonConfig.INSTANCE.getAdventureSubUrl(),current_page, page_size, type));
    }

    public Observable<ResultProto.Result> sendDeleteSingleHistroy(String id) {
        // Deletes one history entry by ID, and the reply still goes through JSON-to-Result
        // parsing.
        return protoBufToJsonFormat(mIService.sendDeleteSingleHistroy(CommonConfig.INSTANCE.getAdventureSubUrl(),id));
    }

    public Observable<ResultProto.Result> sendDeleteAllHistroy() {
        // Sends an empty string where the single-delete call sends an ID, so the request carries
        // no value chosen by the caller.
        return protoBufToJsonFormat(mIService.sendDeleteAllHistroy(CommonConfig.INSTANCE.getAdventureSubUrl(),""));
    }
}
