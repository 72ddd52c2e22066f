/*
 * Fetches the evening banner list through the view model's service, using a fixed key and a
 * configured sub-URL, and returns the response data.
 */
package com.calnetor.iia.paper.evening.main.zonghe

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.paper.evening.common.bean.EveningDailyBannerBean

internal suspend fun EveningZongHeViewModel.resultBanner(): List<EveningDailyBannerBean>?
{
    return try
    {
        val response = service.fetchDailyBanner(
            CommonConfig.INSTANCE.rrpMammonSubUrl,
            "eveningPaperBanner"
        )
        response.data
    } catch (e: Exception)
    {
        null
    }
}
