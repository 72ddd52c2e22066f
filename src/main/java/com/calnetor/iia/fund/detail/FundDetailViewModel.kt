/*
 * Backs a fund detail screen with two LiveData flags: whether a fund code is self-selected and
 * whether it can be traded. Both services are looked up lazily through ARouter and may be null.
 * start subscribes to the trade check, refresh reads the self-selected state on the IO dispatcher,
 * and setSelfFund flips that state. Every method ignores a null or empty code.
 */
package com.calnetor.iia.fund.detail

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.irr.rrp_api.fund.IFundTradeService
import com.calnetor.irr.rrp_api.fund.ISelfFundService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FundDetailViewModel : ViewModel() {

    private val selfFundService: ISelfFundService? by lazy {
        ARouter.getInstance().navigation(ISelfFundService::class.java)
    }

    private val tradeService: IFundTradeService? by lazy {
        ARouter.getInstance().navigation(IFundTradeService::class.java)
    }

    /**
     * Has no initial value, so observers receive nothing until refresh or setSelfFund posts.
     */
    val isSelfFundData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Starts as false, so trading stays off until the subscription in start emits true.
     */
    val canTrade: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>(false)
    }

    fun start(code: String?) {
        if (!code.isNullOrEmpty()) {
                    tradeService?.let {
                        it.supportTrade(code)?.let {
                            it.subscribe(object : NextObserver<Boolean>() {
                                override fun onNext(t: Boolean) {
                                    // postValue works from any thread, so the thread the
                                    // observable emits on does not matter.
                                    canTrade.postValue(t)
                                }
                            })
                        }
                }
            }
    }

    fun refresh(code: String?) {
        if (!code.isNullOrEmpty()) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // A missing service or result counts as not self-selected
                    val isSelf = selfFundService?.isSelfFund(code) ?: false
                    // This runs on the IO dispatcher, so it must post rather than set the value
                    // directly.
                    isSelfFundData.postValue(isSelf)
                } catch (e: Exception) {
                    // Failures are only printed, and isSelfFundData keeps its previous value.
                    e.printStackTrace()
                }
            }

        }
    }

    fun gotoTradePage(code: String?) {
        if (!code.isNullOrEmpty()) {
            // Does nothing when no trade service is registered.
            tradeService?.goToTradePage(code)
        }
    }

    // Toggles the fund between self-selected and not
    fun setSelfFund(code: String?) {
        if (!code.isNullOrEmpty()) {
            selfFundService?.let {
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        // Reads the current state before choosing remove or add. If removeSelfFund
                        // returns 1, false is posted and a toast shows. If it returns 0, nothing
                        // changes.
                        if (it.isSelfFund(code)) {
                            val nums = it.removeSelfFund(code, "")
                            if (nums > 0) {
                                isSelfFundData.postValue(false)
                                // A Toast must be shown on the main thread, so this switches away
                                // from IO.
                                withContext(Dispatchers.Main) {
                                    Toast.makeText(Utils.getContext(), "删除成功", Toast.LENGTH_SHORT)
                                        .show()
                                }
                            }
                        } else {
                            val nums = it.addSelfFund(code, "")
                            if (nums > 0) {
                                isSelfFundData.postValue(true)
                                withContext(Dispatchers.Main) {
                                    Toast.makeText(Utils.getContext(), "添加成功", Toast.LENGTH_SHORT)
                                        .show()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
