/*
 * Shows one video item in a feed: title, publish time, at most one tag, topic label, view count,
 * duration, and an embedded GSY player. setVideoBean (reached directly or through setBean) stores
 * the bean and position, fills the text views, and calls initVideo to build the player's source,
 * cache path, play tag and saved seek position. resetConfig repeats only the player setup from the
 * stored bean. It runs on resume and whenever the view becomes visible. onViewCreated must bind
 * the layout first, because until then every binding call is skipped.
 */
package com.calnetor.iia.video.pages.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.widget.tag.TagView
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.video.R
import com.calnetor.iia.video.databinding.VideoVideoCardLayoutBinding
import com.calnetor.iia.video.net.bean.ListBean
import com.calnetor.iia.video.utils.FileCacheUtils
import com.calnetor.iia.video.utils.Utils
import com.calnetor.iia.video.widget.BaseVideoItemCard
import com.calnetor.iia.video.widget.video.CoverVideo
import com.calnetor.iia.video.widget.video.IVideoView
import com.calnetor.irr.rrp_api.feed.IFeedService
import com.calnetor.irr.rrp_api.feed.bean.FeedListBean
import com.calnetor.irr.rrp_api.feed.bean.FeedTargetBean
import com.calnetor.irr.rrp_api.video.IVideoService
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import java.util.Locale

/**
 * 视频卡片布局
 */

class VideoCardView : BaseVideoItemCard, IVideoView, CoverVideo.IVideoUICallback {

    /**
     * Last non-null bean given to setVideoBean. The click handlers, resetConfig and jumpFullscreen
     * all read it, and a null bean in setVideoBean leaves the previous one in place.
     */
    var mBean: FeedListBean.DataBean.ListBean? = null
    /**
     * Feeds the play tag ("VideoCardView_" plus this number), the play position, and
     * Utils.setPlayingItem, so it must be set before initVideo runs.
     */
    private var mPosition = 0
    /**
     * Null until onViewCreated finds ll_content. While it is null, every safe call on it does
     * nothing, so setVideoBean only updates state.
     */
    private var binding: VideoVideoCardLayoutBinding? = null
    /**
     * Outside listener that receives only the forwarded onClickStop events from the player
     * callback below.
     */
    var playTrack: GSYSampleCallBack? = null
    /**
     * Invoked after a cover or title click, with the bean's position and id.
     */
    var clickTrack: ((Int?, Long?) -> Unit)? = null
    /**
     * Resolved through ARouter on first access. The as? cast yields null when the lookup returns
     * something else, and each call site then skips the call.
     */
    private val feedService by lazy { ARouter.getInstance().navigation(IFeedService::class.java) as? IFeedService }
    private val videoService by lazy { ARouter.getInstance().navigation(IVideoService::class.java) as? IVideoService }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayout(): Int {
        return R.layout.video_video_card_layout
    }

    /**
     * Binds to the ll_content child rather than the root view. If that child is missing, no
     * listeners or player callbacks are installed.
     */
    override fun onViewCreated(view: View?) {
        view?.let {
            it.findViewById<View>(R.id.ll_content)?.let { it1 ->
                binding = VideoVideoCardLayoutBinding.bind(it1)
                binding?.let {
                    // The cover and the title share one listener, so both open the detail page and
                    // report the click.
                    val clickListener = View.OnClickListener { view ->
                        jumpFullscreen()
                        clickTrack?.invoke(mBean?.position, mBean?.id)
                    }
                    binding?.coverView?.setOnClickListener(clickListener)
                    binding?.tvTitle?.setOnClickListener(clickListener)
                    binding?.cvVideo?.videoUICallback = this
                    binding?.cvVideo?.setVideoAllCallBack(object : GSYSampleCallBack() {
                        // Mute state is re-synced each time preparation starts, so every new
                        // playback picks it up.
                        override fun onStartPrepared(url: String?, vararg objects: Any?) {
                            super.onStartPrepared(url, *objects)
                            binding?.cvVideo?.syncMuteState()
                        }

                        override fun onClickStartIcon(url: String?, vararg objects: Any?) {
                            // Start-icon and thumbnail clicks both record a play for the current
                            // bean id.
                            videoService?.recordVideoPlay((mBean?.id ?: "").toString())
                        }

                        override fun onClickStartThumb(url: String?, vararg objects: Any?) {
                            videoService?.recordVideoPlay((mBean?.id ?: "").toString())
                        }

                        override fun onClickStop(url: String?, vararg objects: Any?) {
                            playTrack?.onClickStop(url, *objects)
                        }
                    })
                }
            }
        }
    }

    /**
     * A null bean returns at once, leaving views and state from the previous bind.
     */
    fun setVideoBean(position: Int, bean: FeedListBean.DataBean.ListBean?) {
        bean ?: return
        this.mPosition = position
        this.mBean = bean
        binding?.tvTitle?.text = bean.title
        // publishTime is formatted as month-day hour:minute under the China locale.
        binding?.tvDate?.text = IiaTimeManager.format(Locale.CHINA, "MM-dd HH:mm", bean.publishTime)
        if (bean.targetList.isNullOrEmpty()) {
            binding?.llTag?.visibility = View.GONE
        } else {
            val items = ArrayList<TagView.TagItem>()
            bean.targetList?.forEach {
                // Targets of type 1 are skipped and at most three are collected, yet only items[0]
                // is shown. For example, types [1, 2, 4] give two items and the type-2 target is
                // displayed. A list containing only type 1 hides llTag.
                if (it.type != 1 && items.size < 3) {
                    items.add(TagView.TagItem(it.targetName, it))
                }
            }
            if (items.isNotEmpty()) {
                // 只展示第一个标签
                binding?.tvTag?.setTags(items[0])
                binding?.tvTag?.setOnTagClickListener(object : TagView.OnTagClickListener {
                    override fun onTagClick(position: Int, item: TagView.TagItem?) {
                        // The tag item carries the original target object. It is cast back and
                        // rechecked before building a FeedTargetBean for the feed service.
                        val target = item?.`object` as? FeedListBean.DataBean.ListBean.BullishBean
                        if (target != null && target.type != 1) {
                            feedService?.onTargetClick(
                                FeedTargetBean(
                                    target.tag,
                                    target.type,
                                    target.targetId,
                                    target.targetName
                                )
                            )
                        }
                    }

                    override fun onTagLongClick(position: Int, item: TagView.TagItem?) {
                    }

                    override fun onTagCrossClick(position: Int) {
                    }
                })
                binding?.llTag?.visibility = View.VISIBLE
            } else {
                binding?.llTag?.visibility = View.GONE
            }
        }
        val roboColumn = bean.roboColumn
        // The topic label appears only when a column exists and its name is non-empty.
        if (roboColumn != null && !roboColumn.name.isNullOrEmpty()) {
            binding?.tvTopic?.text = roboColumn.name
            binding?.tvTopic?.visibility = View.VISIBLE
        } else {
            binding?.tvTopic?.visibility = View.GONE
        }

        // 视频地址
        val media = bean.media
        if (media != null) {
            val type = bean.contentType
            var url = ""
            // Only contentType 3 hides the cover overlay and passes the media url to the player.
            // Any other type keeps url empty and the overlay visible.
            if (type != 3) {
                binding?.coverView?.visibility = View.VISIBLE
            } else {
                binding?.coverView?.visibility = View.GONE
                url = media.url ?: ""
            }
            // The first material image becomes the cover. This is null when the list is missing or
            // empty.
            val cover = bean.materialList?.getOrNull(0)?.imgUrl
            initVideo(url, cover)
            // Duration is written only when media exists. Otherwise the text from an earlier bind
            // remains.
            binding?.tvVideoDuration?.text = Utils.formatVideoTime(bean.media.duration)
        }

        binding?.tvVideoViews?.text = Utils.formatCount(bean.clickNum)
        // The fullscreen button is hidden on every bind, so the only way to the detail page is the
        // cover or title click.
        binding?.cvVideo?.hideFullscreenBtn(true)
    }

    /**
     * Rebuilds the player from the stored bean without touching any text. Without a bean or media
     * it does nothing.
     */
    fun resetConfig() {
        val bean = this.mBean ?: return
        val media = bean.media
        if (media != null) {
            val type = bean.contentType
            var url = ""
            if (type != 3) {
                binding?.coverView?.visibility = View.VISIBLE
            } else {
                binding?.coverView?.visibility = View.GONE
                url = media.url ?: ""
            }
            val cover = bean.materialList?.getOrNull(0)?.imgUrl
            initVideo(url, cover)
        }
    }

    fun resume() {
        // Reapplies the builder and saved seek position before starting, so playback resumes from
        // the stored progress.
        resetConfig()
        binding?.cvVideo?.startPlayLogic()
    }

    fun pause() {
        binding?.cvVideo?.onVideoPause()
    }

    /**
     * Creates a fresh thumbnail ImageView on each call. The cache file is derived from the url,
     * and the play tag and position come from mPosition.
     */
    private fun initVideo(url: String, cover: String?) {
        binding?.run {
            val image = AppCompatImageView(context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            val builder = cvVideo.getVideoBuilder()
                .setThumbImageView(image)
                .setUrl(url)
                .setBottomShowProgressBarDrawable(
                    ContextCompat.getDrawable(context, R.drawable.video_video_bg_seek_progress),
                    ContextCompat.getDrawable(context, R.drawable.video_ic_video_seek_thumb)
                )
                .setEnlargeImageRes(R.drawable.video_ic_video_enlarge)
                .setCachePath(FileCacheUtils.getVideoCacheFile(url))
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setNeedLockFull(false)
                .setNeedShowWifiTip(true)
                .setShowPauseCover(true)
                .setDismissControlTime(5 * 1000)
                .setIsTouchWigetFull(false)
                .setIsTouchWiget(false)
                .setPlayTag("VideoCardView_$mPosition")
                .setPlayPosition(mPosition)
            cvVideo.setVideoBuilder(builder)
            // Starts from the progress saved for this url, or 0 when the service or value is
            // absent. jumpFullscreen stores that progress before leaving, so playback continues on
            // return.
            cvVideo.seekOnStart = videoService?.getVideoProgress(url) ?: 0L
            // Falls back to the default cover drawable when cover is null.
            cvVideo.loadCoverImage(cover, R.drawable.video_bg_video_cover_default)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Each time the card becomes visible, the player setup is rebuilt from mBean.
        if (visibility == View.VISIBLE) {
            resetConfig()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pauses whichever player is current for this card once it leaves the window.
        videoPlayer?.currentPlayer?.onVideoPause()
    }

    /**
     * Adapter entry point. It unwraps the nested video bean, and a null value stops in
     * setVideoBean.
     */
    override fun setBean(position: Int, bean: ListBean?) {
        setVideoBean(position, bean?.video)
    }

    override val videoPlayer: GSYBaseVideoPlayer?
        get() = binding?.cvVideo

    override fun startAfterPrepared() {
    }

    override fun changeUiToPlayingShow() {
    }

    /**
     * Pausing calls switchMute(false) on the embedded player.
     */
    override fun changeUiToPauseShow() {
        binding?.cvVideo?.switchMute(false)
    }

    override fun changeUiToPreparingShow() {
    }

    override fun changeUiToPlayingBufferingShow() {
    }

    override fun changeUiToCompleteShow() {
        // The complete, error, normal and toggle states all restore the views and duration labels
        // that hideAllWidget removes.
        binding?.tvVideoViews?.visibility = View.VISIBLE
        binding?.tvVideoDuration?.visibility = View.VISIBLE
    }

    override fun changeUiToError() {
        binding?.tvVideoViews?.visibility = View.VISIBLE
        binding?.tvVideoDuration?.visibility = View.VISIBLE
    }

    override fun changeUiToNormal() {
        binding?.tvVideoViews?.visibility = View.VISIBLE
        binding?.tvVideoDuration?.visibility = View.VISIBLE
    }

    override fun onNormal() {
    }

    override fun isNormal(): Boolean {
        // Always reports false regardless of the player's state.
        return false
    }

    override fun onClickUiToggle() {
        binding?.tvVideoViews?.visibility = View.VISIBLE
        binding?.tvVideoDuration?.visibility = View.VISIBLE
    }

    override fun hideAllWidget() {
        // Hides the labels together with the player's controls.
        binding?.tvVideoViews?.visibility = View.GONE
        binding?.tvVideoDuration?.visibility = View.GONE
    }

    override fun destroy() {
    }

    override fun showLoading(vararg args: String) {
    }

    override fun hideLoading() {
    }

    override fun setRefreshStatusListener(listener: View.OnClickListener?) {
    }

    override fun onNoDataFail() {
    }

    override fun onNetFail(error: Throwable?) {
    }

    private fun jumpFullscreen() {
        mBean?.let {
            // For contentType 3, the playing item and the current play position (keyed by media
            // url) are saved before navigating. Other types open the same detail route with only
            // the id.
            if (it.contentType == 3) {
                Utils.setPlayingItem(mPosition, mBean)
                videoService?.setVideoProgress(
                    it.media?.url,
                    binding?.cvVideo?.currentPositionWhenPlaying ?: 0L
                )
                ARouter.getInstance().build("/news/clue/detail").withLong(
                    "id",
                    it.id
                ).navigation()
            } else {
                ARouter.getInstance()
                    .build("/news/clue/detail")
                    .withLong("id", it.id)
                    .navigation()
            }
        }
    }

    private fun jumpTopicPage() {
        mBean?.let {
            ARouter.getInstance()
                .build("/news/clue/column/home")
                .withLong("columnId", it.id)
                .navigation()
        }
    }
}
