/*
 * Shows a full-width, content-height popup that lists filter options in a RecyclerView. Tapping a
 * row marks only that row checked, redraws the list, passes the tapped item and its index to
 * itemBlock, then closes the popup. The checked flags are written onto the caller's own
 * FilterItemInfo objects, so the selection stays in dataList and sets each row's text color the
 * next time it is bound.
 */
package com.calnetor.irr.balance.points.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_utils.Utils
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.common.beans.FilterItemInfo

class FilterPopupWindow(val context: Context, val dataList: List<FilterItemInfo>, val itemBlock:(filterInfo: FilterItemInfo?, position: Int) -> Unit) : PopupWindow() {

    /**
     * Built over the same list the click handler updates, so convert reads the new isChecked
     * flags.
     */
    private var rvAdapter = InnerRvAdapter(dataList)

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.balance_popup_product_type_layout, null)
        contentView = view

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        animationStyle = R.style.popupAnimation

        setBackgroundDrawable(ColorDrawable(Color.WHITE))

        // Being focusable and touchable outside lets a touch outside the window close the popup.
        isFocusable = true
        isOutsideTouchable = true
        rvAdapter.setOnItemClickListener{adapter: BaseQuickAdapter<*, *>, _: View?, position: Int ->
            // single selection: only the clicked item stays checked
            dataList.forEachIndexed { index, info ->
                info.isChecked = index == position
            }
            adapter.notifyDataSetChanged()

            // getOrNull gives the callback null rather than throwing when position is past the
            // list end; the callback runs before dismiss.
            itemBlock(dataList.getOrNull(position), position)
            dismiss()
        }
        // The safe call means that if the layout has no rv_content, no list is attached and
        // nothing fails.
        view.findViewById<RecyclerView>(R.id.rv_content)?.adapter = rvAdapter
    }


    private class InnerRvAdapter(dataList: List<FilterItemInfo>, layoutId: Int = R.layout.balance_item_filter_layout) : BaseQuickAdapter<FilterItemInfo, BaseViewHolder>(layoutId, dataList) {
        override fun convert(holder: BaseViewHolder, info: FilterItemInfo) {
            // The checked row gets color_B13 and every other row gets color_H20.
            holder.setText(R.id.tv_filter, info.intro)
                .setTextColor(R.id.tv_filter, ContextCompat.getColor(Utils.getContext(), if (info.isChecked) R.color.color_B13 else R.color.color_H20))
        }
    }
}
