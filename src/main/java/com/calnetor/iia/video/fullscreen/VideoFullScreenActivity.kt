/*
 * Shows a vertically swiped, full-screen video feed. The ViewModel loads pages of items, and the
 * observer in initData puts them into the pager adapter, adding the first batch, new items at the
 * front on pull-to-refresh, or new items at the end on load-more. Selecting a page starts playback
 * of the visible holder through playVideoIndex, which also starts a server-time clock that
 * onPlayCompleteTrack reads and resets. The isRefresh flag links the pull-to-refresh handler to
 * the observer, and the lifecycle callbacks pause or resume the shared GSY player and report how
 * long the page was visible.
 */
package com.calnetor.iia.video.fullscreen

import android.animation.Animator
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.iia.video.R
import com.calnetor.iia.video.databinding.VideoActivityFullscreenLayoutBinding
import com.calnetor.iia.video.fullscreen.VideoPagerAdapterV2.VideoViewHolder
import com.calnetor.iia.video.fullscreen.dialog.SpeedSwitchDialog
import com.calnetor.iia.video.fullscreen.dialog.VideoSpeedEnum
import com.calnetor.iia.video.fullscreen.info.VideoActionEnum
import com.calnetor.iia.video.fullscreen.info.VideoItemInfo
import com.calnetor.iia.video.utils.VideoTrackUtils
import com.calnetor.irr.rrp_api.share.IShareService
import com.calnetor.irr.rrp_api.video.IVideoService
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import java.net.URLEncoder
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

class VideoFullScreenActivity : BaseActivity() {

    /**
     * Filled by ARouter.inject in onCreate from the "id" extra and read by the ViewModel factory.
     */
    @Autowired(name = "id")
    @JvmField
    var feedId = ""

    /**
     * The delegate is lazy, so the factory runs on first access in initView, after injection;
     * touching viewModel before the inject call would build it with an empty id.
     */
    private val viewModel: VideoFullScreenViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return VideoFullScreenViewModel(feedId) as T
            }
        }
    }
    /**
     * Created once in initView; its videoList backs the videoList property used throughout.
     */
    private var pagerAdapter: VideoPagerAdapterV2? = null
    /**
     * Can be null when no provider is registered, so every call goes through a safe call.
     */
    private val videoService: IVideoService? by lazy {
        ARouter.getInstance().navigation(IVideoService::class.java)
    }
    /**
     * The chosen speed is applied to the global GSY manager; playVideoIndex sets both the dialog
     * and the manager back to 1.0x.
     */
    private val speedDialog: SpeedSwitchDialog by lazy {
        SpeedSwitchDialog(
            this
        ) { speed ->
            GSYVideoManager.instance().setSpeed(speed.speed, false)
        }
    }
    /**
     * Assigned in onCreate before any other use; reading it earlier throws.
     */
    internal lateinit var binding: VideoActivityFullscreenLayoutBinding

    // 当前播放视频的feedId，用于播放埋点
    private var curTrackFeedId: String = feedId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, because the lazy ViewModel factory reads feedId.
        ARouter.getInstance().inject(this)
        binding = VideoActivityFullscreenLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarStyleUtils.setStatusBarStyleToDark(this)
        StatusBarUtils.setStatusBarColor(this, Color.BLACK)

        initView()
        initData()
    }

    private fun initView() {
        // 播放引导动画
        if (!viewModel.checkSwipeAnimStatus()) {
            binding.lottieGroup.visibility = View.VISIBLE // VISIBLE 可见
            // A repeat count of 1 plays the animation twice before onAnimationEnd fires.
            binding.lottieView.repeatCount = 1
            binding.lottieView.setAnimation(R.raw.video_swipe_up_anim)
            binding.lottieView.addAnimatorListener(object : DefaultAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.lottieGroup.visibility = View.GONE
                    viewModel.restoreSwipeAnimStatus() // 滑动修改状态
                }
            })
            binding.lottieView.playAnimation()
        }
        // 返回键
        binding.ivBack.setOnClickListener { finish() }
        // 刷新加载
        binding.refreshLayout.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // Set before the request so the observer treats the next delivery as a refresh
                // result.
                isRefresh = true
                viewModel.requestVideoList(videoList, true) // 请求视频列表刷新数据true
            }
        })

        // 视频播放页面
        val pager = binding.vpContent
        if (pagerAdapter == null) {
            pagerAdapter = VideoPagerAdapterV2 { type, itemInfo ->
                when (type) {
                    VideoActionEnum.PLAY_ACTION -> {
                        // This only records the play; the timing for tracking starts in
                        // playVideoIndex.
                        videoService?.recordVideoPlay(itemInfo.feedId)
                    }
                    VideoActionEnum.DETAIL_ACTION -> {
                        // toLong throws on a non-numeric feedId, and the catch then skips
                        // navigation.
                        try {
                            ARouter.getInstance()
                                .build("/news/clue/detail")
                                .withLong("id", itemInfo.feedId.toLong())
                                .navigation()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    VideoActionEnum.SHARE_ACTION -> {
                        // 分享
                        val shareService = ARouter.getInstance()
                            .navigation(IShareService::class.java) ?: return@VideoPagerAdapterV2
                        val webUrl = CommonConfig.INSTANCE.mRobotWebBaseUrl + "/feed/detail?id=" + itemInfo.feedId
                        val bitmap = BitmapFactory.decodeResource(
                            pager.resources,
                            R.drawable.common_ic_share_logo
                        )

                        // The web URL is percent-encoded into a query value, so "?" and "=" become
                        // "%3F" and "%3D".
                        val path = "pages/webview/index?url=" + URLEncoder.encode(webUrl, "UTF-8")
                        val coverBitmap = BitmapFactory.decodeResource(
                            pager.resources,
                            R.drawable.video_bg_video_cover_default
                        )
                        shareService.onShareDialog(
                            this, bitmap,
                            itemInfo.title,
                            itemInfo.title, webUrl, false,
                            path,
                            coverBitmap
                        )
                    }
                    VideoActionEnum.LIKE_ACTION -> {
                        viewModel.doStarAction(itemInfo) // 点赞
                    }
                    VideoActionEnum.SPEED_ACTION -> {
                        speedDialog.show() // 点击1x弹框
                    }
                    VideoActionEnum.AUTO_PLAY_COMPLETED -> { // 连续播放会触发这里
                        // Reports and resets startPlayTime, so a later onPageSelected does not
                        // report the same play twice.
                        onPlayCompleteTrack() // 播放完成track
                    }
                    VideoActionEnum.RELATED_GOODS_ACTION -> {
                        viewModel.onGoodsJump(itemInfo.feedBean?.relatedGoods?.firstOrNull())
                    }
                    else -> {}
                }
            }
        }
        pager.adapter = pagerAdapter
        pager.registerOnPageChangeCallback(object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Reports the previous item's time before the next playVideoIndex overwrites
                // startPlayTime.
                onPlayCompleteTrack() // 播放完成
                // 切换页面时自动播放
                pager.postDelayed({
                    val curr = pager.currentItem
                    if (curr >= 0 && pagerAdapter?.videoList?.isNotEmpty() == true) {
                        playVideoIndex(curr)
                    }
                }, 500)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // 滚动停止时，接近末尾则加载更多
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    val videoSize = pagerAdapter?.videoList?.size ?: return
                    // Prefetch rule: with 20 items, loading starts once currentItem reaches 16,
                    // since 16 + 5 = 21 > 20.
                    if (binding.vpContent.currentItem + 5 > videoSize) {
                        viewModel.requestVideoList(videoList) // 请求视频数据
                    }
                }
            }
        })
    }

    private var startPlayTime: Long = 0L
    /**
     * Sends the server time elapsed since the last playVideoIndex for curTrackFeedId; a zero start
     * means nothing is pending, so calling it twice is harmless.
     */
    private fun onPlayCompleteTrack() {
        if (startPlayTime > 0) {
            val playTime = IiaTimeManager.getServerTimeStamp()
            val playDuration = playTime - startPlayTime
            VideoTrackUtils.exposureFullScreenVideoPlayTrack(
                curTrackFeedId,
                playDuration
            )
            startPlayTime = 0L
        }
    }

    private fun initData() {
        viewModel.requestVideoList(videoList)
        viewModel.dataListResource.observe(this) {
            // An empty refresh result clears isRefresh at once, while a non-empty one keeps it set
            // until the delayed jump below.
            if (isRefresh) {
                onRefreshCompleted() // 结束下拉刷新
                if (it.isNullOrEmpty()) {
                    isRefresh = false
                }
            }
            if (!it.isNullOrEmpty()) {
                pagerAdapter?.let { adapter ->
                    val currSize = adapter.videoList.size
                    // First batch: playback of item 0 starts only from the mobile-network prompt's
                    // callback, and the URL is passed so saved progress applies.
                    if (adapter.videoList.isEmpty()) { // 第一次进入的时候加载
                        adapter.videoList.addAll(it)
                        adapter.notifyDataSetChanged()
                        binding.vpContent.postDelayed({
                            videoService?.showMobileNetToast {
                                playVideoIndex(0, it[0].videoUrl)
                            } // 提示是否使用移动流量
                        }, 500)
                    } else if (isRefresh) { // 下滑刷新
                        // New items go in front of the existing ones, then the pager steps back
                        // one page from the current item and plays it.
                        adapter.videoList.addAll(0, it)
                        adapter.notifyItemRangeInserted(0, it.size) // 下拉刷新, 通知插入指定位置
                        binding.vpContent.postDelayed({
                            if (isRefresh) {
                                val curr = binding.vpContent.currentItem
                                if (curr > 0) {
                                    binding.vpContent.setCurrentItem(curr - 1, true)
                                    playVideoIndex(curr - 1)
                                }
                                // For a non-empty refresh this is cleared here, inside the delayed block, so the observer
                                // keeps treating deliveries as refresh results until the jump has
                                // been done.
                                isRefresh = false
                            }
                        }, 500)
                    } else {
                        // Load-more appends, and notifying from the old size avoids rebinding
                        // existing pages.
                        adapter.videoList.addAll(it)
                        adapter.notifyItemRangeInserted(currSize, it.size)
                    }
                }
            }
        }
    }

    /**
     * 播放指定位置的视频
     */
    internal fun playVideoIndex(index: Int, videoUrl: String = "") {
        // The clock starts even if the holder below is not found.
        startPlayTime = IiaTimeManager.getServerTimeStamp()
        val rv = binding.vpContent.getChildAt(0)
        if (rv is RecyclerView) {
            // Returns null when that position has no attached holder, and then nothing plays.
            val vh = rv.findViewHolderForAdapterPosition(index)
            if (vh is VideoViewHolder) {
                // 重置倍速弹窗
                speedDialog.reset()
                // Every new play starts at normal speed, whatever was chosen for the previous
                // item.
                GSYVideoManager.instance().setSpeed(VideoSpeedEnum.SPEED_1_0.speed, false)
                // 本地缓存播放进度存在，从该进度开始播放
                if (videoUrl.isNotBlank()) {
                    // -1 stands for no service, and only a positive progress causes a seek.
                    val progress = videoService?.getVideoProgress(videoUrl) ?: -1
                    if (progress > 0) {
                        vh.binding.videoPlayer.setSeekOnStart(progress)
                    }
                }
                vh.binding.videoPlayer.startPlayLogic()
                videoList.getOrNull(index)?.let {
                    videoService?.recordVideoPlay(it.feedId)
                    // onPlayCompleteTrack reports under this id.
                    curTrackFeedId = it.feedId
                }
            }
        }
    }

    private fun getCurrentItemPlayer(): GSYVideoPlayer? {
        // ViewPager2's first child is its internal RecyclerView.
        val rv = binding.vpContent.getChildAt(0)
        if (rv is RecyclerView) {
            val curr = binding.vpContent.currentItem
            val vh = rv.findViewHolderForAdapterPosition(curr)
            if (vh is VideoViewHolder) {
                return vh.binding.videoPlayer
            }
        }
        return null
    }

    private fun resumePlay() {
        // Restarts the current item from its saved progress; unlike playVideoIndex, a progress of
        // 0 still triggers a start here.
        val curr = binding.vpContent.currentItem
        val currentVideo = videoList.getOrNull(curr)
        if (currentVideo != null) {
            val videoProgress = videoService?.getVideoProgress(currentVideo.videoUrl) ?: -1
            if (videoProgress > -1) {
                getCurrentItemPlayer()?.apply {
                    setSeekOnStart(videoProgress)
                    startPlayLogic()
                }
            }
        }
    }

    /**
     * With no adapter this gives a new empty list each time, so anything added to it is lost.
     */
    private val videoList: MutableList<VideoItemInfo>
        get() = pagerAdapter?.videoList ?: mutableListOf()

    /**
     * True from the start of a pull-to-refresh until the observer has handled its result.
     */
    private var isRefresh = false
    /**
     * Server time when the page last became visible, used by onPause.
     */
    private var lastVisibleTs = 0L
    private fun onRefreshCompleted() {
        binding.refreshLayout.refreshComplete()
    }

    // 视频退出埋点
    override fun onResume() {
        super.onResume()
        // Starts the visible-time measurement that onPause reports.
        lastVisibleTs = IiaTimeManager.getServerTimeStamp()
        getCurrentItemPlayer()?.let {
            // A player still in a playing state is resumed through the manager; otherwise playback
            // restarts from the saved progress.
            if (it.isInPlayingState) {
                GSYVideoManager.onResume()
            } else {
                resumePlay()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
        val visibleDuration = IiaTimeManager.getServerTimeStamp() - lastVisibleTs
        // Only positive durations are reported, for example when lastVisibleTs is later than the
        // current server time.
        if (visibleDuration > 0) {
            VideoTrackUtils.exposureFullScreenPageTrack(visibleDuration)
        }
    }
}
