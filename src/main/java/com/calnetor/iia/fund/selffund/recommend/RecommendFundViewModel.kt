/*
 * Loads the recommended golden-fund data and adds the funds a user picks to their own list,
 * publishing each result on a LiveData. Both fields are set with postValue, so the background
 * network and IO work can write to them off the main thread.
 */
package com.calnetor.iia.fund.selffund.recommend

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.fund.DyFund
import com.calnetor.iia.fund.common.FundClient
import com.calnetor.iia.fund.common.FundsApiService
import com.calnetor.iia.fund.common.beans.HomeFundBean
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.irr.rrp_api.fund.ISelfFundService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecommendFundViewModel : ViewModel() {

    val goldenFundsResource = MutableLiveData<HomeFundBean>()
    val addedFunds = MutableLiveData<Int>()

    private val api by lazy {
        FundClient.INSTANCE.retrofit.create(FundsApiService::class.java)
    }
    private val fundService by lazy {
        ARouter.getInstance().navigation(ISelfFundService::class.java)
    }

    fun fetchGoldenFunds() {
        callNetwork({
            val goldenBean = api?.fetchGoldenFunds(DyFund.INSTANCE.getFundSubUrl())
            // Posts the bean's data, which is null when api or the response is null.
            goldenFundsResource.postValue(goldenBean?.data)
        }, {
            // The second lambda passed to callNetwork handles failure and posts null, so observers
            // always get a value, even when the request fails.
            goldenFundsResource.postValue(null)
        })
    }

    fun pushSelectedFunds(selectedFund: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            // result is null when the ARouter lookup finds no ISelfFundService, and that null is
            // what gets posted.
            val result = fundService?.addSelfFunds(selectedFund )
            addedFunds.postValue(result)
        }
    }
}
