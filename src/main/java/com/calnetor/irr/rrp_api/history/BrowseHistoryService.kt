package com.calnetor.irr.rrp_api.history

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.rrp_api.history.bean.BrowseHistoryListBean
import io.reactivex.Observable

/**
 * 浏览历史。
 */
interface BrowseHistoryService : IProvider {

    fun addBrowseHistory(articleId: String, type: BrowseHistoryEnum): Observable<Boolean>

    fun clearAllHistory(): Observable<Boolean>

    fun fetchBrowseHistory(pageNow: Int, pageSize: Int): Observable<BrowseHistoryListBean?>

    fun checkShowRedDot(): Boolean

    fun recoreRedDotClick()

    /** The browse history as a bottom dialog (arguments: the dialog's arguments). */
    fun getHistoryDialog(arguments: Bundle?): DialogFragment?

    companion object {
        /** The implementation registered in the route tables. */
        fun newInstance(): BrowseHistoryService? = ARouter.getInstance().navigation(BrowseHistoryService::class.java)
    }
}
