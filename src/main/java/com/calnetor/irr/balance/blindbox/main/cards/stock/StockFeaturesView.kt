/*
 * Shows a stock's feature rows in a RecyclerView, fed by a CatchStockViewModel that the hosting
 * context owns. Each constructor inflates the layout before wiring the observer. Each
 * CatchFairyBean that arrives is turned into its features list and handed to a fresh
 * FeaturesAdapter, which renders one FeaturesBean per row.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.common_utils.Utils
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.blindbox.main.discover.catch_.CatchStockViewModel
import com.calnetor.irr.balance.common.beans.CatchFairyBean
import com.calnetor.irr.balance.databinding.BalanceItemStockFeaturesBinding
import com.calnetor.irr.balance.databinding.BalanceStockFeaturesLayoutBinding

class StockFeaturesView : ConstraintLayout {
    private var mBinding: BalanceStockFeaturesLayoutBinding? = null
    private var viewModel: CatchStockViewModel? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // Inflation must come first, because any value the observer delivers goes through
        // bindData, which needs mBinding for the RecyclerView.
        mBinding = BalanceStockFeaturesLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        initLiveData()
    }

    private fun initLiveData() {
        val context = context
        // The view model comes from the context's store, so everything sharing that owner gets the
        // same instance; any other context leaves viewModel null and the list empty.
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context).get(CatchStockViewModel::class.java)
        }
        // Observation follows the context's lifecycle; without a LifecycleOwner nothing is ever
        // bound.
        if (context is LifecycleOwner) {
            viewModel?.run {
                currFairyStockResource?.observe(context, Observer<CatchFairyBean> {
                    // Null emissions are skipped, leaving the current rows in place.
                    if (it != null) {
                        bindData(it.getFeaturesList())
                    }
                })
            }
        }
    }

    private fun bindData(bean: List<FeaturesBean>?) {
        mBinding?.recyclerView?.run {
            // Each emission swaps in a new adapter rather than updating the old one; a null list
            // shows zero rows.
            adapter = FeaturesAdapter(bean)
        }
    }

    inner class FeaturesAdapter(private val mDatas: List<FeaturesBean>?) : RecyclerView.Adapter<FeaturesViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturesViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.balance_item_stock_features, parent, false)
            return FeaturesViewHolder(view)
        }

        override fun onBindViewHolder(holder: FeaturesViewHolder, position: Int) {
            // The !! holds because a null mDatas makes getItemCount return 0, so no position is
            // ever bound.
            holder.render(mDatas!![position], position)
        }

        override fun getItemCount(): Int {
            return mDatas?.size ?: 0
        }
    }

    inner class FeaturesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: BalanceItemStockFeaturesBinding = BalanceItemStockFeaturesBinding.bind(itemView)

        /**
         * Row 0 gets color_F8F4EF, row 1 color_W1, row 2 color_F8F4EF again.
         */
        fun render(data: FeaturesBean, i: Int) {
            binding.run {
                tvText1.text = data.label
                tvText2.text = data.rate
                tvText3.text = data.state
                // stateColor must be a color resource id, not an ARGB value, since
                // ContextCompat.getColor resolves it.
                tvText3.setTextColor(ContextCompat.getColor(Utils.getContext(), data.stateColor))
                // alternate row backgrounds
                root.setBackgroundColor(ContextCompat.getColor(Utils.getContext(), if (i % 2 == 0) R.color.color_F8F4EF else R.color.color_W1))
            }
        }
    }

    data class FeaturesBean(
            val label: String,
            val rate: String,
            val state: String,
            val stateColor: Int,
    )
}
