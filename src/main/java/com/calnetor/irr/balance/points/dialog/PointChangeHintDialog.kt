/*
 * Full-screen hint dialog whose title, text, image, confirm label and cancel visibility come from
 * a PointChangeHintInfo. Callers use showDialog rather than show, because it stores the info and
 * the confirm callback before the fragment is shown. The stored info is applied in
 * onActivityCreated, after the view exists. The close and cancel buttons only dismiss, while
 * confirm runs the callback first.
 */
package com.calnetor.irr.balance.points.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.calnetor.iia.module_common.base.BaseFullScreenDialogFragment
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.points.common.infos.PointChangeHintInfo

class PointChangeHintDialog : BaseFullScreenDialogFragment() {

    /**
     * Both fields are held only in memory, so a fragment recreated by the system starts with them
     * null and keeps the layout's defaults.
     */
    private var dialogInfo: PointChangeHintInfo? = null
    private var actionBlock: (() -> Unit)? = null

    override fun getLayoutResId(): Int {
        return R.layout.balance_point_change_hint_layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_close)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.btn_cancel)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Both values must be set before super.show, because they are read once the view is created.
     */
    fun showDialog(fm: FragmentManager, info: PointChangeHintInfo, actionBlock: (() -> Unit)) {
        dialogInfo = info
        this.actionBlock = actionBlock
        super.show(fm, "PointChangeHintDialog")
    }

    /**
     * onActivityCreated runs after onViewCreated, so view is available here. If dialogInfo is
     * null, nothing is bound.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialogInfo?.also {
            view?.findViewById<TextView>(R.id.tv_title)?.apply {
                text = it.title
            }
            view?.findViewById<TextView>(R.id.tv_content)?.apply {
                text = it.content
            }

            view?.findViewById<ImageView>(R.id.iv_hint)?.apply {
                setImageResource(it.hintDraw)
            }

            view?.findViewById<TextView>(R.id.btn_ok)?.apply {
                text = it.okBtnText
                // The callback runs before dismissal, and a null callback just dismisses.
                setOnClickListener { _ ->
                    actionBlock?.invoke()
                    dismissAllowingStateLoss()
                }
            }

            view?.findViewById<View>(R.id.btn_cancel)?.apply {
                // btn_cancel already got its dismiss listener in onViewCreated; here only its
                // visibility changes.
                visibility = if (it.showCancelBtn) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }
}
