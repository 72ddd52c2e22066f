/*
 * Supplies a new, empty LiveData holder for a funds-review summary string on each invocation.
 */
package com.calnetor.iia.paper.evening.main.zonghe

import androidx.lifecycle.MutableLiveData

internal object EveningZongHeViewModelFundsReviewSummaryResource : () -> MutableLiveData<String>
{
    override fun invoke(): MutableLiveData<String>
    {
        return MutableLiveData()
    }

}
