/*
 * Shows a locked-content overlay with a sale price, a struck-through reference price and an order
 * button. The constructors inflate the layout, apply the strike-through and wire the button.
 * setData later fills the prices from the column inside a ColumnAudioListBean and keeps that
 * column for the button's callback.
 */
package com.calnetor.iia.news.clue.player

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView

import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.news.R
import com.calnetor.iia.news.common.bean.ColumnAudioListBean
import com.calnetor.irr.rrp_api.feed.bean.FeedColumnBean

class AudioLockedShadeView : FrameLayout {

    private var tvPlannedPay: AppCompatTextView? = null
    private var tvOrder: AppCompatTextView? = null
    private var tvActuallyPay: AppCompatTextView? = null
    private var columnBean: FeedColumnBean? = null
    /**
     * Called with the stored column and always true, since the order button is the only clickable
     * view; does nothing until setData has seen a non-null column.
     */
    var onOrderClickListener: (FeedColumnBean, Boolean) -> Unit = { _, _ -> }

    constructor(context: Context) : super(context) {
        val contentView = inflate(context, R.layout.news_view_locked_shade, this)
        tvPlannedPay = contentView?.findViewById(R.id.tv_planned_pay)
        tvOrder = contentView?.findViewById(R.id.tv_order)
        tvActuallyPay = contentView?.findViewById(R.id.tv_actually_pay)
        // Adds strike-through while keeping the existing paint flags.
        tvPlannedPay?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        tvOrder?.setOnClickListener { columnBean?.let { onOrderClickListener(it, true) } }
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        val contentView = inflate(context, R.layout.news_view_locked_shade, this)
        tvPlannedPay = contentView?.findViewById(R.id.tv_planned_pay)
        tvOrder = contentView?.findViewById(R.id.tv_order)
        tvActuallyPay = contentView?.findViewById(R.id.tv_actually_pay)
        tvPlannedPay?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        tvOrder?.setOnClickListener { columnBean?.let { onOrderClickListener(it, true) } }
    }

    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr) {
        val contentView = inflate(context, R.layout.news_view_locked_shade, this)
        tvPlannedPay = contentView?.findViewById(R.id.tv_planned_pay)
        tvOrder = contentView?.findViewById(R.id.tv_order)
        tvActuallyPay = contentView?.findViewById(R.id.tv_actually_pay)
        tvPlannedPay?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        tvOrder?.setOnClickListener { columnBean?.let { onOrderClickListener(it, true) } }
    }

    fun setData(bean: ColumnAudioListBean) {
        // A null column changes nothing, so the earlier column and prices stay in place.
        bean.column?.let { columnBean ->
            this.columnBean = columnBean
            // Both prices must be non-null; if either is missing, neither text is updated.
            columnBean.minPrice?.let {
                columnBean.minReferPrice?.let { referPrice ->
                    tvActuallyPay?.text = "￥${NumberFormatUtils.number2Round(it.toDouble() / 100, 1)}"
                    tvPlannedPay?.text = "￥${NumberFormatUtils.number2Round(referPrice.toDouble() / 100, 1)}"
                }
            }
        }
    }

}
