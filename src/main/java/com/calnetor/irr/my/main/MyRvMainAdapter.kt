/*
 * Renders one section of items as a RecyclerView list, with the section fixed for the whole
 * adapter by cellType. The same cellType picks the item layout in onCreateViewHolder and the views
 * filled in onBindViewHolder, so both branches must be kept in step when a section is added. Rows
 * are read from dataList, and tapping a row runs that entry's onItemAction.
 */
package com.calnetor.irr.my.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.calnetor.common_imageloader.Imageloader
import com.calnetor.irr.my.R
import com.calnetor.irr.my.main.model.MyItemEntity

/**
 * dataList is public and mutable, and nothing here calls notify methods, so callers that change it
 * must notify the adapter themselves.
 */
class MyRvMainAdapter(
    val dataList: MutableList<MyItemEntity> = mutableListOf(),
    private val cellType: MyCellEnum
) : RecyclerView.Adapter<MyRvMainAdapter.MyItemViewHolder>() {

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): MyItemViewHolder {
        val layoutId = when (cellType) {
            MyCellEnum.MY_SERVICE -> R.layout.my_item_service_layout
            MyCellEnum.WELFARE -> R.layout.my_item_welfare_layout_2
            MyCellEnum.MY_FUNCTION -> R.layout.my_item_function_layout
            MyCellEnum.ADJUST_INVEST -> R.layout.my_item_invest_layout
        }
        return MyItemViewHolder(LayoutInflater.from(container.context).inflate(layoutId, container, false)).apply {
            // The listener is set once per holder and reads adapterPosition at click time, so it
            // follows whichever row the holder currently shows; getOrNull yields null for
            // NO_POSITION (-1) or an index past the list, and then nothing runs.
            itemView.setOnClickListener {
                dataList.getOrNull(adapterPosition)?.onItemAction?.invoke()
            }
        }
    }

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: MyItemViewHolder, position: Int) {
        val itemView = holder.itemView
        dataList.getOrNull(position)?.let {
            when (cellType) {
                MyCellEnum.WELFARE -> {
                    itemView.findViewById<AppCompatTextView>(R.id.tvWelfareName)?.text = it.itemTitle
                    // Only welfare icons load from iconUrl through Imageloader; the other sections
                    // use the drawable resource in iconInt.
                    itemView.findViewById<AppCompatImageView>(R.id.ivWelfareIcon)?.let { ivIcon ->
                        Imageloader.showImageView(ivIcon.context, 0, it.iconUrl, ivIcon)
                    }
                }
                MyCellEnum.MY_SERVICE -> {
                    itemView.findViewById<AppCompatTextView>(R.id.tvServiceName)?.text = it.itemTitle
                    itemView.findViewById<AppCompatImageView>(R.id.ivServiceIcon)?.setImageResource(it.iconInt)
                    val tvNotice = itemView.findViewById<AppCompatTextView>(R.id.tvNotice)
                    val ivAnchor = itemView.findViewById<AppCompatImageView>(R.id.ivNoticeAnchor)
                    // An empty noticeText hides both the badge and its anchor. Otherwise the badge
                    // shows the text, and the anchor appears only when the text is longer than one
                    // character: "5" hides it, "12" shows it.
                    if (it.noticeText.isEmpty()) {
                        tvNotice?.visibility = View.GONE
                        ivAnchor?.visibility = View.GONE
                        tvNotice?.text = "0"
                    } else {
                        tvNotice?.visibility = View.VISIBLE
                        tvNotice?.text = it.noticeText
                        if (it.noticeText.length == 1) ivAnchor?.visibility = View.GONE else ivAnchor?.visibility = View.VISIBLE
                    }

                    // The remind dot is set on its own, apart from the notice badge.
                    itemView.findViewById<AppCompatImageView>(R.id.ivRemindDot)?.visibility = if (it.hasRemindDot) View.VISIBLE else View.GONE
                }
                MyCellEnum.MY_FUNCTION -> {
                    itemView.findViewById<AppCompatTextView>(R.id.tvFuncName)?.text = it.itemTitle
                    itemView.findViewById<AppCompatImageView>(R.id.ivFuncIcon)?.setImageResource(it.iconInt)
                }
                MyCellEnum.ADJUST_INVEST -> {
                    itemView.findViewById<AppCompatTextView>(R.id.tvInvestName)?.text = it.itemTitle
                    itemView.findViewById<AppCompatImageView>(R.id.ivInvestIcon)?.setImageResource(it.iconInt)
                }
            }

        }
    }

    /**
     * The holder caches no views, so each bind looks them up again with findViewById.
     */
    class MyItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
