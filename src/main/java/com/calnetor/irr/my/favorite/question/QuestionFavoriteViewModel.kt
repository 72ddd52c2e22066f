/*
 * Loads the user's favorited questions into the paged list base and removes single favorites. Each
 * page request fetches the whole list in one call, so the page argument is not sent. An empty,
 * null or failed response always ends in onNoData, and a non-empty list goes to onNewDataList with
 * its own size as the total.
 */
package com.calnetor.irr.my.favorite.question

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.irr.my.common.bean.QuestionFavoriteBean
import com.calnetor.irr.my.common.network.IServiceKt

class QuestionFavoriteViewModel : BasePageViewModel<QuestionFavoriteBean>() {
    private val apiService: IServiceKt by lazy {
        ApiServiceGenerator.createService(IServiceKt::class.java)
    }

    override fun startRequest(page: Int) {
        // The loading state appears only when nothing is shown yet, so a refresh keeps the
        // existing rows visible.
        if (listData.value.isNullOrEmpty()) {
            loading()
        }
        requestFavoriteList()
    }

    private fun requestFavoriteList() {
        callNetwork({
            val list = apiService.fetchQuestionFavorite(CommonConfig.INSTANCE.rrpMammonSubUrl)
                .data?.toMutableList()
            if (list.isNullOrEmpty()) {
                onNoData()
            } else {
                onNewDataList(list, list.size)
            }
        }, {
            onNoData()
        })
    }

    fun removeQuestionFavorite(requestId: Long?) {
        callNetwork({
            // With a null id no request is made; on failure the list is reloaded from the server.
            requestId?.run {
                apiService.putQuestionFavorite(CommonConfig.INSTANCE.rrpMammonSubUrl, requestId.toString(), false)
            }
        }, {
            requestFavoriteList()
        })
    }
}
