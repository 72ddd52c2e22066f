/*
 * Shows a filter as a fragment instead of a popup. Tapping the filter text highlights it, builds a
 * fresh fragment from createFragment, gives it the current selections and shows it through the
 * fragment manager. The wrapper is itself the OnFilterListener, and the fragment's result
 * callbacks are forwarded to it, so subclasses receive results by implementing that interface.
 */
package com.calnetor.iia.report.search.filter.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.calnetor.common_utils.Utils
import com.calnetor.iia.report.R
import com.calnetor.iia.report.search.filter.industry.BaseFilterFragment

/**
 *
 * FilterTextView 的显隐和文本状态响应通过 OnFilterListener 回调
 * 内部处理 可通过重写相应方法针对个性化处理
 */
abstract class BaseFilterFragmentWrapper<BFF : BaseFilterFragment>(
        private val fragmentManager: FragmentManager?,
        private val filterView: TextView?,
) : OnFilterListener {

    protected val context: Context = Utils.getContext()

    /**
     * Given to each newly created fragment as its preselected values; starts empty.
     */
    var selections: List<String> = ArrayList()
    var filterListener: OnFilterListener? = null

    abstract fun createFragment(): BFF
    abstract fun getDefaultText(): String
    /**
     * 点击响应
     */
    init {
        filterView?.setOnClickListener { view ->
            if (view is TextView) {
                view.setTextColor(ContextCompat.getColor(view.context, R.color.color_B14))
                view.setCompoundDrawables(null, null, highlightDraw, null)
                //创建 Filter！fragment
                createFragment().apply {
                    // 筛选结果回调转给当前 wrapper
                    filterListener = object : OnFilterListener by this@BaseFilterFragmentWrapper {}
                    setSelectData(selections)
                    // With no fragment manager the fragment is built and configured but never
                    // shown.
                    this@BaseFilterFragmentWrapper.fragmentManager?.let {
                        val simpleName = BaseFilterFragment::class.java.simpleName
                        show(it, simpleName)
                    }
                }
            }
        }
    }

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so each arrow gets bounds
     * at its minimum size once, on first use.
     */
    private val highlightDraw: Drawable? by lazy {
        highlightDrawable(R.drawable.common_ic_arrow_up_blue_2)?.also {
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
        }
    }
    private val normalDraw: Drawable? by lazy {
        normalDrawable(R.drawable.common_ic_arrow_down_gray_2)?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }

    /**
     * Overridable to supply a different drawable; uses Utils.getContext() when there is no filter
     * view.
     */
    open fun normalDrawable(resource: Int): Drawable? {
        return ContextCompat.getDrawable(filterView?.context ?: Utils.getContext(), resource)
    }

    open fun highlightDrawable(resource: Int): Drawable? {
        return ContextCompat.getDrawable(filterView?.context ?: Utils.getContext(), resource)
    }
}
