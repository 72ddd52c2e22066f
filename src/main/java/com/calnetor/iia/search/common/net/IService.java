/*
 * Declares the Retrofit HTTP API for the search module: a Retrofit instance turns each method into
 * a request whose RxJava Observable sends nothing until it is subscribed. Every method takes a
 * subServer path segment first. That segment is inserted unencoded, so a value containing slashes
 * adds several path levels ahead of the endpoint path. Most methods return the raw response body
 * as a String for the caller to parse, while a few return beans that the Retrofit converter fills
 * directly. Many endpoints carry a Cache-Control request header of one or two days, and several
 * paths are reached by more than one method with different parameters or result types.
 */
package com.calnetor.iia.search.common.net;

import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.beans.ExReportResultBean;
import com.calnetor.iia.search.common.beans.MediaPersonInfoNetBean;
import com.calnetor.iia.search.common.beans.MediaProductInfoBean;
import com.calnetor.iia.search.common.beans.MediaWorksNetBean;
import com.calnetor.iia.search.common.beans.ReportDataResultBean;
import com.calnetor.iia.search.common.beans.SearchV2ResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Holds no state: all behaviour lies in the annotations, so changing a path string, a query name
 * or an encoded flag changes the request on the wire for every caller. A null subServer makes
 * Retrofit fail the request with an IllegalArgumentException, since path values may not be null.
 */
public interface IService
{

    /**
     * Builds a GET with sixteen query parameters. Retrofit leaves out any String argument passed
     * as null, so unused filters can be null, while pageNow, pageSize and autoAddHistory are
     * primitives and always go out. secCodeList, industry and orgName are marked encoded, so the
     * caller percent-encodes them first; an existing %2C in them stays %2C instead of being
     * escaped to %252C. The boolean is sent as the literal true or false.
     */
    @GET("{subServer}/whitelist/v2/searchExReport")
    Observable<String> getFilterSearchExReport(@Path(value = "subServer", encoded = true) String subServer,
                                               @Query("query") String query,
                                               @Query("reportType") String reportType,
                                               @Query("type") String type,
                                               @Query("pageNow") int pageNow,
                                               @Query("pageSize") int pageSize,
                                               @Query(value = "secCodeList", encoded = true) String secCodeList,
                                               @Query(value = "industry", encoded = true) String industry,
                                               @Query(value = "orgName", encoded = true) String orgName,
                                               @Query("minPageCount") String minPageCount,
                                               @Query("maxPageCount") String maxPageCount,
                                               @Query("pubTimeStart") String pubTimeStart,
                                               @Query("pubTimeEnd") String pubTimeEnd,
                                               @Query("focusType") String focusType,
                                               @Query("sortField") String sortField,
                                               @Query("sortOrder") String sortOrder,
                                               @Query("autoAddHistory") boolean autoAddHistory);

    /**
     * The query term is marked encoded, so the caller must percent-encode it exactly once
     * beforehand, because Retrofit does not escape it again. The paging ints are marked encoded
     * too, which changes nothing for plain decimal digits.
     */
    @GET("{subServer}/mobile/whitelist/v2/searchReport")
    Observable<String> getSearchInnerReportList(@Path(value = "subServer", encoded = true) String subServer,
                                                @Query(value = "query", encoded = true) String query,
                                                @Query(value = "pageNow", encoded = true) int pageNow,
                                                @Query(value = "pageSize", encoded = true) int pageSize,
                                                @Query("autoAddHistory") boolean autoAddHistory);


    /**
     * Takes the same arguments as getSearchInnerReportList but targets searchExReport and has the
     * converter map the body into an ExReportResultBean. Parsing therefore happens inside the
     * Retrofit pipeline, and a conversion failure reaches the subscriber through onError rather
     * than as text.
     */
    @GET("{subServer}/mobile/whitelist/v2/searchExReport")
    Observable<ExReportResultBean> getSearchExReportList(@Path(value = "subServer", encoded = true) String subServer,
                                                         @Query(value = "query", encoded = true) String query,
                                                         @Query(value = "pageNow", encoded = true) int pageNow,
                                                         @Query(value = "pageSize", encoded = true) int pageSize,
                                                         @Query("autoAddHistory") boolean autoAddHistory);

    /**
     * In this signature pageSize comes before pageNow, the reverse of the report searches above. A
     * caller who swaps the two positional ints, for example passing 1 and 20, asks for page 20 of
     * one-item pages. The result is converted into a SearchV2ResultBean.
     */
    @GET("{subServer}/mobile/whitelist/v2/search")
    Observable<SearchV2ResultBean> getSearchResultV2(@Path(value = "subServer", encoded = true) String subServer,
                                                     @Query("query") String keyWord,
                                                     @Query("type") String type,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("pageNow") int pageNow,
                                                     @Query("autoAddHistory") boolean autoAddHistory);

    /**
     * Pages by pageIndex rather than pageNow and sends the search text as input. Both are marked
     * encoded, which matters only for input, since an int's digits need no escaping. The body is
     * converted into a ReportDataResultBean.
     */
    @GET("{subServer}/mobile/whitelist/v2/researchTable")
    Observable<ReportDataResultBean> getResearchTable(@Path(value = "subServer", encoded = true) String subServer,
                                                      @Query(value = "input", encoded = true) String input,
                                                      @Query(value = "pageIndex", encoded = true) int pageIndex,
                                                      @Query(value = "pageSize", encoded = true) int pageSize,
                                                      @Query("autoAddHistory") boolean autoAddHistory);

    /**
     * The header sets max-age=172800 seconds, which is 48 hours, twice the 86400 used elsewhere in
     * this interface. Any null among input, indicType, brand, portion or statType is dropped from
     * the query string, which also yields a different URL and so a different cache entry for a
     * cache keyed by URL.
     */
    @GET("{subServer}/mobile/whitelist/supermarket/filters")
    @Headers("Cache-Control: public, max-age=172800")
    Observable<String>  getSuperMarketFilterInfo(@Path(value = "subServer", encoded = true) String subServer,
                                                 @Query("input") String input,
                                                 @Query("indicType") String indicType,
                                                 @Query("brand") String brand,
                                                 @Query("portion") String portion,
                                                 @Query("statType") String statType);

    /**
     * Takes the same filters as getSuperMarketFilterInfo except statType and adds no Cache-Control
     * header of its own.
     */
    @GET("{subServer}/mobile/whitelist/supermarket/indics")
    Observable<String>  getSuperMarketIndicInfo(@Path(value = "subServer", encoded = true) String subServer,
                                                @Query("input") String input,
                                                @Query("indicType") String indicType,
                                                @Query("brand") String brand,
                                                @Query("portion") String portion);

    /**
     * The path starts with whitelist rather than mobile/whitelist, so subServer is followed
     * directly by whitelist. export and indicFreq are optional query values that are dropped when
     * null, and max-age=86400 seconds is one day.
     */
    @GET("{subServer}/whitelist/householdappliances/data")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<String> getHouseHoldApplianceSearchData(@Path(value = "subServer", encoded = true) String subServer,
                                                       @Query("input") String input,
                                                       @Query("indicType") String indicType,
                                                       @Query("brand") String brand,
                                                       @Query("export") String export,
                                                       @Query("indicFreq") String indicFreq,
                                                       @Query("statType") String statType);

    /**
     * size is a primitive int and is always sent, even when it is 0. frequency and dimension are
     * Strings that drop out of the URL when null.
     */
    @GET("{subServer}/mobile/whitelist/kmap/industry/getMainPic")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<String> getIndustryMainPic(@Path(value = "subServer", encoded = true) String subServer,
                                          @Query("input") String input,
                                          @Query("size") int size,
                                          @Query("frequency") String frequency,
                                          @Query("dimension") String dimension);

    /**
     * Takes the same input and size as getIndustryMainPic, without frequency or dimension, on the
     * getBriefMainPic path, with the same one-day header.
     */
    @GET("{subServer}/mobile/whitelist/kmap/industry/getBriefMainPic")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<String> getIndustryBriefMainPic(@Path(value = "subServer", encoded = true) String subServer,
                                               @Query("input") String input,
                                               @Query("size") int size);

    /**
     * Sends only input, so a null input reaches getOnePic with no query string at all.
     */
    @GET("{subServer}/mobile/whitelist/kmap/industry/getOnePic")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<String> getPictureOneListInfo(@Path(value = "subServer", encoded = true) String subServer,
                                             @Query("input") String input);

    /**
     * Has no input parameter; the request is chosen by indicType, market and statType alone, and
     * no cache header is set.
     */
    @GET("{subServer}/mobile/whitelist/express/data")
    Observable<String> getExpressInfo(@Path(value = "subServer", encoded = true) String subServer,
                                      @Query("indicType") String indicType,
                                      @Query("market") String market,
                                      @Query("statType") String statType);

    /**
     * Sends only input and returns the filter body as a String for the caller to parse.
     */
    @GET("{subServer}/mobile/whitelist/kmap/aviation/getFilters")
    Observable<String> getAviationIndexFilterInfo(@Path(value = "subServer", encoded = true) String subServer,
                                                  @Query("input") String input);

    /**
     * location and frequency narrow the indicator request for input; each is omitted from the URL
     * when null.
     */
    @GET("{subServer}/mobile/whitelist/kmap/aviation/getIndics")
    Observable<String> getAviationIndexIndicsInfo(@Path(value = "subServer", encoded = true) String subServer,
                                                  @Query("input") String input,
                                                  @Query("location") String location,
                                                  @Query("frequency") String frequency);

    /**
     * yearMonth is passed through as a plain String, so its format is whatever the caller supplies
     * and nothing here checks it. pageNow and pageSize follow it and are always sent.
     */
    @GET("{subServer}/mobile/whitelist/kmap/aviation/getOntimeInfo")
    Observable<String> getAirLineOntimeInfo(@Path(value = "subServer", encoded = true) String subServer,
                                            @Query("direction") String direction,
                                            @Query("yearMonth") String yearMonth,
                                            @Query("pageNow") int pageNow,
                                            @Query("pageSize") int pageSize);

    /**
     * Sends three String filters, and each one is omitted when null, so passing all three as null
     * requests getOntimeIndic with no query string.
     */
    @GET("{subServer}/mobile/whitelist/kmap/aviation/getOntimeIndic")
    Observable<String> getAviationOntimeIndicInfo(@Path(value = "subServer", encoded = true) String subServer,
                                                  @Query("airline") String airline,
                                                  @Query("direction") String direction,
                                                  @Query("ontime") String ontime);

    /**
     * The Java parameter is named query but goes out as entityID. getMediaProductionInfo calls the
     * same path with the same header and returns a MediaProductInfoBean instead of a String.
     */
    @GET("{subServer}/mobile/whitelist/kmap/media/info")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<String> getMediaInfo(@Path(value = "subServer", encoded = true) String subServer,
                                    @Query("entityID") String query);

    /**
     * showType is an int and always sent. sortOrder precedes sortField here, and the parameter is
     * the plural mediaTypes, unlike the singular mediaType that getCompanyWorks sends to this same
     * path.
     */
    @GET("{subServer}/mobile/whitelist/kmap/media/list")
    Observable<String> getProductionInfo(@Path(value = "subServer", encoded = true) String subServer,
                                         @Query("partyID") String partyID,
                                         @Query("showType") int showType,
                                         @Query("pageNow") int pageNow,
                                         @Query("pageSize") int pageSize,
                                         @Query("sortOrder") String sortOrder,
                                         @Query("sortField") String sortField,
                                         @Query("mediaTypes") String mediaTypes);

    /**
     * Hits kmap/init and has the converter build a ComplexSearchBean, with autoAddHistory sent as
     * true or false. getTypCastType builds the same URL for equal arguments.
     */
    @GET("{subServer}/mobile/whitelist/kmap/init")
    Observable<ComplexSearchBean> fetchComplexSearchInfo(@Path(value = "subServer", encoded = true) String subServer,
                                                         @Query("input") String input,
                                                         @Query("autoAddHistory") boolean autoAddHistory);

    /**
     * Builds the same request as fetchComplexSearchInfo but adds a one-day Cache-Control header
     * and leaves the body as a String.
     */
    @GET("{subServer}/mobile/whitelist/kmap/init")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<String> getTypCastType(@Path(value = "subServer", encoded = true) String subServer,
                                      @Query("input") String input,
                                      @Query("autoAddHistory") boolean autoAddHistory);

    /**
     * userId fills a second path segment. Unlike subServer it is not marked encoded, so Retrofit
     * escapes it, and a slash inside a userId becomes %2F instead of splitting the path. A null
     * userId fails the request with an IllegalArgumentException.
     */
    @GET("{subServer}/mobile/whitelist/externalReport/author/{userId}")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<String> getAnalystInfo(@Path(value = "subServer", encoded = true) String subServer,
                                      @Path("userId") String userId);

    /**
     * This is one of three methods on searchInfo. It sends query, type, pageSize, pageNow and
     * sortField, with pageSize before pageNow in the signature.
     */
    @GET("{subServer}/mobile/whitelist/searchInfo")
    Observable<String> getAnalystNewsInfo(@Path(value = "subServer", encoded = true) String subServer,
                                          @Query("query") String query,
                                          @Query("type") String type,
                                          @Query("pageSize") int pageSize,
                                          @Query("pageNow") int pageNow,
                                          @Query("sortField") String sortField);

    /**
     * Adds siteName to the getAnalystNewsInfo parameters on the same path. Passing a null siteName
     * drops it and produces exactly the getAnalystNewsInfo URL, because the remaining query
     * parameters keep the same order.
     */
    @GET("{subServer}/mobile/whitelist/searchInfo")
    Observable<String> getAnalystWechatInfo(@Path(value = "subServer", encoded = true) String subServer,
                                            @Query("query") String query,
                                            @Query("type") String type,
                                            @Query("siteName") String siteName,
                                            @Query("pageSize") int pageSize,
                                            @Query("pageNow") int pageNow,
                                            @Query("sortField") String sortField);

    /**
     * Matches getFilterSearchExReport parameter for parameter, including the three encoded filters
     * and pageNow before pageSize. It sends them to mobile/whitelist/searchInfo rather than
     * whitelist/v2/searchExReport.
     */
    @GET("{subServer}/mobile/whitelist/searchInfo")
    Observable<String> getAnalystResearchReportInfo(@Path(value = "subServer", encoded = true) String subServer,
                                                    @Query("query") String query,
                                                    @Query("reportType") String reportType,
                                                    @Query("type") String type,
                                                    @Query("pageNow") int pageNow,
                                                    @Query("pageSize") int pageSize,
                                                    @Query(value = "secCodeList", encoded = true) String secCodeList,
                                                    @Query(value = "industry", encoded = true) String industry,
                                                    @Query(value = "orgName", encoded = true) String orgName,
                                                    @Query("minPageCount") String minPageCount,
                                                    @Query("maxPageCount") String maxPageCount,
                                                    @Query("pubTimeStart") String pubTimeStart,
                                                    @Query("pubTimeEnd") String pubTimeEnd,
                                                    @Query("focusType") String focusType,
                                                    @Query("sortField") String sortField,
                                                    @Query("sortOrder") String sortOrder,
                                                    @Query("autoAddHistory") boolean autoAddHistory);

    /**
     * The Java name is query but the wire name is entityID; the request carries a one-day cache
     * header and returns a String body.
     */
    @GET("{subServer}/mobile/whitelist/kmap/automobile/getCompetingSeries")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<String> getCompetingSeries(@Path(value = "subServer", encoded = true) String subServer,
                                          @Query("entityID") String query);

    /**
     * input and inputType are optional Strings that are dropped when null, while pageIndex and
     * pageSize are always sent.
     */
    @GET("{subServer}/mobile/whitelist/kmap/automobile/getMainModels")
    Observable<String> getAutomobileInfo(@Path(value = "subServer", encoded = true) String subServer,
                                         @Query("input") String input,
                                         @Query("inputType") String inputType,
                                         @Query("pageIndex") int pageIndex,
                                         @Query("pageSize") int pageSize);

    /**
     * beginDate and endDate pass through unchanged, so their format is set by the caller. Because
     * the dates are part of the URL, each date range is a distinct URL under the one-day header.
     */
    @GET("{subServer}/mobile/whitelist/kmap/automobile/getForumSales")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<String> getForumSales(@Path(value = "subServer", encoded = true) String subServer,
                                     @Query("entityID") String query,
                                     @Query("beginDate") String beginDate,
                                     @Query("endDate") String endDate);

    /**
     * Uses the same entityID lookup shape as getMediaInfo, but on the person/info path, and the
     * converter builds a MediaPersonInfoNetBean.
     */
    @GET("{subServer}/mobile/whitelist/kmap/person/info")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<MediaPersonInfoNetBean> getMediaPersonInfo(@Path(value = "subServer", encoded = true) String subServer,
                                                          @Query("entityID") String query);

    /**
     * Pages a person's works with the singular mediaType and sortOrder before sortField; the
     * converter builds a MediaWorksNetBean.
     */
    @GET("{subServer}/mobile/whitelist/kmap/person/media/list")
    Observable<MediaWorksNetBean> getMediaPersonWorks(@Path(value = "subServer", encoded = true) String subServer,
                                                      @Query("entityID") String query,
                                                      @Query("pageNow") int pageNow,
                                                      @Query("pageSize") int pageSize,
                                                      @Query("sortOrder") String sortOrder,
                                                      @Query("sortField") String sortField,
                                                      @Query("mediaType") String mediaType);

    /**
     * Uses the same path, parameter and header as getMediaInfo, so the URL is identical for equal
     * arguments and only the result type differs.
     */
    @GET("{subServer}/mobile/whitelist/kmap/media/info")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<MediaProductInfoBean> getMediaProductionInfo(@Path(value = "subServer", encoded = true) String subServer,
                                                            @Query("entityID") String query);

    /**
     * getType fills a path segment that Retrofit escapes, because it is not marked encoded, and
     * params supplies every query pair. Retrofit fails the request if the map, any key or any
     * value is null, so absent entries must be left out rather than stored as null. For example,
     * getType info with a map holding only partyID produces the URL of getTypeCastComanyInfo,
     * without its cache header.
     */
    @GET("{subServer}/mobile/whitelist/kmap/company/{getType}")
    Observable<String> getCompanyCommonInfo(@Path(value = "subServer", encoded = true) String subServer,
                                            @Path("getType") String getType,
                                            @QueryMap Map<String, String> params);

    /**
     * Uses the same media/list path as getProductionInfo, but showType is a String here, there are
     * no sort parameters, and the singular mediaType is sent.
     */
    @GET("{subServer}/mobile/whitelist/kmap/media/list")
    Observable<String> getCompanyWorks(@Path(value = "subServer", encoded = true) String subServer,
                                       @Query("partyID") String partyID,
                                       @Query("showType") String showType,
                                       @Query("pageNow") int pageNow,
                                       @Query("pageSize") int pageSize,
                                       @Query("mediaType") String mediaType);

    /**
     * Requests box office data for entityID over the beginDate to endDate range, with the one-day
     * cache header.
     */
    @GET("{subServer}/mobile/whitelist/kmap/media/movie/boxOffice")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<String> getBoxOffice(@Path(value = "subServer", encoded = true) String subServer,
                                    @Query("entityID") String query,
                                    @Query("beginDate") String beginDate,
                                    @Query("endDate") String endDate);

    /**
     * place and fields are extra optional filters. fields is a single String, so the caller must
     * join several values into one string before passing it.
     */
    @GET("{subServer}/mobile/whitelist/kmap/media/playIndex")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<String> getPlayIndex(@Path(value = "subServer", encoded = true) String subServer,
                                    @Query("entityID") String query,
                                    @Query("beginDate") String beginDate,
                                    @Query("endDate") String endDate,
                                    @Query("place") String place,
                                    @Query("fields") String fields);

    /**
     * pageNow and pageSize come before partyID in the signature, and Retrofit appends the query
     * parameters in that order.
     */
    @GET("{subServer}/mobile/whitelist/kmap/company/relatedOperation")
    Observable<String> getTypeCastRelativeCompany(@Path(value = "subServer", encoded = true) String subServer,
                                                  @Query("pageNow") int pageNow,
                                                  @Query("pageSize") int pageSize,
                                                  @Query("partyID") String partyID);

    /**
     * Requests a date-ranged index for input, with a one-day cache header; a null date drops that
     * bound from the URL.
     */
    @GET("{subServer}/mobile/whitelist/kmap/baidu/index")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<String> getBaiduIndex(@Path(value = "subServer", encoded = true) String subServer,
                                     @Query("input") String input,
                                     @Query("beginDate") String beginDate,
                                     @Query("endDate") String endDate);

    /**
     * Sends a single entityID lookup under the medicine module, with a one-day cache header.
     */
    @GET("{subServer}/mobile/whitelist/kmap/medicine/getChineseMedicineSearchInfo")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<String> getChineseMedicineSearchInfo(@Path(value = "subServer", encoded = true) String subServer,
                                                    @Query("entityID") String query);

    /**
     * ticker is a query value here, not a path segment as in the operatingData calls. size is
     * always sent, while adjustType and periodType drop out when null.
     */
    @GET("{subServer}/mobile/whitelist/ticker/KLine")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<String> getStockPrice(@Path(value = "subServer", encoded = true) String subServer,
                                     @Query("ticker") String ticker,
                                     @Query("adjustType") String adjustType,
                                     @Query("periodType") String periodType,
                                     @Query("size") int size);

    /**
     * Pages bid records for entityID, with sortField before sortOrder in both the signature and
     * the query string.
     */
    @GET("{subServer}/mobile/whitelist/kmap/medicine/getChineseMedicineBidInfo")
    Observable<String> getChineseMedicineBidInfo(@Path(value = "subServer", encoded = true) String subServer,
                                                 @Query("entityID") String query,
                                                 @Query("pageNow") int pageNow,
                                                 @Query("pageSize") int pageSize,
                                                 @Query("sortField") String sortField,
                                                 @Query("sortOrder") String sortOrder);

    /**
     * The Java name is query but the wire name is partyID. The URL is the one getCompanyCommonInfo
     * builds for getType info and a lone partyID entry, but this method adds the one-day header.
     */
    @GET("{subServer}/mobile/whitelist/kmap/company/info")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<String> getTypeCastComanyInfo(@Path(value = "subServer", encoded = true) String subServer,
                                             @Query("partyID") String query);

    /**
     * ticker fills a path segment without escaping, so a slash in it would add a path level.
     * reportsName is an ordinary escaped query value.
     */
    @GET("{subServer}/mobile/whitelist/fdmtNew/special/{ticker}")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<String> getTypeCastComanyFinance(@Path(value = "subServer", encoded = true) String subServer,
                                                @Path(value = "ticker", encoded = true) String ticker,
                                                @Query("reportsName") String reportsName);

    /**
     * ticker again fills a path segment without escaping, and frequency and statType are optional
     * query values.
     */
    @GET("{subServer}/mobile/whitelist/operatingData/{ticker}")
    Observable<String> getMonthOperateFineData(@Path(value = "subServer", encoded = true) String subServer,
                                               @Path(value = "ticker", encoded = true) String ticker,
                                               @Query("frequency") String frequency,
                                               @Query("statType") String statType);

    /**
     * indicId fills the last path segment unescaped. With no query parameters, the URL depends
     * only on subServer and indicId.
     */
    @GET("{subServer}/mobile/whitelist/operatingData/indic/{indicId}")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<String> getMonthOperateDataDetail(@Path(value = "subServer", encoded = true) String subServer,
                                                 @Path(value = "indicId", encoded = true) String indicId);

    /**
     * companyDimCD and dimension are sent as query values, and each is dropped when null.
     */
    @GET("{subServer}/mobile/whitelist/operatingData/dimFilter/indic")
    Observable<String> getMonthOperateDimFilterData(@Path(value = "subServer", encoded = true) String subServer,
                                                    @Query("companyDimCD") String companyDimCD,
                                                    @Query("dimension") String dimension);

    /**
     * The path starts at whitelist without the mobile prefix used by the dimFilter call above.
     * itemID and statType are query values, with a one-day header.
     */
    @GET("{subServer}/whitelist/operatingData/statFilter/indic")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<String> getMonthOperateStatFilterData(@Path(value = "subServer", encoded = true) String subServer,
                                                     @Query("itemID") String itemID,
                                                     @Query("statType") String statType);

    /**
     * ticker is the only argument besides subServer and goes into the path unescaped, so the
     * request has no query string.
     */
    @GET("{subServer}/mobile/whitelist/operatingData/statFilter/{ticker}")
    Observable<String> getMonthOperateFineChooseInfo(@Path(value = "subServer", encoded = true) String subServer,
                                                     @Path(value = "ticker", encoded = true) String ticker);

    /**
     * input is not marked encoded, so Retrofit escapes it and the caller passes the raw text.
     */
    @GET("{subServer}/mobile/whitelist/operatingData/search")
    Observable<String> getMonthOperateSearchData(@Path(value = "subServer", encoded = true) String subServer,
                                                 @Query("input") String input);

    /**
     * The Java parameter query is sent as authorId, alongside sourceClassification, and pageSize
     * comes before pageNow.
     */
    @GET("{subServer}/mobile/whitelist/statement/getStatements")
    Observable<String> getAnalystViewpointInfo(@Path(value = "subServer", encoded = true) String subServer,
                                               @Query("sourceClassification") String sourceClassification,
                                               @Query("authorId") String query,
                                               @Query("pageSize") int pageSize,
                                               @Query("pageNow") int pageNow);

    /**
     * Sends authorId, taken from the Java parameter query, with no paging and a one-day cache
     * header.
     */
    @GET("{subServer}/mobile/whitelist/statement/getThelatestIdeas")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<String> getThelatestIdeas(@Path(value = "subServer", encoded = true) String subServer,
                                         @Query("authorId") String query);

    /**
     * Pages by ticker and name, sending exactly the same parameters as getgetExecutiveListInfo but
     * to getExecutiveEvent.
     */
    @GET("{subServer}/mobile/whitelist/executive/getExecutiveEvent")
    Observable<String> getgetExecutiveEventInfo(@Path(value = "subServer", encoded = true) String subServer,
                                                @Query("ticker") String ticker,
                                                @Query("name") String name,
                                                @Query("pageNow") int pageNow,
                                                @Query("pageSize") int pageSize);

    /**
     * Sends the same ticker, name and paging values as getgetExecutiveEventInfo, but to
     * getExecutiveList.
     */
    @GET("{subServer}/mobile/whitelist/executive/getExecutiveList")
    Observable<String> getgetExecutiveListInfo(@Path(value = "subServer", encoded = true) String subServer,
                                               @Query("ticker") String ticker,
                                               @Query("name") String name,
                                               @Query("pageNow") int pageNow,
                                               @Query("pageSize") int pageSize);

    /**
     * Everything beyond subServer comes from params, so the map's entries alone decide the query
     * string, in the map's iteration order. A null map, key or value fails the request, and an
     * empty map sends a bare whitelist/vequSpo request.
     */
    @GET("{subServer}/whitelist/vequSpo")
    Observable<String> getVequSpoInfo(@Path(value = "subServer", encoded = true) String subServer,
                                      @QueryMap Map<String, String> params);


    /**
     * Issues a DELETE under personal rather than whitelist. keyWord is still sent as query even
     * though the path ends in all, and a null keyWord leaves the query string empty.
     */
    @DELETE("{subServer}/mobile/personal/searchHistory/all")
    Observable<String> sendDeleteAllHistroy(@Path(value = "subServer", encoded = true) String subServer,
                                            @Query("query") String keyWord);

    /**
     * Differs on the wire from sendDeleteAllHistroy only by lacking the all segment. A null query
     * here therefore sends a DELETE to the history path with no parameters.
     */
    @DELETE("{subServer}/mobile/personal/searchHistory")
    Observable<String> sendDeleteSingleHistroy(@Path(value = "subServer", encoded = true) String subServer,
                                               @Query("query") String query);

    /**
     * Reads the same history path that the delete calls target, using GET. sort is an int and is
     * always sent alongside pageNow and pageSize.
     */
    @GET("{subServer}/mobile/personal/searchHistory")
    Observable<String> getUserSearchHistory(@Path(value = "subServer", encoded = true) String subServer,
                                            @Query("pageNow") int pageNow,
                                            @Query("pageSize") int pageSize,
                                            @Query("sort") int sort);

    /**
     * Sends a category lookup for input, with a one-day cache header.
     */
    @GET("{subServer}/mobile/whitelist/kmap/oilChem/indicCategory")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<String> getOilChemIndicInfo(@Path(value = "subServer", encoded = true) String subServer,
                                           @Query("input") String input);

    /**
     * productType is an int, so it is always part of the query, even when it is 0.
     */
    @GET("{subServer}/mobile/whitelist/kmap/bulkCommodity/product/list")
    Observable<String> getBulkCommodityProductList(@Path(value = "subServer", encoded = true) String subServer,
                                                   @Query("partyID") String partyID,
                                                   @Query("productType") int productType,
                                                   @Query("pageNow") int pageNow,
                                                   @Query("pageSize") int pageSize);

    /**
     * Requests price data for entityID over a date range, with a one-day cache header; each null
     * date is omitted.
     */
    @GET("{subServer}/mobile/whitelist/kmap/bulkCommodity/product/price")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<String> getBulkCommodityChartData(@Path(value = "subServer", encoded = true) String subServer,
                                                 @Query("entityID") String entityID,
                                                 @Query("beginDate") String beginDate,
                                                 @Query("endDate") String endDate);

    /**
     * Uses sortType where the medicine calls use sortOrder. input, inputType, sortField and
     * sortType drop out when null, while pageIndex and pageSize are always sent.
     */
    @GET("{subServer}/mobile/whitelist/estate/projects")
    Observable<String> getRealEstateProject(@Path(value = "subServer", encoded = true) String subServer,
                                                 @Query("input") String input,
                                                 @Query("inputType") String inputType,
                                                 @Query("pageIndex") int pageIndex,
                                                 @Query("pageSize") int pageSize,
                                                 @Query("sortField") String sortField,
                                                 @Query("sortType") String sortType);

    /**
     * Takes the same parameters in the same order as getRealEstateProject, sent to the land path.
     */
    @GET("{subServer}/mobile/whitelist/estate/land")
    Observable<String> getRealEstateLand(@Path(value = "subServer", encoded = true) String subServer,
                                                 @Query("input") String input,
                                                 @Query("inputType") String inputType,
                                                 @Query("pageIndex") int pageIndex,
                                                 @Query("pageSize") int pageSize,
                                                 @Query("sortField") String sortField,
                                                 @Query("sortType") String sortType);

    /**
     * Sends only entityID, with a one-day cache header.
     */
    @GET("{subServer}/mobile/whitelist/estate/competing")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<String> getRealEstateCompeting(@Path(value = "subServer", encoded = true) String subServer,
                                              @Query("entityID") String entityID);

    /**
     * Uses pageNow and sortOrder where the estate calls use pageIndex and sortType.
     */
    @GET("{subServer}/mobile/whitelist/kmap/medicine/getWesternMedicineProductionList")
    Observable<String> getWesternMedicineProductionList(@Path(value = "subServer", encoded = true) String subServer,
                                                        @Query("input") String input,
                                                        @Query("inputType") String inputType,
                                                        @Query("pageNow") int pageNow,
                                                        @Query("pageSize") int pageSize,
                                                        @Query("sortField") String sortField,
                                                        @Query("sortOrder") String sortOrder);

    /**
     * Pages drug type info for entityID; both ints are always sent.
     */
    @GET("{subServer}/mobile/whitelist/kmap/medicine/getWesternMedicineDrugTypeInfo")
    Observable<String> getWesternMedicineDrugTypeInfo(@Path(value = "subServer", encoded = true) String subServer,
                                                      @Query("entityID") String entityID,
                                                      @Query("pageNow") int pageNow,
                                                      @Query("pageSize") int pageSize);

    /**
     * Has the same parameter shape as getWesternMedicineDrugTypeInfo, on the
     * getWesternMedicineTopCompInfo path.
     */
    @GET("{subServer}/mobile/whitelist/kmap/medicine/getWesternMedicineTopCompInfo")
    Observable<String> getWesternMedicineTopCompInfo(@Path(value = "subServer", encoded = true) String subServer,
                                                     @Query("entityID") String entityID,
                                                     @Query("pageNow") int pageNow,
                                                     @Query("pageSize") int pageSize);

    /**
     * Has the same parameter shape again, on the top product path.
     */
    @GET("{subServer}/mobile/whitelist/kmap/medicine/getWesternMedicineTopProductInfo")
    Observable<String> getWesternMedicineTopProductInfo(@Path(value = "subServer", encoded = true) String subServer,
                                                        @Query("entityID") String entityID,
                                                        @Query("pageNow") int pageNow,
                                                        @Query("pageSize") int pageSize);

    /**
     * The path lacks the mobile prefix, while the next method calls the mobile path of the same
     * endpoint name with the same parameter and header.
     */
    @GET("{subServer}/whitelist/kmap/medicine/getWesternMedicineSalesInfo")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<String> getWesternMedicineSalesInfo(@Path(value = "subServer", encoded = true) String subServer,
                                                   @Query("entityID") String entityID);
    /**
     * This is the mobile counterpart of getWesternMedicineSalesInfo, and the two differ only in
     * the path prefix.
     */
    @GET("{subServer}/mobile/whitelist/kmap/medicine/getWesternMedicineSalesInfo")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<String> getWesternMedicineSaleTrendInfo(@Path(value = "subServer", encoded = true) String subServer,
                                                       @Query("entityID") String entityID);

    /**
     * Sends only entityID, with a one-day cache header.
     */
    @GET("{subServer}/mobile/whitelist/kmap/medicine/getWesternMedicineSubclassList")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<String> getWesternMedicineSubclassList(@Path(value = "subServer", encoded = true) String subServer,
                                                      @Query("entityID") String entityID);

    /**
     * Lists by input with paging and with sortField before sortOrder; null sort values are
     * omitted.
     */
    @GET("{subServer}/mobile/whitelist/kmap/medicine/getChineseMedicine")
    Observable<String> getCompanyChineseMedicineList(@Path(value = "subServer", encoded = true) String subServer,
                                                     @Query("input") String input,
                                                     @Query("pageNow") int pageNow,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("sortField") String sortField,
                                                     @Query("sortOrder") String sortOrder);

    /**
     * Has no sort parameters, unlike getCompanyChineseMedicineList; it sends input and paging
     * only.
     */
    @GET("{subServer}/mobile/whitelist/kmap/medicine/getChineseMedicineMaterial")
    Observable<String> getCompanyChineseMedicineMaterialList(@Path(value = "subServer", encoded = true) String subServer,
                                                             @Query("input") String input,
                                                             @Query("pageNow") int pageNow,
                                                             @Query("pageSize") int pageSize);

    /**
     * Every query here is marked encoded, so companyCode, sortField and sortType must already be
     * percent-encoded by the caller. An existing %20 stays as written instead of becoming %2520.
     */
    @GET("{subServer}/mobile/whitelist/kmap/insurance/companies")
    Observable<String> getCompaniesData(@Path(value = "subServer", encoded = true) String subServer,
                                        @Query(value = "companyCode", encoded = true) String companyCode,
                                        @Query(value = "pageNow", encoded = true) int pageNow,
                                        @Query(value = "pageSize", encoded = true) int pageSize,
                                        @Query(value = "sortField", encoded = true) String sortField,
                                        @Query(value = "sortType", encoded = true) String sortType);

    /**
     * The path starts at whitelist without mobile, and input and the sort values are taken as
     * already encoded.
     */
    @GET("{subServer}/whitelist/kmap/insurance/investee")
    Observable<String> getInvesteeData(@Path(value = "subServer", encoded = true) String subServer,
                                       @Query(value = "input", encoded = true) String input,
                                       @Query(value = "pageNow", encoded = true) int pageNow,
                                       @Query(value = "pageSize", encoded = true) int pageSize,
                                       @Query(value = "sortField", encoded = true) String sortField,
                                       @Query(value = "sortType", encoded = true) String sortType);

    /**
     * input and premiumType are both taken as already encoded, and the request carries a one-day
     * cache header.
     */
    @GET("{subServer}/whitelist/kmap/insurance/premium")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<String> getPremiumChartData(@Path(value = "subServer", encoded = true) String subServer,
                                           @Query(value = "input", encoded = true) String input,
                                           @Query(value = "premiumType", encoded = true) String premiumType);

    /**
     * Takes the same parameters, encoding and caching as getPremiumChartData, on the universal
     * path.
     */
    @GET("{subServer}/whitelist/kmap/insurance/universal")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<String> getUniversalChartData(@Path(value = "subServer", encoded = true) String subServer,
                                             @Query(value = "input", encoded = true) String input,
                                             @Query(value = "premiumType", encoded = true) String premiumType);
}
