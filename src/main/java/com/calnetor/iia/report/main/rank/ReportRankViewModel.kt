/*
 * Loads an analyst ranking into a paged list and toggles follow state for analysts in it.
 * requestAnalystRank fetches on the IO dispatcher, posts the year to yearResource, flattens each
 * field into a title cell, analyst cells for every organization and a divider, then hands the flat
 * list to onNewDataList. doFollowRequest asks followService whether an analyst is followed,
 * removes or adds the follow, and on success updates the matching cells in the list held by
 * BasePageViewModel before re-setting it.
 */
package com.calnetor.iia.report.main.rank

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.report.common.bean.AnalystRankBean
import com.calnetor.iia.report.common.bean.AttentionUploadBean
import com.calnetor.iia.report.common.net.ReportServiceKt
import com.calnetor.iia.report.common.service.AnalystFollowService
import com.calnetor.iia.report.main.rank.model.AnalystCellBean
import com.calnetor.iia.report.main.rank.model.RankTitleCellBean
import com.calnetor.iia.report.main.rank.model.ReportRankCellEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportRankViewModel : BasePageViewModel<MultiItemEntity>() {

    private val apiService by lazy { ReportServiceKt.INSTANCE }
    /**
     * Resolved through ARouter and nullable; every call on it is null-safe, so with no service the
     * follow result is null and the list is left alone.
     */
    private val followService: AnalystFollowService? by lazy { ARouter.getInstance().navigation(AnalystFollowService::class.java) }

    val yearResource = MutableLiveData<String>()

    override fun startRequest(page: Int) {
        // Only the first page shows the loading state; later pages fetch without it.
        if (curPage == 1) {
            loading()
        }
        requestAnalystRank()
    }

    private fun requestAnalystRank() {
        viewModelScope.launch(Dispatchers.IO) {
            // A network exception reports onFail and ends the coroutine before any parsing.
            val resp = try {
                apiService.fetchAnalystRank(CommonConfig.INSTANCE.adventureSubUrl)
            } catch (ex: Exception) {
                onFail()
                return@launch
            }
            try {
                val data = resp.data
                // Only code 1 with non-null data counts as success; anything else shows the
                // no-data state.
                if (resp.code == 1 && data != null) {
                    yearResource.postValue(data.year)
                    val totalList = mutableListOf<MultiItemEntity>()
                    data.dataList.forEach { rankBean ->
                        if (rankBean.orgList.isNotEmpty()) {
                            totalList.add(RankTitleCellBean(rankBean.fieldName))
                            rankBean.orgList.forEach { orgBean ->
                                totalList.addAll(orgBean.authorList.map {
                                    it.orgName = orgBean.orgName
                                    // Follow counts under 10000 are shown as plain digits, e.g.
                                    // 9999 as "9999"; 10000 and above go through
                                    // number2StringWithUnit with argument 1.
                                    AnalystCellBean(
                                        it.authorId,
                                        it.authorName, if (it.followNum < 10000) it.followNum.toString() else NumberFormatUtils.number2StringWithUnit(it.followNum.toDouble(), 1),
                                        it.authorResume,
                                        it.follow,
                                        it.portraitUrl,
                                        it)
                                })
                            }
                            // The divider is an anonymous MultiItemEntity whose item type is the
                            // DIVIDER_CELL ordinal.
                            totalList.add(MultiItemEntity { ReportRankCellEnum.DIVIDER_CELL.ordinal })
                        }
                    }
                    onNewDataList(totalList, totalList.size)
                } else {
                    onNoData()
                }
            } catch (ex: Exception) {
                onFail()
            }
        }
    }

    fun doFollowRequest(bean: AttentionUploadBean) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The current follow state decides whether this call removes or adds the follow.
                var result = if (followService?.isFollow(bean.id) == true) {
                    followService?.removeAnalystFollow(bean.id)
                } else {
                    followService?.addAnalystFollow(bean.id, bean.name, bean.orgName)
                }
                if (result == true) {
                    list?.forEach { entity ->
                        if (entity is AnalystCellBean && entity.id == bean.id) {
                            // Re-reads the state from the service; if that yields null, the local
                            // status is flipped instead.
                            entity.followStatus = followService?.isFollow(entity.id) ?: !entity.followStatus
                        }
                    }
                    setList(list, list?.size ?: 0)
                }
            } catch (ex: Exception) {
                // a failed follow request leaves the list unchanged
            }
        }
    }

}
