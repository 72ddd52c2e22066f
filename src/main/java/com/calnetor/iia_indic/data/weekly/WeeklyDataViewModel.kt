/*
 * Loads two lists for one WeeklyCountryEnum and exposes them through LiveData for the weekly
 * screen. requestPageData starts two independent IO coroutines in viewModelScope, so both are
 * cancelled when the ViewModel is cleared. Each coroutine posts either a built list or an empty
 * list, whether the response code is wrong, the data is empty or an exception is thrown, so an
 * observer gets one value per request. The prediction path flattens grouped forecasts into header,
 * indicator and divider rows, while the release path fills display strings on each collection item
 * before posting it.
 */
package com.calnetor.iia_indic.data.weekly

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.common.net.RetrofitUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia_indic.common.APIService
import com.calnetor.iia_indic.common.MacroContains
import com.calnetor.iia_indic.common.beans.MacroImportDataBean
import com.calnetor.iia_indic.data.weekly.model.PredictionHeaderBean
import com.calnetor.iia_indic.data.weekly.model.PredictionIndicInfo
import com.calnetor.iia_indic.data.weekly.model.PredictionViewEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class WeeklyDataViewModel : ViewModel() {

    /**
     * Built on first use against the custom URL prefix, then reused by both requests.
     */
    private val apiService by lazy {
        RetrofitUtils.getInstance()
            .getRetrofitByCustomUrlPrefix(MacroContains.MACRO_ROBO_URL_PREFIX)
            .create(APIService::class.java)
    }

    /** 关键预测数据/实际值 */
    val predictionDataResource: MutableLiveData<List<MultiItemEntity>> = MutableLiveData()
    /** 本期公布/历史数据 */
    val releaseDataResource: MutableLiveData<List<MacroImportDataBean.CollectionBean>> = MutableLiveData()


    /**
     * The two requests run concurrently with no ordering between their LiveData updates. Calling
     * again launches new coroutines without cancelling earlier ones.
     */
    fun requestPageData(country: WeeklyCountryEnum) {
        requestPredictionData(country)
        requestReleaseData(country)
    }

    /**
     * 关键预测值/实际值
     */
    private fun requestPredictionData(type: WeeklyCountryEnum) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                /** 关键预测值/实际值 */
                val predictionResponse =
                    apiService.fetchPredictionData(
                        CommonConfig.INSTANCE.adventureSubUrl,
                        type.name
                    )
                val data = predictionResponse.data
                // Only code 1 counts as success.
                if (predictionResponse.code == 1 && !data.isNullOrEmpty()) {
                    val itemList: MutableList<MultiItemEntity> = ArrayList()
                    data.forEachIndexed { index, bean ->
                        if (!bean.foreList.isNullOrEmpty()) {
                            val header = IiaTimeManager.INSTANCE.safeFormat(
                                Locale.CHINA,
                                "本EHH:mm",
                                bean.publishTime
                            )
                            itemList.add(PredictionHeaderBean(header))
                            for (foreMin in bean.foreList) {
                                itemList.add(PredictionIndicInfo(foreMin.indicId, foreMin.title))
                            }
                            // The divider test uses the raw index, not the count of groups kept.
                            // With three groups where the third has an empty foreList, dividers
                            // follow groups 0 and 1, so the list ends with a divider.
                            if (index != data.size - 1) {
                                // Divider row whose item type is the DIVIDER ordinal, which lets
                                // the multi-type adapter pick its layout.
                                itemList.add(MultiItemEntity {
                                    PredictionViewEnum.DIVIDER.ordinal
                                })
                            }
                        }
                    }
                    // postValue is used because this runs on an IO thread.
                    predictionDataResource.postValue(itemList)
                } else {
                    // code 错误或无数据时发布空列表
                    predictionDataResource.postValue(emptyList())
                }
            } catch (e: Exception) {
                // Failures post the same empty list as a no-data response, so observers cannot
                // tell them apart.
                predictionDataResource.postValue(emptyList())
            }
        }
    }

    private fun requestReleaseData(type: WeeklyCountryEnum) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                /** 本期公布/历史数据 */
                val macroImportDataResponse = apiService
                    .fetchMacroImportData(CommonConfig.INSTANCE.adventureSubUrl,
                        false,
                        type.name)
                val data = macroImportDataResponse.data
                if (macroImportDataResponse.code == 1 && data != null && data.size > 0) {
                    data.collection.forEach {
                        // Fields are mutated in place on the response objects, and those same
                        // objects are posted.
                        it.actValueStr = NumberFormatUtils.anyNumber2StringWithUnit(it.actValue)
                        it.preValueStr = NumberFormatUtils.anyNumber2StringWithUnit(it.preValue)
                        // A null valueLy is shown as "--". Otherwise it is converted to Double
                        // before formatting.
                        it.valueLyStr = if (it.valueLy != null) {
                            NumberFormatUtils.anyNumber2StringWithUnit(it.valueLy.toDouble())
                        } else {
                            "--"
                        }
                    }
                    releaseDataResource.postValue(data.collection)
                } else {
                    // code 错误或无数据时发布空列表
                    releaseDataResource.postValue(emptyList())
                }
            } catch (e: java.lang.Exception) {
                releaseDataResource.postValue(emptyList())
            }
        }
    }
}
