/*
 * Loads column search hits for the model's input, turns them into view beans with highlighted text
 * and follow state, and shows the card or hides the box. start() triggers the one request, and its
 * result is stored in the model's columnList. onVisible later re-reads that list to refresh each
 * bean's follow flag from the follow service before showing the card again. Cell clicks route to
 * the column page and send two tracking events tagged with the requestId captured from the last
 * response.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.feed.column

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.HighlightTextUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.search.v2.common.router.ISearchService
import com.calnetor.irr.gongyong.R
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.feed.common.beans.FeedColumnViewBean
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager
import com.calnetor.irr.gongyong.modules.globalsearch.track.SearchTrackUtils
import com.calnetor.irr.rrp_api.feed.column.ColumnService
import com.calnetor.irr.rrp_api.feed.column.IColumnAttentionService
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class FeedColumnPresenter(context: Context, requestCls: Class<IRequestManager>) :
    BaseBoxClickListPresenter<FeedColumnViewBean, FeedColumnView, FeedColumnModel>(context, requestCls) {

    /**
     * Set from each response inside the map step and copied into every bean built from it, so it
     * is null until the first response arrives. Click tracking passes it along as it stands.
     */
    private var requestId: String? = null

    /**
     * Looked up lazily through ARouter. If the lookup yields null, the safe-call chain in
     * requestColumnData does nothing, so no request is made and the card is never shown.
     */
    private val searchService by lazy {
        ARouter.getInstance().navigation(ISearchService::class.java)
    }

    private val columnFollowService by lazy {
        ARouter.getInstance().navigation(IColumnAttentionService::class.java)
    }


    override fun start(fragment: ITypeCastFragment?) {
        super.start(fragment)
        requestColumnData()
    }

    override fun onCellClicked(v: View?, obj: FeedColumnViewBean?, position: Int) {
        if (obj != null) {
            ARouter.getInstance().navigation(ColumnService::class.java)?.onColumnJump(obj.lecturer?.lecturerId, obj.columnId)
            SearchTrackUtils.clickComplexTrack(mView.layoutView, obj.columnId.toString(), position, requestId)
            SearchTrackUtils.clickComplexFeedTrack(mView.layoutView, obj.columnId.toString(), requestId)
        }
    }

    override fun onMoreClicked(view: View?) {

    }

    /**
     * Does nothing before the first response, because columnList is still null. Otherwise it
     * overwrites each bean's isFollow, treating a missing follow service as not followed, then
     * shows the card or hides the box if the list is empty.
     */
    override fun onVisible() {
        val columnList = mModel.columnList
        columnList?.run {
            forEach {
                it.isFollow = columnFollowService?.checkFollowStatus(it.columnId) ?: false
            }
            if (isNotEmpty()) {
                showCard()
            } else {
                mView.boxView.visibility = View.GONE
            }
        }
    }

    private fun requestColumnData() {
        searchService?.getColumnResult(mModel.input, 0, 1, null)
            ?.map {
                // Assigned before the hits are mapped, so every bean from this response carries
                // the same id.
                requestId = it.requestId
                it.hits.map { columnData ->
                    FeedColumnViewBean(
                            columnData.columnId,
                            columnData.columnLogo,
                            formatHighlightText(columnData.columnName),
                            formatHighlightText(columnData.columnSummary),
                            columnFollowService?.checkFollowStatus(columnData.columnId) ?: false
                    ).apply {
                        // The qualified this is required because inside apply the bare name would
                        // resolve to the bean's own requestId.
                        requestId = this@FeedColumnPresenter.requestId
                        lecturer = columnData.lecturer
                    }
                }
            }?.compose(RxJavaUtils.observableIoToMain())
            ?.let {
                // Binds to the activity lifecycle only when the context is an RxAppCompatActivity.
                // Other contexts subscribe without a lifecycle binding.
                if (mContext is RxAppCompatActivity) {
                    it.compose((mContext as RxAppCompatActivity).bindToLifecycle<List<FeedColumnViewBean>>())
                } else {
                    it
                }
            }?.subscribe(object : NextErrorObserver<List<FeedColumnViewBean>>() {
                override fun onNext(result: List<FeedColumnViewBean>) {
                    // Kept as a mutable copy holding the same bean objects, so onVisible can later
                    // update their follow flags in place.
                    mModel.columnList = result.toMutableList()
                    if (result.isNotEmpty()) {
                        showCard()
                    } else {
                        mView.boxView.visibility = View.GONE
                    }
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Passes the text and the color_R7 colour, resolved through mContext, to HighlightTextUtils to
     * produce the displayed name or summary.
     */
    private fun formatHighlightText(text: CharSequence?) =
        HighlightTextUtils.highlightEmTagText(text, ContextCompat.getColor(mContext, R.color.color_R7))

}
