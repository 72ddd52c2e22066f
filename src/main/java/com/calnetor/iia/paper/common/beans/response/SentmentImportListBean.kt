/*
 * Wraps the importantList JSON array, parsing each element as a StockInfoBean.
 */
package com.calnetor.iia.paper.common.beans.response

import com.google.gson.annotations.SerializedName

data class SentmentImportListBean(

    @SerializedName("importantList")
    var importantList: List<StockInfoBean>?
)
