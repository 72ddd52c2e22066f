/*
 * The gift data and both callbacks are set on the instance before it shows, not passed as
 * arguments, and are read when the view is built. Gift names are joined one per line, skipping
 * null names. Each button dismisses first and then calls its block if one was set.
 */
package com.calnetor.irr.home.main.clue.floatActivity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.calnetor.iia.module_common.base.BaseFullScreenDialogFragment
import com.calnetor.irr.home.R
import com.calnetor.irr.rrp_api.rookie.bean.AppRookieGiftBean

/**
 * 新人礼包弹窗: lists the gift goods of a new user; the button takes the gift (confirm block),
 * the close icon closes the dialog (close block).
 */
class RookieGiftDialog : BaseFullScreenDialogFragment() {

    private var closeBlock: (() -> Unit)? = null
    private var confirmBlock: (() -> Unit)? = null
    private var giftBean: AppRookieGiftBean? = null

    fun setCloseBlock(block: () -> Unit) {
        closeBlock = block
    }

    fun setConfirmBlock(block: () -> Unit) {
        confirmBlock = block
    }

    /**
     * Must be called before the view is created; a later call does not update the shown text.
     */
    fun setData(bean: AppRookieGiftBean?) {
        giftBean = bean
    }

    override fun getLayoutResId(): Int {
        return R.layout.home_dialog_rookie_gift
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null bean or goods list gives an empty text.
        view.findViewById<TextView>(R.id.tv_gift_goods)?.text =
            giftBean?.giftGoodsList?.mapNotNull { it.name }?.joinToString("\n") ?: ""
        view.findViewById<View>(R.id.ivClose)?.setOnClickListener {
            dismissAllowingStateLoss()
            closeBlock?.invoke()
        }
        view.findViewById<View>(R.id.btn1)?.setOnClickListener {
            dismissAllowingStateLoss()
            confirmBlock?.invoke()
        }
    }
}
