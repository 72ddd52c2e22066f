/*
 * Binds a filter label TextView to a popup window. Tapping the label shows the popup beneath it
 * and switches to the highlight colour with an up arrow. Dismissal restores the normal colour and
 * down arrow, then calls onPopupDismiss. Subclasses supply the popup through createPopupWindow.
 */
package com.calnetor.iia.report.search.filter.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calnetor.common_utils.Utils
import com.calnetor.iia.report.R

/**
 *
 * 内部处理 可通过重写相应方法针对个性化处理
 *
 */
abstract class BaseFilterWrapper<P : PopupWindow>(val filterView: TextView?) {

    abstract fun createPopupWindow(): P

    protected val context: Context = Utils.getContext()

    /**
     * Though lazy, it is first read in this class's init block, so createPopupWindow runs inside
     * the base constructor, before any subclass property initializer or init block. An
     * implementation may use context but not subclass state set in its constructor.
     */
    protected val popupWindow: P by lazy {
        createPopupWindow()
    }

    protected val highlightDraw: Drawable? by lazy {
        createHighlightDrawable(R.drawable.common_ic_arrow_up_blue_2)?.also {
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
        }
    }
    protected val normalDraw: Drawable? by lazy {
        createNormalDrawable(R.drawable.common_ic_arrow_down_gray_2)?.also {
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
        }
    }

    open fun createNormalDrawable(resource: Int): Drawable? {
        return ContextCompat.getDrawable(filterView?.context ?: Utils.getContext(), resource)
    }

    open fun createHighlightDrawable(resource: Int): Drawable? {
        return ContextCompat.getDrawable(filterView?.context ?: Utils.getContext(), resource)
    }

    init {
        popupWindow.setOnDismissListener {
            filterView?.setTextColor(ContextCompat.getColor(filterView.context, R.color.color_H8))
            filterView?.setCompoundDrawables(null, null, normalDraw, null)
            onPopupDismiss()
        }
        // click
        filterView?.setOnClickListener { view ->
            if (view is TextView) {
                popupWindow.showAsDropDown(view)
                view.setTextColor(ContextCompat.getColor(view.context, R.color.color_B13))
                view.setCompoundDrawables(null, null, highlightDraw, null)
            }
            // Called on every click, even when the view is not a TextView and no popup is shown.
            onFilterClicked(view)
        }
    }

    open fun onFilterClicked(view: View) {

    }

    open fun onPopupDismiss() {

    }
}
