/*
 * Supplies a new, empty LiveData holder for a list of funds-flow entries on each invocation,
 * starting with no value.
 */
package com.calnetor.iia.paper.evening.main.zonghe

import androidx.lifecycle.MutableLiveData

import com.calnetor.iia.paper.evening.main.zonghe.fundsreview.FundsFlowInfo

internal object EveningZongHeViewModelFundsFlowResource : () -> MutableLiveData<List<FundsFlowInfo>>
{
    override fun invoke(): MutableLiveData<List<FundsFlowInfo>>
    {
        return MutableLiveData()
    }

}
