/*
 * Hosts the home recommendation feed. The view is inflated first, then onActivityCreated takes a
 * HomeRecommendFeedViewModel from the host context, builds a HomeRecommendRvWrapper list around
 * the view, and observes the view model for auto refresh, update-count tips and reminder dialogs.
 * Pull-to-refresh is switched on and off through the wrapper by the app bar offset and by
 * enableChildScroll. onVisible registers with the bus, refreshes the cards and records feed
 * exposure, and onInvisible unregisters and ends any running refresh. Auto refresh, whether it
 * comes from the view model or from an AppListRefreshEvent, acts only while the fragment is
 * user-visible and the wrapper exists.
 */
package com.calnetor.irr.home.main.clue.recommend

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.text.RichTextUtils
import com.calnetor.common_view.widget.UpdateCountTextView
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.event.AppListRefreshEvent
import com.calnetor.iia.module_common.manager.windowqueue.BaseWindowHandler
import com.calnetor.iia.module_common.manager.windowqueue.WindowQueueManager
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.scrollview.ChildScrollController
import com.calnetor.iia.news.common.bean.FeedListBean
import com.calnetor.irr.home.R
import com.calnetor.irr.home.main.OrderExpireRemindDialog
import com.calnetor.irr.home.main.ReportExperienceRemindDialog
import com.calnetor.irr.home.main.clue.common.wrapper.HomeActivityWrapper
import com.calnetor.irr.home.main.clue.common.wrapper.PaperDialogLogicWrapper
import com.calnetor.irr.home.utils.HomeTrackUtils
import com.calnetor.irr.rrp_api.goods.bean.GoodsPopBean
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.Observable

/**
 * 推荐相关信息
 */
class HomeRecommendV2Fragment : BaseFragment(), ChildScrollController {

    /**
     * Built in onActivityCreated, not in onViewCreated, and it stays null if the host context is
     * not a ViewModelStoreOwner, so every use checks for null.
     */
    var rvWrapper: HomeRecommendRvWrapper? = null

    /**
     * Scoped to the host context's ViewModelStore rather than to this fragment, so it can outlive
     * this fragment's view.
     */
    private var viewModel: HomeRecommendFeedViewModel? = null

    private var countUpdateTips: UpdateCountTextView? = null

    private var homeActivityWrapper: HomeActivityWrapper? = null

    /**
     * Created lazily, on the first visible call to startCheckDialog.
     */
    private val paperDialogWrapper by lazy { PaperDialogLogicWrapper(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.home_fragment_recommend_v3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared so that a new view gets a new wrapper: the check in onActivityCreated only
        // builds one when this field is null.
        rvWrapper = null
        countUpdateTips = view.findViewById(R.id.tv_update_tips)
        // An offset of 0 means the app bar is fully expanded. At -120 px, for example, it is
        // partly collapsed and refresh is turned off.
        view.findViewById<AppBarLayout?>(R.id.app_bar_of_recommend)?.addOnOffsetChangedListener { _, verticalOffset ->
            //显示表示当处于最上方时可以刷新
            rvWrapper?.setCanRefresh(verticalOffset == 0)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(HomeRecommendFeedViewModel::class.java)
            if (rvWrapper == null && activity != null && view != null) {
                rvWrapper = HomeRecommendRvWrapper(activity!!, view!!, viewModel!! as BasePageViewModel<FeedListBean.DataBean.ListBean>, true).also {
                    it.recyclerView?.tag = "home_recommond_recycler_view"
                }
            }
            if (context is LifecycleOwner) {
                // Observers are bound to this fragment's view lifecycle, so they are removed with
                // the view; the visibility checks inside them keep hidden fragments from reacting.
                viewModel?.autoRefreshData?.observe(viewLifecycleOwner, Observer { listAutoRefresh() })
                viewModel?.countUpdateTipsData?.observe(viewLifecycleOwner, Observer {
                    // The first item of the pair must equal "recommonend" exactly. Tips for other
                    // keys, or tips that arrive while this fragment is hidden, are dropped, not
                    // queued.
                    if ("recommonend" == it.first && isUserVisible) {
                        countUpdateTips?.setUpdateCountTxt(it.second)
                    }
                })
                viewModel?.goodsPopRes?.observe(viewLifecycleOwner, Observer {
                    // A null value or any other type shows nothing. The type strings are
                    // case-sensitive, for example "TRUMP_EXPERIENCE_All" as written.
                    when (it?.type) {
                        "GOODS_EXPIRE" -> {
                            showGoodsExpireDialog(it)
                        }
                        "TRUMP_EXPERIENCE_ANY", "TRUMP_EXPERIENCE_All" -> {
                            showReportExperienceDialog(it)
                        }
                    }
                })
            }
        }
        view?.also {
            homeActivityWrapper = HomeActivityWrapper(it, this)
        }
    }

    private fun showGoodsExpireDialog(goodsPopBean: GoodsPopBean) {
        // The dialog is pushed onto the window queue instead of being shown directly. onShow runs
        // when the queue reaches this handler, and finishHandler is then called either on dismiss
        // or in the catch block.
        WindowQueueManager.instance().pushHandler(object : BaseWindowHandler() {
            override fun onShow(activity: Activity) {
                // A failure to show, e.g. after state is saved, is logged and finishHandler is
                // called so the queue moves on.
                try {
                    OrderExpireRemindDialog().also {
                        it.setOnDismissListener { finishHandler() }
                        if (!it.isAdded) {
                            it.arguments = Bundle().also { bundle ->
                                bundle.putString("key_expire_url", goodsPopBean.jumpUrl)
                                // Text in the content marked with the "em" tag is styled with
                                // dialog_remind_text_style.
                                bundle.putCharSequence("key_expire_remind", RichTextUtils.parseTagText(Utils.getContext(), goodsPopBean.content, "em", R.style.dialog_remind_text_style))
                            }
                            // Shown with childFragmentManager, so the dialog belongs to this
                            // fragment.
                            it.show(childFragmentManager, "order_expire_remind_dialog")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    finishHandler()
                }
            }

        })
    }

    /**
     * Uses the same queue pattern as the expiry dialog, but also passes the title, and the link
     * goes under its own key.
     */
    private fun showReportExperienceDialog(goodsPopBean: GoodsPopBean) {
        WindowQueueManager.instance().pushHandler(object : BaseWindowHandler() {
            override fun onShow(activity: Activity) {
                try {
                    ReportExperienceRemindDialog().also {
                        it.setOnDismissListener { finishHandler() }
                        if (!it.isAdded) {
                            it.arguments = Bundle().also { bundle ->
                                bundle.putString("key_remind_link", goodsPopBean.jumpUrl)
                                bundle.putString("key_remind_title", goodsPopBean.title)
                                bundle.putCharSequence("key_remind_content", RichTextUtils.parseTagText(Utils.getContext(), goodsPopBean.content, "em", R.style.dialog_remind_text_style))
                            }
                            it.show(childFragmentManager, "report_experience_remind_dialog")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    finishHandler()
                }
            }
        })
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // When the hint is false, this override does nothing beyond the call to super.
        if (userVisibleHint) {
            doVisibleRequest()
            paperDialogWrapper.startCheckDialog()
            // The banner is requested only the first time the fragment becomes visible. The other
            // steps run every time it becomes visible.
            if (isFirstVisible) {
                viewModel?.requestHomeBanner()
            }
            viewModel?.onVisible()
            // Paired with the unregister in onInvisible, so onListRefreshEvent is delivered only
            // while the fragment is shown.
            BusManager.getBus().register(this)
            //曝光埋点
            HomeTrackUtils.checkTrackFeedCard(rvWrapper?.recyclerView, viewModel?.listData?.value, false)
        }
    }

    private fun doVisibleRequest() {
        // One item is emitted only to run onNext through the observableIo transformer. Its value
        // is never read.
        Observable.just("").compose(RxJavaUtils.observableIo())
                .subscribe(object : NextObserver<String>() {
                    override fun onNext(t: String) {
                        funcCardVisible(view)
                        // The top-area refresh is delayed by 500 ms through the view's message
                        // queue. If the view is null, nothing is posted.
                        view?.postDelayed({
                            homeActivityWrapper?.refreshView()
                        }, 500)
                    }
                })
    }

    private fun funcCardVisible(view: View?) {
        // The top card is looked up again on each call. If it is not in the layout, the call does
        // nothing.
        view?.findViewById<HomeTopCardView?>(R.id.home_top_view)?.refreshFuncView()
    }

    override fun onInvisible() {
        BusManager.getBus().unregister(this)
        // Ends any refresh that is still running, so a hidden page does not keep its refresh
        // state.
        rvWrapper?.pullToRefresh?.refreshComplete()
        super.onInvisible()
    }

    /**
     * BaseFragment's hook is left empty. All view setup happens in the Android onViewCreated
     * overload above.
     */
    override fun onViewCreated(rootView: View) {
    }

    @Subscribe
    fun onListRefreshEvent(e: AppListRefreshEvent) {
        listAutoRefresh()
    }

    private fun listAutoRefresh() {
        if (rvWrapper != null && isUserVisible) {
            // The order matters. A running refresh is ended first, then the list jumps to the
            // first item, so that autoRefresh starts a new refresh from the top.
            rvWrapper!!.pullToRefresh.refreshComplete()
            rvWrapper!!.recyclerView?.layoutManager?.scrollToPosition(0)
            rvWrapper!!.pullToRefresh.autoRefresh()
        }
    }

    override fun enableChildScroll(enable: Boolean) {
        // Called by the parent scroll container. The app bar listener writes the same flag, so
        // whichever call comes last decides whether refresh is allowed.
        rvWrapper?.setCanRefresh(enable)
    }

    companion object {

        /**
         * Returns a new fragment with no arguments set.
         */
        fun newInstance(): HomeRecommendV2Fragment {
            return HomeRecommendV2Fragment()
        }
    }
}
