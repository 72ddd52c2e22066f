/*
 * A video player view built on CoverVideo that adds a mute icon and keeps the mute flag of
 * GSYVideoManager in step with a shared volume LiveData. init finds the icon, gets a
 * VolumeViewModel from the host context, and observes its curVolumeResource so that any posted
 * volume unmutes the view. It then forces the muted state. setVoice100 posts each new volume into
 * that LiveData, which reaches every VolumeVideo observing the same view model. isMute is the
 * view's own state, and switchMute pushes it into the manager and redraws the icon. The changeUiTo
 * overrides set which controls are visible in each player state.
 */
package com.calnetor.iia.video.widget.video

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.iia.video.R
import com.calnetor.iia.video.pages.VolumeViewModel
import com.calnetor.iia.video.utils.AudioManagerHelper
import com.shuyu.gsyvideoplayer.GSYVideoManager
import moe.codeest.enviews.ENDownloadView

open class VolumeVideo : CoverVideo {

    /**
     * Null if the layout has no iv_mute view, so every use of it is null-safe.
     */
    protected var ivMute: AppCompatImageView? = null

    /**
     * Stays null when the context is not a ViewModelStoreOwner. In that case setVoice100 shares
     * nothing and no volume observer fires.
     */
    private var viewModel: VolumeViewModel? = null

    /**
     * The observer is kept so that the same instance can be removed on detach and added again on
     * attach.
     */
    private var volumeObserver: Observer<Any?>? = null

    /**
     * True only while onAttachedToWindow re-registers the observer. This makes the observer ignore
     * the latest value that LiveData can replay at once to a newly added observer.
     */
    private var skipStickyVolume = false

    private var isMute = true

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun init(context: Context?) {
        super.init(context)

        ivMute = rootView.findViewById<AppCompatImageView>(R.id.iv_mute)?.apply {
            setOnClickListener {
                isMute = !isMute
                LogUtils.i("VolMute click isMute=${isMute}")
                switchMute(isMute)
            }
        }
        // Using the context as owner makes all VolumeVideo views in one host share a single
        // VolumeViewModel.
        if (context is ViewModelStoreOwner) {
            viewModel =
                ViewModelProvider(context).get(VolumeViewModel::class.java)
        }
        // 监听音量的变化，更新UI
        if (context is LifecycleOwner) {
            // The emitted value is ignored, so any volume change, even to 0, sets isMute to false.
            val observer = Observer<Any?> {
                if (skipStickyVolume) return@Observer
                // 如果音量变化了，自动解除静音状态
                isMute = false
                LogUtils.i("VolMute observe isMute=${isMute}")
                switchMute(isMute)
            }
            volumeObserver = observer
            // initVolume runs after this registration, so the view still ends up muted even if a
            // stored volume is delivered here at once.
            this.viewModel?.curVolumeResource?.observe(context, observer)
        }
        initVolume()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val owner = context as? LifecycleOwner ?: return
        val observer = volumeObserver ?: return
        // After init the observer is still registered, and LiveData ignores a second observe by
        // the same owner. The skip matters only after a detach has removed the observer.
        skipStickyVolume = true
        this.viewModel?.curVolumeResource?.observe(owner, observer)
        skipStickyVolume = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Once detached, the view can no longer change the shared mute flag.
        volumeObserver?.let { this.viewModel?.curVolumeResource?.removeObserver(it) }
    }

    fun switchMute(mute: Boolean) {
        LogUtils.i("VolMute switchMute isMute=${mute}")
        // This flag is set on the shared GSYVideoManager instance rather than on this view.
        GSYVideoManager.instance().isNeedMute = mute
        updateVolumeUI()
    }

    fun syncMuteState() {
        // After 100 ms, this view's isMute is applied again to the shared manager, in case another
        // VolumeVideo has changed the manager through its own switchMute.
        postDelayed({
            LogUtils.i("VolMute sync isMute=${isMute}")
            switchMute(isMute)
            updateVolumeUI()
        },100)
    }

    /**
     * Each new view starts muted, whatever state other views hold.
     */
    private fun initVolume() {
        isMute = true
        LogUtils.i("VolMute init isMute=${isMute}")
        switchMute(isMute)
    }

    override fun getLayoutId() = R.layout.video_volume_video_layout

    override fun setVoice100(voice: Int) {
        super.setVoice100(voice)
        // postValue delivers the value later on the main thread. For example, setting the volume
        // to 40 posts 40, and every observing VolumeVideo, this one included, sets isMute to
        // false.
        this.viewModel?.curVolumeResource?.postValue(voice)
    }

    protected fun getVolumeValue(): Int {
        var volume = AudioManagerHelper(context).get100CurrentVolume()

        LogUtils.i("VOLUME volume=${volume}")
        return volume
    }

    /**
     * The unmute icon appears only when the view is unmuted and the volume is above 0. With isMute
     * false and volume 0, the mute icon still shows.
     */
    private fun updateVolumeUI() {
        if (isMute) {
            ivMute?.setImageResource(R.drawable.video_ic_video_mute)
        } else {
            if (getVolumeValue() > 0) {
                ivMute?.setImageResource(R.drawable.video_ic_video_un_mute)
            } else {
                ivMute?.setImageResource(R.drawable.video_ic_video_mute)
            }
        }
    }

    override fun hideAllWidget() {
        LogUtils.i("hideAllWidget")
        super.hideAllWidget()
        // When the controls hide, the bottom progress bar stays visible and the mute icon leaves
        // the layout.
        setViewShowState(mBottomProgressBar, View.VISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)
        setViewShowState(ivMute, View.GONE)
    }

    /**
     * A tap shows the start button, the bottom progress bar and the mute icon.
     */
    override fun onClickUiToggle(e: MotionEvent?) {
        super.onClickUiToggle(e)
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mBottomProgressBar, View.VISIBLE)
        setViewShowState(ivMute, View.VISIBLE)
    }

    override fun changeUiToNormal() {
        LogUtils.i("changeUiToNormal")
        super.changeUiToNormal()

        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(ivMute, View.INVISIBLE)

        updateStartImage()

        // Once loading ends, the loading animation is reset so that it can start again later.
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }
        setViewShowState(mThumbImageViewLayout, View.GONE)
    }

    override fun changeUiToPreparingShow() {
        LogUtils.i("changeUiToPreparingShow")
        super.changeUiToPreparingShow()
        setViewShowState(mStartButton, View.INVISIBLE)
        setViewShowState(mLoadingProgressBar, View.VISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)

        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).let {
                // The animation is started only when currentState is 0. Any other state is left as
                // it is.
                if (it.currentState == 0) {
                    it.start()
                }
            }
        }
    }

    override fun changeUiToPlayingShow() {
        LogUtils.i("changeUiToPlayingShow")
        super.changeUiToPlayingShow()
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(ivMute, View.VISIBLE)

        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }

        // The icon is redrawn on entering playback because the volume may have changed while the
        // icon was hidden.
        updateVolumeUI()
        updateStartImage()
    }

    override fun changeUiToPauseShow() {
        LogUtils.i("changeUiToPauseShow")
        super.changeUiToPauseShow()
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }

        updateStartImage()
        updatePauseCover()
    }

    override fun changeUiToPlayingBufferingShow() {
        LogUtils.i("changeUiToPlayingBufferingShow")
        super.changeUiToPlayingBufferingShow()
        setViewShowState(mStartButton, View.INVISIBLE)
        setViewShowState(mLoadingProgressBar, View.VISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).let {
                // The same guard as in the preparing state applies, so a repeated buffering call
                // does not call start again unless currentState is 0.
                if (it.currentState == 0) {
                    it.start()
                }
            }
        }
    }

    override fun changeUiToCompleteShow() {
        LogUtils.i("changeUiToCompleteShow")
        super.changeUiToCompleteShow()
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        // The mute icon is hidden on completion and on error. Only the playing state and a tap
        // make it visible again.
        setViewShowState(ivMute, View.INVISIBLE)
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }

        updateStartImage()
    }

    override fun changeUiToError() {
        LogUtils.i("changeUiToError")
        super.changeUiToError()
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(ivMute, View.INVISIBLE)
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).reset()
        }

        // The start image is refreshed last, after the visibility changes for the error state are
        // made.
        updateStartImage()
    }

}
