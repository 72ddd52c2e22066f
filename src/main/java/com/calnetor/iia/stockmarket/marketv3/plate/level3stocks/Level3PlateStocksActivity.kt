/*
 * Lists the constituent stocks of one plate, using the plate name and id passed in by the router.
 * The title is the name followed by a fixed suffix. A recycler wrapper binds the paged ViewModel
 * to one row layout. The ViewModel is started with id_2 on each resume and stopped on each stop.
 * Each row shows the name, ticker, price and change percent, with price and change coloured by the
 * sign of chgPct, and tapping a row opens the stock detail route for that ticker.
 */
package com.calnetor.iia.stockmarket.marketv3.plate.level3stocks

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.textview.TwoTextView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.StocksCollection

/**
 *  Describe :三级板块的成分股
 */
class Level3PlateStocksActivity : BaseTitleActivity() {

    /**
     * Activity-scoped and created on first use, so a configuration change keeps the same instance.
     */
    private val viewModel: Level3PlateStocksViewModel by lazy { ViewModelProvider(this).get(Level3PlateStocksViewModel::class.java) }

    @Autowired
    @JvmField
    var name: String? = null

    @Autowired
    @JvmField
    var id_2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        updateSkinStatusBar()
        window.decorView.setBackgroundColor(SkinColorUtils.getSkinColor(this, "background"))
        mTitleBar.setLeftButtonResource(R.drawable.common_theme_ic_nav_back)
        // With a null or empty name the title is left unchanged.
        if (!name.isNullOrEmpty()) {
            setTitleStr("${name}成分股")
        }
        // The wrapper is built here but no reference to it is kept.
        RvWrapper(this, rootView, viewModel)
    }

    override fun onResume() {
        super.onResume()
        // id_2 is passed on as is, even when it is null.
        viewModel.start(id_2)
    }

    override fun onStop() {
        super.onStop()
        // Loading starts in onResume but stops in onStop, so it keeps running while the activity
        // is paused but still visible.
        viewModel.stop()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_constituent_stock_activity
    }

    class RvWrapper(context: Context, rootView: View, viewModel: BasePageViewModel<StocksCollection>)
        : BaseRecyclerWrapper<StocksCollection>(context, rootView, EThemeColor.LIGHT, viewModel) {

        override fun createItemView(context: Context, parent: ViewGroup, viewType: Int): View {
            return LayoutInflater.from(context).inflate(R.layout.stockmarket_item_market_hs_detail_first_stock, parent, false)
        }

        override fun createItemHolder(context: Context, view: View, viewType: Int, viewHolder: RecyclerView.ViewHolder?): BaseHolder<StocksCollection> {
            return Holder(context, view)
        }
    }

    class Holder(context: Context, view: View?) : BaseHolder<StocksCollection>(context, view) {
        var mTtvStock: TwoTextView? = null
        var mTvPrice: TextView? = null
        var mTvLatitude: TextView? = null

        init {
            mTtvStock = view?.findViewById(R.id.ttv_stock)
            mTvPrice = view?.findViewById(R.id.tv_price)
            mTvLatitude = view?.findViewById(R.id.tv_latitude)
            mTtvStock?.setFirstTextColor(SkinColorUtils.getSkinColor(context, "tc_title_3"))
            mTtvStock?.setSecondTextColor(SkinColorUtils.getSkinColor(context, "tc_cell_stock_code"))
            // The click reads bean at tap time, so a recycled holder opens the stock it currently
            // shows, and a holder with no bean does nothing.
            view?.setOnClickListener {
                bean?.let {
                    ARouter.getInstance().build("/stock/detail")
                            .withString("ticker", it.ticker)
                            .navigation()
                }
            }
        }

        override fun setContent(context: Context, bean: StocksCollection?) {
            bean?.let {
                mTtvStock?.setFirstText(it.secShortName)
                // One colour is computed and shared by the price and the percent text.
                val color = it.chgPct.getZhangColor(mContext)
                mTtvStock?.setSecondText(it.ticker)
                mTvPrice?.text = it.lastPriceStr
                mTvPrice?.setTextColor(color)
                mTvLatitude?.text = it.chgPctStr
                mTvLatitude?.setTextColor(color)
            }
        }

        /**
         * Maps a change to a skin colour key, for example 1.5 to "tc_market_zhang", -0.3 to
         * "tc_market_die", and both 0.0 and NaN to "tc_market_default", because NaN fails both
         * comparisons.
         */
        private fun Double.getZhangColor(context: Context): Int {
            return SkinColorUtils.getSkinColor(context, when {
                this > 0 -> "tc_market_zhang"
                this < 0 -> "tc_market_die"
                else -> "tc_market_default"
            })
        }
    }
}
