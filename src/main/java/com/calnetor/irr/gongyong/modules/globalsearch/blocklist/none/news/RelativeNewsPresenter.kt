/*
 * Drives the related-news card. After the base start it asks the search service for news on the
 * model's input, limited to the model's cell count. Each result is mapped to a
 * RelativeAnnounceAndNewBean off the main thread, then delivered on the main thread. The list is
 * stored in the model, and the card is shown if the list has rows or its box is hidden if not.
 * Cell clicks open the news item and send a click track that uses the requestId captured from the
 * latest response. "More" switches the global search to a news tab.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.news

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.search.v2.common.router.ISearchService
import com.calnetor.iia.search.v2.main.SearchMainViewModel
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.RelativeAnnounceAndNewBean
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager
import com.calnetor.irr.gongyong.modules.globalsearch.track.SearchTrackUtils
import com.calnetor.irr.rrp_api.news.OuterNewsService
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class RelativeNewsPresenter constructor(context: Context, requestCls: Class<IRequestManager>) : BaseBoxClickListPresenter<RelativeAnnounceAndNewBean, RelativeNewsView, RelativeNewsModel>(context, requestCls) {

    override fun onVisible() {
    }

    /**
     * Set from each response inside the map step. It is copied into every bean and read by click
     * tracking, so it reflects the most recent response.
     */
    private var requestId :String? = null
    /**
     * Resolved lazily on first use. If navigation yields null, the safe calls below skip the
     * request entirely.
     */
    private val searchService by lazy {ARouter.getInstance().navigation(ISearchService::class.java)}

    override fun start(fragment: ITypeCastFragment?) {
        super.start(fragment)
        // The request is issued only after the base start has run.
        requestNewsData()
    }

    override fun onMoreClicked(view: View?) {
        mFragment?.let {
            // Tenant accounts use a different news tab
            val mPlaceId = if (User.INSTANCE.accountBean?.isZuHuAccount == true) {
                7
            } else {
                6
            }
            // mContext must be a FragmentActivity, or this cast throws. The news sub-tab is reset
            // to 0 before the global search tab is switched.
            ViewModelProvider(mContext as FragmentActivity).get(SearchMainViewModel::class.java).setCurTabNews(0)
            it.goToGlobalSearchTab(mPlaceId)
        }
    }

    override fun onCellClicked(v: View?, bean: RelativeAnnounceAndNewBean?, position: Int) {
        bean?.let {
            ARouter.getInstance().navigation(OuterNewsService::class.java)
                    ?.adaptNewsJump(it.id, it.infoUrl, it.isCopyrightLock)
            // The click is tracked against the card's layout view, with the bean id, the cell
            // position and the latest requestId.
            SearchTrackUtils.clickComplexTrack(mView.layoutView, it.id, position, requestId)
        }
    }

    private fun requestNewsData(){
        searchService?.getNewsResult(mModel.input, mModel.cellViewCount, 1)
                ?.map { t ->
                    requestId = t.requestId
                    // A null or empty result list becomes an empty list, and null entries are
                    // dropped before mapping.
                    t.infoNewsSearchResult?.takeIf { it.isNotEmpty() }?.filterNotNull()?.map {
                        RelativeAnnounceAndNewBean().apply {
                            requestId = this@RelativeNewsPresenter.requestId
                            clickEnable = true
                            id = it.nId.toString()
                            title = it.highlightTitle
                            source = it.source
                            content = it.highlightBody?.getOrNull(0)
                            // A missing publish time is shown as "--".
                            time = it.publishtime?.let { it1 -> TimeUtils.getNewsCellDate(it1) } ?: "--"
                            infoUrl = it.url
                            isCopyrightLock = it.copyrightLock?:false
                        }
                    } ?: arrayListOf()
                }
                ?.compose<List<RelativeAnnounceAndNewBean>>(RxJavaUtils.observableIoToMain())
                ?.let {
                    // The subscription is bound to the activity lifecycle only when the context is
                    // an RxAppCompatActivity; otherwise it is not tied to any lifecycle.
                    if (this@RelativeNewsPresenter.mContext is RxAppCompatActivity){
                        it.compose((mContext as RxAppCompatActivity).bindToLifecycle<List<RelativeAnnounceAndNewBean>>())
                    } else {
                        it
                    }
                }
                ?.subscribe(object : NextErrorObserver<List<RelativeAnnounceAndNewBean>>(){
                    override fun onNext(t: List<RelativeAnnounceAndNewBean>) {
                        // The list is stored before showCard so the card reads the new rows
                        // through getInfoList.
                        mModel.newsSearchData = t.toMutableList()
                        if (t.isNotEmpty()){
                            showCard()
                        }else{
                            mView.boxView.visibility = View.GONE
                        }
                    }

                    // Errors are swallowed, so the card keeps whatever visibility it already had.
                    override fun onError(e: Throwable) {
                    }

                })
    }
}
