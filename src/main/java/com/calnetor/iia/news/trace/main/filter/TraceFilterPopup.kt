/*
 * A popup lists stock filter choices for the trace event list. The first entry is "all stocks",
 * followed by each stock from the shared view model's auth result, with the current filter
 * highlighted. Tapping an entry asks the view model to fetch events for that stock, recolors the
 * tapped text and closes the popup 200 ms later. The options are built once in init, so they
 * reflect the auth result and filter as they stood at construction.
 */
package com.calnetor.iia.news.trace.main.filter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_utils.Utils
import com.calnetor.iia.news.R
import com.calnetor.iia.news.trace.main.event.TraceEventListViewModel
import com.calnetor.irr.rrp_api.trace.bean.TraceAuthBean.StockInfoVO

class TraceFilterPopup(ctx: Context) : PopupWindow(ctx) {

    private val recyclerView: RecyclerView
    /**
     * Null when the context is not a ViewModelStoreOwner; then only the "all" entry is listed, it
     * shows as selected, and taps fetch nothing.
     */
    private var viewModel: TraceEventListViewModel? = null

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0))

        val inflate = View.inflate(ctx, R.layout.news_popup_trace_filter_layout, null)
        contentView = inflate
        recyclerView = inflate.findViewById(R.id.news_rv_trace_filter)

        if (ctx is ViewModelStoreOwner) {
            // Scoped to the host's ViewModelStore, so it returns the same instance the event list
            // screen uses.
            viewModel = ViewModelProvider(ctx)[TraceEventListViewModel::class.java]
        }

        //初始化RecyclerView
        val adapter = MyAdapter(R.layout.news_item_trace_filter_layout)
        adapter.setNewData(obtainFilterOptions(viewModel?.traceAuthRes?.value?.stockInfoList))
        adapter.setOnItemChildClickListener { _, view, position ->
            val option = adapter.getItem(position)
            // For the "all" entry the bean's ticker is null, and that null bean data is passed on
            // unchanged.
            viewModel?.fetchEventListByTicker(option?.bean)
            if (view is AppCompatTextView) {
                view.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.news_txt_trace_filter_selected))
                view.setBackgroundColor(ContextCompat.getColor(Utils.getContext(), R.color.news_item_trace_filter_selected))
                // The delay keeps the highlight visible briefly; isShowing guards against
                // dismissing a popup already closed by an outside touch.
                view.postDelayed({
                    if (isShowing) {
                        dismiss()
                    }
                }, 200)
            }
        }
        recyclerView.adapter = adapter
    }

    /**
     * The "all" entry is selected when there is no current filter or its ticker is null. Each
     * stock is selected when its ticker equals the current one, so current ticker X with stocks
     * [X, Y] gives [all=false, X=true, Y=false].
     */
    private fun obtainFilterOptions(stockList: List<StockInfoVO>?): MutableList<Option> {
        //当前展示的股票
        val currText = viewModel?.currFilterOption?.value

        val mutableList = mutableListOf<Option>()
        //全部股票
        mutableList.add(Option((currText?.ticker == null), StockInfoVO(null, "全部股票")))
        //我的股票
        stockList?.let {
            it.mapTo(mutableList) { bean ->
                Option((currText?.ticker == bean.ticker), bean)
            }
        }
        return mutableList
    }

    private class MyAdapter(layoutResId: Int) : BaseQuickAdapter<Option, BaseViewHolder>(layoutResId) {
        /**
         * Registering the text view as a child click target is what routes taps to the listener
         * set in init; a missing shortName shows "--".
         */
        override fun convert(helper: BaseViewHolder, item: Option) {
            val bean = item.bean
            val textColor = if (item.selected) {
                ContextCompat.getColor(Utils.getContext(), R.color.news_txt_trace_filter_selected)
            } else {
                ContextCompat.getColor(Utils.getContext(), R.color.news_txt_trace_filter)
            }

            val bgColor = if (item.selected) {
                ContextCompat.getColor(Utils.getContext(), R.color.news_item_trace_filter_selected)
            } else {
                ContextCompat.getColor(Utils.getContext(), R.color.transparent)
            }

            helper.setText(R.id.news_tv_trace_filter_content, bean.shortName ?: "--")
                .setBackgroundColor(R.id.news_tv_trace_filter_content, bgColor)
                .setTextColor(R.id.news_tv_trace_filter_content, textColor)
                .addOnClickListener(R.id.news_tv_trace_filter_content)
        }
    }

    private data class Option(
            val selected: Boolean = false,
            val bean: StockInfoVO)
}
