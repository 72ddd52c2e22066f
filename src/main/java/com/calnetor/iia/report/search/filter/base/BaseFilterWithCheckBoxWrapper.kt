/*
 * Single-choice filter over a CheckBoxPopupWindow. The subclass supplies the options. Tapping one
 * reports it to filterListener as a one-item list and closes the popup, and the base dismiss
 * handling then restores the filter text style.
 */
package com.calnetor.iia.report.search.filter.base

import android.widget.TextView
import com.calnetor.iia.module_common.view.checkfilter.CheckBoxBean
import com.calnetor.iia.module_common.view.checkfilter.CheckBoxPopupWindow

/**
 * 内部处理 可通过重写相应方法针对个性化处理
 * 可通过 filterListener 回调关注状态或结果回调
 */
abstract class BaseFilterWithCheckBoxWrapper(filterView: TextView?)
    : BaseFilterWrapper<CheckBoxPopupWindow>(filterView) {

    var filterListener: OnFilterListener? = null

    abstract fun getFilterList(): List<CheckBoxBean>
    abstract fun getDefaultText(): String

    init {
        popupWindow.setList(getFilterList())
        popupWindow.setOnItemClickListener { _, _, _, _ ->
            filterListener?.onApply(listOf(popupWindow.selection))
            popupWindow.dismiss()
        }
    }

    /**
     * ALL ➡ XXXX...
     */
    open fun getFilterText(): String {
        val selectText = popupWindow.selection.title
        return if (selectText.isEmpty()) {
            getDefaultText()
        } else {
            // ‘选项很长’ ➡ ’选项...'
            val endChar = '…'
            // Titles over four characters are cut to four plus an ellipsis, so a six-character
            // title becomes its first four characters followed by …; titles of four or fewer
            // characters are kept whole.
            selectText.takeIf { it.length > 4 }?.substring(0, 4)?.plus(endChar)
                    ?: selectText
        }
    }

}
