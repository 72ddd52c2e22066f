/*
 * Shows the video feed for one tab, given as a TagBean in the arguments and kept across recreation
 * through the saved state. Once the activity exists, it builds the view model and a VideoRvWrapper
 * around the pull-to-refresh layout, then observes auto-refresh and update-count data. Visibility
 * callbacks drive the work: the first visible pass hands the tab id to the view model and requests
 * page 1, and every visible pass registers on the bus. Going invisible pauses the card at
 * Utils.mPos, unregisters and ends any refresh. The shared GSYVideoManager player is paused in
 * onPause and released in onDestroyView.
 */
package com.calnetor.iia.video.pages.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.common_view.widget.UpdateCountTextView
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.event.AppListRefreshEvent
import com.calnetor.iia.module_common.view.pulltorefresh.PullToLoadMoreRecyclerView
import com.calnetor.iia.module_common.view.pulltorefresh.PullToRefreshFrameLayout
import com.calnetor.iia.module_common.view.statusview.StatusView
import com.calnetor.iia.video.R
import com.calnetor.iia.video.net.bean.TagBean
import com.calnetor.iia.video.pages.video.view.VideoCardView
import com.calnetor.iia.video.utils.ScrollCalculatorHelper
import com.calnetor.iia.video.utils.Utils
import com.calnetor.irr.rrp_api.feed.bean.FeedListBean
import com.shuyu.gsyvideoplayer.GSYVideoManager

class VideoFragment : BaseFragment() {

    companion object {
        private const val KEY_TAB = "key_tab"
        /**
         * The tab is stored under KEY_TAB, the same key onCreate and onSaveInstanceState use, so
         * it survives until onCreate reads it.
         */
        fun getInstance(tab: TagBean): VideoFragment {
            val args = Bundle()
            args.putSerializable(KEY_TAB, tab)
            val fragment = VideoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var viewModel: HomeVideoViewModel? = null
    private var mTab: TagBean? = null

    //视频播放的开始时间
    private var startPlayTime: Long = 0

    //动态计算item播放的类
    private var scrollCalculatorHelper: ScrollCalculatorHelper? = null
    private var commonPullToRefresh: PullToRefreshFrameLayout? = null
    private var commonRecyclerview: PullToLoadMoreRecyclerView? = null
    private var commonStatusView: StatusView? = null
    private var tvUpdateTips:UpdateCountTextView? = null
    private var rvWrapper: VideoRvWrapper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null && bundle.containsKey(KEY_TAB)) {
            // This is a non-null cast, so a null or differently typed value under the key throws
            // here.
            mTab = bundle[KEY_TAB] as TagBean
            // The tab is read once and the arguments are cleared; a recreated fragment takes it
            // from the saved instance state instead.
            bundle.clear()
        }
        // If neither the arguments nor the saved state hold a tab, mTab stays null and a null tab
        // id reaches the view model on first show.
        if (mTab == null) {
            mTab = savedInstanceState?.getSerializable(KEY_TAB) as TagBean?
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mTab?.let { outState.putSerializable(KEY_TAB, it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.video_fragment_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonPullToRefresh = view.findViewById(R.id.common_pull_to_refresh)
        commonRecyclerview = view.findViewById(R.id.common_recyclerview)
        commonStatusView = view.findViewById(R.id.common_status_view)
        tvUpdateTips = view.findViewById(R.id.tv_update_tips)
        // initView must run after the lookups above, because it adds its listener through
        // commonRecyclerview; if that view is missing, no listener is added.
        initView()

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initLiveData()
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    private fun initView() {
        commonRecyclerview?.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            // These fields are overwritten on every scroll callback and read only within it.
            var firstVisibleItem = 0
            var lastVisibleItem = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollCalculatorHelper?.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The list must use a LinearLayoutManager, because this cast throws for any other
                // layout manager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // The count passed is last minus first, e.g. items 2 to 5 visible gives 3, so it
                // is one less than the number of visible rows.
                scrollCalculatorHelper?.onScroll(recyclerView,
                    firstVisibleItem,
                    lastVisibleItem,
                    lastVisibleItem - firstVisibleItem)
            }
        })
    }

    private fun initLiveData() {
        viewModel = ViewModelProvider(this).get(HomeVideoViewModel::class.java)
        // The wrapper and the auto-refresh observer exist only when the pull-to-refresh view was
        // found.
        if (commonPullToRefresh != null) {
            // If the constructor throws, rvWrapper stays null, so the later rvWrapper calls do
            // nothing and listAutoRefresh returns early.
            rvWrapper = try {
                VideoRvWrapper(requireContext(), commonPullToRefresh!!, viewModel!!, true)
            } catch (e: Exception){
                null
            }
            rvWrapper?.recyclerView?.tag = "home_video_recycler_view"
            // Observes with the view lifecycle as owner, so the observer is removed with this view.
            viewModel!!.autoRefreshData.observe(viewLifecycleOwner) {
                LogUtils.i("observe")
                listAutoRefresh()
            }
        }

        viewLifecycleOwner?.apply {
            viewModel?.countUpdateTipsData?.observe(this) {
                // The tip text changes only when the pair's key matches this literal and the
                // fragment is visible to the user; the second value is the count shown.
                if (it.first == "recommonend" && isUserVisible()) {
                    tvUpdateTips?.setUpdateCountTxt(it.second)
                }
            }
        }
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        if (userVisibleHint) {
            LogUtils.i("onVisible id=${mTab?.id}")
            rvWrapper?.onVisible()
            // Only the first visible pass sets the tab id and loads page 1; later passes just mark
            // the wrapper visible so setList accepts data again.
            if (isFirstVisible) {
                viewModel?.tabId = mTab?.id
                viewModel?.loading()
                viewModel?.startRequest(1)
            }
            // Registering here and unregistering in onInvisible limits bus events to the time the
            // fragment is visible.
            BusManager.getBus().register(this)
        }
    }

    override fun onResume() {
        super.onResume()
        //恢复上一次自动播放的位置
        Utils.mPos?.let { pos ->
            val manager = commonRecyclerview?.layoutManager
            // findViewByPosition returns null when that position is not laid out, so the type
            // check fails and nothing resumes.
            val firstItem = manager?.findViewByPosition(pos)
            if (firstItem is VideoCardView) {
                firstItem.resume()
            }
        }
    }

    override fun onInvisible() {
        LogUtils.i("onInvisible id=${mTab?.id}")
        rvWrapper?.onInvisible()
        //找到正在自动播放的位置，停止播放
        if (GSYVideoManager.instance().isPlaying) {
            Utils.mPos?.let { pos ->
                val manager = commonRecyclerview?.layoutManager
                val firstItem = manager?.findViewByPosition(pos)
                if (firstItem is VideoCardView) {
                    firstItem.pause()
                }
            }
        }
        BusManager.getBus().unregister(this)
        // Any pull refresh still running is ended before the fragment goes out of view.
        rvWrapper?.pullToRefresh?.refreshComplete()
        super.onInvisible()
    }


    override fun onDestroyView() {
        // The shared media player is released before the view hierarchy is torn down.
        GSYVideoManager.instance().releaseMediaPlayer()
        super.onDestroyView()
    }

    /**
     * Walks up the parent chain from the given view and returns mBean of the first VideoCardView
     * found, the view itself included; it gives null on reaching a RecyclerView or a null parent.
     */
    private fun findFeedBeanFromView(view: View?): FeedListBean.DataBean.ListBean? {
        return if (view == null || view is RecyclerView) {
            null
        } else {
            if (view is VideoCardView) {
                view.mBean
            } else {
                findFeedBeanFromView(view.parent as View?)
            }
        }
    }

    @Subscribe
    fun onListRefreshEvent(e: AppListRefreshEvent) {
        LogUtils.i("onListRefreshEvent")
        listAutoRefresh()
    }

    /**
     * Runs only with a wrapper and while visible: it ends any running refresh, jumps to item 0 and
     * starts a new refresh, so the reloaded list begins at the top.
     */
    private fun listAutoRefresh() {
        if (rvWrapper != null && isUserVisible()) {
            LogUtils.i("listAutoRefresh")
            rvWrapper!!.pullToRefresh.refreshComplete()
            rvWrapper!!.recyclerView?.layoutManager?.scrollToPosition(0)
            rvWrapper!!.pullToRefresh.autoRefresh()
        }
    }

    /**
     * This one-argument overload from the base class is left empty; view setup happens in the
     * two-argument onViewCreated.
     */
    override fun onViewCreated(rootView: View?) {
    }
}
