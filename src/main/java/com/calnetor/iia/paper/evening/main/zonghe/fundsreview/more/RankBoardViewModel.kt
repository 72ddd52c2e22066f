/*
 * Loads the rank list for a date on the IO dispatcher and turns each entry into a content row with
 * a signed, formatted net buy amount. The result goes to rankListResource, which the screen
 * observes. A non-success code, a missing rank list or any exception posts an empty list instead.
 */
package com.calnetor.iia.paper.evening.main.zonghe.fundsreview.more

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.paper.evening.common.IService
import com.calnetor.iia.paper.evening.common.bean.FundsStockRankBean
import com.calnetor.iia.paper.evening.main.zonghe.fundsreview.RankBoardContentInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs

class RankBoardViewModel : ViewModel() {
    private val apiService: IService by lazy {
        ApiServiceGenerator.createService(IService::class.java)
    }

    val rankListResource = MutableLiveData<List<MultiItemEntity>>()

    fun fetchRankBoardList(date: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val baseResponse = apiService.fetchRankBoardList(CommonConfig.INSTANCE.adventureSubUrl, date)
                val list = ArrayList<MultiItemEntity>()
                if (baseResponse.code == 1) {
                    val bean = baseResponse.data as FundsStockRankBean
                    if (!bean.rankList.isNullOrEmpty()) {
                        for (i in bean.rankList!!) {
                            // Only the magnitude is formatted, and the minus sign is added back by
                            // hand, so negative amounts get a single leading sign. The first two
                            // parts of the formatted array are joined.
                            val ss = NumberFormatUtils.number2StringArray(abs(i.netBuyMoney))
                            list.add(RankBoardContentInfo(i.secShortName, i.ticker, (if (i.netBuyMoney < 0) "-" else "") + ss[0] + ss[1], i.sideB.toString(), i.sideS.toString()))
                        }
                    }
                }
                // This uses postValue because it runs off the main thread; a non-success code
                // still reaches here and posts the empty list.
                rankListResource.postValue(list)
            } catch (e: Exception) {
                e.printStackTrace()
                rankListResource.postValue(ArrayList())
            }
        }
    }
}
