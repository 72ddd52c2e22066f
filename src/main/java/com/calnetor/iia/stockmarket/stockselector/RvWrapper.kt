package com.calnetor.iia.stockmarket.stockselector

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.response.StockInfoNetBean
import com.calnetor.iia.stockmarket.stockselector.holder.ItemHolder

/**
 * The stock list of the stock selector: one ItemHolder row per stock, filled and put into its
 * loading, list or no-data state by the screen's view model.
 */
class RvWrapper(context: Context, rootView: View, viewModel: StockSelectorViewModel) :
    BaseMoreRecyclerWrapper<StockInfoNetBean>(context, rootView, EThemeColor.DARK, viewModel) {

    override fun createItemView(context: Context?, parent: ViewGroup?, viewType: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.stockmarket_item_stock_selector, parent, false)
    }

    override fun createItemHolder(context: Context, view: View, viewType: Int, viewHolder: RecyclerView.ViewHolder?): BaseHolder<StockInfoNetBean> {
        return ItemHolder(context, view)
    }
}
