/*
 * Fetches pages of earned-points records and pre-formats each record's title, timestamp and
 * coloured "+points" text before passing the list to the paging base. A failed call is turned into
 * an empty list, so the UI still gets a result.
 */
package com.calnetor.irr.balance.points.detail.get

import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.text.RichTextUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.common.ApiService

import java.util.Locale

class PointsGetViewModel: BasePageViewModel<PointGetBean>() {

    /**
     * Lazy, so the service is created on the first request.
     */
    private val api: ApiService by lazy {
        ApiServiceGenerator.createService(ApiService::class.java)
    }

    override fun startRequest(page: Int) {
        fetchPointsGetList(page)
    }

    private fun fetchPointsGetList(page: Int) {
        callNetwork({
            // When data or its list is null, res falls back to a new empty list.
            val response = api.fetchPointsGetList(CommonConfig.INSTANCE.rrpMammonSubUrl, page).data
            val res = response?.list?.apply {
                // One formatter is created per response and reused for all its items.
                val dateFormat = IiaTimeManager.getSafeDateFomat(Locale.CHINA, "yyyy-MM-dd HH:mm:ss")
                forEach {
                    it.titleStr = it.name ?: ""
                    // A missing obtainTime falls back to 0L, so the epoch instant is shown instead
                    // of an empty string.
                    it.dateStr = dateFormat.format(it.obtainTime ?: 0L)
                    // For example, 25 points becomes "+25" and null points becomes "+0". The
                    // colour span covers the whole text from index 0.
                    it.pointStr = RichTextUtils.SingleBuilder(Utils.getContext(), "+${it.points ?: 0}")
                        .appendColorSpan2End(0, R.color.color_R7)
                        .build()
                }
            } ?: ArrayList()
            onNewDataList(res, Int.MAX_VALUE)
        }, {
            // The error path delivers an empty list with the same second argument as the success
            // path.
            onNewDataList(ArrayList(), Int.MAX_VALUE)
        })
    }
}
