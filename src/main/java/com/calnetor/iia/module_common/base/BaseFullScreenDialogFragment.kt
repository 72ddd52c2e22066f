package com.calnetor.iia.module_common.base

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.annotation.LayoutRes
import com.trello.rxlifecycle3.components.support.RxDialogFragment

/**
 * A dialog that covers the whole screen with its own layout (getLayoutResId) on a transparent
 * window, so the layout draws its own dimmed background and card. Its Rx streams can end with it
 * (bindToLifecycle).
 */
abstract class BaseFullScreenDialogFragment : RxDialogFragment() {

    private var onDismissListener: (() -> Unit)? = null

    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    /** The listener runs each time the dialog is dismissed, whether it was set before or after show. */
    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    /** Whether the dialog is on screen now. */
    fun isDialogShow(): Boolean = dialog?.isShowing == true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }
}
