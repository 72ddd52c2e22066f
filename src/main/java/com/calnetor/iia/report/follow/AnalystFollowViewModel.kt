/*
 * Exposes the user's followed analysts and organisations as two LiveData lists and removes single
 * follows. All work runs on the IO dispatcher inside viewModelScope, so it stops when the view
 * model is cleared. The follow provider is looked up on first use, and the fetch calls post an
 * empty list when it is absent.
 */
package com.calnetor.iia.report.follow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.report.common.bean.AnalystNetBean
import com.calnetor.iia.report.common.bean.FollowInstitutionNetBean
import com.calnetor.iia.report.common.service.AnalystFollowService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The followed analysts and organisations of the follow screen (AnalystFollowActivity), through
 * the analyst follow provider (/report/analyst/service): the two lists, and unfollowing one entry.
 */
class AnalystFollowViewModel : ViewModel() {

    /**
     * Resolved lazily through ARouter; null when no provider is registered for the interface.
     */
    private val followService: AnalystFollowService? by lazy {
        ARouter.getInstance().navigation(AnalystFollowService::class.java)
    }

    val analystListResource = MutableLiveData<List<AnalystNetBean.ItemBean>>()
    val orgListResource = MutableLiveData<List<FollowInstitutionNetBean.CommonResultInfoBean.DataListBean>>()

    fun fetchFollowAnalyst() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs off the main thread; a missing service or a
            // null answer both post an empty list.
            analystListResource.postValue(followService?.fetchFollowAnalystList() ?: emptyList())
        }
    }

    fun fetchFollowOrgList() {
        viewModelScope.launch(Dispatchers.IO) {
            orgListResource.postValue(followService?.fetchFollowOrgList() ?: emptyList())
        }
    }

    /**
     * No LiveData changes here; any exception from the provider is printed and swallowed.
     */
    fun deleteAnalystFollow(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                followService?.removeAnalystFollow(id)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun deleteOrgFollow(orgName: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                followService?.removeOrgFollow(orgName)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
