/*
 * Supplies a new, empty LiveData whose value pairs a promote bean with a banner bean.
 */
package com.calnetor.iia.paper.evening.main.zonghe

import androidx.lifecycle.MutableLiveData

import com.calnetor.iia.paper.evening.common.bean.EveningDailyBannerBean
import com.calnetor.iia.paper.evening.common.bean.EveningDailyPromoteBean

internal object EveningZongHeViewModelDailyPromoteData :
    () -> MutableLiveData<Pair<EveningDailyPromoteBean, EveningDailyBannerBean>>
{
    /**
     * Because both beans travel as one Pair, observers receive them in a single update rather than
     * in two separate emissions.
     */
    override fun invoke(): MutableLiveData<Pair<EveningDailyPromoteBean, EveningDailyBannerBean>>
    {
        return MutableLiveData()
    }

}
