package com.calnetor.irr.selfstock.main.iconfunc

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.base.bean.BaseRrpBean
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService
import com.calnetor.irr.selfstock.SelfStock
import com.calnetor.irr.selfstock.common.bean.ClueUpdateBean
import com.calnetor.irr.selfstock.common.bean.InfoCountBean
import com.calnetor.irr.selfstock.common.bean.MonitorUpdateBean
import com.calnetor.irr.selfstock.common.net.Request

/**
 * Counts of what is new behind the watch list's function icons (information, clues, monitor)
 * since the user last opened each of them; each open time is kept in the module's preferences.
 */
class IconFuncViewModel : ViewModel() {

    val infoRemindResource = MutableLiveData<Int?>()
    val clueRemindResource = MutableLiveData<Int?>()
    val monitorRemindResource = MutableLiveData<Int?>()
    val paperRemindResource = MutableLiveData<Int?>()

    private val request by lazy { Request() }

    fun fetchRemindInfo() {
        val secIds = ARouter.getInstance().navigation(ISelfStockService::class.java)
            ?.selfStockBeans?.mapNotNull { it?.secid }
        request.getInfoCount(clickTime(SP_INFO).toString(), secIds)
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<BaseRrpBean<InfoCountBean>>() {
                override fun onNext(bean: BaseRrpBean<InfoCountBean>) {
                    infoRemindResource.value = if (bean.code >= 0) bean.data?.count else null
                }

                override fun onError(e: Throwable) {
                    infoRemindResource.value = null
                }
            })
        request.getSelfClueCount(clickTime(SP_CLUE).toString())
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<BaseRrpBean<ClueUpdateBean>>() {
                override fun onNext(bean: BaseRrpBean<ClueUpdateBean>) {
                    clueRemindResource.value = if (bean.code >= 0) bean.data?.clueCount else null
                }

                override fun onError(e: Throwable) {
                    clueRemindResource.value = null
                }
            })
        request.getSelfMonitorCount(clickTime(SP_MONITOR).toString())
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<BaseRrpBean<MonitorUpdateBean>>() {
                override fun onNext(bean: BaseRrpBean<MonitorUpdateBean>) {
                    monitorRemindResource.value = if (bean.code >= 0) bean.data?.updatedCount else null
                }

                override fun onError(e: Throwable) {
                    monitorRemindResource.value = null
                }
            })
    }

    fun restoreInfoClickTime() = restore(SP_INFO, infoRemindResource)

    fun restoreClueClickTime() = restore(SP_CLUE, clueRemindResource)

    fun restoreMonitorClickTime() = restore(SP_MONITOR, monitorRemindResource)

    fun restorePaperClickTime() = restore(SP_PAPER, paperRemindResource)

    private fun restore(key: String, resource: MutableLiveData<Int?>) {
        SPUtils.getInstance().put(Utils.getContext(), key, System.currentTimeMillis(), SelfStock.INSTANCE)
        resource.value = 0
    }

    private fun clickTime(key: String): Long =
        (SPUtils.getInstance().get(Utils.getContext(), key, 0L, SelfStock.INSTANCE) as? Long) ?: 0L

    companion object {
        private const val SP_INFO = "selfstock_func_info_click_time"
        private const val SP_CLUE = "selfstock_func_clue_click_time"
        private const val SP_MONITOR = "selfstock_func_monitor_click_time"
        private const val SP_PAPER = "selfstock_func_paper_click_time"
    }
}
