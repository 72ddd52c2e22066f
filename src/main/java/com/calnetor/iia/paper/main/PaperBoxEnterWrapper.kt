/*
 * Shows the box-entry button at most once per local day. On construction it compares today's local
 * day number with the one stored in shared preferences and hides the button if they match. A click
 * opens the box route, hides the button and stores today's number.
 */
package com.calnetor.iia.paper.main

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.paper.Paper
import com.calnetor.iia.paper.R
import java.util.TimeZone

class PaperBoxEnterWrapper(rootView: View?) {

    companion object {
        const val PAPER_BOX_ENTER_DAY_VISIBLE_SP_KEY =
            "PAPER_BOX_ENTER_DAY_VISIBLE_SP_KEY"
    }


    /**
     * If rootView is null or has no such view, every later null-safe call is skipped.
     */
    private val btnBoxEnter = rootView?.findViewById<View>(R.id.tv_btn_open_box)


    init {
        // number of whole local days since the epoch
        val strVisible = System.currentTimeMillis().let { (it + TimeZone.getDefault().getOffset(it)) / 86400000 }.toInt().toString()
        // The comparison is plain string equality, so any other stored day, including the
        // fallback, shows the button.
        if (SPUtils.getInstance().get(
                Utils.getContext(), PAPER_BOX_ENTER_DAY_VISIBLE_SP_KEY,
                "0", Paper.INSTANCE
            ) == strVisible
        ) {
            btnBoxEnter?.visibility = View.GONE
        } else {
            btnBoxEnter?.visibility = View.VISIBLE
        }

        btnBoxEnter?.setOnClickListener {
            ARouter.getInstance().build("/box/main").navigation()
            it.visibility = View.GONE
            // strVisible was computed at construction, so a click after local midnight stores the
            // earlier day.
            SPUtils.getInstance().put(
                Utils.getContext(),
                PAPER_BOX_ENTER_DAY_VISIBLE_SP_KEY, strVisible, Paper.INSTANCE
            )
        }
    }


}
