/*
 * Fetches the daily promote bean through the view model's service for the view model's date, using
 * a configured sub-URL.
 */
package com.calnetor.iia.paper.evening.main.zonghe

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.paper.evening.common.bean.EveningDailyPromoteBean

internal suspend fun EveningZongHeViewModel.resultPromote(): EveningDailyPromoteBean?
{
    return try
    {
        val response = service.fetchDailyPromote(
            CommonConfig.INSTANCE.adventureSubUrl,
            date
        )
        response.data
    } catch (e: Exception)
    {
        null
    }
}
