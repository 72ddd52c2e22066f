package com.calnetor.iia.paper.evening.common.bean

import com.google.gson.annotations.SerializedName

/**
 * A page of the limit-up or limit-down stocks (evening/paper/limit/list): whether the user holds
 * the product, and the page's rows, shaped as the summary's rows.
 */
class UpDownLimitListNetBean {
    @SerializedName("hasGoodsAuth")
    var isHasGoodsAuth: Boolean = false
    var result: Result = Result()

    /** The rows of the page. */
    class Result {
        var list: List<UpDownLimitSummaryNetBean.ListBean> = emptyList()
    }
}
