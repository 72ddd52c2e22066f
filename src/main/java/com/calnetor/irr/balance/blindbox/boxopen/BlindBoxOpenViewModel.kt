package com.calnetor.irr.balance.blindbox.boxopen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.irr.balance.common.ApiService
import org.json.JSONObject

/**
 * Opens a blind box for the box page: the page's "openBox" call names the box ("location") and
 * its callback id ("requestId"); the server's reply goes back to the page as it came.
 */
class BlindBoxOpenViewModel : ViewModel() {

    private val apiService: ApiService by lazy { ApiServiceGenerator.createService(ApiService::class.java) }

    /** The server's reply (JSON text) to the last open call. */
    val boxOpenData: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /** The page's callback id of the last open call; null when the page sent none. */
    var requestId: String? = null

    fun openBox(param: JSONObject) {
        requestId = param.opt("requestId")?.toString()
        val location = param.optString("location")
        callNetwork({
            boxOpenData.postValue(apiService.fetchMysteryBoxOpen(CommonConfig.INSTANCE.rrpMammonSubUrl, location))
        })
    }
}
