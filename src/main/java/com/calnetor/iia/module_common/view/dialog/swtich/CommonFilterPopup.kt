/*
 * Shows a focusable popup that lists strings in a RecyclerView. Tapping a row sends its text and
 * index to the constructor callback, briefly highlights that row and then closes the popup.
 * Callers fill the list with resetList, which marks only the row at index curSelect as selected,
 * so curSelect must be set before the rows are built, as the two-argument overload does.
 * MyAdapter.convert sets how selected and unselected rows look, and refresh rebinds the current
 * rows without rebuilding them.
 */
package com.calnetor.iia.module_common.view.dialog.swtich

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.R

/**
 * 筛选列表 Popup
 */
class CommonFilterPopup(ctx: Context, private val callback:(bean:String, position:Int) -> Unit) : PopupWindow(ctx) {

    private val recyclerView: RecyclerView
    private var mMyAdapter: MyAdapter? = null

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // Colour 0 is fully transparent, so only the inflated layout's own background shows.
        setBackgroundDrawable(ColorDrawable(0))

        val rootView = View.inflate(ctx, R.layout.common_popup_swtich_filter_layout, null)
        rootView.run {
            contentView = this
            recyclerView = findViewById(R.id.common_rv_filter)

            val myAdapter = MyAdapter(R.layout.common_popup_switch_filter_layout_item)
            // Child clicks fire only for views registered with addOnClickListener in convert,
            // which is the content text view. A null item or bean reaches the callback as an empty
            // string.
            myAdapter.setOnItemChildClickListener { _, view, position ->
                callback.invoke(myAdapter.getItem(position)?.bean ?: "", position)

                // The highlight is set directly on the clicked view, not through the adapter data,
                // so neither the Option list nor curSelect records it.
                when (view) {
                    is AppCompatTextView -> {
                        // Uses the same text colour and background as a selected row in convert.
                        // Closing waits 200 ms so the highlight can be seen, and it checks
                        // isShowing in case the popup was already closed in the meantime.
                        view.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.color_B13))
                        view.setBackgroundColor(Color.parseColor("#0d3d7dff"))

                        // 高亮点击项后延迟关闭
                        view.postDelayed({ if (isShowing) dismiss() }, 200)
                    }
                }
            }
            this@CommonFilterPopup.mMyAdapter = myAdapter
            recyclerView.adapter = mMyAdapter
        }

    }

    /**
     * Replaces the adapter data and marks only the entry whose index equals curSelect. For
     * example, with curSelect 2 and [A, B, C], only C is selected. If curSelect is outside the
     * list, no row is selected.
     */
    fun resetList(list: List<String>) {
        mMyAdapter?.setNewData(list.mapIndexed { index, s ->
            Option(index == curSelect, s)
        })
    }

    /**
     * Sets curSelect before the rows are built, so the new index is the one that gets highlighted.
     */
    fun resetList(cur: Int, list: List<String>) {
        curSelect = cur
        resetList(list)
    }

    /**
     * Rebinds rows from the existing Option data, so a change to curSelect alone does not show
     * until resetList runs.
     */
    fun refresh() {
        mMyAdapter?.notifyDataSetChanged()
    }

    private class MyAdapter(layoutResId: Int) : BaseQuickAdapter<Option, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, option: Option) {
            option.run {
                val title = bean

                // Selected rows get the highlight text colour on a tinted background. Other rows
                // get the normal text colour on a transparent background. A null title is shown as
                // --.
                val color = if (selected) ContextCompat.getColor(Utils.getContext(), R.color.color_B13) else ContextCompat.getColor(Utils.getContext(), R.color.color_H20)
                val backColor = if (selected) Color.parseColor("#0d3d7dff") else ContextCompat.getColor(Utils.getContext(), R.color.transparent)

                holder.setText(R.id.common_tv_filter_content, title ?: "--")
                    .setBackgroundColor(R.id.common_tv_filter_content, backColor)
                    .setTextColor(R.id.common_tv_filter_content, color)
                    .addOnClickListener(R.id.common_tv_filter_content)
            }
        }
    }

    private data class Option(val selected: Boolean = false,
                              val bean: String? = "")

    /**
     * Index of the row to mark as selected. It is read only when resetList builds the rows.
     */
    var curSelect = 0
}
