/*
 * Loads the industry discovery page. requestPageData starts three independent IO coroutines in
 * viewModelScope, and each one fetches its own endpoint. Each coroutine reshapes the returned
 * beans for display and posts them to its own LiveData, in whatever order the requests finish. The
 * viewpoint and top-3 requests post null or an empty list when the code is not 1, the data is
 * empty, or an exception is thrown. The industry-chance request posts nothing in those cases and
 * only prints the stack trace. Two lazily created service instances exist: the nullable service is
 * used for industry chance, and apiService for the other two requests.
 */
package com.calnetor.iia_indic.data.discovery.industry

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calnetor.common.net.ApiServiceGenerator
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia_indic.R
import com.calnetor.iia_indic.common.APIService
import com.calnetor.iia_indic.common.beans.IndustryChanceBean
import com.calnetor.iia_indic.common.beans.MacroViewsBean
import com.calnetor.iia_indic.common.beans.MainProductBean

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IndustryViewModel: ViewModel(){

    /**
     * Because the type is nullable, a null result makes requestIndustryChange skip the call and
     * post nothing.
     */
    private val service: APIService? by lazy {
        ApiServiceGenerator.createService(APIService::class.java)
    }

    val viewpointResource = MutableLiveData<MacroViewsBean?>()
    val industryChanceResource = MutableLiveData<List<IndustryChanceBean?>?>()
    val mainProductTop3Resource = MutableLiveData<List<MainProductBean?>?>()

    /**
     * The three launches are cancelled with the ViewModel. Calling this again starts new requests
     * without cancelling earlier ones, which may still post.
     */
    fun requestPageData() {
        requestViewpoints()
        requestMainProductTop3Data()
        requestIndustryChange()
    }

    private fun requestIndustryChange() {
        viewModelScope.launch(Dispatchers.IO){
            try {
                val response = service?.getIndustryChanceData(CommonConfig.INSTANCE.adventureSubUrl)
                response?.data?.also { data ->
                    data.forEach { bean ->
                        bean?.relatedData?.forEach {
                            // Mutates each related item in place, so observers receive the
                            // formatted value text with the unit appended.
                            it?.chgValueStr =
                                NumberFormatUtils.anyNumber2StringWithUnitCheckNull(it?.chgValue, true) + it?.unit
                        }
                    }
                    // postValue is needed off the main thread. If posts come faster than the main
                    // thread handles them, only the last value reaches observers.
                    industryChanceResource.postValue(data)
                }
            } catch (e : Exception) {
                e.printStackTrace()
            }
        }
    }


    private val apiService: APIService by lazy {
        ApiServiceGenerator.createService(APIService::class.java)
    }

    private fun requestViewpoints() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = apiService.fetchIndustryViews(CommonConfig.INSTANCE.adventureSubUrl)
                var data = result.data
                // Success requires code 1 and a non-empty list. Anything else posts null so
                // observers can treat the section as empty.
                if (result?.code == 1 && data?.dataList?.isNotEmpty() == true) {
                    // Renders the date as month/day and 24-hour time, for example 03/05 14:30.
                    data.dateStr = IiaTimeManager.safeFormat(Locale.CHINA, "MM/dd HH:mm", data.date)
                    data.dataList?.forEach {
                        // Null or blank organisation names become a single space.
                        it.orgName = if (it.orgName.isNullOrBlank()) " " else it.orgName
                        // limit = 2 keeps the first two analysts and adds the default truncation
                        // marker. For example, A, B, C gives "A B ...".
                        it.authNames = it.analysts.joinToString(separator = " ",  limit = 2)
                    }
                    // Puts the newest publishTime first. The sort is stable, so equal times keep
                    // the server order.
                    data.dataList = data.dataList.sortedByDescending { it.publishTime }
                    viewpointResource.postValue(data)
                } else {
                    viewpointResource.postValue(null)
                }
            } catch (e: Exception) {
                // Network and parsing errors produce the same null as an empty response.
                viewpointResource.postValue(null)
            }
        }
    }

    private fun requestMainProductTop3Data() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = apiService.fetchMainProductTop3(CommonConfig.INSTANCE.adventureSubUrl)
                // A code other than 1, or null or empty data, posts an empty list instead of null.
                if (result?.code == 1 && !result?.data.isNullOrEmpty()) {
                    result.data.forEach { bean ->
                        bean?.chgStr = if ("%" == bean.unit) {
                            // A percent unit means chgValue is scaled by 1/100 before the percent
                            // formatter, so 2.5 becomes 0.025.
                            val chgValue = bean.chgValue / 100.0
                            NumberFormatUtils.anyNumber2StringWithPercent(chgValue, true)
                        } else {
                            "${NumberFormatUtils.number2Round(bean.chgValue)}${bean?.unit}"
                        }
                        // Zero and positive changes take color_R7; negative changes take color_G3.
                        bean?.chgColor =
                            if (bean.chgValue >= 0) {
                                ContextCompat.getColor(
                                    Utils.getContext(),
                                    R.color.color_R7
                                )
                            } else {
                                ContextCompat.getColor(
                                    Utils.getContext(),
                                    R.color.color_G3
                                )
                            }
                        // keep the first 10 stocks and append an ellipsis item
                        bean?.stockList = if ((bean?.stockList?.size ?: 0) > 10) {
                            // subList is only a view, so copying it with toMutableList lets the
                            // filler be appended without touching the original list. For example,
                            // 14 stocks become 10 plus the filler, 11 items.
                            val tmpList = bean.stockList.subList(0, 10).toMutableList()
                            // A filler item whose only visible value is the "..." text.
                            val more = MainProductBean.ItemBean(null, null, "...", null, "", false)
                            tmpList.add(more)
                            tmpList
                        } else {
                            // Lists of 10 or fewer stocks, or a null list, are kept as they are.
                            bean.stockList
                        }
                    }
                    // Posts the same list instance that the loop above changed in place.
                    mainProductTop3Resource.postValue(result.data)
                } else {
                    mainProductTop3Resource.postValue(emptyList())
                }
            } catch (e: Exception) {
                // On any exception, observers get an empty list, unlike the null used for
                // viewpoints.
                mainProductTop3Resource.postValue(emptyList())
            }
        }
    }


}
