/*
 * Supplies a new, empty LiveData holder for a list of funds-income entries on each invocation,
 * starting with no value.
 */
package com.calnetor.iia.paper.evening.main.zonghe

import androidx.lifecycle.MutableLiveData

import com.calnetor.iia.paper.evening.main.zonghe.fundsreview.FundsIncomeInfo

internal object EveningZongHeViewModelFundsIncomeResource : () -> MutableLiveData<List<FundsIncomeInfo>>
{
    override fun invoke(): MutableLiveData<List<FundsIncomeInfo>>
    {
        return MutableLiveData()
    }

}
