/*
 * A floating, draggable mini audio player that mirrors the current track and state held by
 * AudioPlayerManager. initView inflates the layout and registers the view on the bus, so player
 * events reach onAudioStatusEvent. That handler reloads the cover and switches the UI between the
 * playing, paused and locked looks. Each switch posts a PLAY or STOP MediaAction. Touches arrive
 * in onClick as raw coordinates and are matched against the children's visible rectangles. Closing
 * unregisters from the bus, stops the service and removes the floating view.
 */
package com.calnetor.iia.module_common.media.player

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.iia.module_common.R
import com.calnetor.iia.module_common.floating.BaseMagnetView
import com.calnetor.iia.module_common.floating.GlobalFloatingViewManager
import com.calnetor.iia.module_common.media.AudioPlayerManager
import com.calnetor.iia.module_common.media.animator.RotateAnimatorCompat
import com.calnetor.iia.module_common.media.data.AudioInfo
import com.calnetor.iia.module_common.media.data.AudioStateEnum
import com.calnetor.iia.module_common.media.event.AudioPlayerEvent
import com.calnetor.irr.rrp_api.media.MediaAction
import de.hdodenhof.circleimageview.CircleImageView

/**
 *  可拖动可点击的播放器
 */
class PlayerMiniView : BaseMagnetView {

    private lateinit var ivCover: CircleImageView
    private lateinit var btnControl: AppCompatImageView
    private lateinit var btnClose: AppCompatImageView
    private lateinit var ivCoverShade: CircleImageView
    /**
     * Cover URL last handed to Glide; updateUI compares against it to avoid reloading the same
     * image.
     */
    private var audioImg: String? = null

    /**
     * The lazy block reads ivCover on first use, so the animator must not be touched before
     * initView has assigned it.
     */
    private val rotateAnimator: RotateAnimatorCompat by lazy {
        RotateAnimatorCompat(ivCover)
    }
    /**
     * Defaults to a no-op; callers replace it to react to cover taps and receive the cover view.
     */
    var onCoverClickListener: ((View) -> Unit) = {
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    constructor(context: Context, attr: AttributeSet,
                defStyleAttr: Int) : super(context, attr, defStyleAttr)

    @Subscribe
    fun onAudioStatusEvent(e: AudioPlayerEvent) {
        // The UI follows the manager's current track and state, not the event's contents; with no
        // current track the UI is left as it is.
        val audioInfo = AudioPlayerManager.currentPlaying()
        val state = AudioPlayerManager.currentState()
        if (audioInfo != null) {
            updateUI(audioInfo)
            onUIStateChanged(state)
        }
        // A LOCKED event pauses playback even when there is no current track.
        if (e.audioState == AudioStateEnum.LOCKED) {
            AudioPlayerManager.pause()
        }
    }

    override fun initView() {
        val view = View.inflate(context, R.layout.common_view_mini_player, this)
        //注册消息
        BusManager.getBus().register(this)
        ivCover = view.findViewById(R.id.iv_cover)
        btnControl = view.findViewById(R.id.btn_control)
        btnClose = view.findViewById(R.id.btn_close)
        ivCoverShade = view.findViewById(R.id.iv_cover_shade)
    }

    fun play(playlist: List<AudioInfo>, position: Int) {
        // position must be a valid index into playlist, or this throws; the playing look is shown
        // at once, before any state event arrives.
        AudioPlayerManager.prepareAndPlay(playlist, playlist[position])
        updateStateUI(true)
    }


    override fun onClick(event: MotionEvent) {
        // The cover, control and close areas are checked in that order, and the first rectangle
        // containing the point wins; touches outside all three do nothing.
        if (calcViewScreenLocation(ivCover).contains(event.rawX.toInt(), event.rawY.toInt())) {
            onCoverClickListener.invoke(ivCover)
        } else if (calcViewScreenLocation(btnControl).contains(event.rawX.toInt(), event.rawY.toInt())) {
            onControlClicked(btnControl)
        } else if (calcViewScreenLocation(btnClose).contains(event.rawX.toInt(), event.rawY.toInt())) {
            onCloseClicked()
        }
    }

    /**
     * 播放/结束/锁屏的时候执行  动画
     */
    fun onUIStateChanged(state: AudioStateEnum) {
        // STOPPED and LOCKED both stop the rotation before applying the paused look. LOCKED must
        // call updateLockedUI last, because updateStateUI always hides the shade first.
        when (state) {
            AudioStateEnum.PREPARED, AudioStateEnum.PLAYING -> {
                updateStateUI(true)
            }
            AudioStateEnum.STOPPED -> {
                rotateAnimator.stopRotateAnimator()
                updateStateUI(false)
            }
            AudioStateEnum.LOCKED -> {
                rotateAnimator.stopRotateAnimator()
                updateStateUI(false)
                updateLockedUI()
            }
            else -> {
                updateStateUI(false)
            }
        }
    }


    fun updateUI(audioInfo: AudioInfo) {
        //唱片封面
        if (!TextUtils.isEmpty(audioInfo.cover) && audioInfo.cover == audioImg) {
            // 直接返回，防止图片被不停的加载，导致旋转图片重置
            return;
        }
        audioImg = audioInfo.cover
        val asBitmap = Glide.with(context).load(audioInfo.cover).centerCrop()
                .error(R.drawable.common_ic_default_cover_small)
                .placeholder(R.drawable.common_ic_default_cover_small)
                .dontAnimate()
        asBitmap.into(ivCover)
    }

    /**
     * 根据播放状态及位置做UI显示修改
     */
    private fun updateStateUI(isPlaying: Boolean) {
        // Every state change hides the shade; only updateLockedUI shows it again.
        ivCoverShade.visibility = View.GONE
        if (isPlaying) {
            rotateAnimator.startRotateAnimator()
            btnControl.isSelected = true
            btnClose.visibility = View.GONE

            // A PLAY or STOP action is posted on every call, so repeated state events post
            // repeated actions.
            postMediaActionEvent("PLAY")
        } else {
            rotateAnimator.pauseRotateAnimator()
            btnControl.isSelected = false
            // stop buffering 一直存在
            btnClose.visibility = View.VISIBLE

            postMediaActionEvent("STOP")
        }
    }

    private fun updateLockedUI() {
        ivCoverShade.visibility = View.VISIBLE
    }

    /**
     * @param view control
     */
    private fun onControlClicked(view: View) {
        // Taps are ignored while locked.
        if (AudioPlayerManager.currentState() == AudioStateEnum.LOCKED) return
        // In the stopped state the manager's whole playlist is restarted, and the button shows as
        // playing even when that playlist is null.
        if (AudioPlayerManager.currentState() == AudioStateEnum.STOPPED) {
            // 重新播放
            val playlist = AudioPlayerManager.playlist()
            if (playlist != null)
                AudioPlayerManager.prepareAndPlay(playlist)
            view.isSelected = true
            updateStateUI(view.isSelected)
            return
        }
        // A selected button means playing: if selected it pauses, otherwise it resumes, and then
        // the flag flips.
        if (view.isSelected) {
            AudioPlayerManager.pause()
        } else {
            AudioPlayerManager.resume()
        }
        view.isSelected = !view.isSelected
        updateStateUI(view.isSelected)
    }

    private fun onCloseClicked() {
        // 移除事件
        BusManager.getBus().unregister(this)
        AudioPlayerManager.stopService()
        GlobalFloatingViewManager.getInstance().remove()

        postMediaActionEvent("CLOSE")
    }

    private fun postMediaActionEvent(type: String) {
        val mediaAction = MediaAction(type)
        // The name and source are filled in only on API 21+ with a current track; otherwise the
        // action carries only its type.
        if (Build.VERSION.SDK_INT >= 21) {
            val audioInfo = AudioPlayerManager.currentPlaying()
            if (audioInfo != null) {
                mediaAction.name = audioInfo.title
                mediaAction.source = audioInfo.fromUrl
            }
        }
        BusManager.getBus().post(mediaAction)
    }

    private fun calcViewScreenLocation(view: View): Rect {
        val stateRect = Rect()
        view.getGlobalVisibleRect(stateRect)
        return stateRect
    }
}
