/*
 * Fetches pages of AI paper entries from ISearchService and turns each one into a ClueResultModel
 * for the paging base class. startRequest shows the loading state only for page 1, then calls
 * searchAllWangPai. That request maps the response and hands the result to onNewDataList, or calls
 * onFail on error. maxSize is written in the map step and read later in onNext, so both steps
 * share that total.
 */
package com.calnetor.iia.search.v2.report

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.utils.HighlightTextUtils
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.search.R
import com.calnetor.iia.search.v2.clue.model.ClueResultModel
import com.calnetor.iia.search.v2.common.beans.AiPaperListBean
import com.calnetor.iia.search.v2.common.router.ISearchService

class ClueListViewModel : BasePageViewModel<ClueResultModel>() {

    /**
     * 服务
     */
    private val searchService: ISearchService? by lazy {
        ARouter.getInstance().navigation(ISearchService::class.java)
    }

    override fun startRequest(page: Int) {
        // Later pages are appended without switching to the loading state.
        if (page == 1) {
            loading()
        }
        searchAllWangPai(page)
    }

    @SuppressLint("CheckResult")
    private fun searchAllWangPai(pageNow: Int = 1, pageSize: Int = 20) {
        // Every page uses the default size of 20.
        searchService?.getAllAiPaperList(pageNow, pageSize)
            ?.map {
                // A negative code maps to null. A non-negative code whose list is null also yields
                // null.
                if (it.code >= 0) {
                    // The total is stored before the items are mapped, and onNext passes it on as
                    // the list's maximum size.
                    maxSize = (it.data as AiPaperListBean).total
                    (it.data as AiPaperListBean).list?.mapIndexed { index, alPaperBean ->
                        return@mapIndexed ClueResultModel(
                            id = alPaperBean.id,
                            title = formatHighlightText(alPaperBean.title ?: ""),
                            description = formatHighlightText(alPaperBean.summary ?: ""),
                            coverImg = alPaperBean.imgUrl,
                            targetList = (if (alPaperBean.recommendStockList?.isNotEmpty() == true) alPaperBean.recommendStockList?.map {
                                // Each recommended stock becomes a pair keyed by its name, and a
                                // null or empty stock list gives an empty mutable list. clueType
                                // below takes the item's position within the current page, so it
                                // starts again at 0 on every page.
                                Pair(
                                    it.stockName ?: "",
                                    ClueResultModel.TargetModel(
                                        1,
                                        1,
                                        it.stockId ?: "",
                                        formatHighlightText(it.stockName ?: "")
                                    )
                                )
                            } else null) ?: mutableListOf(),
                            relationList = mutableListOf(),
                            title2 = "",
                            relationReport = "",
                            publishedTime = TimeUtils.formatDateByCompareNow(alPaperBean.publishTimestamp ?: 0),
                            uuid = alPaperBean.id,
                            clueType = index,
                            jumpParams = null
                        )
                    }
                } else {
                    return@map null
                }
            }?.subscribe(object : NextErrorObserver<List<ClueResultModel>?>() {
                override fun onNext(t: List<ClueResultModel>) {
                    // The page is copied into a mutable list and passed with the total taken from
                    // the map step.
                    onNewDataList(t.toMutableList(), maxSize)
                }

                override fun onError(e: Throwable) {
                    // Any error in the stream reports a failed page to the base class.
                    onFail()
                }

            })
    }

    /**
     * Used for the title, the summary and the stock names. The highlight color is color_R7,
     * resolved through the application context, so no Activity is needed.
     */
    private fun formatHighlightText(source: CharSequence): CharSequence {
        return HighlightTextUtils.highlightEmTagText(
            source, ContextCompat.getColor(
                Utils.getContext(), R.color.color_R7
            )
        )
    }

}
