/*
 * A full-screen dialog whose text and target both come from its arguments. KEY_EXPIRE_REMIND gives
 * the remind text and KEY_EXPIRE_URL the route the button opens. The close icon only dismisses.
 */
package com.calnetor.irr.home.main

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.BaseFullScreenDialogFragment
import com.calnetor.irr.home.R

/**
 * 订单到期提醒弹窗: tells the user that a bought goods item expires and opens its renewal page.
 */
class OrderExpireRemindDialog : BaseFullScreenDialogFragment() {

    companion object {
        const val KEY_EXPIRE_URL = "key_expire_url"
        const val KEY_EXPIRE_REMIND = "key_expire_remind"
    }

    override fun getLayoutResId(): Int {
        return R.layout.home_dialog_order_expire_remind
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing URL becomes an empty string, so Uri.parse is never handed null.
        val expireUrl = arguments?.getString(KEY_EXPIRE_URL) ?: ""
        // getCharSequence keeps any styling spans the caller put in the remind text.
        view.findViewById<AppCompatTextView>(R.id.tv_remind)?.text = arguments?.getCharSequence(KEY_EXPIRE_REMIND) ?: ""

        view.findViewById<View>(R.id.ivClose)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.btn1)?.setOnClickListener {
            // A parse or routing error is only printed, and the dialog closes either way.
            try {
                ARouter.getInstance().build(Uri.parse(expireUrl)).navigation()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            dismissAllowingStateLoss()
        }
    }
}
