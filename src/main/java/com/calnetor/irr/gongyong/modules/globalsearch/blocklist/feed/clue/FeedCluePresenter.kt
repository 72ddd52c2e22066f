/*
 * Loads clue search results for this box when it starts, turns each hit into a view bean with
 * highlighted title, summary and tags, and stores the list in the model before showing the card or
 * hiding the box. The request goes through a search service looked up by the router, is moved
 * between threads by RxJavaUtils.observableIoToMain, and is bound to the activity lifecycle only
 * when the context is an RxAppCompatActivity. The response's requestId is kept, copied onto every
 * bean and sent with click tracking. Cell clicks open the feed detail page.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.feed.clue

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.HighlightTextUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.search.v2.common.router.ISearchService
import com.calnetor.irr.gongyong.R
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.feed.common.beans.FeedClueViewBean
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager
import com.calnetor.irr.gongyong.modules.globalsearch.track.SearchTrackUtils
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class FeedCluePresenter(context: Context, requestCls: Class<IRequestManager>) : BaseBoxClickListPresenter<FeedClueViewBean, FeedClueView, FeedClueModel>(context, requestCls) {

    /**
     * Set inside the map step from each response; stays null until one arrives, so tracking before
     * that sends null.
     */
    private var requestId: String? = null

    /**
     * Looked up on first use; if the router returns null, every safe call in requestClueData is
     * skipped and no request is made.
     */
    private val searchService: ISearchService? by lazy {
        ARouter.getInstance().navigation(ISearchService::class.java)
    }

    override fun start(fragment: ITypeCastFragment?) {
        super.start(fragment)
        // Each start issues a new request, which replaces the model's list when it returns.
        requestClueData()
    }

    override fun onVisible() {

    }

    override fun onMoreClicked(view: View) {
        mFragment?.goToGlobalSearchTab(1)
    }

    /**
     * A null bean does nothing; otherwise detail navigation and both track events use the same
     * clueId and position.
     */
    override fun onCellClicked(v: View, obj: FeedClueViewBean?, position: Int) {
        obj?.apply {
            ARouter.getInstance()
                    .build("/feed/detail")
                    .withLong("id", clueId)
                    .withLong("count", 0)
                    .navigation()
            SearchTrackUtils.clickComplexTrack(mView.layoutView, clueId.toString(), position, requestId)
            SearchTrackUtils.clickComplexFeedTrack(mView.layoutView, clueId.toString(), requestId)
        }
    }

    private fun requestClueData() {
        // Asks from offset 0 for as many hits as the box shows cells, using the model's input.
        searchService?.getClueResult(mModel.input, 0, mModel.cellViewCount, null, "", false)
                ?.map {
                    requestId = it.requestId
                    it.hits.map {
                        val stringToTag = arrayListOf<Pair<String, FeedClueViewBean.TargetViewBean>>()
                        val tagToString = arrayListOf<Pair<String, FeedClueViewBean.TargetViewBean>>()
                        if (!it.targetList.isNullOrEmpty()) {
                            for (value in it.targetList) {
                                // Only targets of type 1 become tags; all other types are dropped.
                                if (value.type == 1) {
                                    // The pair key is the name after removeEmTags, while the bean
                                    // keeps the highlighted name, so callers can match by plain
                                    // text.
                                    stringToTag.add(HighlightTextUtils.removeEmTags(value.targetName) to FeedClueViewBean.TargetViewBean(value.tag, value.type, value.targetId.orEmpty(), formatHighlightText(value.targetName)))
                                }
                            }
                        }

                        FeedClueViewBean(it.feedId, formatHighlightText(it.feedTitle),
                                formatHighlightText(it.feedSummary),
                                it.feedImageUrl,
                                stringToTag,
                                tagToString,
                                it.columnLogo,
                                it.columnName,
                                TimeUtils.formatDateByCompareNow(it.feedPublishTime),
                                contentType = it.contentType
                        ).apply {
                            // Qualified this is needed because the bean also has requestId, and
                            // plain requestId would refer to the bean's own field.
                            this.requestId = this@FeedCluePresenter.requestId
                        }
                    }
                            .toMutableList()
                }
                ?.compose(RxJavaUtils.observableIoToMain())
                ?.let { observable ->
                    (mContext as? RxAppCompatActivity)?.let { observable.compose(it.bindToLifecycle()) } ?: observable
                }?.subscribe(object : NextErrorObserver<MutableList<FeedClueViewBean>>() {
                    override fun onNext(t: MutableList<FeedClueViewBean>) {
                        mModel.clueSearchData = t
                        // An empty hit list hides the whole box rather than showing an empty card.
                        if (t.isNotEmpty()) {
                            showCard()
                        } else {
                            mView.boxView.visibility = View.GONE
                        }
                    }

                    // Errors are ignored, so the model keeps whatever list it held before.
                    override fun onError(e: Throwable) {

                    }
                })
    }

    /**
     * Em-tagged parts of the text are tinted with color_R7 resolved from mContext.
     */
    private fun formatHighlightText(source: CharSequence): CharSequence {
        return HighlightTextUtils.highlightEmTagText(source, ContextCompat.getColor(mContext, R.color.color_R7))
    }
}
