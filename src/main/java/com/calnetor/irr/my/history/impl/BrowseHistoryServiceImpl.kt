/*
 * Backs the browse-history API. It builds a lazily created network service and always passes
 * CommonConfig's adventureSubUrl. Response envelopes are reduced to a Boolean or to their data. It
 * also keeps a red-dot flag in shared preferences and creates the history dialog.
 */
package com.calnetor.irr.my.history.impl

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.irr.my.My
import com.calnetor.irr.my.common.bean.AddHistoryBean
import com.calnetor.irr.my.common.network.IService
import com.calnetor.irr.my.history.dialog.BrowseHistoryDialog
import com.calnetor.irr.rrp_api.history.BrowseHistoryEnum
import com.calnetor.irr.rrp_api.history.BrowseHistoryService
import com.calnetor.irr.rrp_api.history.bean.BrowseHistoryListBean
import io.reactivex.Observable
import java.util.Locale

class BrowseHistoryServiceImpl : BrowseHistoryService {
    private val redDotStatusKey by lazy { "browseHistoryRedDotStoreKey" }
    private val apiService: IService by lazy {
        ApiServiceGenerator.createService(IService::class.java)
    }

    override fun addBrowseHistory(
        articleId: String,
        type: BrowseHistoryEnum
    ): Observable<Boolean> {
        return apiService.addBrowseHistory(CommonConfig.INSTANCE.adventureSubUrl, AddHistoryBean(type.type, articleId))
            .map {
                // The call counts as success only when code is 1 and data is "SUCCESS" in any
                // case. For example, code 1 with "success" gives true, and code 1 with null data
                // gives false. Locale.ROOT keeps the uppercase result the same on every device
                // locale.
                it.code == 1 && it.data?.uppercase(Locale.ROOT) == "SUCCESS"
            }
    }

    override fun clearAllHistory(): Observable<Boolean> {
        return apiService.clearBrowseHistory(CommonConfig.INSTANCE.adventureSubUrl).map {
            return@map it.code == 1 && it.data?.uppercase(Locale.ROOT) == "SUCCESS"
        }
    }

    override fun fetchBrowseHistory(
        pageNow: Int,
        pageSize: Int,
    ): Observable<BrowseHistoryListBean?> =
        apiService.fetchBrowseHistoryList(CommonConfig.INSTANCE.adventureSubUrl, pageNow, pageSize).map {
            // Any code other than 1 maps to null instead of an error.
            if (it.code == 1) {
                return@map it.data
            }
            return@map null
        }

    override fun checkShowRedDot(): Boolean {
        // Defaults to true, so the red dot shows until recoreRedDotClick stores false. The cast
        // expects a Boolean to be stored under this key.
        return SPUtils.getInstance().get(Utils.getContext(), redDotStatusKey, true, My.INSTANCE) as Boolean
    }

    override fun recoreRedDotClick() {
        SPUtils.getInstance().put(Utils.getContext(), redDotStatusKey, false, My.INSTANCE)
    }

    /**
     * Creates a new dialog on each call and attaches the given arguments, which may be null.
     */
    override fun getHistoryDialog(arguments: Bundle?): DialogFragment? =
        BrowseHistoryDialog().also { it.arguments = arguments }

    override fun init(context: Context?) {}
}
