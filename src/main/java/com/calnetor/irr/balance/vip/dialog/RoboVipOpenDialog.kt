/*
 * Full-screen promotional dialog whose title, intro and hint texts come from the "title", "intro"
 * and "hint" arguments. The close icon only dismisses it. Tapping the background routes to a page
 * chosen by login state, then dismisses.
 */
package com.calnetor.irr.balance.vip.dialog

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.iia.module_common.base.BaseFullScreenDialogFragment
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.databinding.BalanceRoboVipOpenDialogBinding

class RoboVipOpenDialog : BaseFullScreenDialogFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.balance_robo_vip_open_dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds from the cl_content child rather than from the dialog's root view.
        val binding = BalanceRoboVipOpenDialogBinding.bind(view.findViewById(R.id.cl_content))
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.ivBg.setOnClickListener {
            // Logged-in users go to the VIP center; others go to the mobile input route.
            if (User.INSTANCE.isLogin()) {
                ARouter.getInstance().build("/mall/vip/center").navigation()
            } else {
                ARouter.getInstance().build("/dycloud/mobile/input").navigation()
            }
            dismissAllowingStateLoss()
        }
        // Without arguments the layout's own default texts stay in place.
        if (arguments != null) {
            binding.tvTitle.text = arguments!!.getString("title")
            binding.tvIntro.text = arguments!!.getString("intro")
            binding.tvHint.text = arguments!!.getString("hint")
        }
    }
}
