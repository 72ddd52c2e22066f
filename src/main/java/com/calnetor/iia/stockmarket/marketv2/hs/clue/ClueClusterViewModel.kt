package com.calnetor.iia.stockmarket.marketv2.hs.clue

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnetor.iia.module_common.base.bean.BaseIiaBean
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.stockmarket.common.Request
import com.calnetor.iia.stockmarket.common.bean.HsMarketStarlingLastMsgBean

/**
 * The HS clue card's data: the latest messages of its three clue types ("3-1", "4-1", "4-5"),
 * formatted for display.
 */
class ClueClusterViewModel : ViewModel() {

    private val request: Request by lazy { Request() }

    val signalData = MutableLiveData<HsMarketStarlingLastMsgBean>()

    fun sendZipSignalDataRequest() {
        request.starlingLastNewMsgs
                .subscribe(object : NextObserver<BaseIiaBean<HsMarketStarlingLastMsgBean>>() {
                    override fun onNext(t: BaseIiaBean<HsMarketStarlingLastMsgBean>) {
                        // A failed reply keeps the last messages on the card.
                        val data = t.data
                        if (t.isSuccess() && data != null) {
                            data.format()
                            signalData.postValue(data)
                        }
                    }
                })
    }
}
