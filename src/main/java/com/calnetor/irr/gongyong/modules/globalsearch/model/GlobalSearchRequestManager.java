/*
 * Routes each search-detail request declared by IRequestManager to one AppService call and passes
 * that call to the inherited start method. Every method has the same shape: a path string, the
 * caller's NetCallBack and InitService, the value returned by the service method, and the
 * LifecycleProvider. The constructor gives AppService.class to ProtoRequestManager, and
 * getService() supplies the AppService object the calls are made on. Each call reads
 * CommonConfig.INSTANCE.getAdventureSubUrl() when it runs and sends it as the first service
 * argument, so changing that setting affects only later requests. The class holds no fields and
 * checks no arguments, so nulls and zero or negative paging values reach the service unchanged.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.model;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.model.network.ProtoRequestManager;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.Map;

public class GlobalSearchRequestManager extends ProtoRequestManager<AppService> implements IRequestManager {

    /**
     * Gives ProtoRequestManager the AppService class, which matches its type argument. The class
     * declares no fields, so nothing else has to be set up before the request methods are called.
     */
    public GlobalSearchRequestManager() {
        super(AppService.class);
    }

    /**
     * This is the only method whose path string depends on input, because code is appended to a
     * fixed prefix. For example, code "600000" gives "/kmap/company/600000", and a null code gives
     * "/kmap/company/null" under Java string concatenation. The condition map is passed to the
     * service as given, without being copied or checked here.
     */
    @Override
    public void getCompanyCommonInfo(NetCallBack callBack, NetCallBack.InitService intent, String code, Map<String, String> condition, LifecycleProvider provider) {
        // Java evaluates start's arguments from left to right, so the service method runs and
        // returns before start is entered. start receives that returned value together with the
        // path, callback, intent and provider.
        start("/kmap/company/" + code, callBack, intent,
                getService().getCompanyCommonInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), code, condition), provider);
    }

    /**
     * Uses page-based paging: page and pageSize are sent unchanged, and nothing here clamps or
     * checks them. category is sent last, after pageSize, even though it is unrelated to paging.
     */
    @Override
    public void getCompanyWorks(NetCallBack callBack, NetCallBack.InitService intent, String code, String dateTerm,
                                int page, int pageSize, String category, LifecycleProvider provider) {
        start("/kmap/media/list", callBack, intent,
                getService().getCompanyWorks(CommonConfig.INSTANCE.getAdventureSubUrl(), code, dateTerm, page, pageSize, category), provider);
    }

    /**
     * Uses cursor-based paging instead of a page number, and the arguments keep the interface
     * order: code, cursor, pageSize, setType, dateTerm, orderBy. The caller's orderBy string
     * decides the ordering, because no default is filled in here.
     */
    @Override
    public void getMediaPersonWorks(NetCallBack callBack, NetCallBack.InitService intent, String code, int cursor, int pageSize, String setType, String dateTerm, String orderBy, LifecycleProvider provider) {
        start("/kmap/person/media/list", callBack, intent,
                getService().getMediaPersonWorks(CommonConfig.INSTANCE.getAdventureSubUrl(), code, cursor, pageSize, setType, dateTerm, orderBy), provider);
    }

    /**
     * The extra int status sits between pageSize and setType in both the interface and the service
     * call. Swapping it with cursor or pageSize would still compile, because all three are ints.
     */
    @Override
    public void getProductionInfo(NetCallBack callBack, NetCallBack.InitService intent, String code, int cursor, int pageSize, int status, String setType, String dateTerm, String orderBy, LifecycleProvider provider) {
        start("/kmap/media/list", callBack, intent,
                getService().getProductionInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), code, cursor, pageSize, status, setType, dateTerm, orderBy), provider);
    }

    /**
     * Shares its parameter shape (code, period, indicator) with getBoxOffice, so a copy-paste
     * between the two must keep the service method and path distinct.
     */
    @Override
    public void getBaiduIndex(NetCallBack callBack, NetCallBack.InitService intent, String code, String period, String indicator, LifecycleProvider provider) {
        start("/kmap/baidu/index", callBack, intent,
                getService().getBaiduIndex(CommonConfig.INSTANCE.getAdventureSubUrl(), code, period, indicator), provider);
    }

    /**
     * code, period and indicator are forwarded in that order, and none of them is defaulted when
     * null.
     */
    @Override
    public void getBoxOffice(NetCallBack callBack, NetCallBack.InitService intent, String code, String period, String indicator, LifecycleProvider provider) {
        start("/kmap/media/movie/boxOffice", callBack, intent,
                getService().getBoxOffice(CommonConfig.INSTANCE.getAdventureSubUrl(), code, period, indicator), provider);
    }

    /**
     * compareCodes arrives as a single String rather than a collection, so the caller must already
     * have joined several codes into the format the service expects.
     */
    @Override
    public void getPlayIndex(NetCallBack callBack, NetCallBack.InitService intent, String code, String period, String indicator, String compareCodes, String appCategory, LifecycleProvider provider) {
        start("/kmap/media/playIndex", callBack, intent,
                getService().getPlayIndex(CommonConfig.INSTANCE.getAdventureSubUrl(), code, period, indicator, compareCodes, appCategory), provider);
    }

    /**
     * typeList is one String, and dayCount is an int sent last. A dayCount of zero or below is
     * passed through unchanged.
     */
    @Override
    public void getStockPrice(NetCallBack callBack, NetCallBack.InitService intent, String code, String dateTerm, String typeList, int dayCount, LifecycleProvider provider) {
        start("/whitelist/ticker/KLine", callBack, intent,
                getService().getStockPrice(CommonConfig.INSTANCE.getAdventureSubUrl(), code, dateTerm, typeList, dayCount), provider);
    }

    /**
     * Takes only a code; no paging or filter values are involved.
     */
    @Override
    public void getMediaPersonInfo(NetCallBack callBack, NetCallBack.InitService intent, String code, LifecycleProvider provider) {
        start("/whitelist/kmap/person/info", callBack, intent,
                getService().getMediaPersonInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), code), provider);
    }

    /**
     * Takes only a code; it returns through the same callback pattern as the other code-only
     * lookups.
     */
    @Override
    public void getMediaInfo(NetCallBack callBack, NetCallBack.InitService intent, String code, LifecycleProvider provider) {
        start("/kmap/media/info", callBack, intent,
                getService().getMediaInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), code), provider);
    }

    /**
     * Takes only a code, but uses a different path and service method from getMediaInfo, even
     * though both have the same signature.
     */
    @Override
    public void getMediaProductionInfo(NetCallBack callBack, NetCallBack.InitService intent, String code, LifecycleProvider provider) {
        start("/whitelist/kmap/media/info", callBack, intent,
                getService().getMediaProductionInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), code), provider);
    }

    /**
     * Although the method is named send, it calls the service's getSearchResultV2 with query,
     * type, currentPage, pageSize and combineV1V2 in that order. combineV1V2 comes from the
     * caller, unlike the report searches below, which fix the last flag.
     */
    @Override
    public void sendSearchResultV2(NetCallBack callBack, NetCallBack.InitService intent, String query, String type, int currentPage, int pageSize, boolean combineV1V2, LifecycleProvider provider) {
        start("/whitelist/v2/search", callBack, intent,
                getService().getSearchResultV2(CommonConfig.INSTANCE.getAdventureSubUrl(), query, type, currentPage, pageSize, combineV1V2), provider);

    }

    /**
     * category comes before the cursor and pageSize pair here, which is the reverse of
     * getCompanyWorks, where category is last.
     */
    @Override
    public void getAutomobileInfo(NetCallBack callBack, NetCallBack.InitService intent, String code, String category, int cursor, int pageSize, LifecycleProvider provider) {
        start("/whitelist/kmap/automobile/getMainModels", callBack, intent,
                getService().getAutomobileInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), code, category, cursor, pageSize), provider);
    }

    /**
     * Takes only a code; all other request data is left to the service.
     */
    @Override
    public void getCompetingSeries(NetCallBack callBack, NetCallBack.InitService intent, String code, LifecycleProvider provider) {
        start("/whitelist/kmap/automobile/getCompetingSeries", callBack, intent,
                getService().getCompetingSeries(CommonConfig.INSTANCE.getAdventureSubUrl(), code), provider);
    }

    /**
     * dateTerm and indicator are forwarded as plain strings, and no range is parsed or checked
     * locally.
     */
    @Override
    public void getForumSales(NetCallBack callBack, NetCallBack.InitService intent, String code, String dateTerm, String indicator, LifecycleProvider provider) {
        start("/whitelist/kmap/automobile/getForumSales", callBack, intent,
                getService().getForumSales(CommonConfig.INSTANCE.getAdventureSubUrl(), code, dateTerm, indicator), provider);
    }

    /**
     * Takes only a code and passes it straight to the service.
     */
    @Override
    public void getPictureOneListInfo(NetCallBack callBack, NetCallBack.InitService intent, String code, LifecycleProvider provider) {
        start("/whitelist/kmap/industry/getOnePic", callBack, intent,
                getService().getPictureOneListInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), code), provider);
    }

    /**
     * Has the same argument list as getRealEstateProject (code, dateTerm, cursor, pageSize,
     * period, appCategory). Only the path and the service method separate the two.
     */
    @Override
    public void getRealEstateLand(NetCallBack callBack, NetCallBack.InitService intent, String code, String dateTerm,
                                  int cursor, int pageSize, String period, String appCategory, LifecycleProvider provider) {
        start("/whitelist/estate/land", callBack, intent,
                getService().getRealEstateLand(CommonConfig.INSTANCE.getAdventureSubUrl(), code, dateTerm, cursor,
                        pageSize, period, appCategory), provider);
    }

    /**
     * Argument order matches getRealEstateLand, so a caller can reuse one set of values for both
     * requests.
     */
    @Override
    public void getRealEstateProject(NetCallBack callBack, NetCallBack.InitService intent, String code, String dateTerm,
                                     int cursor, int pageSize, String period, String appCategory, LifecycleProvider provider) {
        start("/whitelist/estate/projects", callBack, intent,
                getService().getRealEstateProject(CommonConfig.INSTANCE.getAdventureSubUrl(), code, dateTerm, cursor,
                        pageSize, period, appCategory), provider);
    }

    /**
     * Takes only a code and forwards it unchanged.
     */
    @Override
    public void getRealEstateCompeting(NetCallBack callBack, NetCallBack.InitService intent, String code, LifecycleProvider provider) {
        start("/whitelist/estate/competing", callBack, intent,
                getService().getRealEstateCompeting(CommonConfig.INSTANCE.getAdventureSubUrl(), code), provider);
    }

    /**
     * status is an int sent after pageSize. Like cursor and pageSize, it is forwarded as given.
     */
    @Override
    public void getBulkCommodityProductList(NetCallBack callBack, NetCallBack.InitService intent, String code, int cursor, int pageSize, int status, LifecycleProvider provider) {
        start("/whitelist/kmap/bulkCommodity/product/list", callBack, intent,
                getService().getBulkCommodityProductList(CommonConfig.INSTANCE.getAdventureSubUrl(),
                        code, cursor,pageSize,status), provider);
    }

    /**
     * gid follows dateTerm and is passed through as a String. The caller must obtain it
     * beforehand, because nothing here looks it up.
     */
    @Override
    public void getBulkCommodityChartData(NetCallBack callBack, NetCallBack.InitService intent, String code, String dateTerm, String gid, LifecycleProvider provider) {
        start("/whitelist/kmap/bulkCommodity/product/price", callBack, intent,
                getService().getBulkCommodityChartData(CommonConfig.INSTANCE.getAdventureSubUrl(),
                        code, dateTerm, gid), provider);
    }

    /**
     * Apart from getCompanyCommonInfo, this is the only request built from a condition map. Unlike
     * that method, it takes no code, so every request value must be inside the map.
     */
    @Override
    public void getVequSpoInfo(NetCallBack callBack, NetCallBack.InitService intent, Map<String, String> condition, LifecycleProvider provider) {
        start("/whitelist/vequSpo", callBack, intent,
                getService().getVequSpoInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), condition), provider);
    }

    /**
     * Starts the set of operating-data requests, each keyed by the same code. This one takes only
     * the code.
     */
    @Override
    public void getMonthOperateFineChooseInfo(NetCallBack callBack, NetCallBack.InitService intent, String code, LifecycleProvider provider) {
        start("/whitelist/operatingData/statFilter", callBack, intent,
                getService().getMonthOperateFineChooseInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), code), provider);
    }

    /**
     * Sends both statFilter and dimFilter, in that order, after the code.
     */
    @Override
    public void getMonthOperateFineData(NetCallBack callBack, NetCallBack.InitService intent, String code, String statFilter, String dimFilter, LifecycleProvider provider) {
        start("/whitelist/operatingData", callBack, intent,
                getService().getMonthOperateFineData(CommonConfig.INSTANCE.getAdventureSubUrl(), code, statFilter, dimFilter), provider);
    }

    /**
     * Takes only a code, like the other single-argument operating-data lookups.
     */
    @Override
    public void getMonthOperateSearchData(NetCallBack callBack, NetCallBack.InitService intent, String code, LifecycleProvider provider) {
        start("/whitelist/operatingData/search", callBack, intent,
                getService().getMonthOperateSearchData(CommonConfig.INSTANCE.getAdventureSubUrl(), code), provider);
    }

    /**
     * Its one filter argument is statFilter, not dimFilter, so the dimension lookup is driven by
     * the stat filter the caller has chosen.
     */
    @Override
    public void getMonthOperateDimFilterData(NetCallBack callBack, NetCallBack.InitService intent, String code, String statFilter, LifecycleProvider provider) {
        start("/whitelist/operatingData/dimFilter/indic", callBack, intent,
                getService().getMonthOperateDimFilterData(CommonConfig.INSTANCE.getAdventureSubUrl(), code, statFilter), provider);
    }

    /**
     * Mirrors getMonthOperateDimFilterData: the stat lookup takes dimFilter as its one filter
     * argument.
     */
    @Override
    public void getMonthOperateStatFilterData(NetCallBack callBack, NetCallBack.InitService intent, String code, String dimFilter, LifecycleProvider provider) {
        start("/whitelist/operatingData/statFilter/indic", callBack, intent,
                getService().getMonthOperateStatFilterData(CommonConfig.INSTANCE.getAdventureSubUrl(), code, dimFilter), provider);
    }

    /**
     * Takes only a code; no filter strings are sent with it.
     */
    @Override
    public void getMonthOperateDataDetail(NetCallBack callBack, NetCallBack.InitService intent, String code, LifecycleProvider provider) {
        start("/whitelist/operatingData/indic", callBack, intent,
                getService().getMonthOperateDataDetail(CommonConfig.INSTANCE.getAdventureSubUrl(), code), provider);
    }

    /**
     * The last service argument is fixed to false, so callers of this search cannot set it. The
     * same applies to getSearchExReportList and getResearchTable.
     */
    @Override
    public void getSearchInnerReportList(NetCallBack callBack, NetCallBack.InitService intent, String query, int currentPage, int pageSize, LifecycleProvider provider) {
        start("/whitelist/v2/searchReport", callBack, intent,
                getService().getSearchInnerReportList(CommonConfig.INSTANCE.getAdventureSubUrl(), query, currentPage, pageSize, false), provider);
    }

    /**
     * currentPage and pageSize are forwarded unchanged, followed by the same fixed false flag.
     */
    @Override
    public void getSearchExReportList(NetCallBack callBack, NetCallBack.InitService intent, String query, int currentPage, int pageSize, LifecycleProvider provider) {
        start("/whitelist/v2/searchExReport", callBack, intent,
                getService().getSearchExReportList(CommonConfig.INSTANCE.getAdventureSubUrl(), query, currentPage, pageSize, false), provider);
    }

    /**
     * query, currentPage and pageSize come from the caller, and the trailing false is fixed here.
     */
    @Override
    public void getResearchTable(NetCallBack callBack, NetCallBack.InitService intent, String query, int currentPage, int pageSize, LifecycleProvider provider) {
        start("/whitelist/v2/researchTable", callBack, intent,
                getService().getResearchTable(CommonConfig.INSTANCE.getAdventureSubUrl(), query, currentPage, pageSize, false), provider);
    }

    /**
     * Sends code and dateTerm only; getPremiumChartData has the same shape.
     */
    @Override
    public void getUniversalChartData(NetCallBack callBack, NetCallBack.InitService intent, String code, String dateTerm, LifecycleProvider provider) {
        start("/whitelist/kmap/insurance/universal", callBack, intent,
                getService().getUniversalChartData(CommonConfig.INSTANCE.getAdventureSubUrl(), code, dateTerm), provider);
    }

    /**
     * Forwards code and dateTerm in the same order as getUniversalChartData.
     */
    @Override
    public void getPremiumChartData(NetCallBack callBack, NetCallBack.InitService intent, String code, String dateTerm, LifecycleProvider provider) {
        start("/whitelist/kmap/insurance/premium", callBack, intent,
                getService().getPremiumChartData(CommonConfig.INSTANCE.getAdventureSubUrl(), code, dateTerm), provider);
    }

    /**
     * The arguments keep the interface order: code, cursor, pageSize, dateTerm, orderby.
     */
    @Override
    public void getInvesteeData(NetCallBack callBack, NetCallBack.InitService intent, String code, int cursor, int pageSize,
                                String dateTerm, String orderby, LifecycleProvider provider) {
        start("/whitelist/kmap/insurance/investee", callBack, intent,
                getService().getInvesteeData(CommonConfig.INSTANCE.getAdventureSubUrl(), code, cursor,
                        pageSize, dateTerm, orderby), provider);
    }

    /**
     * This is the only request whose argument order changes on the way to the service: orderby
     * moves from last place in the interface to directly after the sub URL, ahead of cursor. Keep
     * that mapping if either signature changes, because the Strings would otherwise be swapped
     * silently.
     */
    @Override
    public void getCompaniesData(NetCallBack callBack, NetCallBack.InitService intent, int cursor, int pageSize, String dateTerm,
                                 String period, String orderby, LifecycleProvider provider) {
        start("/whitelist/kmap/insurance/companies", callBack, intent,
                getService().getCompaniesData(CommonConfig.INSTANCE.getAdventureSubUrl(), orderby,
                        cursor, pageSize, dateTerm, period), provider);
    }

    /**
     * status is an int placed right after code, followed by dateTerm and indicCode.
     */
    @Override
    public void getIndustryMainPic(NetCallBack callBack, NetCallBack.InitService intent, String code, int status, String dateTerm, String indicCode, LifecycleProvider provider) {
        start("/whitelist/kmap/industry/getMainPic", callBack, intent,
                getService().getIndustryMainPic(CommonConfig.INSTANCE.getAdventureSubUrl(),
                        code, status, dateTerm, indicCode), provider);
    }

    /**
     * The interface method is named getIndustryMainBriefPic, but the service method it calls is
     * getIndustryBriefMainPic. Only code and status are sent.
     */
    @Override
    public void getIndustryMainBriefPic(NetCallBack callBack, NetCallBack.InitService intent, String code, int status, LifecycleProvider provider) {
        start("/whitelist/kmap/industry/getBriefMainPic", callBack, intent,
                getService().getIndustryBriefMainPic(CommonConfig.INSTANCE.getAdventureSubUrl(), code, status), provider);
    }

    /**
     * The two trailing service arguments are fixed empty strings rather than caller input, so this
     * request cannot pass values for them.
     */
    @Override
    public void getCompanyChineseMedicineList(NetCallBack callBack, NetCallBack.InitService intent, String code,
                                              int currentPage, int pageSize, LifecycleProvider provider) {
        start("/whitelist/kmap/medicine/getChineseMedicine", callBack, intent,
                getService().getCompanyChineseMedicineList(CommonConfig.INSTANCE.getAdventureSubUrl(),
                        code, currentPage, pageSize, "", ""), provider);
    }

    /**
     * Sends code with currentPage and pageSize; no further service arguments are filled in.
     */
    @Override
    public void getCompanyChineseMedicineMaterialList(NetCallBack callBack, NetCallBack.InitService intent, String code,
                                                      int currentPage, int pageSize, LifecycleProvider provider) {
        start("/whitelist/kmap/medicine/getChineseMedicineMaterial", callBack, intent,
                getService().getCompanyChineseMedicineMaterialList(CommonConfig.INSTANCE.getAdventureSubUrl(),
                        code, currentPage, pageSize), provider);
    }

    /**
     * gid and dateTerm follow the paging values, in that order.
     */
    @Override
    public void getChineseMedicineBidInfo(NetCallBack callBack, NetCallBack.InitService intent, String code,
                                          int currentPage, int pageSize, String gid, String dateTerm, LifecycleProvider provider) {
        start("/whitelist/kmap/medicine/getChineseMedicineBidInfo", callBack, intent,
                getService().getChineseMedicineBidInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),
                        code, currentPage, pageSize, gid, dateTerm), provider);
    }

    /**
     * Takes only a code and forwards it.
     */
    @Override
    public void getChineseMedicineSearchInfo(NetCallBack callBack, NetCallBack.InitService intent, String code,
                                             LifecycleProvider provider) {
        start("/whitelist/kmap/medicine/getChineseMedicineSearchInfo", callBack, intent,
                getService().getChineseMedicineSearchInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), code), provider);
    }

    /**
     * Three service arguments are fixed literals: "ticker" after the code, then "yearSales" and
     * "desc" after pageSize. Callers control only code and paging.
     */
    @Override
    public void getWesternMedicineProductionList(NetCallBack callBack, NetCallBack.InitService intent, String code,
                                                 int currentPage, int pageSize, LifecycleProvider provider) {
        start("/whitelist/kmap/medicine/getWesternMedicineProductionList", callBack, intent,
                getService().getWesternMedicineProductionList(CommonConfig.INSTANCE.getAdventureSubUrl(),
                        code, "ticker", currentPage, pageSize, "yearSales", "desc"), provider);
    }

    /**
     * Takes only a code. getWesternMedicineSaleTrendInfo below passes the same path string to
     * start but calls a different service method.
     */
    @Override
    public void getWesternMedicineSalesInfo(NetCallBack callBack, NetCallBack.InitService intent, String code, LifecycleProvider provider) {
        start("/whitelist/kmap/medicine/getWesternMedicineSalesInfo", callBack, intent,
                getService().getWesternMedicineSalesInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), code), provider);
    }

    /**
     * Uses cursor-based paging with code, cursor and pageSize, all forwarded unchanged.
     */
    @Override
    public void getWesternMedicineTopCompInfo(NetCallBack callBack, NetCallBack.InitService intent, String code, int cursor, int pageSize, LifecycleProvider provider) {
        start("/whitelist/kmap/medicine/getWesternMedicineTopCompInfo", callBack, intent,
                getService().getWesternMedicineTopCompInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), code, cursor, pageSize), provider);
    }

    /**
     * Has the same argument shape as getWesternMedicineTopCompInfo, so only the path and the
     * service method separate the two.
     */
    @Override
    public void getWesternMedicineDrugTypeInfo(NetCallBack callBack, NetCallBack.InitService intent, String code, int cursor, int pageSize, LifecycleProvider provider) {
        start("/whitelist/kmap/medicine/getWesternMedicineDrugTypeInfo", callBack, intent,
                getService().getWesternMedicineDrugTypeInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), code, cursor, pageSize), provider);
    }

    /**
     * Takes only a code and forwards it.
     */
    @Override
    public void getWesternMedicineSubclassList(NetCallBack callBack, NetCallBack.InitService intent, String code, LifecycleProvider provider) {
        start("/whitelist/kmap/medicine/getWesternMedicineSubclassList", callBack, intent,
                getService().getWesternMedicineSubclassList(CommonConfig.INSTANCE.getAdventureSubUrl(), code), provider);
    }

    /**
     * Uses page-based paging (currentPage, pageSize), whereas the neighbouring top-company and
     * drug-type lookups use a cursor.
     */
    @Override
    public void getWesternMedicineTopProductInfo(NetCallBack callBack, NetCallBack.InitService intent, String code,
                                                 int currentPage, int pageSize, LifecycleProvider provider) {
        start("/whitelist/kmap/medicine/getWesternMedicineTopProductInfo", callBack, intent,
                getService().getWesternMedicineTopProductInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),
                        code,currentPage, pageSize), provider);
    }

    /**
     * Calls getWesternMedicineSaleTrendInfo on the service while giving start the same path string
     * as getWesternMedicineSalesInfo.
     */
    @Override
    public void getWesternMedicineSaleTrendInfo(NetCallBack callBack, NetCallBack.InitService intent, String code, LifecycleProvider provider) {
        start("/whitelist/kmap/medicine/getWesternMedicineSalesInfo", callBack, intent,
                getService().getWesternMedicineSaleTrendInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), code), provider);
    }

    /**
     * adventureCode is a caller value sent last. It is separate from the sub URL read from
     * CommonConfig at the start of the argument list.
     */
    @Override
    public void getHouseHoldApplianceSearchData(NetCallBack callBack, NetCallBack.InitService intent, String code,
                                                String period, String statFilter, String dimFilter, String orderBy,
                                                String adventureCode, LifecycleProvider provider) {
        start("/whitelist/householdappliances/data", callBack, intent,
                getService().getHouseHoldApplianceSearchData(CommonConfig.INSTANCE.getAdventureSubUrl(),
                        code, period, statFilter, dimFilter, orderBy, adventureCode), provider);
    }

    /**
     * type goes between code and cursor in the service call.
     */
    @Override
    public void getExecutiveListInfo(NetCallBack callBack, NetCallBack.InitService intent, String code, String type,
                                     int cursor, int pageSize, LifecycleProvider provider) {
        start("/whitelist/householdappliances/data", callBack, intent,
                getService().getgetExecutiveListInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), code, type, cursor,
                        pageSize), provider);
    }

    /**
     * Has the same shape as getExecutiveListInfo (code, type, cursor, pageSize), so only the
     * service method differs between them.
     */
    @Override
    public void getExecutiveEventInfo(NetCallBack callBack, NetCallBack.InitService intent, String code, String type,
                                      int cursor, int pageSize, LifecycleProvider provider) {
        start("/whitelist/householdappliances/data", callBack, intent,
                getService().getgetExecutiveEventInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), code, type, cursor,
                        pageSize), provider);
    }

    /**
     * Takes only a code and forwards it unchanged.
     */
    @Override
    public void getOilChemIndicInfo(NetCallBack callBack, NetCallBack.InitService intent, String code, LifecycleProvider provider) {
        start("/whitelist/kmap/oilChem/indicCategory", callBack, intent,
                getService().getOilChemIndicInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), code), provider);
    }

    /**
     * dateTerm and typeList are plain Strings sent after the code; a list of types must already be
     * joined into one String by the caller.
     */
    @Override
    public void getExpressInfo(NetCallBack callBack, NetCallBack.InitService intent, String code, String dateTerm, String typeList, LifecycleProvider provider) {
        start("/whitelist/express/data", callBack, intent,
                getService().getExpressInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), code,dateTerm, typeList), provider);
    }

    /**
     * Sends dimFilter before statFilter, the reverse of getMonthOperateFineData, and the service
     * call keeps that order. orderBy is last.
     */
    @Override
    public void getSuperMarketFilterInfos(NetCallBack callBack, NetCallBack.InitService intent, String code, String period, String dimFilter, String statFilter, String orderBy, LifecycleProvider provider) {
        start("/whitelist/supermarket/filters", callBack, intent,
                getService().getSuperMarketFilterInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), code, period, dimFilter, statFilter, orderBy), provider);
    }

    /**
     * Same leading arguments as getSuperMarketFilterInfos, in the same order, without orderBy.
     */
    @Override
    public void getSuperMarketIndicInfos(NetCallBack callBack, NetCallBack.InitService intent, String code, String period, String dimFilter, String statFilter, LifecycleProvider provider) {
        start("/whitelist/supermarket/indics", callBack, intent,
                getService().getSuperMarketIndicInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), code, period, dimFilter, statFilter), provider);
    }

    /**
     * Takes only a code; the indicator requests below add the city and term filters.
     */
    @Override
    public void getAviationIndexFilterInfos(NetCallBack callBack, NetCallBack.InitService intent, String code, LifecycleProvider provider) {
        start("/whitelist/kmap/aviation/getFilters", callBack, intent,
                getService().getAviationIndexFilterInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), code), provider);
    }

    /**
     * orderCitys is a single String, and term follows it; getAviationOntimeIndicInfos has the same
     * shape.
     */
    @Override
    public void getAviationIndexIndicInfos(NetCallBack callBack, NetCallBack.InitService intent, String code, String orderCitys, String term, LifecycleProvider provider) {
        start("/whitelist/kmap/aviation/getIndics", callBack, intent,
                getService().getAviationIndexIndicsInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), code, orderCitys, term), provider);
    }

    /**
     * Forwards code, orderCitys and term in the same order as getAviationIndexIndicInfos.
     */
    @Override
    public void getAviationOntimeIndicInfos(NetCallBack callBack, NetCallBack.InitService intent, String code, String orderCitys, String term, LifecycleProvider provider) {
        start("/whitelist/kmap/aviation/getOntimeIndic", callBack, intent,
                getService().getAviationOntimeIndicInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), code, orderCitys, term), provider);
    }

    /**
     * Calls the service's getAirLineOntimeInfo and uses page-based paging: term, then page and
     * pageSize, forwarded without bounds checks.
     */
    @Override
    public void getAviationOntimeInfo(NetCallBack callBack, NetCallBack.InitService intent, String code, String term, int page, int pageSize, LifecycleProvider provider) {
        start("/whitelist/kmap/aviation/getOntimeInfo", callBack, intent,
                getService().getAirLineOntimeInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), code, term, page, pageSize), provider);
    }



}
