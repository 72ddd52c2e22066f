package com.calnetor.iia.stockmarket.industry.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The industry detail page's shared state: the routed industry (ticker, name, score, update date)
 * that its tabs and cards read, and the request of a card to switch to the constituent-stock tab.
 */
class IndustryDetailViewModel : ViewModel() {
    val tickerResource = MutableLiveData<String>()
    val industryResource = MutableLiveData<String>()
    val scoreResource = MutableLiveData<String>()
    val updateDateResource = MutableLiveData<String>()
    val changeTabResource = MutableLiveData<Boolean>()
}
