/*
 * Shows index quotes in a pager on a market card. It creates the IndexMarketViewModel scoped to
 * the activity, hands it to the shared MarketHsViewModel, and observes its index list. Each
 * non-empty list makes the pager visible, calls initCreateTabs, and fills page 0 with items 0–2
 * and page 1 with items 3–5. The context must be a FragmentActivity, or the casts throw.
 */
package com.calnetor.iia.stockmarket.marketv2.hs.index

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv2.hs.MarketHsViewModel

class IndexMarketCard(context: Context, attrs: AttributeSet?) : BaseStatusCardView(context, attrs) {

    override fun onViewCreated(view: View) {
        val vp = view.findViewById<IndexMarketViewPager>(R.id.vp_content)
        ViewModelProvider(context as FragmentActivity).get(MarketHsViewModel::class.java).let {
            val indexViewModel = ViewModelProvider(context as FragmentActivity).get(IndexMarketViewModel::class.java)
            // Storing it on MarketHsViewModel lets other code holding that view model reach the
            // same index view model.
            it.indexViewModel = indexViewModel
            indexViewModel.indexCardData.observe(context as FragmentActivity, Observer { indexList ->
                if (!indexList.isNullOrEmpty()) {
                    vp.visibility = View.VISIBLE
                    vp.initCreateTabs()
                    // A list of 3–5 items fills only page 0, while fewer than 3 shows the pager
                    // with neither page set here.
                    if (indexList.size >= 3) {
                        vp.setPagerData(0, indexList.subList(0, 3))
                    }
                    if (indexList.size >= 6) {
                        vp.setPagerData(1, indexList.subList(3, 6))
                    }
                }
            })
        }
    }

    override fun getLayout(): Int {
        return R.layout.stockmarket_market_v2_hs_index_card
    }

    override fun destroy() {
    }

}
