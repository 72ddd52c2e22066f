/*
 * Shows every holding row for one ticker in a horizontally scrolling table with three sortable
 * column headers. The ticker comes from ARouter injection of the "ticker" extra and is copied into
 * the page view model before the first refresh. Each header's listener writes a sort key and
 * direction into the view model and reloads only when a setter returns true. It then sets the
 * other two headers to NORMAL, so only one column shows an active sort. ScrollRvWrapper feeds the
 * view model's rows to the list, and Holder fills each row from one bean.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.funds.hk.handlist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.common_view.inter.view.ISortView.ESort
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseHorizontalScrollRecyclerWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.SortTextView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.FundsHkHoldShareListBean
import com.calnetor.iia.stockmarket.utils.MarketViewUtils

class FundsHkHandListActivity : BaseTitleActivity() {

    /**
     * Filled by ARouter.inject in onCreate from the extra named "ticker", which the card passes
     * when it opens this screen; if it stays null, no request is ever made.
     */
    @JvmField
    @Autowired(name = "ticker")
    var ticker: String? = null
    private val viewModel: FundsHkHandListViewModel by viewModels()

    /**
     * Each listener resets the other two headers through these fields, so they are nullable until
     * all three are built in onCreate.
     */
    private var marketValueSort: SortTextView? = null
    private var increaseVolSort: SortTextView? = null
    private var holdVolSort: SortTextView? = null

    override fun getContentLayoutRes(): Int = R.layout.stockmarket_stock_funds_hk_hand_list_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before ticker is read at the end of onCreate, otherwise the first
        // load is skipped.
        ARouter.getInstance().inject(this)

        setTitleStr("港资持股详情")
        // The wrapper gets the view model as its row source; the instance is not stored.
        ScrollRvWrapper(this, rootView, viewModel)
        marketValueSort = object : SortTextView(this, findViewById(R.id.tv_hand_value_sort), ESort.NORMAL) {}
        // This header never takes the sort back to another column: the key is always marketValue.
        // POSITIVE and NORMAL both mean descending and only REVERSE gives ascending. A reload
        // happens only if the key or direction setter returns true.
        marketValueSort?.setSortChangedListener {
            if (it == null) return@setSortChangedListener
            val keyRes = viewModel.setSortKeyValue("marketValue")
            when (it) {
                ESort.POSITIVE, ESort.NORMAL -> {
                    val typeRes = viewModel.setSortTypeValue("down")
                    if (keyRes || typeRes) viewModel.onRefresh()
                }
                ESort.REVERSE -> {
                    val typeRes = viewModel.setSortTypeValue("up")
                    if (keyRes || typeRes) viewModel.onRefresh()
                }
                else -> {
                }
            }
            increaseVolSort?.setSort(ESort.NORMAL)
            holdVolSort?.setSort(ESort.NORMAL)
        }
        increaseVolSort = object : SortTextView(this, findViewById(R.id.tv_hand_change_sort), ESort.NORMAL) {}
        // POSITIVE sorts descending and REVERSE ascending. Returning to NORMAL falls back to
        // marketValue descending rather than clearing the sort. Example: POSITIVE sets
        // increaseVol/down, reloads if either setter returned true, then sets holdVolSort and
        // marketValueSort to NORMAL.
        increaseVolSort?.setSortChangedListener {
            if (it == null) return@setSortChangedListener
            when (it) {
                ESort.POSITIVE -> {
                    val keyRes = viewModel.setSortKeyValue("increaseVol")
                    val typeRes = viewModel.setSortTypeValue("down")
                    if (keyRes || typeRes) viewModel.onRefresh()
                }
                ESort.REVERSE -> {
                    val keyRes = viewModel.setSortKeyValue("increaseVol")
                    val typeRes = viewModel.setSortTypeValue("up")
                    if (keyRes || typeRes) viewModel.onRefresh()
                }
                ESort.NORMAL -> {
                    val keyRes = viewModel.setSortKeyValue("marketValue")
                    val typeRes = viewModel.setSortTypeValue("down")
                    if (keyRes || typeRes) viewModel.onRefresh()
                }
                else -> {
                }

            }
            holdVolSort?.setSort(ESort.NORMAL)
            marketValueSort?.setSort(ESort.NORMAL)
        }
        holdVolSort = object : SortTextView(this, findViewById(R.id.tv_hand_count_sort), ESort.NORMAL) {}
        // Same scheme as the increase-volume header, with holdVol as the key and the same
        // marketValue descending fallback on NORMAL.
        holdVolSort?.setSortChangedListener {
            if (it == null) return@setSortChangedListener
            when (it) {
                ESort.POSITIVE -> {
                    val keyRes = viewModel.setSortKeyValue("holdVol")
                    val typeRes = viewModel.setSortTypeValue("down")
                    if (keyRes || typeRes) viewModel.onRefresh()
                }
                ESort.REVERSE -> {
                    val keyRes = viewModel.setSortKeyValue("holdVol")
                    val typeRes = viewModel.setSortTypeValue("up")
                    if (keyRes || typeRes) viewModel.onRefresh()
                }
                ESort.NORMAL -> {
                    val keyRes = viewModel.setSortKeyValue("marketValue")
                    val typeRes = viewModel.setSortTypeValue("down")
                    if (keyRes || typeRes) viewModel.onRefresh()
                }
                else -> {
                }

            }
            increaseVolSort?.setSort(ESort.NORMAL)
            marketValueSort?.setSort(ESort.NORMAL)
        }

        // This is the only initial load; the sort listeners reload only after the user taps a
        // header.
        ticker?.let {
            viewModel.ticker = it
            viewModel.onRefresh()
        }

    }

    /**
     * Inflates the same long item layout for every row whatever the viewType, and binds each row
     * with a Holder.
     */
    class ScrollRvWrapper(context: Context, rootView: View, viewModel: BasePageViewModel<FundsHkHoldShareListBean>?) :
        BaseHorizontalScrollRecyclerWrapper<FundsHkHoldShareListBean>(context, rootView, EThemeColor.LIGHT, viewModel) {
        override fun createItemView(context: Context?, parent: ViewGroup?, viewType: Int): View {
            return LayoutInflater.from(context).inflate(R.layout.stockmarket_stock_funds_hk_hand_list_long_item, parent, false)
        }

        override fun createScrollitemHolder(
            context: Context?,
            itemView: View?,
            viewType: Int,
            fixedHolder: RecyclerView.ViewHolder?
        ): BaseHolder<FundsHkHoldShareListBean> {
            return Holder(context, itemView)
        }
    }

    class Holder(context: Context?, view: View?) : BaseHolder<FundsHkHoldShareListBean>(context, view) {

        private var tvHandName: TextView? = view?.findViewById(R.id.tv_hand_name)
        private var tvHandValue: TextView? = view?.findViewById(R.id.tv_hand_value)
        private var tvHandChange: TextView? = view?.findViewById(R.id.tv_hand_change)
        private var tvHandCount: TextView? = view?.findViewById(R.id.tv_hand_count)

        /**
         * A null bean returns early and leaves a recycled row's earlier text in place. Every
         * column but the change shows a preformatted string; the change colour comes from
         * getMarketThemeLightColor applied to the raw increaseVol.
         */
        override fun setContent(context: Context?, t: FundsHkHoldShareListBean?) {
            t ?: return
            tvHandName?.text = t.shcName
            tvHandValue?.text = t.marketValueStr
            tvHandChange?.apply {
                text = t.increaseVolStr
                setTextColor(MarketViewUtils.getMarketThemeLightColor(t.increaseVol))
            }
            tvHandCount?.text = t.holdVolStr
        }
    }
}
