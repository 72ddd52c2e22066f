/*
 * Loads the four sections of the macro page and publishes each through its own LiveData for the
 * screen to observe. requestMacroPageData starts four independent coroutines on the IO dispatcher,
 * so sections can arrive in any order and one failing leaves the others untouched. Values are sent
 * with postValue because the work runs off the main thread, and every failure path posts something
 * so observers always get an answer.
 */
package com.calnetor.iia_indic.data.discovery.macro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calnetor.common_chart_v2.utils.NumberFormatUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia_indic.common.APIService
import com.calnetor.iia_indic.common.beans.InvestClueBean
import com.calnetor.iia_indic.common.beans.MacroImportDataBean
import com.calnetor.iia_indic.common.beans.MacroNewsBean
import com.calnetor.iia_indic.common.beans.MacroViewsBean
import com.calnetor.iia_indic.data.discovery.macro.cards.ImportantDataCardInfo

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MacroViewModel : ViewModel() {

    /**
     * Null means nothing to show, whether the response code was not 1, the list was empty or the
     * request threw.
     */
    val viewpointResource = MutableLiveData<MacroViewsBean?>()
    val importantDataResource = MutableLiveData<ImportantDataCardInfo?>()
    /**
     * The two list resources report failure as an empty list rather than null, unlike the
     * viewpoint and important-data resources.
     */
    val clueListResource = MutableLiveData<List<InvestClueBean>?>()
    val newsListResource = MutableLiveData<List<MacroNewsBean>?>()

    /**
     * Built on first use inside whichever request coroutine reaches it first; Kotlin's default
     * lazy is synchronized, so the concurrent requests share one instance.
     */
    private val apiService: APIService by lazy {
        createApiService()
    }

    fun requestMacroPageData() {
        requestMacroViewpoints()
        requestImportantData()
        requestInvestClueData()
        requestMacroNewsList()
    }

    /**
     * 获取大道投资观点
     */
    private fun requestMacroViewpoints() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val res = apiService.fetchMacroViews(CommonConfig.INSTANCE.adventureSubUrl)
                val data = res.data as MacroViewsBean?
                if (res.code == 1 && data != null) {
                    if (data.dataList.isNullOrEmpty()) {
                        viewpointResource.postValue(null)
                    } else {
                        data.dateStr = IiaTimeManager.safeFormat(Locale.CHINA, "MM/dd HH:mm", data.date)
                        data.dataList.forEach {
                            it.orgName = if (it.orgName.isNullOrBlank()) " " else it.orgName
                            // joinToString with limit 2 keeps the first two analysts and appends
                            // the default "..." marker, so [A, B, C] becomes "A B ..." while [A]
                            // stays "A".
                            it.authNames = it.analysts.joinToString(" ", limit = 2)
                        }
                        // The sorted copy replaces the list on the same bean, which is then posted
                        // with its date and author strings already filled in.
                        data.dataList = data.dataList.sortedWith(ViewpointComparator())
                        viewpointResource.postValue(data)
                    }
                } else {
                    viewpointResource.postValue(null)
                }
            } catch (e: Exception) {
                viewpointResource.postValue(null)
            }
        }
    }

    /**
     * 获取重要数据
     */
    private fun requestImportantData() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = apiService.fetchMacroImportData(
                    CommonConfig.INSTANCE.adventureSubUrl, true, "CHN")
                val data = response.data as MacroImportDataBean?
                if (response.code != 1 || data == null || data.size <= 0) {
                    importantDataResource.postValue(null)
                } else {
                    val dataList = mutableListOf<MutableList<MacroImportDataBean.CollectionBean>>()
                    // dataList is still empty here and is filled by the loop below before info is
                    // posted.
                    val info = ImportantDataCardInfo(data.size, dataList)
                    var tempList = mutableListOf<MacroImportDataBean.CollectionBean>()
                    // group the items into pages of three
                    data.collection.forEachIndexed { index, bean ->
                        bean.actValueStr = NumberFormatUtils.anyNumber2StringWithUnit(bean.actValue)
                        bean.preValueStr = NumberFormatUtils.anyNumber2StringWithUnit(bean.preValue)
                        // A missing last-year value shows as "--", while the actual and previous
                        // values are always passed to the number formatter.
                        bean.valueLyStr = if (bean.valueLy != null) {
                            NumberFormatUtils.anyNumber2StringWithUnit(bean.valueLy)
                        } else {
                            "--"
                        }
                        // Indexes 0, 3, 6 and so on start a new page and the rest join the current
                        // one, so seven items become pages of 3, 3 and 1; the empty list tempList
                        // starts with is replaced at index 0 and never added.
                        if (index % 3 == 0) {
                            tempList = mutableListOf()
                            tempList.add(bean)
                            dataList.add(tempList)
                        } else {
                            tempList.add(bean)
                        }
                    }
                    importantDataResource.postValue(info)
                }
            } catch (e: Exception) {
                importantDataResource.postValue(null)
            }
        }
    }

    /**
     * 获取大道投资线索
     */
    private fun requestInvestClueData() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = apiService.fetchInvestClueList(CommonConfig.INSTANCE.adventureSubUrl)
                // Only code 1 counts as success; any other code is handled the same as a null or
                // empty list.
                val data = if (response.code == 1) response.data as List<InvestClueBean>? else null
                if (data.isNullOrEmpty()) {
                    clueListResource.postValue(emptyList())
                } else {
                    clueListResource.postValue(data)
                }
            } catch (e: Exception) {
                clueListResource.postValue(emptyList())
            }
        }
    }

    /**
     * 获取大道宏观新闻
     */
    private fun requestMacroNewsList() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = apiService.fetchMacroNewsList(CommonConfig.INSTANCE.adventureSubUrl)
                // Same handling as the clue list: other codes, a null or empty list and exceptions
                // all post an empty list.
                val data = if (response.code == 1) response.data as List<MacroNewsBean>? else null
                if (data.isNullOrEmpty()) {
                    newsListResource.postValue(emptyList())
                } else {
                    newsListResource.postValue(data)
                }
            } catch (e: Exception) {
                newsListResource.postValue(emptyList())
            }
        }
    }
}
