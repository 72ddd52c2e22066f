/*
 * Fetches the macro indicator list into LiveData and, on request, loads default chart data for a
 * group of child indicators. start sends the list request on an IO coroutine through the shared
 * APIService. analysisData goes through a Retrofit client built here, wrapped in SlotDataLoader,
 * and passes each result to a callback.
 */
package com.calnetor.iia_indic.data.macro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia_indic.SlotDataLoader
import com.calnetor.iia_indic.bean.DataChartBean
import com.calnetor.iia_indic.common.APIService
import com.calnetor.iia_indic.common.RRManager
import com.calnetor.iia_indic.common.beans.Children
import com.calnetor.iia_indic.common.beans.MacroIndicatorBean

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class MacroEconomyViewModel: ViewModel() {

    private val service : APIService? by lazy {
        RRManager.getServer().getService(APIService :: class.java)
    }

    val data = MutableLiveData<List<MacroIndicatorBean>>()

    fun start() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = service?.getMacroIndicators(
                    CommonConfig.INSTANCE.adventureSubUrl,
                    "1"
                )
                // A null service, response or data ends the coroutine without posting, so
                // observers keep their previous value; exceptions are only printed.
                val commonBean = response?.data ?: return@launch

                data.postValue(commonBean as List<MacroIndicatorBean>)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 数据分析
     */
    fun analysisData(childList: List<Children>?, callBack: (List<DataChartBean>) -> Unit) {
        // A null child list becomes an empty id list, which is still sent to the loader.
        val indicIdList = childList?.map {
            it.indicId
        } ?: arrayListOf()
        dataLoader.getDefaultIndicatorChart(indicIdList)
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : Observer<List<DataChartBean>> {
                override fun onSubscribe(d: Disposable) {
                }

                // The callback runs once per emitted list; errors and completion are ignored, so
                // after a failure it is never called.
                override fun onNext(t: List<DataChartBean>) {
                    callBack(t)
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Built on the first analysisData call, with its own OkHttp client carrying CacheInterceptor.
     */
    private val dataLoader: SlotDataLoader by lazy {
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(CacheInterceptor())
            .build()
        // Retrofit requires a base URL that ends in a slash, hence the "/" appended after the
        // sub-path.
        val retrofit = Retrofit.Builder().baseUrl(CommonConfig.INSTANCE.gateWayBaseUrl + CommonConfig.INSTANCE.adventureSubUrl + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
        val indicSlotService = retrofit.create(IndicService::class.java)
        val loader =
            SlotDataLoader(indicSlotService)
        loader
    }
}
