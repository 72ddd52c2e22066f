/*
 * Backs a fund search screen: doSearch feeds typed text into a TimerInterval poll, and each tick
 * that finds new text runs a quick fund search on the IO dispatcher and posts the list to
 * searchListData. curInput and lastInput are shared between doSearch and the timer observer. The
 * poll stops itself once a tick sees no change, so a later keystroke starts a new one. The
 * self-fund methods check, add or remove a code and pass a Boolean to a callback on the main
 * thread.
 */
package com.calnetor.iia.fund.fundsearch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.manager.time.interval.TimerInterval
import com.calnetor.irr.rrp_api.fund.IFundService
import com.calnetor.irr.rrp_api.fund.ISelfFundService
import com.calnetor.irr.rrp_api.fund.bean.FundBean
import io.reactivex.observers.DisposableObserver
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FundSearchViewModel : ViewModel() {

    private val fundService by lazy {
        ARouter.getInstance().navigation(IFundService::class.java)
    }

    private val fundSelfService by lazy {
        ARouter.getInstance().navigation(ISelfFundService::class.java)
    }

    val searchListData by lazy {
        MutableLiveData<List<FundBean>>()
    }

    private val timeInterval by lazy {
        TimerInterval(0, 600, TimeUnit.MILLISECONDS, true)
    }
    /**
     * Observer of the current poll; while it is not disposed, doSearch only records the new text.
     */
    private var timeDispose: DisposableObserver<Long>? = null

    /**
     * curInput is the text last sent to the search, and lastInput is the latest text typed.
     */
    private var curInput = ""
    private var lastInput = ""

    fun doSearch(input: CharSequence?) {
        // Null or empty input clears the results at once and stops any running poll.
        if (input.isNullOrEmpty()) {
            timeInterval.stop()
            curInput = ""
            searchListData.value = emptyList()
            return
        }
        lastInput = input.toString()

        // A live poll picks up lastInput on its next tick, so a second one is not started.
        if (timeDispose != null && timeDispose!!.isDisposed.not()) {
            return
        }
        timeDispose = object : NextObserver<Long>() {
            override fun onNext(t: Long) {
                // Example: the user types "ab" and stops. The next tick copies "ab" into curInput
                // and searches, and the tick after that finds the two equal and stops the timer.
                if (curInput.isNotEmpty() && curInput == lastInput) {
                    // 本次输入与上次相同 可停止轮询
                    timeInterval.stop()
                } else {
                    curInput = lastInput
                    doSearchHandler(curInput)
                }
            }
        }
        timeInterval.start(timeDispose)
    }

    fun doSearchHandler(input: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                fundSelfService?.getSelfFundList()
                val result = fundService?.searchFundQuick(input.toString())
                // A null service or null result posts an empty list, and null entries are dropped.
                // postValue is used because this runs off the main thread. On an exception the
                // previous list stays.
                searchListData.postValue(result?.filterNotNull() ?: arrayListOf())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun isSelfFund(code: String, callBack: (value: Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A missing service counts as false. On an exception the callback is not called.
                val result: Boolean = fundSelfService?.isSelfFund(code) == true
                withContext(Dispatchers.Main) { callBack.invoke(result) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun addSelfFund(code: String, callBack: (value: Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A count above zero means success. A missing service (0) or an exception reports
                // false.
                val result = fundSelfService?.addSelfFund(code, "") ?: 0
                withContext(Dispatchers.Main) { callBack.invoke(result > 0) }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) { callBack.invoke(false) }
            }
        }
    }

    fun removeSelfFund(code: String, callBack: (value: Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = fundSelfService?.removeSelfFund(code, "") ?: 0
                withContext(Dispatchers.Main) { callBack.invoke(result > 0) }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) { callBack.invoke(false) }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope coroutines are cancelled by the framework, but the timer must be stopped
        // here.
        timeInterval.stop()
    }

}
