/*
 * Runs the global search entry screen, which holds a search bar, a history panel and a tabbed
 * results area. ARouter injection in onCreate fills the launch fields first, and only then are the
 * views and the view model set up from them. Typing is debounced by 300 ms before it reaches the
 * view model's searchInput, while a submitted query calls viewModel.search. Each value the view
 * model emits on searchActionData switches the bar into result state and hides the keyboard. Focus
 * on the edit text decides whether the history panel or the content group is shown, and the one
 * inputTimer disposable is shared by the input callbacks, search submission and onPause.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.main_v2

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.Group
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.annontations.PageTracking
import com.calnetor.common_bus.BusManager
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.sys.InputMethodUtils
import com.calnetor.common_view.widget.DYSearchBar
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.search.common.beans.ComplexSearchBean
import com.calnetor.iia.search.v2.history.SearchHistoryFragment
import com.calnetor.iia.search.v2.main.SearchMainViewModel
import com.calnetor.iia.search.v2.utils.SearchTrackUtils
import com.calnetor.iia.search.v2.utils.init
import com.calnetor.irr.gongyong.R
import com.calnetor.irr.gongyong.modules.slot.model.DataGroupManager
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType
import com.calnetor.irr.rrp_api.action.event.ActionEvent
import com.calnetor.irr.rrp_api.feed.bean.FeedColumnBean
import com.calnetor.irr.rrp_api.feed.column.IColumnAttentionService
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 搜索入口页面
 */
@PageTracking(moduleId = 15, pageId = 1, pageName = "综合搜索首页")
class SearchMainActivity : BaseActivity(){

    /**
     * Assigned in initSearchBar, and every later access goes through safe calls.
     */
    private var mSearchBar: DYSearchBar? = null
    /**
     * The pending debounce timer, if any. Each keystroke, search and pause disposes it through
     * stopInputTimer before anything else happens.
     */
    private var inputTimer: Disposable? = null

    private lateinit var historyLayout: FrameLayout
    private lateinit var contentLayout: Group

    /**
     * Set by the injector from the intent. When true, the view model does not add searches to
     * history automatically.
     */
    @JvmField
    var searchByLink = false

    /**
     * A non-empty value makes the page open straight into result state and run this search.
     */
    @JvmField
    var searchkey = ""

    /**
     * Passed to TabWrapper to pick the starting results tab.
     */
    @JvmField
    var searchType = "综合"

    /**
     * Filled by the injector from a JSON string extra when a SerializationService exists, and
     * otherwise left null.
     */
    @JvmField
    var kMapInfo: ComplexSearchBean.KMapBasicInfo? = null

    private val viewModel: SearchMainViewModel by viewModels()

    /**
     * 标签页
     */
    private lateinit var tabWrapper: TabWrapper

    override fun getContentLayoutRes(): Int {
        return R.layout.globalsearch_main_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before searchByLink is read below and before initSearchBar reads searchkey,
        // because until then the fields hold only their defaults.
        ARouter.getInstance().inject(this)

        historyLayout = findViewById(R.id.historyLayout)
        contentLayout = findViewById(R.id.contentLayout)

        viewModel.kMapBasicInfo = intent.getByteArrayExtra("kMapInfo")
        viewModel.autoAddHistory = !searchByLink
        viewModel.relationMapEnable = true
        // Fires for every search the view model emits, including the one started from searchkey.
        // Clearing focus makes the focus listener hide the history panel.
        viewModel.searchActionData.observe(this) {
            mSearchBar?.setSearchKeywords(it)
            mSearchBar?.setTitleBarTitle(it)
            mSearchBar?.setSearchBarStatus(com.calnetor.common_view.widget.DYSearchBar.ESearchStatus.ON_RESULT)
            mSearchBar?.editText?.clearFocus()
            InputMethodUtils.hideSoftInput(this)
            BusManager.getBus().post(ActionEvent(CowFeedingType.SEARCH.name, null))
        }
        // tabWrapper is lateinit, so it, the bar and the history panel are set up only when
        // rootView is non-null.
        rootView?.run {
            tabWrapper = TabWrapper(this@SearchMainActivity, supportFragmentManager, this, searchType)
            initSearchBar()
            initSearchHistory()
        }
    }

    /**
     * 初始化搜索框
     */
    private fun initSearchBar() {
        mSearchBar = findViewById(R.id.searchBar)
        mSearchBar?.run {
            init(false, R.drawable.search_ic_main_gray, R.color.color_B13)
            setBottomVisibility(View.GONE)
            setBtnBackVisible(View.GONE)
            hintText = "搜索股票线索、数据、研报和资讯"
            barModel = DYSearchBar.EBarModel.SINGLE_SEARCH_BAR
            setSearchBarStatus(com.calnetor.common_view.widget.DYSearchBar.ESearchStatus.ON_NORMAL)
            iSearchBarListener = object : DYSearchBar.ISearchBarListener {
                override fun onSearchStatusChanged(status: DYSearchBar.ESearchStatus) {

                }

                // Empty input is ignored. Cancelling the pending timer keeps a late searchInput
                // post from arriving after the submitted search.
                override fun onSearch(input: CharSequence) {
                    if (!TextUtils.isEmpty(input)) {
                        stopInputTimer()
                        viewModel.search(input.toString())
                        SearchTrackUtils.clickSearchKeywords(input.toString())
                    }
                }

                // For example, typing "a" then "ab" within 300 ms disposes the first timer, so
                // only "ab" is posted, 300 ms after the last keystroke. postValue is used because
                // RxJava's timer fires off the main thread.
                override fun onInputChanged(input: CharSequence) {
                    stopInputTimer()
                    // debounce typing before pushing the input to the view model
                    inputTimer = Single.timer(300L, TimeUnit.MILLISECONDS)
                            .subscribe { _ -> viewModel.searchInput.postValue(input) }
                }
            }
            // Gaining focus shows history and losing it shows results. Making the root focusable
            // in touch mode lets focus leave the edit text.
            editText.setFocusChange { _, hasFocus ->
                refreshHistroyView(hasFocus)
                setFocusableTouchMode(true)
            }
        }
        // A preset key skips the history panel and shows results directly.
        if (!TextUtils.isEmpty(searchkey)) {
            mSearchBar?.barModel = DYSearchBar.EBarModel.SINGLE_SEARCH_BAR
            mSearchBar?.setSearchBarStatus(com.calnetor.common_view.widget.DYSearchBar.ESearchStatus.ON_RESULT)
            mSearchBar?.editText?.clearFocus()
            refreshHistroyView(false)
            if (!TextUtils.isEmpty(searchkey)) {
                viewModel.search(searchkey)
                SearchTrackUtils.clickSearchKeywords(searchkey)
            }
        } else {
            // Without a key the edit text takes focus, and through the focus listener the history
            // panel is shown.
            setFocusableTouchMode(false)
            mSearchBar?.editText?.requestFocus()
            mSearchBar?.barModel = DYSearchBar.EBarModel.SINGLE_SEARCH_BAR
            mSearchBar?.setSearchBarStatus(com.calnetor.common_view.widget.DYSearchBar.ESearchStatus.ON_NORMAL)
        }
    }

    /**
     * 初始化历史页面
     */
    private fun initSearchHistory() {
        try {
            // The tag lookup keeps a second history fragment from being added when the fragment
            // manager has restored one after recreation.
            if (findViewById<View?>(R.id.historyLayout) != null
                    && supportFragmentManager.findFragmentByTag(SearchHistoryFragment::class.java.simpleName) == null) {
                val fragment = SearchHistoryFragment()
                val bundle = Bundle()
                bundle.putBoolean("isHotJumpGlobal", false)
                fragment.arguments = bundle
                val transaction = supportFragmentManager.beginTransaction()
                if (!fragment.isAdded) {
                    transaction.add(R.id.historyLayout, fragment, SearchHistoryFragment::class.java.simpleName)
                } else {
                    transaction.show(fragment)
                }
                // Allowing state loss lets the commit go through even after the state has been
                // saved, but the transaction may then be missing on restore.
                transaction.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only for logged-in users: it refreshes the group version and requests the followed
        // columns, whose results onNext discards.
        if (User.INSTANCE.isLogin) {
            try {
                DataGroupManager.INSTANCE.checkGroupVersion(null)
                columnService.userFollowsSafe.subscribe(object : NextObserver<List<FeedColumnBean>>() {
                    override fun onNext(t: List<FeedColumnBean>) {
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Disposes the pending timer only if it is still live, and always clears the field.
     */
    private fun stopInputTimer() {
        if (inputTimer != null && !inputTimer!!.isDisposed) {
            try {
                inputTimer?.dispose()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        inputTimer = null
    }

    override fun onPause() {
        // Cancels the debounce so no input is posted while the page is paused.
        stopInputTimer()
        super.onPause()
    }

    /**
     * Keeps exactly one of the history layout and the content group visible.
     */
    private fun refreshHistroyView(focused: Boolean) {
        if (focused) {
            historyLayout.visibility = View.VISIBLE
            contentLayout.visibility = View.GONE
        } else {
            historyLayout.visibility = View.GONE
            contentLayout.visibility = View.VISIBLE
        }
    }

    /**
     * tab is an index into the results ViewPager, and the page changes only when it differs from
     * the current one.
     */
    fun goToGlobalSearchTab(tab: Int) {
        if (tabWrapper.viewPager != null) {
            if (tabWrapper.viewPager.currentItem != tab) {
                tabWrapper.viewPager.currentItem = tab
            }
        }
    }

    private fun setFocusableTouchMode(focusableMode: Boolean) {
        findViewById<View>(R.id.cl_root).isFocusableInTouchMode = focusableMode
    }

    /**
     * Resolved through ARouter the first time onResume needs it for a logged-in user.
     */
    private val columnService: IColumnAttentionService by lazy {
        ARouter.getInstance().navigation(IColumnAttentionService::class.java)
    }
}
