package com.calnetor.iia_indic.data.discovery.macro

import com.calnetor.common.net.ApiServiceGenerator
import com.calnetor.iia_indic.common.APIService
import com.calnetor.iia_indic.common.beans.MacroViewsBean

/** The indicator pages' service on the gateway. */
fun createApiService(): APIService = ApiServiceGenerator.createService(APIService::class.java)

/** Viewpoints newest first; those of the same time by organisation. */
class ViewpointComparator : Comparator<MacroViewsBean.ViewpointBean> {
    override fun compare(o1: MacroViewsBean.ViewpointBean, o2: MacroViewsBean.ViewpointBean): Int {
        val byTime = o2.publishTime.compareTo(o1.publishTime)
        return if (byTime != 0) byTime else (o1.orgName ?: "").compareTo(o2.orgName ?: "")
    }
}
