/*
 * Runs a full-screen player for feed audio, with controls that send commands to the
 * IFeedAudioService obtained through ARouter and a restart path through AudioPlayerManager.
 * Playback changes come back as bus events, and the @Subscribe handlers route them through
 * onUIStateChanged to redraw the cover, title, buttons and seek bar. A local copy of the playlist
 * is filled at creation and refreshed on list-change events; the play button and the playlist
 * dialog both read it. The activity registers on the bus in onCreate, unregisters in onDestroy,
 * and reads the service's current state again in onResume. Click handlers also send tracking
 * events through an optional ITrackService and open detail, column or train camp pages.
 */
package com.calnetor.iia.news.clue.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_utils.image.ImageUtils
import com.calnetor.common_utils.parse.GsonUtils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.media.AudioPlayerManager
import com.calnetor.iia.module_common.media.animator.RotateAnimatorCompat
import com.calnetor.iia.module_common.media.data.AudioInfo
import com.calnetor.iia.module_common.media.data.AudioStateEnum
import com.calnetor.iia.module_common.media.event.AudioListChangeEvent
import com.calnetor.iia.module_common.media.event.AudioPlayerEvent
import com.calnetor.iia.module_common.media.event.AudioPlayerSeekEvent
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.news.R
import com.calnetor.iia.news.clue.player.service.audio.FeedAudioUpdateEvent
import com.calnetor.iia.news.clue.player.service.audio.IFeedAudioService
import com.calnetor.iia.news.databinding.NewsActivityMediaPlayerBinding
import com.calnetor.irr.rrp_api.feed.bean.FeedColumnBean
import com.calnetor.irr.rrp_api.track.ITrackService
import com.calnetor.irr.rrp_api.track.bean.ClickInfo
import com.calnetor.irr.rrp_api.track.bean.ExposureInfo
import com.calnetor.servicethirdparty.share.ShareDialogFactory
import java.util.regex.Pattern

/**
 * 播放器主页
 */
class PlayerMainActivity : BaseActivity(), View.OnClickListener, (FeedColumnBean, Boolean) -> Unit {

    private lateinit var binding: NewsActivityMediaPlayerBinding
    /**
     * Resolved once when the activity is constructed; most calls below use it directly, so every
     * command and state query depends on this lookup.
     */
    private val service = ARouter.getInstance().navigation(IFeedAudioService::class.java)

    /**
     * Nullable and lazy, so each tracking call becomes a no-op when no tracking service can be
     * resolved.
     */
    private val trackService: ITrackService? by lazy {
        ARouter.getInstance().navigation(ITrackService::class.java)
    }
    /**
     * Local copy of the queue that the play button restarts from and that the playlist dialog
     * shows.
     */
    private val playlist = mutableListOf<AudioInfo>()

    private val speedOptions = listOf(0.8f, 1f, 1.3f, 1.6f)
    /**
     * Index into speedOptions, so 1 selects 1f; getNextSpeed and resetSpeed are the only code that
     * moves it.
     */
    private var currSpeedIndex = 1 // 1速开始

    /**
     * Lazy because it wraps binding.ivCover, which exists only after onCreate inflates the
     * binding.
     */
    private val rotateAnimator: RotateAnimatorCompat by lazy {
        RotateAnimatorCompat(binding.ivCover)
    }

    private val playlistDialog: PlaylistDialog by lazy {
        PlaylistDialog(this)
    }

    @Subscribe
    fun onAudioStatusEvent(e: AudioPlayerEvent) {
        onUIStateChanged(e.audioState, e.audioInfo)
    }

    @Subscribe
    fun onAudioSeekEvent(e: AudioPlayerSeekEvent) {
        // A seek event proves a clip is loaded, so dragging is allowed again even if a state
        // change had disabled the bar.
        binding.sbProgress.isEnabled = true
        binding.sbProgress.totalLength = e.duration
        // Progress is sent as a percentage of the duration, not a raw position. For example, 45000
        // ms into a 180000 ms clip gives 45000 * 100 / 180000 = 25. The multiplication comes first
        // so integer division does not round every value below the full length down to 0. A
        // duration of 0 in the event leaves the progress as it is.
        if (e.duration > 0) {
            binding.sbProgress.setProgress(e.currentPosition * 100 / e.duration)
        }
    }

    @Subscribe
    fun onAudioDataUpdted(e: FeedAudioUpdateEvent) {
        updateColumnInfoUI()
    }

    @Subscribe
    fun onAudioListChanged(event: AudioListChangeEvent) {
        // A null or empty list from the manager leaves the previous copy in place rather than
        // clearing it.
        AudioPlayerManager.playlist()?.let {
            if (it.isNotEmpty()) {
                playlist.clear()
                playlist.addAll(it)
            }
        }
        // This only ever enables the next button; disabling it is left to updatePlayerUI.
        if (!service.isLast()) {
            binding.btnNext.isEnabled = true
        }
    }

    /**
     * Takes the local STATE_* constants, not AudioStateEnum; any value other than STATE_PLAY or
     * STATE_STOP is reported as "CLOSE", and a missing current audio gives an empty title.
     */
    private fun audioPlayStatusRecord(state: Int) {
        val title = service?.currentAudioInfo()?.title ?: ""
        val action = when (state) {
            STATE_PLAY -> "PLAY"
            STATE_STOP -> "STOP"
            else -> "CLOSE"
        }
        trackClick(
            "播放器浮窗点击事件",
            3, 4, 19,
            mapOf("title" to title, "action" to action)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_H18))
        ARouter.getInstance().inject(this)
        BusManager.getBus().register(this)
        binding = NewsActivityMediaPlayerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Picks a cover size by screen shape; for example 2340 / 1080 is about 2.17, above 16 / 9
        // (about 1.78), so a tall screen gets the 265 dp cover, a wider one gets 185 dp, and an
        // exact 16:9 ratio falls to 235 dp.
        val ratio =
            ScreenUtils.getScreenHeight(this).toFloat() / ScreenUtils.getScreenWidth(this)
        when {
            ratio < 16f / 9f -> {
                binding.flCover.layoutParams.run {
                    width = ScreenUtils.dp2px(185f)
                    height = ScreenUtils.dp2px(185f)
                }
            }
            ratio > 16f / 9f -> {
                binding.flCover.layoutParams.run {
                    width = ScreenUtils.dp2px(265f)
                    height = ScreenUtils.dp2px(265f)
                }
            }
            else -> {
                binding.flCover.layoutParams.run {
                    width = ScreenUtils.dp2px(235f)
                    height = ScreenUtils.dp2px(235f)
                }
            }
        }

        //返回按钮
        binding.titleBar.setLeftButtonClickListener {
            audioPlayStatusRecord(STATE_CLOSE)
            finish()
        }
        //分享
        binding.titleBar.setRightButtonClickListener {
            val playingFeed = service.playingFeed
            val url = CommonConfig.INSTANCE.mRobotWebBaseUrl + "/feed/detail?id=" + playingFeed?.id
            if (url.isNotEmpty()) {
                playingFeed?.let {
                    // Feeds that must be ordered and have not been share only their preview text,
                    // so the full content is not put into the share card.
                    val preview = if (it.isNeedsToOrder && !it.isOrdered)
                        it.contentPreview
                    else it.content
                    val content = try {
                        // Strips anything shaped like an HTML tag, so "<p>Hi</p>" becomes "Hi"; if
                        // the match throws, the raw text is shared unchanged.
                        Pattern.compile(
                            "<[^>]+>",
                            Pattern.CASE_INSENSITIVE
                        ).matcher(preview).replaceAll("")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        preview
                    }

                    ShareDialogFactory(
                        it.title,
                        content,
                        ImageUtils.getBitmap(
                            baseContext,
                            R.drawable.common_ic_share_logo
                        ), url,
                        this
                    ).isWhite(true).weibo(true).wechatFriend(true)
                        .wechatCircle(true)
                        .getShareDialog(this).show()
                }
            }
        }

        // All six controls send their clicks to onClick through RxJavaUtils.viewClick instead of a
        // plain listener.
        binding.btnControl.apply { RxJavaUtils.viewClick(this, this@PlayerMainActivity) }
        binding.btnPre.apply { RxJavaUtils.viewClick(this, this@PlayerMainActivity) }
        binding.btnNext.apply { RxJavaUtils.viewClick(this, this@PlayerMainActivity) }
        binding.btnList.apply { RxJavaUtils.viewClick(this, this@PlayerMainActivity) }
        binding.ivCover.apply { RxJavaUtils.viewClick(this, this@PlayerMainActivity) }
        binding.btnSpeed.apply { RxJavaUtils.viewClick(this, this@PlayerMainActivity) }

        // Both views call invoke on this activity when their order action is tapped.
        binding.vIntro.onOrderClickListener = this
        binding.vLockedShade.onOrderClickListener = this

        // Stays disabled until a seek event or a PREPARED or PLAYING state enables it, so the user
        // cannot seek before any clip is loaded.
        binding.sbProgress.isEnabled = false
        binding.sbProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags are passed to the service; the setProgress calls made from
                // events and onResume change the bar without sending a seek back.
                if (fromUser) {
                    service.seekToProgress(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Seeds the local playlist from the service before any list-change event arrives.
        service.getPlayingAudios()?.let { playlist.addAll(it) }

        // Applies 1X to the service when the screen opens, so a speed left over from earlier is
        // not kept.
        setSpeed(speedOptions[currSpeedIndex])

        trackService?.run {
            val exposureInfo = ExposureInfo()
            exposureInfo.moduleId = 3
            exposureInfo.pageId = 4
            exposureInfo.cTag = 23
            exposureInfo.cName = "播放器曝光"
            trackExposure(exposureInfo)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads the state straight from the service instead of waiting for the next event, so the
        // screen matches playback each time it comes back to the front.
        val state = service.currentState()
        val audioInfo = service.currentAudioInfo()
        val duration = service.currentLength()
        val position = service.pausePosition()
        // Uses the pause position for progress, and a zero length skips the division entirely.
        if (duration > 0) {
            binding.sbProgress.totalLength = duration
            binding.sbProgress.setProgress(position * 100 / duration)
        }
        // With no current audio, only the column intro is refreshed.
        audioInfo?.run { onUIStateChanged(state, this) }
        updateColumnInfoUI()
    }

    override fun onDestroy() {
        BusManager.getBus().unregister(this)
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.common_bottom_out)
    }

    /**
     * The control button's selected flag doubles as the "playing" flag that onClick and the
     * PLAYING branch read.
     */
    private fun updateStateUI(isPlaying: Boolean) {
        if (isPlaying) {
            rotateAnimator.startRotateAnimator()
            binding.btnControl.isSelected = true
        } else {
            rotateAnimator.pauseRotateAnimator()
            binding.btnControl.isSelected = false
        }
    }

    private fun updateColumnInfoUI() {
        val columnInfo = service.getColumnInfo()
        columnInfo?.run {
            // Free or already ordered columns get a "view now" label; all others get a "subscribe"
            // label.
            if (isFree || ordered) {
                binding.vIntro.setButton("立即查看")
            } else {
                binding.vIntro.setButton("订阅专栏")
            }
        }
        // Without a column the intro view is hidden rather than left showing stale data.
        columnInfo?.run {
            binding.vIntro.visibility = View.VISIBLE
            binding.vIntro.setData(this)
        } ?: run {
            binding.vIntro.visibility = View.GONE
        }
    }

    private fun updatePlayerUI(audioInfo: AudioInfo, seekBarEnabled: Boolean) {
        // The default cover serves as both placeholder and error image, so a missing or failing
        // cover URL still shows a picture.
        Glide.with(this)
            .load(audioInfo.cover)
            .centerCrop()
            .error(R.drawable.common_ic_default_cover)
            .placeholder(R.drawable.common_ic_default_cover)
            .dontAnimate()
            .into(binding.ivCover)
        binding.sbProgress.isEnabled = seekBarEnabled
        binding.tvTitle.text = audioInfo.title
        // Always hides the lock shade; for LOCKED the caller shows it again through
        // updateLockedUI, so that call must come after this one.
        binding.vLockedShade.visibility = View.GONE
        service.getPlayingColumn()?.let {
            binding.vLockedShade.setData(it)
        }
        // Previous and next are enabled from the service's position in its queue, so the first
        // item has no previous and the last has no next.
        binding.btnPre.isEnabled = !service.isFirst()
        binding.btnNext.isEnabled = !service.isLast()
    }

    /**
     * Resets progress to 0 and stops the rotation instead of pausing it, so the cover starts from
     * its rest angle next time.
     */
    private fun updateLockedUI() {
        updateStateUI(false)
        binding.sbProgress.progress = 0
        binding.sbProgress.isEnabled = false
        rotateAnimator.stopRotateAnimator()
        binding.vLockedShade.visibility = View.VISIBLE
    }

    /**
     * Same reset as updateLockedUI, except that the lock shade is hidden.
     */
    private fun updateIdleUI() {
        updateStateUI(false)
        binding.sbProgress.progress = 0
        binding.sbProgress.isEnabled = false
        rotateAnimator.stopRotateAnimator()
        binding.vLockedShade.visibility = View.GONE
    }

    private fun onUIStateChanged(audioState: AudioStateEnum, audioInfo: AudioInfo) {
        when (audioState) {
            // A newly prepared clip starts with the play button unselected and the speed back at
            // 1X.
            AudioStateEnum.PREPARED -> {
                updateStateUI(false)
                updatePlayerUI(audioInfo, true)
                resetSpeed()
            }
            AudioStateEnum.PLAYING -> {
                if (!isFinishing && !isDestroyed) {
                    // Repeated PLAYING events redraw nothing while the button already shows
                    // playing, so the cover is not reloaded on every event.
                    if (!binding.btnControl.isSelected) {
                        updateStateUI(true)
                        updatePlayerUI(audioInfo, true)
                    }
                }
            }
            AudioStateEnum.PAUSED -> {
                if (!isFinishing && !isDestroyed) {
                    updateStateUI(false)
                    updatePlayerUI(audioInfo, false)
                }
            }
            // Order matters: updatePlayerUI hides the shade and enables prev/next, then
            // updateLockedUI shows the shade and disables seeking.
            AudioStateEnum.LOCKED -> {
                updateStateUI(false)
                updatePlayerUI(audioInfo, false)
                updateLockedUI()
            }
            AudioStateEnum.IDLE -> {
                updateStateUI(false)
                updatePlayerUI(audioInfo, false)
                updateIdleUI()
            }
            AudioStateEnum.STOPPED -> {
                updateStateUI(false)
                updatePlayerUI(audioInfo, false)
            }
            // When the service suspends, the player screen closes instead of showing a dead state.
            AudioStateEnum.SERVICE_SUSPEND -> {
                finish()
            }
            else -> {
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_control -> {
                v?.let {
                    val state = service.currentState()
                    // From IDLE or STOPPED, the whole local playlist is handed to
                    // AudioPlayerManager; an empty playlist makes the tap do nothing.
                    if (state == AudioStateEnum.IDLE || state == AudioStateEnum.STOPPED) {
                        if (playlist.isNotEmpty()) {
                            AudioPlayerManager.prepareAndPlay(playlist)
                            rotateAnimator.startRotateAnimator()
                            it.isSelected = true
                            audioPlayStatusRecord(STATE_PLAY)
                        }
                    } else {
                        // In any other state the selected flag decides the action: selected
                        // pauses, unselected resumes, and the flag is then flipped to match.
                        if (it.isSelected) {
                            service.pause()
                            audioPlayStatusRecord(STATE_STOP)
                        } else {
                            service.resume()
                            audioPlayStatusRecord(STATE_PLAY)
                        }
                        it.isSelected = !it.isSelected
                        updateStateUI(it.isSelected)
                    }
                }
            }
            R.id.btn_pre -> {
                service.prev()
                // Stops the rotation right away; the next state event starts it again if the new
                // clip plays.
                rotateAnimator.stopRotateAnimator()
            }
            R.id.btn_next -> {
                service.next()
                rotateAnimator.stopRotateAnimator()
            }
            R.id.btn_list -> {
                // With no playing column, goodsType falls back to 1.
                playlistDialog?.goodsType = service.getPlayingColumn()?.goodsType ?: 1
                playlistDialog?.setList(playlist)
                playlistDialog?.show()

                trackClick(
                    "播放器列表点击",
                    3, 4, 25
                )
            }
            R.id.iv_cover -> { // 跳转线索详情
                service.playingFeed?.let {
                    val id = it.id
                    val count: Long = it.thumbsUpCount
                    // Opens the clue detail for the playing feed, passing its id and thumbs-up
                    // count; with no playing feed the tap is ignored.
                    ARouter.getInstance()
                        .build("/news/clue/detail")
                        .withLong("id", id)
                        .withLong("count", count)
                        .navigation()

                    trackClick(
                        "播放器封面点击",
                        3, 4, 26,
                        mapOf(
                            "fId" to id.toString(),
                            "title" to it.title
                        )
                    )
                }
            }
            R.id.btn_speed -> {
                // Steps one speed forward, wrapping around: 1X goes to 1.3X, 1.6X goes to 0.8X,
                // and 0.8X goes back to 1X.
                val speed = getNextSpeed()
                setSpeed(speed)

                trackClick(
                    "播放器倍速点击",
                    3, 4, 24,
                    mapOf("tag" to "${speed}X")
                )
            }
        }
    }

    /**
     * Called on PREPARED, so each new clip starts at 1X whatever speed the last one used.
     */
    private fun resetSpeed() {
        currSpeedIndex = 1
        setSpeed(speedOptions[currSpeedIndex])
    }

    private fun getNextSpeed(): Float {
        // For example, index 3 gives (3 + 1) % 4 = 0, so the speed wraps to 0.8.
        currSpeedIndex = (currSpeedIndex + 1) % speedOptions.size
        return speedOptions[currSpeedIndex]
    }

    /**
     * Updates the label and the service together, so the text and the playback speed stay in step.
     */
    private fun setSpeed(speed: Float) {
        binding.tvSpeed.text = "${speed}X"
        service.setSpeed(speed)
    }

    /**
     * Handles order taps from the intro and the lock shade: type 2 opens the train camp page by
     * id, and every other type opens the column home page.
     */
    override fun invoke(bean: FeedColumnBean, showPrices: Boolean) {
        if (bean.type == 2) {
            //训练营详情
            ARouter.getInstance().build("/news/clue/traincamp")
                .withLong("trainCampId", bean.id).navigation()
        } else {
            //跳转专栏首页
            val post = ARouter.getInstance()
                .build("/news/clue/column/home")
                .withLong("columnId", bean.id)
            // The showPrices extra is added only when true, so the column page gets no value for
            // it otherwise.
            if (showPrices) {
                post.withInt("showPrices", 1)
            }
            post.navigation()
        }
    }

    /**
     * Does nothing without a tracking service; the optional info map is turned into a string by
     * GsonUtils and attached to the click.
     */
    private fun trackClick(
        nm: String,
        mid: Long,
        pid: Long,
        cid: Long,
        infos: Map<String, String>? = null
    ) {
        trackService?.run {
            val clickInfo = ClickInfo()
            clickInfo.name = nm
            clickInfo.moduleId = mid
            clickInfo.pageId = pid
            clickInfo.clickId = cid
            infos?.let { clickInfo.info = GsonUtils.createGsonString(it) }
            trackClick(clickInfo)
        }
    }

    companion object {
        /**
         * Action codes used only by audioPlayStatusRecord for tracking; they are separate from
         * AudioStateEnum.
         */
        private const val STATE_PLAY = 1
        private const val STATE_STOP = 2
        private const val STATE_CLOSE = 3
    }
}
