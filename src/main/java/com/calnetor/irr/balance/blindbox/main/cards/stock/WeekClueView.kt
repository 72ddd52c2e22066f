/*
 * Shows the related feed list for the stock held in an activity-scoped CatchStockViewModel, inside
 * a custom ConstraintLayout. Every constructor runs init, which inflates the layout into this
 * view, wires the see-all button and list spacing, then looks up the view model through the
 * hosting context and observes its current stock. Each emission either shows an empty-state text
 * or builds a fresh ClueAdapter over the feed list. Its holders show each feed title and open the
 * clue detail screen by feed id on tap.
 */
package com.calnetor.irr.balance.blindbox.main.cards.stock

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.blindbox.main.discover.catch_.CatchStockViewModel
import com.calnetor.irr.balance.common.beans.StockFeed
import com.calnetor.irr.balance.databinding.BalanceItemWeekClueBinding
import com.calnetor.irr.balance.databinding.BalanceWeekClueLayoutBinding

class WeekClueView : ConstraintLayout {
    private var viewModel: CatchStockViewModel? = null
    private var mBinding: BalanceWeekClueLayoutBinding? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init()
    }

    private fun init() {
        // Passing this as parent with attachToParent true makes the inflated layout's children
        // part of this view.
        mBinding = BalanceWeekClueLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        mBinding?.apply {
            btnCheckAllFeedList.setOnClickListener {
                // Taps do nothing until the view model exists and holds a current stock; the list
                // screen then opens for that stock's ticker.
                viewModel?.currFairyStockResource?.value?.let { stockBean ->
                    ARouter.getInstance().build("/stockfeed/list")
                        .withString("ticker", stockBean.ticker)
                        .navigation()
                }
            }
            // A 10dp transparent divider acts only as spacing between rows.
            recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(context)
                    .color(ContextCompat.getColor(context, R.color.transparent))
                    .size(ScreenUtils.dp2px(10f))
                    .build()
            )
        }
        initLiveData()
    }

    private fun initLiveData() {
        // A context that is not a ViewModelStoreOwner leaves viewModel null, so neither
        // observation nor the see-all button does anything.
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner)
                .get(CatchStockViewModel::class.java)
        }
        if (context is LifecycleOwner) {
            // The observer follows the context's lifecycle, so it stops with the host rather than
            // with this view.
            viewModel?.currFairyStockResource?.observe(context as LifecycleOwner, {
                // A null stock, a null feed list and an empty feed list all lead to the
                // empty-state text.
                if (it?.relatedFeed.isNullOrEmpty()) {
                    mBinding?.recyclerView?.visibility = View.GONE
                    mBinding?.tvEmpty?.visibility = View.VISIBLE
                } else {
                    // Both non-null assertions hold because isNullOrEmpty just returned false.
                    bindData(it!!.relatedFeed!!)
                    mBinding?.recyclerView?.visibility = View.VISIBLE
                    mBinding?.tvEmpty?.visibility = View.GONE
                }
            })
        }
    }

    private fun bindData(mDatas: List<StockFeed>) {
        // A new adapter replaces the old one on every emission instead of updating rows in place.
        mBinding?.recyclerView?.adapter = ClueAdapter(mDatas)
    }


    inner class ClueAdapter(private val mDatas: List<StockFeed>?) :
        RecyclerView.Adapter<ClueViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClueViewHolder {
            return ClueViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.balance_item_week_clue,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ClueViewHolder, position: Int) {
            // The assertion holds during binding because getItemCount reports 0 for a null list,
            // so no row is bound then.
            val item = mDatas!![position]
            holder.render(item, position)
            // The listener is set again on every bind, so a recycled holder always opens the id of
            // the item it now shows.
            holder.binding.root.setOnClickListener {
                ARouter.getInstance().build("/news/clue/detail")
                    .withLong("id", item.id)
                    .navigation()
            }
        }

        override fun getItemCount() = mDatas?.size ?: 0
    }


    inner class ClueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = BalanceItemWeekClueBinding.bind(itemView)
        fun render(data: StockFeed, position: Int) {
            binding.tvFeedTitle0.text = data.title
        }
    }
}
