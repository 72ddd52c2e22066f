/*
 * Shows a paged list of trace events with an authorization result and a ticker filter. start()
 * clears the filter and fetches authorization through the routed trace service, posting the result
 * (or null on error) to traceAuthRes, and then calls onRefresh. Each page request passes the
 * current filter's ticker to fetchTraceEventList, which formats the rows, may add a tips row, and
 * passes them to onNewDataList. Picking a different filter clears the held list and refreshes it.
 */
package com.calnetor.iia.news.trace.main.event

import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.news.common.net.IServiceKt
import com.calnetor.irr.rrp_api.trace.ISmartTraceService
import com.calnetor.irr.rrp_api.trace.bean.TraceAuthBean
import java.util.Locale

class TraceEventListViewModel : BasePageViewModel<MultiItemEntity>() {
    private val api by lazy { ApiServiceGenerator.createService(IServiceKt::class.java) }
    private val traceService by lazy { ARouter.getInstance().navigation(ISmartTraceService::class.java) }

    //TraceAuth 数据更新
    val traceAuthRes: MutableLiveData<TraceAuthBean> by lazy { MutableLiveData() }

    //过滤选项更新
    val currFilterOption: MutableLiveData<TraceAuthBean.StockInfoVO> by lazy { MutableLiveData() }


    override fun startRequest(page: Int) {
        // loading() is called only while the held list is null or empty.
        if (list.isNullOrEmpty()) {
            loading()
        }
        fetchTraceEventList(currFilterOption.value?.ticker, page)
    }

    //流程：获取授权列表，获取事件列表
    fun start() {
        fetchTraceAuth()
        onRefresh()
    }

    private fun fetchTraceAuth() {
        // The filter is reset before authorization is fetched, so page requests send a null ticker
        // until fetchEventListByTicker sets a new option.
        currFilterOption.value = null
        traceService.getAuth()
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<TraceAuthBean>() {
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    traceAuthRes.postValue(null)
                }

                override fun onNext(t: TraceAuthBean) {
                    traceAuthRes.postValue(t)
                }
            })
    }

    private fun fetchTraceEventList(ticker: String? = null, page: Int) {
        callNetwork({
            val res = api.fetchTraceEventList(CommonConfig.INSTANCE.intelligenceSubUrl, ticker, page)
            val data = res.data
            var eventList: MutableList<MultiItemEntity>? = null
            if (data?.list != null) {
                val formatter = IiaTimeManager.getSafeDateFomat(Locale.CHINA, "yy-MM-dd HH:mm")
                // Positions continue from the rows already held: with 20 held and 10 new, the new
                // rows get positions 20 to 29.
                var index: Int = list?.size ?: 0
                eventList = data.list.map {
                    TraceEventItemBean(it.apply {
                        // A missing dateTime is formatted as epoch 0 rather than skipped.
                        timeStr = formatter.format(dateTime ?: 0L)
                        position = index++
                    })
                }.toMutableList()
            } else {
                eventList = mutableListOf()
            }
            // Without a server total, the count loaded so far, including this page, stands in for it.
            val total = data?.actualTotal ?: ((list?.size ?: 0) + eventList.size)
            // The tips row is added only on the last page with a positive total. With no
            // actualTotal, no held rows and an empty page, the total is 0 + 0 = 0, so no tips row
            // is added.
            if (data?.isLastPage == true && total > 0) {
                eventList.add(TraceEventTipsBean())
            }
            onNewDataList(eventList, total)
        }, {
            it.printStackTrace()
            onFail()
        })
    }

    fun fetchEventListByTicker(option: TraceAuthBean.StockInfoVO?) {
        // Choosing the option already set does nothing. Choosing null while the filter is already
        // null still clears the list and refreshes it.
        if (currFilterOption.value == null || currFilterOption.value != option) {
            currFilterOption.value = option
            clean()
            onRefresh()
        }
    }
}
