/*
 * Backs the research report search screen. A keyword and a set of filters are turned into the
 * query map for each page request, and the page results are handed to the paging base class.
 * Report types and the industry category tree are shown from local storage first and then
 * refreshed from the network. The report type filter checkboxes are rebuilt from the stored list,
 * and their earlier picks are restored from the filter cache. The other filters start from cached
 * choices or defaults, and the shared lists are read again on every page request.
 */
package com.calnetor.iia.report.search

import androidx.lifecycle.MutableLiveData
import com.calnetor.common.net.rx.BaseNetObserver
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.checkfilter.CheckBoxBean
import com.calnetor.iia.module_common.view.datepicker.bean.DateBean
import com.calnetor.iia.report.Report
import com.calnetor.iia.report.common.bean.ReportListBean
import com.calnetor.iia.report.common.bean.ReportTypeListBean
import com.calnetor.iia.report.common.net.RequestKt
import com.calnetor.iia.report.search.filter.FilterCacheHelper
import com.calnetor.iia.report.search.filter.FilterCacheType
import com.calnetor.iia.report.search.filter.initBeginPeriodDate
import com.calnetor.iia.report.search.filter.initEndPeriodDate
import com.calnetor.iia.report.search.filter.bean.FilterOptionGroup
import com.calnetor.iia.report.search.filter.sort.ReportSortFilter
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.schedulers.Schedulers
import java.io.InputStream
import org.json.JSONArray
import org.json.JSONObject

/**
 * Paged view model whose items are the inner data of each report list entry; the base class
 * receives each page through onNewDataList, onNoData or onFail.
 */
class ReportSearchMainViewModel : BasePageViewModel<ReportListBean.ReportBean.DataBean>() {

    /**
     * Storage keys under which the report type list and the industry category JSON are kept in the
     * Report store of SPUtils.
     */
    companion object {
        private const val SP_REPORT_TYPE_LIST_KEY = "reportTypeListKey"
        private const val SP_REPORT_INDUSTRY_CATEGORY_KEY = "reportIndustryCategoryKey"
    }

    /**
     * Created on first use and shared by the report list, report type and industry requests.
     */
    private val mRequest: RequestKt by lazy { RequestKt.createRequest() }

    /**
     * Kept between calls so that every later page of the same search sends the same query; starts
     * empty, so a search without a keyword sends an empty query.
     */
    private var keyword = ""
    /**
     * A new keyword always restarts the list from page 1.
     */
    fun doSearch(keyword: String) {
        this.keyword = keyword
        startRequest(1)
    }

    override fun startRequest(page: Int) {
        // The loading state is shown only for the first page, so loading more pages does not set
        // it again.
        if (page == 1) {
            loading()
        }
        requestReportList(page)
    }

    //研报类型列表
    val mReportTypeListData = MutableLiveData<List<ReportTypeListBean.ReportTypeBean>?>()

    val mFilterChangeNotify = MutableLiveData<String>()

    /**
     * Runs only while no report type list has been posted. A non-empty stored list is shown at
     * once, and the network reply then only rewrites storage, so fresh types appear on a later
     * screen. With nothing stored, the reply is what gets shown.
     */
    fun requestReportTypeData() {
        if (mReportTypeListData.value == null) {
            val list = readFromCache()
            if (list.isNotEmpty()) {
                mReportTypeFilterList = initReportTypeFilter()
                mReportTypeListData.postValue(list)
            }
            // No observeOn, so the callbacks run on an io thread; this is why values are set with
            // postValue. Errors and completion are ignored, which leaves any stored list in place.
            mRequest.requestReportTypeList().subscribeOn(Schedulers.io())
                .subscribe(object : BaseNetObserver<BaseRoboBean<ReportTypeListBean>>() {
                    override fun doNext(t: BaseRoboBean<ReportTypeListBean>?) {
                        t?.takeIf { it.code == 1 }?.data?.reportTypeList?.also { reportList ->
                            // The cache is written only for a code 1 reply with a non-null list.
                            // An empty list is ignored by restoreCache, so the previous cache
                            // survives. It is written first, as the filter list is built from it.
                            restoreCache(reportList)
                            if (list.isEmpty()) {
                                mReportTypeFilterList = initReportTypeFilter()
                                mReportTypeListData.postValue(reportList.toMutableList())
                            }
                        }
                    }

                    override fun doComplete() {

                    }

                    override fun doError(e: Throwable?) {
                    }

                })
        }
    }

    /**
     * Only reportType and reportTypeAlias are written, as a JSON array string; for example, two
     * types give a two-object array.
     */
    private fun restoreCache(reportList: List<ReportTypeListBean.ReportTypeBean>) {
        if (reportList.isNotEmpty()) {
            val array = JSONArray()
            for (cacheBean in reportList) {
                val obj = JSONObject()
                obj.put("reportType", cacheBean.reportType)
                obj.put("reportTypeAlias", cacheBean.reportTypeAlias)
                array.put(obj)
            }
            SPUtils.getInstance()
                .put(Utils.getContext(), SP_REPORT_TYPE_LIST_KEY, array.toString(), Report)
        }
    }

    /**
     * Returns an empty list when nothing is stored. On bad JSON or a missing key, the exception is
     * printed and the entries parsed before it are still returned.
     */
    private fun readFromCache(): List<ReportTypeListBean.ReportTypeBean> {
        val list: MutableList<ReportTypeListBean.ReportTypeBean> = ArrayList()
        val cache = SPUtils.getInstance().get(
            Utils.getContext(), SP_REPORT_TYPE_LIST_KEY, "", Report
        ) as String
        if (cache.isNotEmpty()) {
            try {
                val array = JSONArray(cache)
                if (array.length() > 0) {
                    for (index in 0 until array.length()) {
                        val obj = array.getJSONObject(index)
                        val reportType = obj.getString("reportType")
                        val reportTypeAlias = obj.getString("reportTypeAlias")
                        list.add(
                            ReportTypeListBean.ReportTypeBean(reportType, reportTypeAlias)
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return list
    }

    /**
     * Each checkbox shows reportType and carries the whole bean in tag, because the request sends
     * the alias, not the title. Saved picks are matched by title. When the cache of picks is empty
     * or null, isChecked keeps whatever CheckBoxBean sets by default.
     */
    private fun initReportTypeFilter(): List<CheckBoxBean> {
        var filterList: MutableList<CheckBoxBean> = ArrayList<CheckBoxBean>()
        var list = readFromCache()

        if (list.isNotEmpty()) {
            for (filter in list) {
                var bean = CheckBoxBean()
                bean.title = filter.reportType
                bean.tag = filter
                filterList.add(bean)
            }

            var filterCache = FilterCacheHelper.readCacheByType(FilterCacheType.REPORT_TYPE_CACHE)
            if (filterCache != null && filterCache.isNotEmpty()) {
                for (chosenBean in filterList) {
                    chosenBean.isChecked = filterCache.contains(chosenBean.title)
                }
            }
        }

        return filterList
    }

    /**
     * Built once from storage when the view model is created; it is replaced when fresh types are
     * posted in requestReportTypeData.
     */
    var mReportTypeFilterList: List<CheckBoxBean> = initReportTypeFilter()

    val reportChosenFilterList: List<CheckBoxBean> = initReportChosenFilter()

    /**
     * Fixed tag options, with the catch-all 不限 entry checked at start; while it stays checked, no
     * tag parameter is sent.
     */
    private fun initReportChosenFilter(): List<CheckBoxBean> {
        return listOf("不限", "深度报告", "上调目标价", "上调盈利预测")
            .map { s ->
                CheckBoxBean().apply {
                    title = s
                    isChecked = title == "不限"
                }
            }
    }

    /**
     * Starts from the industry choices cached earlier, or from an empty list; it is read as-is on
     * every request.
     */
    val mIndustryFilterList: List<String> =
        FilterCacheHelper.readCacheByType(FilterCacheType.INDUSTRY_CACHE)?.toMutableList()
            ?: mutableListOf()

    /**
     * The research organisations chosen in the broker filter (its presenter fills it on "ok");
     * orgName is sent only when it holds any.
     */
    val mInstitutionFilterList: List<String> by lazy { mutableListOf<String>() }

    /**
     * Both dates start from the default period helpers; a null date leaves its parameter out.
     */
    var mEndDateBean: DateBean? = initEndPeriodDate()
    var mBeginDateBean: DateBean? = initBeginPeriodDate()

    /**
     * The sort order last stored by FilterCacheHelper.
     */
    var mSortFilterData: ReportSortFilter = FilterCacheHelper.readSortType()


    /**
     * Results are delivered on the main thread. A reply with code 1 and data is passed to
     * onNewDataList with the server total, any other reply goes to onNoData, and a stream error
     * goes to onFail.
     */
    private fun requestReportList(pageIndex: Int) {
        mRequest.requestReportList(createParamsMap(pageIndex))
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<BaseRoboBean<ReportListBean>>() {
                override fun onError(throwable: Throwable) {
                    onFail()
                }

                override fun onNext(netBean: BaseRoboBean<ReportListBean>) {
                    val beanList = netBean.data
                    if (netBean.code == 1 && beanList != null) {
                        val newDataList =
                            beanList.list.map { it.data }
                                .onEach { t ->
                                    t.stockInfo?.takeIf {
                                        !it.stockName.isNullOrEmpty()
                                    }?.apply {
                                        val result =
                                            NumberFormatUtils.anyNumber2StringWithPercent(priceDelta, true)
                                        // Changes within ±0.00001 count as no change: for example,
                                        // 0.000005 gives the grey fixed text 0.00%, while 0.012
                                        // uses the first color with the formatted percent.
                                        val color = when {
                                            priceDelta > 0.00001 -> {
                                                "<font color='#FF4439'>$result</font>"
                                            }
                                            priceDelta < -0.00001 -> {
                                                "<font color='#17B449'>$result</font>"
                                            }
                                            else -> {
                                                "<font color='#999999'>0.00%</font>"
                                            }
                                        }

                                        t.stockInfoStr = "$stockName  $color"
                                    }
                                }

                        onNewDataList(newDataList.toMutableList(), beanList.total)
                    } else {
                        onNoData()
                    }
                }
            })
    }

    /**
     * Rebuilt from the current filter state on every page, so a filter change takes effect from
     * the next request.
     */
    private fun createParamsMap(pageIndex: Int): Map<String, String> {
        val paramsMap = mutableMapOf<String, String>()
        paramsMap["query"] = keyword
        paramsMap["pageNow"] = pageIndex.toString()
        // The page size is fixed at 20 items per request.
        paramsMap["pageSize"] = "20"
        //校验是否为“不限”类型
        val hasNoLimited = reportChosenFilterList.filter { it.isChecked }.map { it.title }
        // When 不限 is unchecked, the checked titles are joined: 深度报告 and 上调目标价 give "深度报告,上调目标价".
        // If nothing is checked, the list has no 不限 entry, so an empty derReportTag is sent.
        if (!hasNoLimited.contains("不限")) {
            paramsMap["derReportTag"] = hasNoLimited.joinToString(",")
        }

        //排序条件
        if (keyword.isNotBlank() && mSortFilterData.sortField == ReportSortFilter.DEFAULT.sortField) {
            paramsMap["sortField"] = ""
        } else {
            paramsMap["sortField"] = mSortFilterData.sortField
        }
        //研报类型
        val selectedReportType = mReportTypeFilterList.filter { it.isChecked }
        if (selectedReportType.isNotEmpty()) {
            var reportType = ""
            // Joins the aliases held in tag in checked order; for example, two checked types with
            // aliases a and b give "a,b".
            selectedReportType.forEachIndexed { index, checkBoxBean ->
                (checkBoxBean.tag as? ReportTypeListBean.ReportTypeBean)?.apply {
                    reportType += if (index == 0) reportTypeAlias else ",$reportTypeAlias"
                }
            }
            paramsMap["reportType"] = reportType
        }

        //一级行业
        if (mIndustryFilterList.isNotEmpty()) {
            var industry = ""
            // Joins the cached industry names with commas, the same way as the report types.
            mIndustryFilterList.forEachIndexed { index, s ->
                industry += if (index == 0) s else ",$s"
            }
            paramsMap["industry"] = industry
        }

        //研报机构
        if (mInstitutionFilterList.isNotEmpty()) {
            var orgName = ""
            mInstitutionFilterList.forEachIndexed { index, s ->
                orgName += if (index == 0) s else ",$s"
            }
            paramsMap["orgName"] = orgName
        }

        //发布开始时间
        mBeginDateBean?.let {
            // dateStr is sent as it is; its format comes from DateBean.
            paramsMap["pubTimeStart"] = it.dateStr
        }
        //发布结束时间
        mEndDateBean?.let {
            paramsMap["pubTimeEnd"] = it.dateStr
        }
        return paramsMap
    }

    /**
     * 行业分类选项 一级行业
     */
    val industryCategory: MutableLiveData<List<FilterOptionGroup>?> by lazy {
        MutableLiveData()
    }

    /**
     * Posts the stored or bundled tree at once. The network call only saves the new tree as JSON,
     * so it is shown the next time this runs.
     */
    fun getIndustryCategory_2() {
        //先加载本地缓存
        industryCategory.postValue(getIndustryCategoryWithCache())

        callNetwork {
            val netBean = mRequest.getIndustryCategory()
            if (netBean.data != null) {
                val json = Gson().toJson(netBean.data)
                SPUtils.getInstance()
                    .put(Utils.getContext(), SP_REPORT_INDUSTRY_CATEGORY_KEY, json, Report)
            }
        }
    }

    /**
     * Falls back to the bundled asset file when nothing is stored or the stored JSON fails to
     * parse.
     */
    private fun getIndustryCategoryWithCache(): List<FilterOptionGroup>? {
        val cache = SPUtils.getInstance().get(
            Utils.getContext(), SP_REPORT_INDUSTRY_CATEGORY_KEY, "", Report
        ) as String

        return if (cache.isNotEmpty()) {
            try {
                return Gson().fromJson<List<FilterOptionGroup>>(
                    cache,
                    object : TypeToken<List<FilterOptionGroup>>() {}.type
                )
            } catch (e: Exception) {
                getIndustryCategoryWithAssets()
            }
        } else {
            getIndustryCategoryWithAssets()
        }
    }

    /**
     * Reads the whole bundled JSON into a buffer sized by available() and parses it; on any
     * exception it closes the stream and returns null.
     */
    private fun getIndustryCategoryWithAssets(): List<FilterOptionGroup>? {
        //从assets里面 默认加载
        var `is`: InputStream? = null
        var resList: List<FilterOptionGroup>? = null
        try {
            `is` = Utils.getContext().assets.open("dyfile/calnetor_report_industry_filter.json")
            val length = `is`.available()
            val buffer = ByteArray(length)
            `is`.read(buffer)
            `is`.close()
            val jsonString = String(buffer, Charsets.UTF_8)
            resList = Gson().fromJson(jsonString, object : TypeToken<List<FilterOptionGroup>>() {}.type)
        } catch (e1: Exception) {
            e1.printStackTrace()
            if (`is` != null) {
                `is`.close()
            }
        }
        return resList
    }



}
