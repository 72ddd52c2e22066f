/*
 * Multi-choice filter over a MultiCheckBoxPopupWindow. The OK button reports the selected list to
 * filterListener, the reset button calls onReset, and getFilterText turns the current selection
 * into the label on the filter view.
 */
package com.calnetor.iia.report.search.filter.base

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calnetor.iia.module_common.view.checkfilter.MultiCheckBoxPopupWindow
import com.calnetor.iia.report.R
import com.calnetor.iia.report.search.filter.generateFilterText

/**
 *
 * 内部处理 可通过重写相应方法针对个性化处理
 *
 */
abstract class BaseFilterWithMultiCheckBoxWrapper(filterView: TextView?)
    : BaseFilterWrapper<MultiCheckBoxPopupWindow>(filterView) {

    var filterListener: OnFilterListener? = null

    abstract fun getDefaultText(): String

    init {
        popupWindow.setOnOkClickListener {
            // A null selection makes OK do nothing and fire no callback; an empty list is still
            // reported.
            if (popupWindow.selectedList == null) {
                return@setOnOkClickListener
            }
            filterListener?.onApply(popupWindow.selectedList)
        }
        popupWindow.setResetClickListener { filterListener?.onReset() }
        // 恢复默认文字
        popupWindow.contentView.findViewById<TextView>(R.id.btn_cancel).apply {
            text = "恢复默认"
            setTextColor(ContextCompat.getColor(context, R.color.color_H7))
        }
    }

    /**
     * ALL ➡ 筛选NNNN
     */

    open fun getFilterText(): String {
        // Null entries are dropped before the titles are combined by generateFilterText; with no
        // selection list the default text is used.
        return popupWindow.selectedList?.filterNotNull()?.map { it.title }?.generateFilterText(getDefaultText())
                ?: getDefaultText()
    }
}
