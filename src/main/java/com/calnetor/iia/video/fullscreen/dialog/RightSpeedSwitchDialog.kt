/*
 * Shows the five playback speeds as a narrow panel pinned to the right edge, using a
 * caller-supplied layout bound through the vertical speed-switch binding. loadData takes the
 * starting speed from the KEY_CUR_SPEED argument, and it runs after initView. When a button is
 * tapped, its index is mapped to VideoSpeedEnum; a speed other than the current one is reported
 * through switchBlock, the checked buttons are updated and the dialog is dismissed.
 */
package com.calnetor.iia.video.fullscreen.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.video.databinding.VideoDialogVerticalSpeedSwitchLayoutBinding
import com.calnetor.servicethirdparty.R

class RightSpeedSwitchDialog(private val layoutId: Int,
    val switchBlock: (VideoSpeedEnum) -> Unit) : BaseFragmentDialog() {

    private var curSpeed = VideoSpeedEnum.SPEED_1_0
    private var binding: VideoDialogVerticalSpeedSwitchLayoutBinding? = null

    companion object{
        const val KEY_CUR_SPEED = "KEY_CUR_SPEED"
    }

    override fun getLayoutId() = layoutId

    override fun loadData(arguments: Bundle?) {
        if (arguments == null
            || !arguments.containsKey(KEY_CUR_SPEED)) {
            return
        }
        // Expects a VideoSpeedEnum stored with putSerializable under KEY_CUR_SPEED; without the
        // key, curSpeed stays SPEED_1_0.
        curSpeed = (arguments.getSerializable(KEY_CUR_SPEED) as VideoSpeedEnum?)!!
    }

    override fun initView(view: View?) {
        if (view != null) {
            // The root is 80dp wide and as tall as the screen in pixels.
            view.layoutParams = LinearLayout.LayoutParams(ScreenUtils.dp2px(80f),
                resources.displayMetrics.heightPixels)
            binding = VideoDialogVerticalSpeedSwitchLayoutBinding.bind(view)
            binding?.btnSpeed05?.setOnClickListener { switchSpeed(0) }
            binding?.btnSpeed10?.setOnClickListener { switchSpeed(1) }
            binding?.btnSpeed125?.setOnClickListener { switchSpeed(2) }
            binding?.btnSpeed15?.setOnClickListener { switchSpeed(3) }
            binding?.btnSpeed20?.setOnClickListener { switchSpeed(4) }
        }
        setCanceledOnTouchOutside(true)
        // -1 is MATCH_PARENT, so the window fills the height while its width matches the 80dp
        // root.
        setDialogWidthAndHeight(ScreenUtils.dp2px(80F), -1)
        setGravity(Gravity.RIGHT)
    }

    private fun switchSpeed(index: Int) {
        // Indexes follow VideoSpeedEnum declaration order, so index 2 maps to SPEED_1_25.
        if (index < 0 || index >= VideoSpeedEnum.values().size) {
            return
        }
        val speedEnum = VideoSpeedEnum.values()[index]
        // Tapping the speed already chosen does nothing: no callback and no dismiss.
        if (speedEnum == curSpeed) {
            return
        }
        curSpeed = speedEnum
        switchBlock.invoke(speedEnum)
        // Exactly one button ends up checked, the one matching the index passed in.
        binding?.btnSpeed05?.isChecked = (index == 0)
        binding?.btnSpeed10?.isChecked = (index == 1)
        binding?.btnSpeed125?.isChecked = (index == 2)
        binding?.btnSpeed15?.isChecked = (index == 3)
        binding?.btnSpeed20?.isChecked = (index == 4)
        dismiss()
    }

    override fun setWindowAnimationsStyle(): Int {
        return R.style.RightDialog_Animation
    }

    override fun setDialogStyle(): Int {
        return R.style.BottomDialog
    }
}
