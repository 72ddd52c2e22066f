/*
 * Supplies a new, empty LiveData holder for best-performance data on each invocation; it holds no
 * value until one is posted.
 */
package com.calnetor.iia.paper.evening.main.zonghe

import androidx.lifecycle.MutableLiveData

import com.calnetor.iia.paper.evening.common.bean.EveningBestPerformanceBean

internal object EveningZongHeViewModelBestPerformanceData : () -> MutableLiveData<EveningBestPerformanceBean>
{
    override fun invoke(): MutableLiveData<EveningBestPerformanceBean>
    {
        return MutableLiveData()
    }

}
