/*
 * Keeps a 0–100 volume value for video screens and publishes it through an activity-scoped
 * VolumeViewModel. onCreate reads the current level from AudioManagerHelper and posts it. Each key
 * press re-reads the level, adjusts it for volume up, down or mute, and posts the result, while
 * still passing the key on to the base class.
 */
package com.calnetor.iia.video.pages

import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.ViewModelProvider
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.video.utils.AudioManagerHelper

/**
 * 视频模块 本地音量控制
 */
abstract class BaseVideoActivity : BaseActivity() {

    /**
     * 本地音量控制
     */
    private val viewModel: VolumeViewModel by lazy { ViewModelProvider(this).get(VolumeViewModel::class.java) }

    /**
     * 当前音量
     */
    private var curVolumeValue: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val audioManagerHelper = AudioManagerHelper(this)
        curVolumeValue = audioManagerHelper.get100CurrentVolume()
        LogUtils.i("VOLUME_INIT")
        updateCurrentVolume(curVolumeValue)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The stored field is overwritten here, so each adjustment starts from the level
        // AudioManagerHelper reports, not from the last posted value.
        curVolumeValue = AudioManagerHelper(this).get100CurrentVolume()
        LogUtils.i("VOLUME_CURR value=${curVolumeValue}")
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                LogUtils.i("VOLUME_UP value=${curVolumeValue}")
                // Clamped to 100 here and to 0 in the down branch, so 100 plus up stays 100 and 0
                // minus down stays 0.
                curVolumeValue = (curVolumeValue + 1).coerceAtMost(100)
                updateCurrentVolume(curVolumeValue)
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                LogUtils.i("VOLUME_DOWN value=${curVolumeValue}")
                curVolumeValue = (curVolumeValue - 1).coerceAtLeast(0)
                updateCurrentVolume(curVolumeValue)
            }
            KeyEvent.KEYCODE_VOLUME_MUTE -> {
                curVolumeValue = 0
                LogUtils.i("VOLUME_MUTE value=${curVolumeValue}")
                updateCurrentVolume(curVolumeValue)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun updateCurrentVolume(curVolumeValue: Int) {
        viewModel.curVolumeResource.postValue(curVolumeValue)
    }
}
