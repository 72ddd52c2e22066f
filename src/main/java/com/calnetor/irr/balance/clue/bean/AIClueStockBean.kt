/*
 * Gson-mapped stock with a ticker and short name, plus clueList and dimenInfo, which sit outside
 * the constructor and so are left out of equals, hashCode and toString.
 */
package com.calnetor.irr.balance.clue.bean

import com.calnetor.irr.rrp_api.feed.bean.FeedListBean
import com.google.gson.annotations.SerializedName

data class AIClueStockBean(
        @SerializedName("ticker") var ticker: String?,
        @SerializedName("secShortName") var secShortName: String?) {
    var clueList: List<FeedListBean.DataBean.ListBean>? = null
    var dimenInfo: AIClueStockDimenBean? = null
}
