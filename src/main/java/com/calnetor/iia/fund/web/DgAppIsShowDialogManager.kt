/*
 * Asks a backend endpoint whether to show a popup and, if so, routes to the URL it returns. The
 * shared instance keeps lastTime, so startCheck calls under 500 ms apart are dropped. Each
 * accepted call launches a main-dispatcher coroutine whose flow waits two seconds, fetches,
 * rejects non-success codes, filters on shouldPopup and navigates with ARouter.
 */
package com.calnetor.iia.fund.web

import android.accounts.NetworkErrorException
import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.fund.common.FundsApiService
import com.calnetor.iia.fund.common.beans.TongHuaCouponsBean
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.bean.BaseRrpBean
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class DgAppIsShowDialogManager private constructor() {

    private val service: FundsApiService by lazy {
        ApiServiceGenerator.createService(FundsApiService::class.java)
    }

    private var lastTime: Long = 0

    fun startCheck() {
        val nowTime = System.currentTimeMillis()
        if (nowTime - lastTime < gapTime) {
            return
        }
        // lastTime is set before the request runs, so the throttle holds even if the request later
        // fails.
        lastTime = nowTime
        GlobalScope.launch(Dispatchers.Main) {
            queryIsShow().filter {
                it.shouldPopup
            }.catch {
                it.printStackTrace()
            }.collect {
                try {
                    ARouter.getInstance().build(Uri.parse(it.jumpUrl)).navigation()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun queryIsShow(): Flow<TongHuaCouponsBean> {
        return flow<BaseRrpBean<TongHuaCouponsBean>> {
            delay(2 * 1_000)
            val result = service.queryIsShowTongDialog(CommonConfig.INSTANCE.roboWmSubUrl)
            emit(result)
        }.map {
            // Any code other than 1 becomes an exception; for example, code 0 ends the flow at the
            // catch in startCheck with nothing emitted.
            if (it.code != 1) {
                throw NetworkErrorException(it.message)
            }
            it.data
        }
    }

    companion object {

        // minimum interval in milliseconds between two checks
        private const val gapTime = 500L

        val instance: DgAppIsShowDialogManager by lazy { DgAppIsShowDialogManager() }
    }
}
