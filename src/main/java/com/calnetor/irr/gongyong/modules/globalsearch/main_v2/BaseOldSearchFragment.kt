/*
 * Base search fragment that gives its subclasses a shared status view for loading, empty and
 * network-error states, lazily created data-detail manager and service objects, and a cached
 * knowledge-map entity read from the search view model. onViewCreated finds the status view first,
 * then runs initView, then the superclass hook.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.main_v2

import android.view.View
import com.calnetor.iia.module_common.view.statusview.StatusView
import com.calnetor.iia.search.common.beans.ComplexSearchBean
import com.calnetor.iia.search.v2.main.BaseSearchFragment
import com.calnetor.irr.gongyong.R
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailManager
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailService

abstract class BaseOldSearchFragment : BaseSearchFragment(), NetCallBack, NetCallBack.InitService {

    private var statusView: StatusView? = null
    val requestManager: DataDetailManager by lazy {
        DataDetailManager()
    }

    val dataDetailService: DataDetailService by lazy {
        DataDetailService()
    }

    private var externalKMapBasicInfo: ComplexSearchBean.KMapBasicInfo? = null


    override fun onViewCreated(rootView: View) {
        // Found before initView runs, so subclasses can call the status helpers there; if the
        // layout lacks this id, every status helper does nothing.
        statusView = rootView.findViewById(R.id.common_status_view)
        initView(rootView)
        super.onViewCreated(rootView)
    }

    open fun initView(rootView: View){}

    fun showLoading(){
        statusView?.showLoading()
    }

    fun hideLoading(){
        statusView?.hideLoading()
    }

    fun setRefreshStatusListener(listener: View.OnClickListener) {
        statusView?.setRefreshStatusListener(listener)
    }

    fun onNoDataFail() {
        statusView?.onNoDataFail()
    }

    fun onNetFail(e: Throwable) {
        statusView?.onNetFail(e)
    }

    /** The keyword the search screen searched last (its view model's), empty before the first. */
    val searchKey: String
        get() = viewModel?.searchKey.orEmpty()

    fun getExternalKMap(): ComplexSearchBean.KMapBasicInfo? {
        // Reads from the view model only while nothing is cached yet. If kMapBasicInfoNew throws,
        // the cache stays null, so the next call tries again. Once a value is cached, later
        // view-model changes are not picked up.
        if (externalKMapBasicInfo == null && viewModel != null && viewModel!!.kMapBasicInfo != null) {
            try {
                externalKMapBasicInfo = viewModel!!.kMapBasicInfoNew
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

        }
        return externalKMapBasicInfo
    }

    /** The search's outside knowledge-map entity (ITypeCastFragment's name for getExternalKMap). */
    fun getExternalKMapBasicInfo(): ComplexSearchBean.KMapBasicInfo? = getExternalKMap()

    /**
     * Returns the same lazily created instance as dataDetailService, not a new one.
     */
    override fun initService(): DataDetailService {
        return dataDetailService
    }
}
