/*
 * A card that lists stocks with a strong correlation coefficient to the index selected in the
 * shared MagicLampViewModel. Each tabResource emission retitles the card and calls
 * fetchRelatedStock with that tab's secId; the answer comes back through relatedStockResource,
 * which either hides the card or rebuilds the RecyclerView adapter. Each row shows name, ticker
 * and coefficient text, and opens the stock detail route by ticker.
 */
package com.calnetor.iia.stockmarket.foresight.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockmarketIndexStrongSelfSelectedLayoutBinding
import com.calnetor.iia.stockmarket.databinding.StockmarketItemStrongSelfSelectedBinding
import com.calnetor.iia.stockmarket.foresight.common.bean.RelatedStockBean
import com.calnetor.iia.stockmarket.foresight.main.MagicLampViewModel

class IndexStrongSelfSelectedCard(context: Context, attrs: AttributeSet?) : BaseStatusCardView(context, attrs) {
    private var viewModel: MagicLampViewModel? = null
    private var binding: StockmarketIndexStrongSelfSelectedLayoutBinding? = null
    override fun getLayout(): Int {
        return R.layout.stockmarket_index_strong_self_selected_layout
    }

    override fun onViewCreated(parent: View?) {
        // Binding and observers depend on finding ll_content; without it the card never loads or
        // shows rows.
        val container = parent?.findViewById<View>(R.id.ll_content)
        container?.let {
            binding = StockmarketIndexStrongSelfSelectedLayoutBinding.bind(it)
            initLiveData()
        }
    }

    private fun initLiveData() {
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(MagicLampViewModel::class.java)
        }
        if (context is LifecycleOwner) {
            // The title changes at once, while the rows change only after the fetch result arrives
            // in the observer below, so each tab switch starts a new fetch.
            viewModel?.tabResource?.observe((context as LifecycleOwner)) {
                // The title reads roughly "own picks with a strong correlation to <secName>".
                binding?.tvTitle?.text = "与${it.secName}相关系数较强自选"
                viewModel?.fetchRelatedStock(it.secId)
            }

            viewModel?.relatedStockResource?.observe((context as LifecycleOwner)) {
                // A null or empty result sets GONE so the card takes no space; e.g. a list of
                // three items makes it visible again with three rows.
                if (it.isNullOrEmpty()) {
                    visibility = GONE
                } else {
                    render(it)
                    visibility = VISIBLE
                }
            }
        }
    }

    private fun render(datas: List<RelatedStockBean>) {
        // A fresh adapter is created for every emission instead of updating the old one, so the
        // whole list is redrawn.
        binding?.recyclerView?.adapter = MyAdapter(datas)
    }

    /**
     * Declared inner so it can use the card's context to inflate row views.
     */
    private inner class MyAdapter(private val datas: List<RelatedStockBean>?) : RecyclerView.Adapter<MyViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.stockmarket_item_strong_self_selected, parent, false)
            return MyViewHolder(view)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            // getOrNull skips binding for a position outside the list; a null list gives a count
            // of zero.
            datas?.getOrNull(position)?.let {
                holder.bindData(it)
            }
        }

        override fun getItemCount(): Int {
            return datas?.size ?: 0
        }

    }

    /**
     * Not inner, so rows hold no reference to the card itself.
     */
    private class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = StockmarketItemStrongSelfSelectedBinding.bind(itemView)
        fun bindData(data: RelatedStockBean) {
            binding?.apply {
                tvStockName.text = data.secShortName ?: "--"
                tvStockCode.text = data.ticker
                tvRefIndex.text = data.coefficientStr
                root.setOnClickListener {
                    // Rows without a ticker stay clickable but do nothing.
                    if (!data.ticker.isNullOrEmpty()) {
                        ARouter.getInstance().build("/stock/detail")
                                .withString("ticker", data.ticker)
                                .navigation()
                    }
                }
            }
        }
    }

    override fun destroy() {

    }
}
