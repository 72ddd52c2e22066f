/*
 * Offers the same five speed choices in a material bottom sheet built from a fixed layout. When
 * the user picks a speed other than the current one, it calls switchBlock and dismisses. Its
 * current speed lives as long as the instance, starting at SPEED_1_0.
 */
package com.calnetor.iia.video.fullscreen.dialog

import android.content.Context
import android.view.View
import com.calnetor.iia.video.R
import com.calnetor.iia.video.databinding.VideoDialogSpeedSwitchLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class SpeedSwitchDialog(context: Context,
                        val switchBlock: (VideoSpeedEnum) -> Unit): BottomSheetDialog(context) {

    private var curSpeed = VideoSpeedEnum.SPEED_1_0
    private var binding: VideoDialogSpeedSwitchLayoutBinding? = null

    init {
        setContentView(R.layout.video_dialog_speed_switch_layout)
        // The binding is made from the ll_content view in the sheet; if that view is missing,
        // binding stays null and no button gets a listener.
        binding = findViewById<View>(R.id.ll_content)?.let { VideoDialogSpeedSwitchLayoutBinding.bind(it) }
        initView()
    }

    private fun initView() {
        binding?.btnSpeed05?.setOnClickListener { switchSpeed(0) }
        binding?.btnSpeed10?.setOnClickListener { switchSpeed(1) }
        binding?.btnSpeed125?.setOnClickListener { switchSpeed(2) }
        binding?.btnSpeed15?.setOnClickListener { switchSpeed(3) }
        binding?.btnSpeed20?.setOnClickListener { switchSpeed(4) }
    }

    private fun switchSpeed(index: Int) {
        if (index < 0 || index >= VideoSpeedEnum.values().size) {
            return
        }
        val speedEnum = VideoSpeedEnum.values()[index]
        if (speedEnum == curSpeed) {
            return
        }
        // curSpeed and the callback are updated before the checked states, so switchBlock sees the
        // new speed even if the binding is null.
        curSpeed = speedEnum
        switchBlock.invoke(speedEnum)
        binding?.btnSpeed05?.isChecked = (index == 0)
        binding?.btnSpeed10?.isChecked = (index == 1)
        binding?.btnSpeed125?.isChecked = (index == 2)
        binding?.btnSpeed15?.isChecked = (index == 3)
        binding?.btnSpeed20?.isChecked = (index == 4)
        dismiss()
    }

    /**
     * Index 1 is SPEED_1_0: if that speed is already current, nothing happens; otherwise
     * switchBlock fires and the sheet is dismissed.
     */
    fun reset(){
        switchSpeed(1)
    }

}
