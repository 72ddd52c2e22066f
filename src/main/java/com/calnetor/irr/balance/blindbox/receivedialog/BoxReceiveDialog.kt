/*
 * Full-screen dialog that, once the base class returns its root view, gives the open button a
 * rounded yellow background. Tapping the button routes through ARouter to the robot web base URL
 * plus "/box/my?hideNavBar=1" and then closes the dialog. The dialog can be cancelled by the user,
 * and show(fm) adds it under the class's simple name as its tag.
 */
package com.calnetor.irr.balance.blindbox.receivedialog

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.BaseFullScreenDialogFragment
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.irr.balance.R

/**
 * 盲盒开箱弹窗dialog
 */
class BoxReceiveDialog : BaseFullScreenDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // If the base class returns no view, the button is never wired and null is returned
        // unchanged.
        root?.let { view ->
            view.findViewById<View>(R.id.box_dialog_btn_open)?.let {
                it.background = ShapeUtils.createRectRadius(R.color.color_FFD300, 22)
                it.setOnClickListener {
                    val url = CommonConfig.INSTANCE.mRobotWebBaseUrl + "/box/my?hideNavBar=1"
                    ARouter.getInstance().build(Uri.parse(url)).navigation()
                    // Dismissal is requested after navigation, so the dialog does not stay on
                    // screen once the page is opened.
                    dismiss()
                }
            }
        }
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setCancelable(true)
    }

    override fun getLayoutResId(): Int {
        return R.layout.balance_blind_box_receive_dialog
    }

    fun show(fm: FragmentManager) {
        // The tag is "BoxReceiveDialog", so a tag lookup in the same FragmentManager finds this
        // dialog.
        show(fm, BoxReceiveDialog::class.java.simpleName)
    }
}
