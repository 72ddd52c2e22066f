/*
 * Science and technology board news page with sub-tabs. The tabs load when the page is first
 * visible, or when a router event names the "news" tab with the SCIENCE_TECH_BOARD tag. Loading
 * takes two requests: the tab list for column 0 is scanned for the column whose toolSymbol matches
 * the board, and then that column's own tab list is fetched. The resulting ColumnBeans go to
 * TabWrapper, which creates a flash or normal child fragment for each tab. Scroll enabling is
 * passed down to the child fragments.
 */
package com.calnetor.iia.news.main_v2.technology

import android.view.View
import androidx.fragment.app.Fragment
import com.calnetor.common.tracking.annontations.PageTracking
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_bus.ThreadMode
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.router.event.AppMainActivityRouterEvent
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.scrollview.ChildScrollController
import com.calnetor.iia.news.R
import com.calnetor.iia.news.common.net.Request
import com.calnetor.iia.news.main_v2.common.BaseNewsFragment
import com.calnetor.iia.news.main_v2.technology.flash.FlashChildFragment
import com.calnetor.iia.news.main_v2.technology.normal.NormalChildFragment
import com.calnetor.iia.news.main_v2.technology.wrapper.SubTabWrapper
import com.calnetor.irr.rrp_api.balance.EMallToolKit
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.news.bean.CustomNewsTabBean
import com.calnetor.irr.rrp_api.news.bean.CustomNewsTabBean.ColumnBean
import io.reactivex.Observable

@PageTracking(moduleId = 18L/*模块id*/, pageId = 7L/*页面id*/, pageName = "资讯科创板页面")
class STIBFragment : BaseNewsFragment(), ChildScrollController {
    /**
     * Set only when onViewCreated receives a non-null root view; refreshPageStatus throws
     * UninitializedPropertyAccessException if it runs before that.
     */
    private lateinit var mTabWrapper: SubTabWrapper
    private lateinit var mRequest: Request

    override fun getContentLayoutRes(): Int {
        return R.layout.news_fragment_stib_viewpager
    }

    override fun onViewCreated(rootView: View?) {
        // Paired with unregister in onDestroy.
        BusManager.getBus().register(this)
        if (rootView != null) {
            mRequest = Request()
            mTabWrapper = TabWrapper(this, rootView)
        }
    }

    /**
     * Delivered on the main thread because refreshPageStatus changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    fun onRouterReceived(event: AppMainActivityRouterEvent) {
        val tab = event.tab
        val tag = event.tag
        if ("news" == tab && EMallToolKit.SCIENCE_TECH_BOARD.name == tag) {
            refreshPageStatus()
            BusManager.dellSticky(event)
        }
    }

    override fun onDestroy() {
        BusManager.getBus().unregister(this)
        super.onDestroy()
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        if (userVisibleHint && isFirstVisible) {
            refreshPageStatus()
        }
    }

    /**
     * Left empty, so onRefresh keeps the current tabs; tabs reload only through refreshPageStatus.
     */
    override fun onRefresh() { }

    private fun refreshPageStatus() {
        mTabWrapper.setVisibility(View.VISIBLE)
        requestTabs()
    }

    private fun requestTabs() {
        // The list fetched for column id 0 is the one searched for the board's column.
        mRequest.getCustomNewsTab(0L)
                .flatMap { tabsObj: BaseRoboBean<CustomNewsTabBean?> ->
                    var toolCustomNewsTabObservable: Observable<BaseRoboBean<CustomNewsTabBean?>>? = null
                    // With any code other than 1, or with no matching column, the mapper returns
                    // null. flatMap turns a null source into an error, which ends in the empty
                    // onError and leaves the tabs unchanged.
                    if (tabsObj.code == 1) {
                        var toolColumnId = -1L
                        val columnList = tabsObj.data!!.columnList
                        if (columnList != null) {
                            // The loop does not break, so the last matching column wins: matches
                            // with ids 5 and then 9 give 9.
                            for (column in columnList) {
                                if (column.toolSymbol == EMallToolKit.SCIENCE_TECH_BOARD.name) {
                                    toolColumnId = column.columnId
                                }
                            }
                        }
                        // -1 means no column was found; any id of 0 or more is requested.
                        if (toolColumnId > -1) {
                            toolCustomNewsTabObservable = mRequest.getCustomNewsTab(toolColumnId)
                        }
                    }
                    toolCustomNewsTabObservable
                }
                .map { subTabBeans: BaseRoboBean<CustomNewsTabBean?> ->
                    if (subTabBeans.code == 1) {
                        // A null column list returned from map, or missing data here, also ends in
                        // onError.
                        return@map subTabBeans.data!!.columnList
                    }
                    null
                }
                .compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribe(object : NextErrorObserver<List<ColumnBean>>() {
                    override fun onNext(subTabBeans: List<ColumnBean>) {
                        // An empty list keeps the tabs already shown.
                        if (subTabBeans.isNotEmpty()) {
                            mTabWrapper.refresh(subTabBeans)
                        }
                    }

                    override fun onError(e: Throwable) {
                    }
                })
    }

    override fun enableChildScroll(enable: Boolean) {
        // Only child fragments that implement ChildScrollController receive the flag; the rest are
        // skipped.
        for (fragment: Fragment in childFragmentManager.fragments) {
            if (fragment is ChildScrollController) {
                fragment.enableChildScroll(enable)
            }
        }
    }

    inner class TabWrapper(parentFragment: BaseFragment, rootView: View) : SubTabWrapper(parentFragment, rootView) {
        override fun getFragment(index: Int): Fragment {
            val columnBean: ColumnBean = mTabs[index]
            // showStyle 2 selects the flash list, and any other value selects the normal list;
            // both receive the tab's columnId.
            return if (columnBean.showStyle == 2) {
                FlashChildFragment.newInstance(columnBean.columnId)
            } else NormalChildFragment.newInstance(columnBean.columnId)
        }
    }

    companion object {
        fun newInstance(): STIBFragment {
            return STIBFragment()
        }
    }
}
