/*
 * Fills a card with up to three stock rows taken from a view model's stock-change LiveData.
 * onViewCreated gives each of the three signal lists a wrapping flexbox layout and a signal
 * adapter, and wires the "more" link. Then startRequest gets the view model through the context,
 * observes its data and starts the fetch. The card is shown only while the latest list is
 * non-empty. It is hidden when the list is null or empty, and also when the context is not a
 * LifecycleOwner. Each filled slot shows the stock name, which opens its detail page when tapped,
 * the change text in its colour and the signal chips.
 */
package com.calnetor.iia.paper.evening.main.zonghe.stockchange

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.evening.main.zonghe.EveningZongHeViewModel
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import kotlin.Pair

class StockChangeTop3Card : BaseStatusCardView {
    /**
     * Set only when the context is both a LifecycleOwner and a ViewModelStoreOwner; otherwise it
     * stays null, and no observer or fetch happens.
     */
    private var viewModel: EveningZongHeViewModel? = null

    constructor(context: Context) : super(context)

    override fun getLayout(): Int {
        return R.layout.paper_stock_change_top3_layout
    }

    /**
     * The adapters must be attached before startRequest. The observer updates a list only if its
     * adapter is an InnerSignalAdapter, so a list without one silently shows no signals.
     */
    override fun onViewCreated(view: View?) {
        view?.let { root ->
            root.findViewById<RecyclerView?>(R.id.rvSignal1)?.let {
                val flexboxLayoutManager = FlexboxLayoutManager(it.context)
                // WRAP lets signal chips that do not fit on one line flow onto the next.
                flexboxLayoutManager.flexWrap = FlexWrap.WRAP
                it.layoutManager = flexboxLayoutManager
                it.adapter = InnerSignalAdapter()
            }

            root.findViewById<RecyclerView?>(R.id.rvSignal2)?.let {
                val flexboxLayoutManager = FlexboxLayoutManager(it.context)
                flexboxLayoutManager.flexWrap = FlexWrap.WRAP
                it.layoutManager = flexboxLayoutManager
                it.adapter = InnerSignalAdapter()
            }

            root.findViewById<RecyclerView?>(R.id.rvSignal3)?.let {
                val flexboxLayoutManager = FlexboxLayoutManager(it.context)
                flexboxLayoutManager.flexWrap = FlexWrap.WRAP
                it.layoutManager = flexboxLayoutManager
                it.adapter = InnerSignalAdapter()
            }

            // Opens the robot market page with selfStock set to true.
            root.findViewById<View?>(R.id.tvJumpMore)?.let {
                RxJavaUtils.viewClick(it) {
                    ARouter.getInstance().build("/robotmarket/main")
                            .withBoolean("selfStock", true)
                            .navigation()
                }
            }
        }
        // Runs last so the signal lists already have their adapters when data arrives.
        startRequest()
    }

    private fun startRequest() {
        // Without a LifecycleOwner there is nothing to tie the observer to, so the card is hidden
        // instead.
        if (context is LifecycleOwner) {
            viewModel = if (context is ViewModelStoreOwner) {
                // Providers keyed on the same owner return the same EveningZongHeViewModel
                // instance, so this card shares its data with other users of that owner.
                ViewModelProvider(context as ViewModelStoreOwner).get(EveningZongHeViewModel::class.java)
            } else {
                null
            }
            // The observer lives as long as the context's lifecycle and runs on every emission,
            // rewriting all the slots that the new list covers.
            viewModel?.stockChangeResource?.observe(context as LifecycleOwner, Observer { dataList ->
                if (dataList != null && !dataList.isNullOrEmpty()) {
                    visibility = View.VISIBLE

                    // getOrNull fills only the slots the list reaches: a two-item list fills slots
                    // 1 and 2 and leaves slot 3 unchanged.
                    dataList.getOrNull(0)?.let { data ->
                        rootView?.findViewById<TextView?>(R.id.tvStockNum1)?.apply {
                            text = data.name
                            // Each emission sets a new listener that captures that emission's
                            // ticker, so the latest data decides where a tap goes.
                            RxJavaUtils.viewClick(this) {
                                ARouter.getInstance().build("/stock/detail")
                                        .withString("ticker", data.ticker)
                                        .navigation()
                            }
                        }

                        rootView?.findViewById<TextView?>(R.id.tvChangePct1)?.apply {
                            text = data.chgPct
                            // chgColor goes straight to setTextColor, so it is used as a colour
                            // value, not a resource id.
                            setTextColor(data.chgColor)
                        }

                        rootView?.findViewById<RecyclerView?>(R.id.rvSignal1)?.apply {
                            // The local copy lets the type check smart-cast, which the mutable
                            // adapter property itself would not allow.
                            val adapter = adapter
                            if (adapter is InnerSignalAdapter) {
                                adapter.setNewData(data.signalList)
                            }
                        }
                    }

                    dataList.getOrNull(1)?.let { data ->
                        rootView?.findViewById<TextView?>(R.id.tvStockNum2)?.apply {
                            text = data.name
                            RxJavaUtils.viewClick(this) {
                                ARouter.getInstance().build("/stock/detail")
                                        .withString("ticker", data.ticker)
                                        .navigation()
                            }
                        }

                        rootView?.findViewById<TextView?>(R.id.tvChangePct2)?.apply {
                            text = data.chgPct
                            setTextColor(data.chgColor)
                        }

                        rootView?.findViewById<RecyclerView?>(R.id.rvSignal2)?.apply {
                            val adapter = adapter
                            if (adapter is InnerSignalAdapter) {
                                adapter.setNewData(data.signalList)
                            }
                        }
                    }

                    dataList.getOrNull(2)?.let { data ->
                        rootView?.findViewById<TextView?>(R.id.tvStockNum3)?.apply {
                            text = data.name
                            RxJavaUtils.viewClick(this) {
                                ARouter.getInstance().build("/stock/detail")
                                        .withString("ticker", data.ticker)
                                        .navigation()
                            }
                        }

                        rootView?.findViewById<TextView?>(R.id.tvChangePct3)?.apply {
                            text = data.chgPct
                            setTextColor(data.chgColor)
                        }

                        rootView?.findViewById<RecyclerView?>(R.id.rvSignal3)?.apply {
                            val adapter = adapter
                            if (adapter is InnerSignalAdapter) {
                                adapter.setNewData(data.signalList)
                            }
                        }
                    }
                } else {
                    visibility = View.GONE
                }
            })
            // The observer is registered first, so the fetched result reaches the card through it.
            viewModel?.fetchStockChangeData()
        } else {
            visibility = View.GONE
        }
    }

    override fun destroy() {

    }

    /**
     * Each pair is shown as one chip, with the first value as its text and the second as its text
     * colour.
     */
    private class InnerSignalAdapter(layoutResId: Int = R.layout.paper_item_stock_change_signal_layout) :
            BaseQuickAdapter<Pair<String, Int>, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder, item: Pair<String, Int>) {
            // The second value goes to setTextColor directly, so it must be a colour value, not a
            // resource id.
            helper.setText(R.id.tvSignal, item.first)
                    .setTextColor(R.id.tvSignal, item.second)
        }
    }
}
