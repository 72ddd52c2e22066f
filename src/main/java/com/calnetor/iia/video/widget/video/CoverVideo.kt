/*
 * Extends the standard GSY player with a cover image, a time bubble shown while dragging the
 * progress bar, and hooks that forward each UI state change to an optional IVideoUICallback.
 * setDefaultVideoConfig fills the builder created in init, applies it to this view, then calls
 * loadCoverImage, which shows the given cover URL or else a frame taken from the video URL. The
 * byStartedClick flag is set by taps and seek-bar drags and cleared in changeUiToNormal. It
 * decides whether the playing and buffering states hide the bottom bar and start button. saveState
 * and cloneState copy parameters between instances through cloneParams, which also records the
 * play position in curTime.
 */
package com.calnetor.iia.video.widget.video

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.RequestOptions
import com.calnetor.common_imageloader.Imageloader
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.video.R
import com.calnetor.iia.video.utils.AudioManagerHelper
import com.calnetor.iia.video.utils.FileCacheUtils
import com.calnetor.iia.video.utils.VideoUtils
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer

/**
 * 带封面的播放器
 */
open class CoverVideo : StandardGSYVideoPlayer {
    /**
     * 视频封面
     */
    private var mCoverOriginUrl: String? = null
    private var mDefaultRes = 0

    /**
     * Assigned in init; setVideoBuilder replaces it and applies it to this player at once.
     */
    private lateinit var gsyVideoOptionBuilder: GSYVideoOptionBuilder
    /**
     * 全屏按钮
     */
    private var fullscreen: View? = null
    /**
     * 是否通过点击触发了暂停或播放，包括touch和点击
     */
    protected var byStartedClick = false
    /**
     * 进度条气泡文字
     */
    private var progressTxt: AppCompatTextView? = null
    /**
     * 进度文字画笔
     */
    private val mPaintProgressStr = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 12f; strokeWidth = 1F }
    /**
     * 进度文字左右margin边距
     */
    private val dp8 = ScreenUtils.dp2px( 8F)
    /**
     * 克隆参数时记录的播放位置
     */
    var curTime: Int? = 0

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?) : super(context)

    override fun init(context: Context?) {
        super.init(context)
        gsyVideoOptionBuilder = GSYVideoOptionBuilder()

        // Both views are looked up in the inflated layout from getLayoutId, so a subclass layout
        // must use the same ids or they stay null.
        progressTxt = rootView.findViewById(R.id.progress_txt)
        fullscreen = rootView.findViewById(R.id.fullscreen)
        mThumbImageViewLayout?.apply {
            // The cover is shown only before playback (state -1 or normal) or after an error.
            if (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
                visibility = VISIBLE
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.video_cover_video_layout
    }

    fun getVideoBuilder(): GSYVideoOptionBuilder {
        return gsyVideoOptionBuilder
    }

    fun setVideoBuilder(builder: GSYVideoOptionBuilder) {
        this.gsyVideoOptionBuilder = builder
        // build writes the builder's options into this player immediately, so later edits to the
        // builder need another build call to take effect.
        this.gsyVideoOptionBuilder.build(this)
    }

    /**
     * 通用配置封面、url、view
     */
    fun setDefaultVideoConfig(videoUrl: String?, coverImg: String?, callback: VideoAllCallBack? = null) {

        // A new image view is created on each call and becomes the thumbnail; CENTER_CROP fills
        // the cover area without distortion.
        val imageView = AppCompatImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        gsyVideoOptionBuilder
            .setThumbImageView(imageView)
            .setUrl(videoUrl)
            .setBottomShowProgressBarDrawable(
                ContextCompat.getDrawable(context, R.drawable.video_video_bg_seek_progress),
                ContextCompat.getDrawable(context, R.drawable.video_ic_video_seek_thumb)
            )
            .setEnlargeImageRes(R.drawable.video_ic_video_enlarge)
            .setCachePath(FileCacheUtils.getVideoCacheFile(videoUrl))
            .setCacheWithPlay(true) // 边播边存
            .setRotateViewAuto(false) // 不自动旋转
            .setNeedLockFull(false) // 不锁定全屏
            .setNeedShowWifiTip(true)
            .setShowPauseCover(true) // 暂停时显示封面
            .setDismissControlTime(5000) // 操作栏消失时间
            .setIsTouchWigetFull(false)  // 全屏时不响应亮度、音量、进度手势
            .setIsTouchWiget(false)  // 非全屏时不响应亮度、音量、进度手势
            .setVideoAllCallBack(callback)
            .build(this)

        // This runs after build so that the fallback to mUrl in loadCoverImage can use the URL
        // just configured.
        loadCoverImage(coverImg, R.drawable.video_bg_video_cover_default)
    }

    fun setDefaultVideoConfig(videoUrl: String?, coverImg: String?) {
        setDefaultVideoConfig(videoUrl, coverImg,null)
    }

    /**
     * 加载封面图，没有封面地址时取视频帧作为封面
     */
    fun loadCoverImage(imgUrl: String? = null, @DrawableRes errorRes: Int) {
        // Both values are stored before the thumbnail check, so they are kept even when no cover
        // is loaded.
        mCoverOriginUrl = imgUrl
        mDefaultRes = errorRes

        // Nothing is loaded when the thumbnail is missing or is not an AppCompatImageView, as with
        // a custom thumbnail set elsewhere.
        if (thumbImageView == null || thumbImageView !is AppCompatImageView) return

        // An explicit cover URL wins; errorRes is used when that image fails.
        if (!mCoverOriginUrl.isNullOrEmpty()) {
            Imageloader.showImageView(
                context.applicationContext, errorRes, mCoverOriginUrl,
                thumbImageView as AppCompatImageView, null, null
            )
        } else if (!mUrl.isNullOrEmpty()) {
            // With no cover URL but a video URL, Glide decodes a video frame. frame() takes
            // microseconds, so 1000000 is the frame at one second. If both URLs are empty, the
            // thumbnail keeps whatever it showed before.
            Imageloader.getImageLoader(context.applicationContext)
                .load(mUrl)
                .apply(
                    RequestOptions()
                        .frame(1000000)
                        .centerCrop()
                        .error(errorRes)
                        .placeholder(errorRes)
                )
                .into(thumbImageView as AppCompatImageView)
        }
    }

    override fun clickStartIcon() {
        // Requires the context to be an Activity, or the cast throws. The base click handling runs
        // only inside the lambda given to VideoUtils.showWifiDialog.
        VideoUtils.showWifiDialog(context as Activity) {
            super.clickStartIcon()
        }
    }

    override fun showWifiDialog() {
        // Replaces the library's Wi-Fi prompt and passes startPlayLogic as the action to continue
        // with.
        VideoUtils.showWifiDialog(context as Activity, this::startPlayLogic)
    }

    /**
     * 防止播放地址为空
     */
    override fun startPlayLogic() {
        // A null or empty URL logs an error and returns before the base logic, so the player state
        // does not change.
        if (TextUtils.isEmpty(mUrl)) {
            Debuger.printfError("********" + resources.getString(com.shuyu.gsyvideoplayer.R.string.no_url))
            return
        }
        super.startPlayLogic()
    }

    override fun cloneParams(from: GSYBaseVideoPlayer, to: GSYBaseVideoPlayer) {
        super.cloneParams(from, to)
        // Both players must be CoverVideo, or these casts throw.
        val sf = from as CoverVideo
        val st = to as CoverVideo
        st.mShowFullAnimation = sf.mShowFullAnimation
        // curTime takes the live playing position of the source; mCurrentPosition is copied as
        // well.
        st.curTime = sf.currentPositionWhenPlaying.toInt()
        st.mCurrentPosition = sf.mCurrentPosition
    }

    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            // Pause icon while playing, error selector on error, play icon in every other state.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.video_ic_video_pause)
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_error_selector)
            } else {
                imageView.setImageResource(R.drawable.video_ic_video_play)
            }
        }
    }

    /**
     * touch 事件，拖动进度条时显示进度气泡
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val id = v.id
        // The seek position is computed for every touched view but used only for the progress bar.
        // Example: width 400, x 100, duration 60000 ms and mSeekRatio 1 give 60000 * 100 / 400 =
        // 15000 ms, shown as 00:15.
        val width = mProgressBar?.width ?: 0
        // The touch x is clamped to [0, width] of the progress bar so the seek position never goes
        // before the bar start or past the bar end.
        val offsetX = if (event.x < 0) 0f else if (event.x > width) width.toFloat() else event.x
        val totalDuration = duration
        // 拖动到的位置
        mSeekTimePosition = (totalDuration * offsetX / width / mSeekRatio).toInt()
        // Caps the result at the total duration when mSeekRatio is below 1.
        if (mSeekTimePosition > totalDuration) {
            mSeekTimePosition = totalDuration
        }
        val seekTimeStr = CommonUtil.stringForTime(mSeekTimePosition)
        val totalTimeStr = CommonUtil.stringForTime(totalDuration)
        LogUtils.i("progress onTouch::width=$width, deltaX=$offsetX, seekTimeStr=$seekTimeStr, seekTime=$mSeekTimePosition, totalTimeStr=$totalTimeStr, totalTime=$totalDuration")
        return if (id == R.id.progress) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> showProgressBubble(offsetX, seekTimeStr, mSeekTimePosition, totalTimeStr, totalDuration)
                MotionEvent.ACTION_MOVE -> showProgressBubble(offsetX, seekTimeStr, mSeekTimePosition, totalTimeStr, totalDuration)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dismissProgressBubble()
            }
            // Returning false lets the SeekBar still handle the touch itself.
            false
        } else {
            super.onTouch(v, event)
        }
    }

    /**
     * 展示进度条气泡
     * @param deltaX 触摸点的相对X坐标（x相对进度条的左边距位置，而不是父View的左边距）
     */
    private fun showProgressBubble(deltaX: Float, seekTime: String, seekTimePosition: Int, totalTime: String, totalTimeDuration: Int) {
        progressTxt?.apply {
            visibility = VISIBLE
            val time = "$seekTime/$totalTime"
            text = time

            // The bubble is centred on the touch point by its left margin: x minus half the text
            // width plus 8dp. Example: x 100 and text width 60 give w 30, so the margin is 70 plus
            // 8dp in pixels.
            val mp = layoutParams as MarginLayoutParams
            val rect = Rect()
            // The width is measured with mPaintProgressStr at 12 px text, not with the view's own
            // paint.
            mPaintProgressStr.getTextBounds(time, 0, time.length, rect)
            val w = rect.width() / 2
            val margin = (deltaX - w + dp8).toInt()
            LogUtils.i("showProgressBubble w=$w, x=$deltaX, lm=$dp8, margin=$margin")
            mp.leftMargin = margin
            // Reassigning layoutParams makes the view lay out again at the new margin.
            layoutParams = mp
        }

    }

    private fun dismissProgressBubble() {
        progressTxt?.apply {
            visibility = GONE
            // Resets the text so the next drag does not briefly show an old time.
            progressTxt?.text = "00:00/00:00"
        }
    }

    /**
     * Most overrides below call super first and then forward; onClickUiToggle and changeUiToNormal
     * forward before calling super.
     */
    var videoUICallback: IVideoUICallback? = null
    override fun hideAllWidget() {
        super.hideAllWidget()
        videoUICallback?.hideAllWidget()
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        videoUICallback?.changeUiToPauseShow()
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        videoUICallback?.changeUiToCompleteShow()
    }

    override fun changeUiToError() {
        super.changeUiToError()
        videoUICallback?.changeUiToError()
    }

    override fun onClickUiToggle(e: MotionEvent?) {
        Debuger.printfLog("Sample onClickUiToggle")
        videoUICallback?.onClickUiToggle()

        // When full screen, locked and lock enabled, a tap only reveals the lock button, skipping
        // the base toggle and leaving byStartedClick unchanged.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, View.VISIBLE)
            return
        }
        byStartedClick = true
        super.onClickUiToggle(e)
    }

    override fun changeUiToNormal() {
        Debuger.printfLog("Sample changeUiToNormal")
        videoUICallback?.changeUiToNormal()
        super.changeUiToNormal()
        // Cleared after super, so the next playback hides the controls again until the user
        // interacts.
        byStartedClick = false
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        Debuger.printfLog("Sample changeUiToPreparingShow")
        videoUICallback?.changeUiToPreparingShow()

        // Preparing always hides the bottom bar and start button, whatever the flag says.
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow")
        videoUICallback?.changeUiToPlayingBufferingShow()


        // Controls are hidden only when playback was not reached through a user tap or drag;
        // otherwise they stay as the base class left them.
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, View.INVISIBLE)
            setViewShowState(mStartButton, View.INVISIBLE)
        }
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        Debuger.printfLog("Sample changeUiToPlayingShow")
        videoUICallback?.changeUiToPlayingShow()
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, View.INVISIBLE)
            setViewShowState(mStartButton, View.INVISIBLE)
        }
    }

    override fun startAfterPrepared() {
        super.startAfterPrepared()
        Debuger.printfLog("Sample startAfterPrepared")
        videoUICallback?.startAfterPrepared()
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)
        // After preparation only the thin bottom progress bar stays visible.
        setViewShowState(mBottomProgressBar, View.VISIBLE)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // A seek drag counts as a user click, so the playing states keep the controls visible.
        byStartedClick = true
        super.onStartTrackingTouch(seekBar)
    }

    override fun setViewShowState(view: View?, visibility: Int) {
        // Requests to hide or remove the thumbnail layout are ignored here. It is hidden only by
        // the direct visibility writes in the surface callbacks below, which bypass this method.
        if (view == mThumbImageViewLayout && visibility != View.VISIBLE) {
            return
        }
        super.setViewShowState(view, visibility)
    }

    // 非 TextureView 渲染时，画面可用后隐藏封面
    override fun onSurfaceAvailable(surface: Surface?) {
        super.onSurfaceAvailable(surface)
        // With TEXTURE rendering this step is skipped; the cover is then hidden in
        // onSurfaceUpdated.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE
            && mThumbImageViewLayout != null
            && mThumbImageViewLayout.visibility == View.VISIBLE
        ) {
            mThumbImageViewLayout.visibility = View.INVISIBLE
        }
    }

    override fun onSurfaceUpdated(surface: Surface?) {
        super.onSurfaceUpdated(surface)
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.visibility == View.VISIBLE) {
            mThumbImageViewLayout.visibility = View.INVISIBLE
        }
    }

    open fun setVoice100(voice: Int) {
        // A new AudioManagerHelper is created on each call.
        AudioManagerHelper(context).setVoice100(voice)
    }

    fun getUrl(): String? {
        return mUrl
    }

    fun setUrl(url: String) {
        // Sets both URL fields directly without setUp, so the cache path and other builder options
        // stay as they were.
        mUrl = url
        mOriginUrl = url
    }

    fun getCache(): Boolean {
        return mCache
    }

    fun setCache(cache: Boolean) {
        mCache = cache
    }

    fun getTitle(): String? {
        return mTitle
    }

    fun setTitle(title: String) {
        mTitle = title
    }

    // 复制当前播放器参数到新实例
    fun saveState(): CoverVideo? {
        // The copy is a new CoverVideo on the same context, carrying this player's parameters and
        // current position in curTime.
        val coverVideo = CoverVideo(context)
        cloneParams(this, coverVideo)
        return coverVideo
    }
    fun cloneState(switchVideo: CoverVideo) {
        // 属性复制
        cloneParams(switchVideo, this)
    }
    fun hideFullscreenBtn(hide: Boolean) {
        fullscreen?.visibility = if (hide) View.GONE else View.VISIBLE
    }
    fun isPause(): Boolean {
        return mCurrentState == CURRENT_STATE_PAUSE
    }
    fun setSurfaceToPlay() {
        // Re-adds the render view, registers this player as the manager's listener, then resyncs
        // the UI with checkoutState.
        addTextureView()
        getGSYVideoManager().setListener(this)
        checkoutState()
    }

    fun testStartIconClick() {
        // Goes through the overridden clickStartIcon, so the Wi-Fi dialog step applies.
        clickStartIcon()
    }

    /**
     * Each method mirrors a UI-state override of the same name above and is called from it.
     */
    interface IVideoUICallback {
        fun hideAllWidget()
        fun changeUiToPauseShow()
        fun changeUiToCompleteShow()
        fun changeUiToError()
        fun onClickUiToggle()
        fun changeUiToNormal()
        fun changeUiToPreparingShow()
        fun changeUiToPlayingBufferingShow()
        fun changeUiToPlayingShow()
        fun startAfterPrepared()
    }
}
