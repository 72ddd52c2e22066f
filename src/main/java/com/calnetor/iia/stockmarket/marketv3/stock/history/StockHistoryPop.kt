/*
 * Shows a popup listing the recorded stocks newest first, with the first row highlighted as the
 * current one. Tapping a row highlights it, then after a short delay asks StockHistoryManager to
 * close screens down to that stock's entry and dismisses the popup. The list is a snapshot taken
 * when the popup is built and does not update while it is shown.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.history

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
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.stockmarket.R

class StockHistoryPop(ctx: Context) : PopupWindow(ctx) {

    private val recyclerView: RecyclerView

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // A transparent window background means only the skinned drawable set on the content view
        // is visible.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val contentView = View.inflate(ctx, R.layout.stockmarket_popup_stock_history, null)
        setContentView(contentView)
        contentView.background = SkinColorUtils.getSkinDrawable(Utils.getContext(), "stockmarket_bg_stock_history_pop")
        recyclerView = contentView.findViewById(R.id.stockmarket_rv_stock_history)
        // Reversed so the newest stock sits at index 0, which convert treats as the current row.
        recyclerView.adapter = HistoryAdapter(R.layout.stockmarket_item_stock_history, StockHistoryManager.getStockHistory().reversed())
    }

    private inner class HistoryAdapter(layoutResId: Int, val datas: List<Pair<String, String?>>) : BaseQuickAdapter<Pair<String, String?>, BaseViewHolder>(layoutResId, datas) {
        override fun convert(holder: BaseViewHolder, bean: Pair<String, String?>) {
            // Finds the row's position by identity. The same pair instances are later passed to
            // pop2TopByEntity, which also matches by identity.
            val currentIndex = datas.indexOfFirst {
                it === bean
            }

            // Both text and background colors are set on every bind, so a recycled row never keeps
            // an old highlight.
            val tvColor = if (currentIndex == 0) {
                SkinColorUtils.getSkinColor(Utils.getContext(), "stockmarket_txt_market_prompt_selected")
            } else {
                SkinColorUtils.getSkinColor(Utils.getContext(), "stockmarket_txt_market_prompt") }
            val bgColor = if (currentIndex == 0) {SkinColorUtils.getSkinColor(Utils.getContext(), "stockmarket_item_market_prompt_selected") } else {
                ContextCompat.getColor(Utils.getContext(), R.color.transparent) }

            // A stock without a known name is shown as "--".
            holder.setText(R.id.stockmarket_tv_content, bean.second ?: "--")
                    .setTextColor(R.id.stockmarket_tv_content, tvColor)
                    .setOnClickListener(R.id.stockmarket_tv_content) {
                        if (it is AppCompatTextView) {
                            it.setTextColor(SkinColorUtils.getSkinColor(Utils.getContext(), "stockmarket_txt_market_prompt_selected"))
                            it.setBackgroundColor(SkinColorUtils.getSkinColor(Utils.getContext(), "stockmarket_item_market_prompt_selected"))
                        }
                        // The 200 ms delay lets the tap highlight appear before screens are
                        // finished. Dismiss is skipped if the popup has already closed.
                        it.postDelayed({
                            StockHistoryManager.pop2TopByEntity(bean)
                            if (this@StockHistoryPop.isShowing) {
                                this@StockHistoryPop.dismiss()
                            }
                        }, 200L)

                    }.getView<AppCompatTextView>(R.id.stockmarket_tv_content).setBackgroundColor(bgColor)

        }

    }

}
