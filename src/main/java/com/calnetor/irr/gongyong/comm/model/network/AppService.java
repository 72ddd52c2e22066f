/*
 * Declares the app's backend HTTP API for Retrofit. Each abstract method describes one request,
 * and the generated implementation returns an RxJava Observable that sends the request only when
 * subscribed. Every path except the image upload starts with a subServer segment that is inserted
 * unescaped, so the caller chooses the service prefix below the client's base URL. Bodies are
 * OkHttp RequestBody objects built by the caller, and query values bind to the annotations in
 * argument order. Some lookups add Cache-Control request headers so an HTTP cache can answer them.
 * Most methods return the body as a String; a few return it converted to a bean.
 */
package com.calnetor.irr.gongyong.comm.model.network;

import com.calnetor.iia.module_common.base.bean.BaseRrpBean;
import com.calnetor.iia.search.common.beans.ExReportResultBean;
import com.calnetor.iia.search.common.beans.InnerReportResultBean;
import com.calnetor.iia.search.common.beans.ReportDataResultBean;
import com.calnetor.iia.search.common.beans.SearchV2ResultBean;
import com.calnetor.irr.gongyong.comm.model.bean.AnalystViewInfoBean;
import com.calnetor.irr.gongyong.comm.model.bean.PhotoBean;
import com.calnetor.irr.rrp_api.news.bean.SearchNewsBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * No method here has a body. Retrofit derives the URL, verb, headers and body of each call from
 * the annotations, so changing an annotation string changes the request on the wire. Returning
 * String means a converter that yields plain text must be registered on the Retrofit instance.
 */
public interface AppService {

    String ACCEPT_JSON = "Accept:application/json";

    String CONTENT_TYPE = "Content-Type:application/json";

    /**
     * Because subServer is marked encoded, a prefix such as a/b keeps its slash instead of
     * becoming a%2Fb. infoId is escaped as a single segment. A null value for either path
     * parameter makes Retrofit throw before any request goes out.
     */
    @POST("{subServer}/mobile/comment/{infoId}")
    @Headers(CONTENT_TYPE)
    Observable<String> postComment(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Path("infoId") String infoId, @Body RequestBody body);

    /**
     * The Java parameter pageNo is sent under the query name pageNow. The int arguments are always
     * present, so 0 is sent as 0 rather than dropped. For example, id 42, infoType 1, page 1 and
     * size 20 give .../comments/42?infoType=1&pageNow=1&pageSize=20.
     */
    @GET("{subServer}/mobile/comments/{id}")
    Observable<String> getCommentsInfo(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Path("id") String id, @Query("infoType") int infoType, @Query("pageNow") int pageNo, @Query("pageSize") int pageSize);

    /**
     * A null username is left out of the query string by Retrofit rather than sent as text.
     * pageNow and pageSize are primitives and are always sent.
     */
    @GET("{subServer}/mobile/personal/{zoneType}")
    Observable<String> getCommentListInfo(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Path("zoneType") String zoneType, @Query("username") String username, @Query("pageNow") int pageNow, @Query("pageSize") int pageSize);

    /**
     * Everything that identifies the comment travels in the path, so this DELETE has no body. The
     * int infoType is written with its decimal text, so 2 becomes the segment 2.
     */
    @DELETE("{subServer}/mobile/comment/{infoType}/{infoId}/{cid}")
    Observable<String> deleteComment(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Path("infoType") int infoType, @Path("infoId") String infoId, @Path("cid") String cid);

    /**
     * The path ends in the literal segment count, which is the same shape getCommentListInfo
     * produces when its zoneType is count.
     */
    @GET("{subServer}/mobile/personal/count")
    Observable<String> getPersonalPublishCountInfo(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("username") String username);

    /**
     * The body is forced to application/json by CONTENT_TYPE, whatever media type the caller used
     * to build it.
     */
    @POST("{subServer}/mobile/atSomebody")
    @Headers(CONTENT_TYPE)
    Observable<String> atSomebody(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Body RequestBody body);

    /**
     * id is marked encoded, so it is inserted verbatim. A slash in it adds path segments, and
     * characters such as spaces must already be percent-encoded by the caller.
     */
    @POST("{subServer}/mobile/atSomebodyWithExternalReportAuthor/{id}")
    @Headers(CONTENT_TYPE)
    Observable<String> atSomebodyWithExternalReportAuthor(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Path(value = "id", encoded = true) String id, @Body RequestBody body);

    @POST("{subServer}/mobile/personal/note/new")
    @Headers(CONTENT_TYPE)
    Observable<String> createNewNote(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Body RequestBody body);

    /**
     * Same URL as getStockPriceRemind. Only the verb differs: POST with a JSON body here, GET with
     * tickerSymbol in the query there.
     */
    @POST("{subServer}/mobile/reminders/stock")
    @Headers(CONTENT_TYPE)
    Observable<String> addStockPriceRemind(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Body RequestBody body);

    @GET("{subServer}/mobile/reminders/stock")
    Observable<String> getStockPriceRemind(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("tickerSymbol") String tickerSymbol);

    @POST("ira/web/attachment")
    @Multipart
    @Headers(ACCEPT_JSON)
    Observable<PhotoBean> uploadNoteImage(@Part MultipartBody.Part file);

    /**
     * Shares the searchInfo endpoint with getAnalystResearchReportInfo and fetchAnalystNewsList.
     * The three differ only in which query names they send and whether the reply is parsed into
     * SearchNewsBean or left as a String.
     */
    @GET("{subServer}/mobile/whitelist/searchInfo")
    Observable<SearchNewsBean> getAnalystWechatInfo(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("query") String query, @Query("type") String type, @Query("siteName") String siteName, @Query("pageSize") int pageSize, @Query("pageNow") int pageNow, @Query("sortField") String sortField);

    /**
     * Cache-Control here is a request directive. With an OkHttp cache installed, it caps how old a
     * stored response may be and still be served without a network call; whether a response is
     * stored at all still depends on the response headers. Without a cache the header is simply
     * forwarded to the server.
     */
    @GET("{subServer}/mobile/whitelist/externalReport/author/{userId}")
    @Headers("Cache-Control: public, max-age=86400")//24小时过期
    Observable<String> getAnalystInfo(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Path("userId") String userId);

    /**
     * id is escaped as one segment, unlike the encoded ids used by the personalDataCenter calls.
     */
    @GET("{subServer}/mobile/whitelist/externalReport/author/reportDist/{id}")
    @Headers("Cache-Control: public, max-age=86400")//24小时过期
    Observable<String> getAnalystFilterInfo(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Path("id") String id);

    /**
     * The sixteen query values bind by argument position, so callers must keep the order exactly.
     * sortType goes out as sortOrder and pageNo as pageNow. secCodeList, industry and orgName are
     * sent unescaped, so the caller must percent-encode them. Every null String is dropped, so if
     * only query is non-null the URL carries just query, pageNow, pageSize and autoAddHistory.
     */
    @GET("{subServer}/mobile/whitelist/searchInfo")
    Observable<String> getAnalystResearchReportInfo(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("query") String query, @Query("reportType") String reportType, @Query("type") String type, @Query("pageNow") int pageNo, @Query("pageSize") int pageSize, @Query(value = "secCodeList", encoded = true) String secCodeList, @Query(value = "industry", encoded = true) String industry, @Query(value = "orgName", encoded = true) String orgName, @Query("minPageCount") String minPageCount, @Query("maxPageCount") String maxPageCount, @Query("pubTimeStart") String pubTimeStart, @Query("pubTimeEnd") String pubTimeEnd, @Query("focusType") String focusType, @Query("sortField") String sortField, @Query("sortOrder") String sortType, @Query("autoAddHistory") boolean autoAddHistory);

    /**
     * The parameter businessTypEntityID is sent under the name input. Both values are encoded=true
     * and are appended exactly as given.
     */
    @GET("{subServer}/mobile/whitelist/kmap/insurance/premium")
    @Headers("Cache-Control: public, max-age=86400")//24小时过期
    Observable<String> getPremiumChartData(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query(value = "input", encoded = true) String businessTypEntityID, @Query(value = "premiumType", encoded = true) String premiumType);

    /**
     * Same parameter shape and cache header as getPremiumChartData; only the final path segment
     * differs.
     */
    @GET("{subServer}/mobile/whitelist/kmap/insurance/universal")
    @Headers("Cache-Control: public, max-age=86400")//24小时过期
    Observable<String> getUniversalChartData(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query(value = "input", encoded = true) String input, @Query(value = "premiumType", encoded = true) String premiumType);

    /**
     * Marking the int paging values encoded changes nothing in practice, since decimal digits need
     * no escaping. The String sort values, however, go out unescaped.
     */
    @GET("{subServer}/mobile/whitelist/kmap/insurance/investee")
    Observable<String> getInvesteeData(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query(value = "input", encoded = true) String input, @Query(value = "pageNow", encoded = true) int pageNow, @Query(value = "pageSize", encoded = true) int pageSize, @Query(value = "sortField", encoded = true) String sortField, @Query(value = "sortType", encoded = true) String sortType);

    @GET("{subServer}/mobile/whitelist/kmap/insurance/companies")
    Observable<String> getCompaniesData(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query(value = "companyCode", encoded = true) String companyCode, @Query(value = "pageNow", encoded = true) int pageNow, @Query(value = "pageSize", encoded = true) int pageSize, @Query(value = "sortField", encoded = true) String sortField, @Query(value = "sortType", encoded = true) String sortType);

    /**
     * entityID is sent as input, and paging uses pageIndex rather than pageNow.
     * getRealEstateProject and getAutomobileInfo follow the same naming.
     */
    @GET("{subServer}/mobile/whitelist/estate/land")
    Observable<String> getRealEstateLand(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("input") String entityID, @Query("inputType") String inputType, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("sortField") String sortField, @Query("sortType") String sortType);

    @GET("{subServer}/mobile/whitelist/estate/competing")
    @Headers("Cache-Control: public, max-age=86400")//24小时过期
    Observable<String> getRealEstateCompeting(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("entityID") String entityID);

    /**
     * Identical parameter list to getRealEstateLand, so the two are interchangeable apart from the
     * path segment projects.
     */
    @GET("{subServer}/mobile/whitelist/estate/projects")
    Observable<String> getRealEstateProject(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("input") String entityID, @Query("inputType") String inputType, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("sortField") String sortField, @Query("sortType") String sortType);

    /**
     * Shares media/list with getCompanyWorks. This variant sends showType as an int plus
     * sortOrder, sortField and the plural mediaTypes. getCompanyWorks sends showType as a String
     * and the singular mediaType.
     */
    @GET("{subServer}/mobile/whitelist/kmap/media/list")
    Observable<String> getProductionInfo(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("partyID") String partyID, @Query("showType") int showType, @Query("pageNow") int pageNow, @Query("pageSize") int pageSize, @Query("sortOrder") String sortOrder, @Query("sortField") String sortField, @Query("mediaTypes") String mediaTypes);

    /**
     * Same URL, header and parameter as getMediaProductionInfo. With a cache, both methods
     * therefore read and write one cache entry per entityID.
     */
    @GET("{subServer}/mobile/whitelist/kmap/media/info")
    @Headers("Cache-Control: public, max-age=86400")//24小时过期
    Observable<String> getMediaInfo(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("entityID") String entityID);

    /**
     * beginDate and endDate are passed through as the caller formats them; nothing here checks or
     * converts them.
     */
    @GET("{subServer}/mobile/whitelist/kmap/media/movie/boxOffice")
    @Headers("Cache-Control: public, max-age=86400")//24小时过期
    Observable<String> getBoxOffice(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("entityID") String entityID, @Query("beginDate") String beginDate, @Query("endDate") String endDate);

    /**
     * place and fields are optional in the sense that a null value is simply left out of the URL.
     */
    @GET("{subServer}/mobile/whitelist/kmap/media/playIndex")
    @Headers("Cache-Control: public, max-age=86400")//24小时过期
    Observable<String> getPlayIndex(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("entityID") String entityID, @Query("beginDate") String beginDate, @Query("endDate") String endDate, @Query("place") String place, @Query("fields") String fields);

    /**
     * timestamp is part of the URL and therefore part of the cache key. Each distinct timestamp is
     * a separate cache entry, so the longer lifetime applies only to repeats with the same value.
     */
    @GET("{subServer}/mobile/whitelist/analystInfo/newFortuneAuthor")
    @Headers("Cache-Control: public, max-age=259200")//72小时过期
    Observable<String> getNewFortuneAuthor(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("timestamp") String timestamp);

    /**
     * None of the aviation calls carry a cache header, so every subscription goes to the network.
     */
    @GET("{subServer}/mobile/whitelist/kmap/aviation/getIndics")
    Observable<String> getAviationIndexIndicsInfo(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("input") String input, @Query("location") String location, @Query("frequency") String frequency);

    /**
     * yearMonth is sent as text in whatever form the caller supplies.
     */
    @GET("{subServer}/mobile/whitelist/kmap/aviation/getOntimeInfo")
    Observable<String> getAirLineOntimeInfo(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("direction") String direction, @Query("yearMonth") String yearMonth, @Query("pageNow") int pageNow, @Query("pageSize") int pageSize);

    /**
     * The value in airline narrows the on-time query to one carrier when non-null; a null airline
     * is omitted from the URL.
     */
    @GET("{subServer}/mobile/whitelist/kmap/aviation/getOntimeIndic")
    Observable<String> getAviationOntimeIndicInfo(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("airline") String airline, @Query("direction") String direction, @Query("ontime") String ontime);

    /**
     * Only input is sent here, even though getAviationIndexIndicsInfo also takes location and
     * frequency.
     */
    @GET("{subServer}/mobile/whitelist/kmap/aviation/getFilters")
    Observable<String> getAviationIndexFilterInfo(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("input") String input);

    @GET("{subServer}/mobile/whitelist/kmap/media/info")
    @Headers("Cache-Control: public, max-age=86400")//24小时过期
    Observable<String> getMediaProductionInfo(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("entityID") String entityID);//根据作品ID获取作品详情

    /**
     * Shares the person/info path with no other method here; the cache entry is keyed by entityID.
     */
    @GET("{subServer}/mobile/whitelist/kmap/person/info")
    @Headers("Cache-Control: public, max-age=86400")//24小时过期
    Observable<String> getMediaPersonInfo(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("entityID") String entityID);

    /**
     * Uses the singular mediaType, in contrast with getProductionInfo's plural mediaTypes.
     */
    @GET("{subServer}/mobile/whitelist/kmap/person/media/list")
    Observable<String> getMediaPersonWorks(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("entityID") String entityID, @Query("pageNow") int pageNow, @Query("pageSize") int pageSize, @Query("sortOrder") String sortOrder, @Query("sortField") String sortField, @Query("mediaType") String mediaType);

    /**
     * showType is a String here, so a null leaves it out of the URL. The int form in
     * getProductionInfo is always sent.
     */
    @GET("{subServer}/mobile/whitelist/kmap/media/list")
    Observable<String> getCompanyWorks(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("partyID") String partyID, @Query("showType") String showType, @Query("pageNow") int pageNow, @Query("pageSize") int pageSize, @Query("mediaType") String mediaType);

    /**
     * The date range is part of the URL, so each range is cached separately.
     */
    @GET("{subServer}/mobile/whitelist/kmap/automobile/getForumSales")
    @Headers("Cache-Control: public, max-age=86400")//24小时过期
    Observable<String> getForumSales(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("entityID") String entityID, @Query("beginDate") String beginDate, @Query("endDate") String endDate);

    @GET("{subServer}/mobile/whitelist/kmap/automobile/getCompetingSeries")
    @Headers("Cache-Control: public, max-age=86400")//24小时过期
    Observable<String> getCompetingSeries(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("entityID") String entityID);

    /**
     * autoAddHistory is sent as true or false. If a repeat of the same URL is served from cache,
     * the server never sees that repeat.
     */
    @GET("{subServer}/mobile/whitelist/kmap/init")
    @Headers("Cache-Control: public, max-age=86400")//24小时过期
    Observable<String> getTypCastType(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("input") String input, @Query("autoAddHistory") boolean autoAddHistory);

    /**
     * Same dates endpoint as getCalendarDataList, but with eventType, onlyStock and type instead
     * of regionCD, and with no cache header. The Java showType is sent as type.
     */
    @GET("{subServer}/mobile/whitelist/calendar/events/dates")
    Observable<String> getCalendarYeJiDataList(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("beginDate") String beginDate, @Query("endDate") String endDate, @Query("eventCategories") String eventCategories, @Query("eventType") String eventType, @Query("input") String input, @Query("onlyStock") boolean onlyStock, @Query("type") String showType);

    /**
     * The list counterpart of getCalendarYeJiDataList, adding paging. pageNo is sent as pageNow.
     */
    @GET("{subServer}/mobile/whitelist/calendar/events")
    Observable<String> getCalendarYeJiList(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("beginDate") String beginDate, @Query("endDate") String endDate, @Query("eventCategories") String eventCategories, @Query("eventType") String eventType, @Query("input") String input, @Query("pageNow") int pageNo, @Query("pageSize") int pageSize, @Query("onlyStock") boolean onlyStock, @Query("type") String showType);

    /**
     * Shares a URL with getCalendarYeJiDataList only when the parameter sets match, which they do
     * not, so the two never collide in a cache.
     */
    @GET("{subServer}/mobile/whitelist/calendar/events/dates")
    @Headers("Cache-Control: public, max-age=10800")//3小时过期
    Observable<String> getCalendarDataList(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("beginDate") String beginDate, @Query("endDate") String endDate, @Query("regionCD") String regionCD, @Query("eventCategories") String eventCategories, @Query("input") String input);

    /**
     * max-stale works differently from max-age: it lets the cache return a response that has
     * already expired, for up to that many seconds past expiry, instead of capping its age.
     */
    @GET("{subServer}/mobile/whitelist/calendar/events")
    @Headers("Cache-Control: public, max-stale=3600")//1小时
    Observable<String> getCalendarList(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("beginDate") String beginDate, @Query("endDate") String endDate, @Query("regionCD") String regionCD, @Query("eventCategories") String eventCategories, @Query("input") String input, @Query("pageNow") int pageNow, @Query("pageSize") int pageSize);

    /**
     * eventID is inserted unescaped, while the date range and regionCD go out as normal escaped
     * query values.
     */
    @GET("{subServer}/mobile/whitelist/calendar/events/{eventID}")
    @Headers("Cache-Control: public, max-age=86400")//24小时
    Observable<String> getCalendarDetail(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Path(value = "eventID",encoded = true) String eventID, @Query("beginDate") String beginDate, @Query("endDate") String endDate, @Query("regionCD") String regionCD);

    /**
     * eventId is sent as a query value, although the matching DELETE takes its ids in the path.
     */
    @GET("{subServer}/mobile/reminders/calendar/events")
    Observable<String> sendGetCalendarRemindIdsInfo(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("eventId") String eventId);

    /**
     * ticker and eventCategory are part of the cache key together with eventId.
     */
    @GET("{subServer}/mobile/whitelist/calendar/ipoEvent")
    @Headers("Cache-Control: public, max-age=86400")//24小时
    Observable<String> getCalendarIPODetail(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("eventId") String eventId, @Query("ticker") String ticker, @Query("eventCategory") String eventCategory);

    /**
     * The parameter id fills the {ids} segment and is escaped, so a slash in it becomes %2F rather
     * than a new segment.
     */
    @DELETE("{subServer}/mobile/reminders/calendar/events/{ids}")
    Observable<String> sendDeleteCalendarRemindRequest(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Path("ids") String id);

    /**
     * Same URL as the GET above. The verb decides between reading reminder ids and creating a
     * reminder from the JSON body.
     */
    @POST("{subServer}/mobile/reminders/calendar/events")
    @Headers(CONTENT_TYPE)
    Observable<String> sendAddCalendarRemindRequest(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Body RequestBody body);

    /**
     * Reads the settings that sendSetCalendarRemind writes to the same URL.
     */
    @GET("{subServer}/mobile/reminders/calendar/configs")
    Observable<String> getCalendarRemindConfigInfo(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer);

    @POST("{subServer}/mobile/reminders/calendar/configs")
    @Headers(CONTENT_TYPE)
    Observable<String> sendSetCalendarRemind(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Body RequestBody body);

    /**
     * Same KLine endpoint as getStockPrice, but without size or a cache header, so each
     * subscription fetches fresh data.
     */
    @GET("{subServer}/mobile/whitelist/ticker/KLine")
    Observable<String> kLineListRequest(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("ticker") String ticker, @Query("adjustType") String adjustType, @Query("periodType") String periodType);

    /**
     * indicID and the date strings are escaped normally; a null date is omitted.
     */
    @GET("{subServer}/mobile/whitelist/data")
    Observable<String> dataDetailRequest(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("indicID") String indicID, @Query("beginDate") String beginDate, @Query("endDate") String endDate);

    /**
     * The stock list travels in a POST body rather than in the query, so no URL-length limit
     * applies to it.
     */
    @POST("{subServer}/mobile/whitelist/getExternalReportsByStockGroupNew")
    @Headers(CONTENT_TYPE)
    Observable<String> getYanbaoWithPageByStocks(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Body RequestBody body);

    /**
     * slotId is inserted unescaped as a path segment.
     */
    @GET("{subServer}/mobile/whitelist/indicsInfoInSlot/{slotId}")
    Observable<String> getIndicsInfoInSlot(@Path(value = "subServer", encoded = true) String subServer, @Path(value = "slotId", encoded = true) String slotId);

    /**
     * GET and POST share this URL. slotId selects the slot when reading; when adding, the slot is
     * identified inside the body.
     */
    @GET("{subServer}/mobile/slot/dataReminds")
    Observable<String> fetchSlotRemindInfo(@Path(value = "subServer", encoded = true) String subServer, @Query("slotId") String slotId);

    @POST("{subServer}/mobile/slot/dataReminds")
    @Headers(CONTENT_TYPE)
    Observable<String> addSlotRemind(@Path(value = "subServer", encoded = true) String subServer, @Body RequestBody body);

    /**
     * Takes no arguments beyond subServer and carries no cache header, so every subscription
     * reloads the tree.
     */
    @GET("{subServer}/mobile/personalDataCenter/tree")
    Observable<String> monitorGroupList(@Path(value = "subServer", encoded = true) String subServer);

    /**
     * Returns the data-center version. Elsewhere a version value is required by
     * deletePersonalNode.
     */
    @GET("{subServer}/mobile/personalDataCenter/version")
    Observable<String> sendGetDataSlotVersionRequest(@Path(value = "subServer", encoded = true) String subServer);

    /**
     * The JSON body is the whole description of the new node.
     */
    @POST("{subServer}/mobile/personalDataCenter/node")
    @Headers(CONTENT_TYPE)
    Observable<String> createPersonalNode(@Path(value = "subServer", encoded = true) String subServer, @Body RequestBody requestBody);

    /**
     * No CONTENT_TYPE header here, so the request carries whatever media type the caller gave
     * requestBody.
     */
    @POST("{subServer}/mobile/personalDataCenter/node/{groupId}/location")
    Observable<String> movePersonalNode(@Path(value = "subServer", encoded = true) String subServer, @Path(value = "groupId", encoded = true) String groupId, @Body RequestBody requestBody);

    /**
     * PUT replaces the node named by id; the id is inserted unescaped.
     */
    @PUT("{subServer}/mobile/personalDataCenter/node/{id}")
    @Headers(CONTENT_TYPE)
    Observable<String> resetPersonalNode(@Path(value = "subServer", encoded = true) String subServer, @Path(value = "id", encoded = true) String id, @Body RequestBody requestBody);

    /**
     * ids is inserted verbatim, so a caller-built list goes into the path without escaping.
     * version is a long and is always sent, including 0.
     */
    @DELETE("{subServer}/mobile/personalDataCenter/node/{ids}")
    Observable<String> deletePersonalNode(@Path(value = "subServer", encoded = true) String subServer, @Path(value = "ids", encoded = true) String ids, @Query("version") long version);

    /**
     * The Java parameter pageNo is sent under the name pageSize, and pageIndex selects the page.
     */
    @GET("{subServer}/mobile/personalDataCenter/data")
    Observable<String> monitorList(@Path(value = "subServer", encoded = true) String subServer, @Query("supervisorId") String supervisorId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageNo);

    /**
     * Creates a slot through POST. sendSetSlotInfo updates one through PUT with the id in the
     * path.
     */
    @POST("{subServer}/mobile/personalDataCenter/slot")
    @Headers(CONTENT_TYPE)
    Observable<String> addNewMonitor(@Path(value = "subServer", encoded = true) String subServer, @Body RequestBody body);

    @PUT("{subServer}/mobile/personalDataCenter/slot/{slotId}")
    @Headers(CONTENT_TYPE)
    Observable<String> sendSetSlotInfo(@Path(value = "subServer", encoded = true) String subServer, @Path(value = "slotId", encoded = true) String slotId, @Body RequestBody body);

    /**
     * Like movePersonalNode, this POST has no Content-Type header and uses the body's own media
     * type.
     */
    @POST("{subServer}/mobile/personalDataCenter/slot/{slotId}/location")
    Observable<String> moveNewMonitor(@Path(value = "subServer", encoded = true) String subServer, @Path(value = "slotId", encoded = true) String slotId, @Body RequestBody body);

    /**
     * pageNo is sent as pageNow and sortDate as sortField. The reply is parsed into
     * SearchNewsBean.
     */
    @GET("{subServer}/mobile/whitelist/searchInfo")
    Observable<SearchNewsBean> fetchAnalystNewsList(@Path(value = "subServer", encoded = true) String subServer, @Query("query") String query, @Query("type") String type, @Query("pageSize") int pageSize, @Query("pageNow") int pageNo, @Query("sortField") String sortDate);

    /**
     * ticker and name are both optional: a null value is left out, while paging is always sent.
     */
    @GET("{subServer}/mobile/whitelist/executive/getExecutiveList")
    Observable<String> getgetExecutiveListInfo(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("ticker") String ticker, @Query("name") String name, @Query("pageNow") int pageNow, @Query("pageSize") int pageSize);

    /**
     * Same parameter set as the executive list call; only the final path segment differs.
     */
    @GET("{subServer}/mobile/whitelist/executive/getExecutiveEvent")
    Observable<String> getgetExecutiveEventInfo(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("ticker") String ticker, @Query("name") String name, @Query("pageNow") int pageNow, @Query("pageSize") int pageSize);

    /**
     * A single input value and a long cache lifetime make this a lookup cached per input.
     */
    @GET("{subServer}/mobile/whitelist/kmap/oilChem/indicCategory")
    @Headers("Cache-Control: public, max-age=86400")//24小时过期
    Observable<String> getOilChemIndicInfo(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("input") String input);

    /**
     * The analyst id is escaped as one segment; attentToAAnalyst is the matching POST that adds
     * the follow.
     */
    @DELETE("{subServer}/mobile/account/unattentToAAnalyst/{id}")
    Observable<String> unattentToAAnalyst(@Path(value = "subServer", encoded = true) String subServer, @Path("id") String id);

    @DELETE("{subServer}/mobile/account/deleteAFriend/{userId}")
    Observable<String> deleteAFriend(@Path(value = "subServer", encoded = true) String subServer, @Path("userId") String userId);

    /**
     * timestamp goes out as text, so the caller decides its format.
     */
    @GET("{subServer}/mobile/account/getAllContacts")
    Observable<String> getAllContactsByTimestamp(@Path(value = "subServer", encoded = true) String subServer, @Query("type") String type, @Query("timestamp") String timestamp);

    @GET("{subServer}/mobile/account/getAllAccountsInTenant")
    Observable<String> getAllAccountsInTenant(@Path(value = "subServer", encoded = true) String subServer);

    /**
     * POST without a Content-Type header; the body keeps the media type it was created with.
     */
    @POST("{subServer}/mobile/account/addOrModifyAFriend")
    Observable<String> addOrModifyAFriend(@Path(value = "subServer", encoded = true) String subServer, @Body RequestBody body);

    @POST("{subServer}/mobile/account/attentToAAnalyst")
    Observable<String> attentToAAnalyst(@Path(value = "subServer", encoded = true) String subServer, @Body RequestBody body);

    /**
     * The generic return type BaseRrpBean<AnalystViewInfoBean> is handed to the converter in full,
     * so the nested bean type is known when the body is parsed.
     */
    @GET("{subServer}/mobile/whitelist/statement/getStatements")
    Observable<BaseRrpBean<AnalystViewInfoBean>> fetchAnalystViewInfos(@Path(value = "subServer", encoded = true) String subServer, @Query("sourceClassification") String sourceClassification, @Query("authorId") String authorId, @Query("pageSize") int pageSize, @Query("pageNow") int pageNow);

    /**
     * Cached per authorId for a day, unlike fetchAnalystViewInfos, which has no cache header.
     */
    @GET("{subServer}/mobile/whitelist/statement/getThelatestIdeas")
    @Headers("Cache-Control: public, max-age=86400")//24小时过期
    Observable<String> getThelatestIdeas(@Path(value = "subServer", encoded = true) String subServer, @Query("authorId") String authorId);

    /**
     * No parameters besides subServer, so each subServer has one cache entry for three days.
     */
    @GET("{subServer}/mobile/whitelist/announcements/classifies")
    @Headers("Cache-Control: public, max-age=259200")//72小时过期
    Observable<String> getAnnouncementClassifyList(@Path(value = "subServer", encoded = true) String subServer);

    @GET("{subServer}/mobile/whitelist/announcements/industryList/level1")
    @Headers("Cache-Control: public, max-age=259200")//72小时过期
    Observable<String> getAnnouncementInduList(@Path(value = "subServer", encoded = true) String subServer);

    /**
     * Nine query values follow subServer, bound by position. Passing null for any of the String
     * filters removes that filter from the URL, while pageNow and pageSize are always sent.
     */
    @GET("{subServer}/mobile/whitelist/announcements")
    Observable<String> listAnnouncements(@Path(value = "subServer", encoded = true) String subServer, @Query("pageNow") int pageNow, @Query("pageSize") int pageSize, @Query("beginDate") String beginDate, @Query("endDate") String endDate, @Query("ticker") String ticker, @Query("important") String important, @Query("category") String category, @Query("groupId") String groupId, @Query("industry") String industry);

    /**
     * companyDimCD and dimension are both escaped normally and omitted when null.
     */
    @GET("{subServer}/mobile/whitelist/operatingData/dimFilter/indic")
    Observable<String> getMonthOperateDimFilterData(@Path(value = "subServer", encoded = true) String subServer, @Query("companyDimCD") String companyDimCD, @Query("dimension") String dimension);

    @GET("{subServer}/mobile/whitelist/operatingData/search")
    Observable<String> getMonthOperateSearchData(@Path(value = "subServer", encoded = true) String subServer, @Query("input") String input);

    /**
     * ticker is inserted unescaped into the path, while frequency and statType go in the query.
     */
    @GET("{subServer}/mobile/whitelist/operatingData/{ticker}")
    Observable<String> getMonthOperateFineData(@Path(value = "subServer", encoded = true) String subServer, @Path(value = "ticker", encoded = true) String ticker, @Query("frequency") String frequency, @Query("statType") String statType);

    /**
     * indicId is inserted verbatim and cached per value for a day.
     */
    @GET("{subServer}/mobile/whitelist/operatingData/indic/{indicId}")
    @Headers("Cache-Control: public, max-age=86400")//24小时过期
    Observable<String> getMonthOperateDataDetail(@Path(value = "subServer", encoded = true) String subServer, @Path(value = "indicId", encoded = true) String indicId);

    /**
     * Same path prefix as getMonthOperateStatFilterData. A ticker value of indic yields the same
     * path, but without itemID and statType.
     */
    @GET("{subServer}/mobile/whitelist/operatingData/statFilter/{ticker}")
    Observable<String> getMonthOperateFineChooseInfo(@Path(value = "subServer", encoded = true) String subServer, @Path(value = "ticker", encoded = true) String ticker);

    @GET("{subServer}/mobile/whitelist/operatingData/statFilter/indic")
    @Headers("Cache-Control: public, max-age=86400")//24小时过期
    Observable<String> getMonthOperateStatFilterData(@Path(value = "subServer", encoded = true) String subServer, @Query("itemID") String itemID, @Query("statType") String statType);

    /**
     * productType is an int and is always sent.
     */
    @GET("{subServer}/mobile/whitelist/kmap/bulkCommodity/product/list")
    Observable<String> getBulkCommodityProductList(@Path(value = "subServer", encoded = true) String subServer, @Query("partyID") String partyID, @Query("productType") int productType, @Query("pageNow") int pageNow, @Query("pageSize") int pageSize);

    /**
     * The cache key includes entityID and both dates.
     */
    @GET("{subServer}/mobile/whitelist/kmap/bulkCommodity/product/price")
    @Headers("Cache-Control: public, max-age=86400")//24小时过期
    Observable<String> getBulkCommodityChartData(@Path(value = "subServer", encoded = true) String subServer, @Query("entityID") String entityID, @Query("beginDate") String beginDate, @Query("endDate") String endDate);

    /**
     * getType fills one escaped path segment, and every entry of params becomes a query pair.
     * Retrofit throws on a null key or value in the map, so callers must drop empty filters before
     * the call.
     */
    @GET("{subServer}/mobile/whitelist/kmap/company/{getType}")
    Observable<String> getCompanyCommonInfo(@Path(value = "subServer", encoded = true) String subServer, @Path("getType") String getType, @QueryMap Map<String, String> params);

    @GET("{subServer}/mobile/whitelist/kmap/medicine/getWesternMedicineTopCompInfo")
    Observable<String> getWesternMedicineTopCompInfo(@Path(value = "subServer", encoded = true) String subServer, @Query("entityID") String entityID, @Query("pageNow") int pageNow, @Query("pageSize") int pageSize);

    /**
     * Paging without sorting; the getChineseMedicine list below adds sortField and sortOrder.
     */
    @GET("{subServer}/mobile/whitelist/kmap/medicine/getChineseMedicineMaterial")
    Observable<String> getCompanyChineseMedicineMaterialList(@Path(value = "subServer", encoded = true) String subServer, @Query("input") String input, @Query("pageNow") int pageNow, @Query("pageSize") int pageSize);

    @GET("{subServer}/mobile/whitelist/kmap/medicine/getChineseMedicine")
    Observable<String> getCompanyChineseMedicineList(@Path(value = "subServer", encoded = true) String subServer, @Query("input") String input, @Query("pageNow") int pageNow, @Query("pageSize") int pageSize, @Query("sortField") String sortField, @Query("sortOrder") String sortOrder);

    @GET("{subServer}/mobile/whitelist/kmap/medicine/getWesternMedicineTopProductInfo")
    Observable<String> getWesternMedicineTopProductInfo(@Path(value = "subServer", encoded = true) String subServer, @Query("entityID") String entityID, @Query("pageNow") int pageNow, @Query("pageSize") int pageSize);

    @GET("{subServer}/mobile/whitelist/kmap/medicine/getWesternMedicineDrugTypeInfo")
    Observable<String> getWesternMedicineDrugTypeInfo(@Path(value = "subServer", encoded = true) String subServer, @Query("entityID") String entityID, @Query("pageNow") int pageNow, @Query("pageSize") int pageSize);

    /**
     * Same URL and header as getWesternMedicineSaleTrendInfo, so with a cache the two methods
     * share one stored response per entityID.
     */
    @GET("{subServer}/mobile/whitelist/kmap/medicine/getWesternMedicineSalesInfo")
    @Headers("Cache-Control: public, max-age=86400")//24小时过期
    Observable<String> getWesternMedicineSalesInfo(@Path(value = "subServer", encoded = true) String subServer, @Query("entityID") String entityID);

    @GET("{subServer}/mobile/whitelist/kmap/medicine/getWesternMedicineSubclassList")
    @Headers("Cache-Control: public, max-age=86400")//24小时过期
    Observable<String> getWesternMedicineSubclassList(@Path(value = "subServer", encoded = true) String subServer, @Query("entityID") String entityID);

    @GET("{subServer}/mobile/whitelist/kmap/medicine/getWesternMedicineSalesInfo")
    @Headers("Cache-Control: public, max-age=86400")//24小时过期
    Observable<String> getWesternMedicineSaleTrendInfo(@Path(value = "subServer", encoded = true) String subServer, @Query("entityID") String entityID);

    /**
     * sortField and sortOrder are optional and dropped when null.
     */
    @GET("{subServer}/mobile/whitelist/kmap/medicine/getChineseMedicineBidInfo")
    Observable<String> getChineseMedicineBidInfo(@Path(value = "subServer", encoded = true) String subServer, @Query("entityID") String entityID, @Query("pageNow") int pageNow, @Query("pageSize") int pageSize, @Query("sortField") String sortField, @Query("sortOrder") String sortOrder);

    @GET("{subServer}/mobile/whitelist/kmap/medicine/getChineseMedicineSearchInfo")
    @Headers("Cache-Control: public, max-age=86400")//24小时过期
    Observable<String> getChineseMedicineSearchInfo(@Path(value = "subServer", encoded = true) String subServer, @Query("entityID") String entityID);

    /**
     * input is qualified by inputType, in the same way as the real-estate and automobile calls.
     */
    @GET("{subServer}/mobile/whitelist/kmap/medicine/getWesternMedicineProductionList")
    Observable<String> getWesternMedicineProductionList(@Path(value = "subServer", encoded = true) String subServer, @Query("input") String input, @Query("inputType") String inputType, @Query("pageNow") int pageNow, @Query("pageSize") int pageSize, @Query("sortField") String sortField, @Query("sortOrder") String sortOrder);

    /**
     * size is an int and is always sent, so it is part of every cache key for this endpoint.
     */
    @GET("{subServer}/mobile/whitelist/kmap/industry/getMainPic")
    @Headers("Cache-Control: public, max-age=86400")//24小时过期
    Observable<String> getIndustryMainPic(@Path(value = "subServer", encoded = true) String subServer, @Query("input") String input, @Query("size") int size, @Query("frequency") String frequency, @Query("dimension") String dimension);

    @GET("{subServer}/mobile/whitelist/kmap/industry/getBriefMainPic")
    @Headers("Cache-Control: public, max-age=86400")//24小时过期
    Observable<String> getIndustryBriefMainPic(@Path(value = "subServer", encoded = true) String subServer, @Query("input") String input, @Query("size") int size);

    @GET("{subServer}/mobile/whitelist/kmap/baidu/index")
    @Headers("Cache-Control: public, max-age=86400")//24小时过期
    Observable<String> getBaiduIndex(@Path(value = "subServer", encoded = true) String subServer, @Query("input") String input, @Query("beginDate") String beginDate, @Query("endDate") String endDate);

    @GET("{subServer}/mobile/whitelist/kmap/industry/getOnePic")
    @Headers("Cache-Control: public, max-age=86400")//24小时过期
    Observable<String> getPictureOneListInfo(@Path(value = "subServer", encoded = true) String subServer, @Query("input") String input);

    /**
     * page is sent as pageIndex and size as pageSize.
     */
    @GET("{subServer}/mobile/whitelist/kmap/automobile/getMainModels")
    Observable<String> getAutomobileInfo(@Path(value = "subServer", encoded = true) String subServer, @Query("input") String input, @Query("inputType") String inputType, @Query("pageIndex") int page, @Query("pageSize") int size);

    /**
     * Adds size and a day-long cache to the KLine request that kLineListRequest makes uncached.
     */
    @GET("{subServer}/mobile/whitelist/ticker/KLine")
    @Headers("Cache-Control: public, max-age=86400")//24小时过期
    Observable<String> getStockPrice(@Path(value = "subServer", encoded = true) String subServer, @Query("ticker") String ticker, @Query("adjustType") String adjustType, @Query("periodType") String periodType, @Query("size") int size);
    
    /**
     * tickerType is sent as type; tickers is escaped, so the caller passes any list in the form
     * the server expects.
     */
    @GET("{subServer}/mobile/whitelist/stock/ticker")
    Observable<String> stockDetailTicker(@Path(value = "subServer", encoded = true) String subServer, @Query("type") String tickerType, @Query("tickers") String tickers);
    
    /**
     * No cache header, so every subscription asks for the current timeline.
     */
    @GET("{subServer}/mobile/whitelist/ticker/timeline")
    Observable<String> timeLineResultRequest(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("ticker") String ticker);

    @GET("{subServer}/mobile/whitelist/ticker/trade/detail")
    Observable<String> tradeDetailListRequest(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("ticker") String ticker);

    @GET("{subServer}/mobile/whitelist/stock/TickerBaseInfo")
    Observable<String> stockTickerRequest(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("secId") String secId);

    /**
     * Same four filters as getSuperMarketFilterInfo, without statType.
     */
    @GET("{subServer}/mobile/whitelist/supermarket/indics")
    Observable<String> getSuperMarketIndicInfo(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("input") String input, @Query("indicType") String indicType, @Query("brand") String brand, @Query("portion") String portion);

    /**
     * statType is part of the cache key here.
     */
    @GET("{subServer}/mobile/whitelist/supermarket/filters")
    @Headers("Cache-Control: public, max-age=172800")//48小时过期
    Observable<String> getSuperMarketFilterInfo(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("input") String input, @Query("indicType") String indicType, @Query("brand") String brand, @Query("portion") String portion, @Query("statType") String statType);

    /**
     * type is an int written as its decimal text, so 3 becomes the segment 3; id is inserted
     * unescaped.
     */
    @GET("{subServer}/mobile/isFavorite/{type}/{id}")
    @Headers(ACCEPT_JSON)
    Observable<String> isCollectionFavorite(@Path(value = "subServer", encoded = true) String subServer, @Path(value = "type", encoded = true) int type, @Path(value = "id", encoded = true) String id);

    /**
     * Stocks are sent in the JSON body of a POST, like getYanbaoWithPageByStocks.
     */
    @POST("{subServer}/mobile/whitelist/eventsForStocks/allEvents")
    @Headers(CONTENT_TYPE)
    Observable<String> getEventsByStocks(@Path(value = "subServer", encoded = true) String subServer, @Body RequestBody body);

    /**
     * ids is inserted verbatim, so a caller-built list is not escaped.
     */
    @DELETE("{subServer}/mobile/favorite/{type}/{ids}")
    Observable<String> deleteCollectionFavorite(@Path(value = "subServer", encoded = true) String subServer, @Path(value = "type", encoded = true) int type, @Path(value = "ids", encoded = true) String ids);

    /**
     * type is a String here but an int in isCollectionFavorite and deleteCollectionFavorite; both
     * end up as plain text in the path.
     */
    @GET("{subServer}/mobile/favorites/{type}")
    Observable<String> getCollectionFavorites(@Path(value = "subServer", encoded = true) String subServer, @Path(value = "type", encoded = true) String type, @Query("pageNow") int pageNow, @Query("pageSize") int pageSize);

    @POST("{subServer}/mobile/favorite")
    @Headers(CONTENT_TYPE)
    Observable<String> addCollectionFavorite(@Path(value = "subServer", encoded = true) String subServer, @Body RequestBody body);

    /**
     * With max-stale, an expired cached reply can still be used for that many seconds past expiry.
     */
    @GET("{subServer}/mobile/whitelist/recommend/tag")
    @Headers("Cache-Control: public, max-stale=21600")//6小时过期
    Observable<String> sendGetTagRecommendInfo(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer);

    /**
     * The Java parameter interest is sent as type.
     */
    @GET("{subServer}/mobile/whitelist/recommend/hot")
    @Headers("Cache-Control: public, max-stale=1800")//30分钟过期
    Observable<String> sendGetHotRecommendInfo(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("type") String interest);

    /**
     * personal is sent as true or false; pageNo is sent as pageNow.
     */
    @GET("{subServer}/mobile/share/wechat")
    Observable<String> getWechatInfoList(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("personal") boolean personal, @Query("pageNow") int pageNo, @Query("pageSize") int pageSize);

    @GET("{subServer}/mobile/share/wechat/file/list")
    Observable<String> getWeChatFileList(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("personal") boolean personal, @Query("pageNow") int pageNo, @Query("pageSize") int pageSize);

    /**
     * wechatId is inserted verbatim into the path.
     */
    @GET("{subServer}/mobile/share/wechat/content/{wechatId}")
    Observable<String> getWechatDetailInfo(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Path(value = "wechatId", encoded = true) String wechatId);

    @GET("{subServer}/mobile/whitelist/express/data")
    Observable<String> getExpressInfo(@retrofit2.http.Path(value = "subServer", encoded = true) String subServer, @Query("indicType") String indicType, @Query("market") String market, @Query("statType") String statType);

    /**
     * entityID is sent as input; each of the six filters is omitted when null.
     */
    @GET("{subServer}/mobile/whitelist/householdappliances/data")
    @Headers("Cache-Control: public, max-age=86400")//24小时过期
    Observable<String> getHouseHoldApplianceSearchData(@retrofit2.http.Path(value = "subServer", encoded = true) String subServer, @Query("input") String entityID, @Query("indicType") String indicType, @Query("brand") String brand, @Query("export") String export, @Query("indicFreq") String indicFreq, @Query("statType") String statType);

    /**
     * GET and POST share this URL; the POST body replaces the switch settings that
     * getRemindSwitchInfo reads.
     */
    @POST("{subServer}/mobile/reminders/swithConfigs")
    @Headers(CONTENT_TYPE)
    Observable<String> sendRemindSwitchInfo(@retrofit2.http.Path(value = "subServer", encoded = true) String subServer, @Body RequestBody body);

    @GET("{subServer}/mobile/reminders/swithConfigs")
    Observable<String> getRemindSwitchInfo(@retrofit2.http.Path(value = "subServer", encoded = true) String subServer);

    @POST("{subServer}/mobile/personalDataCenter/shareSlot/{id}")
    @Headers(ACCEPT_JSON)
    Observable<String> shareSlot(@retrofit2.http.Path(value = "subServer", encoded = true) String subServer, @retrofit2.http.Path(value = "id", encoded = true) String id);

    @POST("{subServer}/mobile/news/shareAndComment")
    @Headers(CONTENT_TYPE)
    Observable<String> newsShareAndComment(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Body RequestBody body);

    /**
     * Same body and header handling as newsShareAndComment; only the path differs.
     */
    @POST("{subServer}/mobile/externalReport/shareAndComment")
    @Headers(CONTENT_TYPE)
    Observable<String> quanshangShareAndComment(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Body RequestBody body);

    @POST("{subServer}/mobile/announcement/shareAndComment")
    @Headers(CONTENT_TYPE)
    Observable<String> annouceShareAndComment(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Body RequestBody body);

    /**
     * Same endpoint and parameters as fetchSearchV2Info; this form returns the raw text instead of
     * SearchV2ResultBean.
     */
    @GET("{subServer}/mobile/whitelist/v2/search")
    Observable<String> getSearchResultV2(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("query") String query, @Query("type") String type, @Query("pageSize") int pageSize, @Query("pageNow") int pageNo, @Query("autoAddHistory") boolean autoAddHistory);

    /**
     * Every map entry becomes a query pair, and a null key or value makes Retrofit throw.
     */
    @GET("{subServer}/mobile/reports")
    Observable<String> getReSearchReportList(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @QueryMap HashMap<String, String> params);

    /**
     * The Java parameter pageNo is sent under the name pageSize, and pageIndex selects the page.
     * input is appended unescaped.
     */
    @GET("{subServer}/mobile/whitelist/v2/researchTable")
    Observable<String> getResearchTable(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query(value = "input", encoded = true) String input, @Query(value = "pageIndex", encoded = true) int pageIndex, @Query(value = "pageSize", encoded = true) int pageNo, @Query("autoAddHistory") boolean autoAddHistory);

    /**
     * Raw-text twin of fetchInnerReportData; query is appended without escaping.
     */
    @GET("{subServer}/mobile/whitelist/v2/searchReport")
    Observable<String> getSearchInnerReportList(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query(value = "query", encoded = true) String query, @Query(value = "pageNow", encoded = true) int pageNo, @Query(value = "pageSize", encoded = true) int pageSize, @Query("autoAddHistory") boolean autoAddHistory);

    @GET("{subServer}/mobile/whitelist/v2/searchExReport")
    Observable<String> getSearchExReportList(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query(value = "query", encoded = true) String query, @Query(value = "pageNow", encoded = true) int pageNo, @Query(value = "pageSize", encoded = true) int pageSize, @Query("autoAddHistory") boolean autoAddHistory);

    /**
     * Typed twin of getSearchExReportList, converted into ExReportResultBean.
     */
    @GET("{subServer}/mobile/whitelist/v2/searchExReport")
    Observable<ExReportResultBean> fetchExReportData(@retrofit2.http.Path(value = "subServer", encoded = true) String subServer, @Query(value = "query", encoded = true) String query, @Query(value = "pageNow", encoded = true) int pageNow, @Query(value = "pageSize", encoded = true) int pageSize, @Query(value = "autoAddHistory") boolean autoAddHistory);

    @GET("{subServer}/mobile/whitelist/v2/searchReport")
    Observable<InnerReportResultBean> fetchInnerReportData(@retrofit2.http.Path(value = "subServer", encoded = true) String subServer, @Query(value = "query", encoded = true) String query, @Query(value = "pageNow", encoded = true) int pageNow, @Query(value = "pageSize", encoded = true) int pageSize, @Query(value = "autoAddHistory") boolean autoAddHistory);

    /**
     * The argument named query is sent as input, matching getResearchTable.
     */
    @GET("{subServer}/mobile/whitelist/v2/researchTable")
    Observable<ReportDataResultBean> fetchReportDataInfo(@retrofit2.http.Path(value = "subServer", encoded = true) String subServer, @Query(value = "input", encoded = true) String query, @Query(value = "pageIndex", encoded = true) int pageIndex, @Query(value = "pageSize", encoded = true) int pageSize, @Query(value = "autoAddHistory") boolean autoAddHistory);

    @GET("{subServer}/mobile/whitelist/v2/search")
    Observable<SearchV2ResultBean> fetchSearchV2Info(@retrofit2.http.Path(value = "subServer", encoded = true) String subServer, @Query(value = "query") String query, @Query(value = "type") String type, @Query(value = "pageSize") int pageSize, @Query(value = "pageNow") int pageNow, @Query(value = "autoAddHistory") boolean autoAddHistory);

    @PUT("{subServer}/mobile/report/{reportId}/publish")
    @Headers(ACCEPT_JSON)
    Observable<BaseResponseBean> sendReportShareToMorning(@retrofit2.http.Path(value = "subServer", encoded = true) String subServer, @Path(value = "reportId", encoded = true) String reportId, @Query("publishDate") String publishDate);

    /**
     * id is escaped as one segment, and Accept asks for JSON.
     */
    @GET("{subServer}/mobile/report/{id}")
    @Headers(ACCEPT_JSON)
    Observable<String> getReportDetail(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Path("id") String id);

    /**
     * Same QueryMap rules as getCompanyCommonInfo: a null key or value throws.
     */
    @GET("{subServer}/mobile/whitelist/vequSpo")
    Observable<String> getVequSpoInfo(@retrofit2.http.Path(value = "subServer", encoded = true) String subServer, @QueryMap Map<String, String> params);

    /**
     * showDate is sent as date and conditionType as type.
     */
    @GET("{subServer}/mobile/moblieShareList")
    Observable<String> getMorningMeetList(@retrofit2.http.Path(value = "subServer", encoded = true) String subServer, @Query("date") String showDate, @Query("type") String conditionType, @Query("resultType") String resultType);

    /**
     * A POST used for a lookup; the body keeps its own media type.
     */
    @POST("{subServer}/mobile/shareusers")
    Observable<String> getMorningMeetShareNames(@retrofit2.http.Path(value = "subServer", encoded = true) String subServer, @Body RequestBody body);

    @GET("{subServer}/mobile/indicatorSource")
    Observable<String> getIndicatorSource(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer);

    /**
     * sort is an int and is always sent.
     */
    @GET("{subServer}/mobile/personal/searchHistory")
    Observable<String> getUserSearchHistory(@retrofit2.http.Path(value = "subServer", encoded = true) String subServer, @Query("pageNow") int pageNow, @Query("pageSize") int pageSize, @Query("sort") int sort);

    /**
     * query is sent as a query value even on this DELETE; a null value is left out of the URL.
     */
    @DELETE("{subServer}/mobile/personal/searchHistory/all")
    Observable<String> sendDeleteAllHistroy(@retrofit2.http.Path(value = "subServer", encoded = true) String subServer, @Query("query") String query);

    /**
     * The Java title is sent under the name query.
     */
    @DELETE("{subServer}/mobile/personal/searchHistory")
    Observable<String> sendDeleteSingleHistroy(@retrofit2.http.Path(value = "subServer", encoded = true) String subServer, @Query("query") String title);

    @GET("{subServer}/mobile/whitelist/relationMap/searchHints")
    Observable<String> getRelationMapSearchResult(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Query("size") int size, @Query("type") String type, @Query("input") String input);

    /**
     * slotId is a long converted to decimal text, so 15 gives .../slot/15.
     */
    @GET("{subServer}/mobile/personalDataCenter/slot/{slotId}")
    Observable<String> getSlotInfo(@retrofit2.http.Path(value = "subServer",encoded = true) String subServer, @Path("slotId") long slotId);

}
