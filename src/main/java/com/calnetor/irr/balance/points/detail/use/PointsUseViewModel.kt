/*
 * Loads one page of the user's points-usage records and turns each record's raw fields into
 * display-ready text before handing the list to the paging base class. The base class calls
 * startRequest with a page number, which runs the request through callNetwork. On success the
 * records are decorated in place and passed on. On failure an empty list is passed instead.
 */
package com.calnetor.irr.balance.points.detail.use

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

class PointsUseViewModel : BasePageViewModel<PointUseBean>() {

    /**
     * Created on first use, so no service is built until the first page is requested.
     */
    private val api: ApiService by lazy {
        ApiServiceGenerator.createService(ApiService::class.java)
    }

    /**
     * Both this entry point and the failure branch below always report back through onNewDataList.
     */
    override fun startRequest(page: Int) {
        fetchPointsUseList(page)
    }

    private fun fetchPointsUseList(page: Int) {
        callNetwork({
            val list = api.fetchPointsUseList(CommonConfig.INSTANCE.rrpMammonSubUrl, page).data?.list?.apply {
                // One formatter is built per page and shared by every record in it.
                val sdf = IiaTimeManager.getSafeDateFomat(Locale.CHINA, "yyyy-MM-dd HH:mm:ss")
                for (item in this) {
                    // A null usageTime is formatted as 0L, the epoch instant.
                    item.dateStr = sdf.format(item.usageTime ?: 0L)
                    // Points are shown with a leading minus, for example 20 becomes "-20" and a
                    // null value becomes "-0", coloured from index 0 to the end.
                    item.pointStr = RichTextUtils.SingleBuilder(Utils.getContext(), "-${item.points ?: 0}")
                            .appendColorSpan2End(0, R.color.color_G3)
                            .build()
                    item.titleStr = RichTextUtils.SingleBuilder(Utils.getContext(), item.rewardName ?: "--").apply {
                        // Reward types 4 and 5 get the same colour over the whole title; any other
                        // type keeps the default text colour.
                        when (item.rewardType) {
                            4 -> {
                                appendColorSpan2End(0, R.color.color_B13)
                            }
                            5 -> {
                                appendColorSpan2End(0, R.color.color_B13)
                            }
                        }
                    }.build()
                }
            }
            // A null list is replaced by an empty one, and the same Integer.MAX_VALUE second
            // argument is passed for every page.
            onNewDataList(list ?: ArrayList(), Integer.MAX_VALUE)
        }, {
            // A failed request is reported in the same way as an empty page.
            onNewDataList(ArrayList(), Integer.MAX_VALUE)
        })
    }
}
