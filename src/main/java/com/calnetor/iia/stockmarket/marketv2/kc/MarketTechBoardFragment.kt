/*
 * Shows the STAR Market board as a ranked stock list that is fed by an activity-scoped
 * MarketTechBoardViewModel. The adapter starts with 30 empty rows drawn as "--" placeholders.
 * Those rows are swapped for the rank list each time the view model's LiveData emits a non-null
 * value. Visibility changes are forwarded to the view model. Tapping a row opens stock detail with
 * every ticker on the list. A skin change rebinds all rows so their colours are read again.
 */
package com.calnetor.iia.stockmarket.marketv2.kc

import android.view.View
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.HsMarketRankNetBean

/**
 * 交易 - 科创板
 */
class MarketTechBoardFragment : BaseFragment() {

    /**
     * Shared with the activity, so the same instance and its data survive when this fragment's
     * view is recreated.
     */
    private val viewModel by activityViewModels<MarketTechBoardViewModel>()

    /**
     * Kept on the fragment instead of the view, so a recreated view reuses the existing adapter
     * and its current rows.
     */
    private var rvAdapter : InnerRvAdapter? = null

    override fun getContentLayoutRes(): Int = R.layout.stockmarket_market_v2_kc_main_fragment

    override fun onViewCreated(rootView: View?) {

        rootView?.findViewById<TextView>(R.id.tvKcMore)?.run {
            RxJavaUtils.viewClick(this) {
                ARouter.getInstance().build("/starmarket/home").navigation()
            }
        }

        rootView?.findViewById<RecyclerView>(R.id.rvStockList)?.run {
            layoutManager = LinearLayoutManager(this.context)
            val pool = RecyclerView.RecycledViewPool()
            setRecycledViewPool(pool)
            // View type 0 may keep up to 30 recycled holders, matching the 30 placeholder rows.
            pool.setMaxRecycledViews(0, 30)

            if (rvAdapter == null) {
                rvAdapter = InnerRvAdapter().apply {
                    setOnItemClickListener { _, _, position ->
                        val dataBean = data.getOrNull(position)
                        if(dataBean != null){
                            // For example, rows for tickers A, B and C give "A,B,C", so the detail
                            // page knows the whole list as well as the tapped ticker.
                            val allTickerStr = data.joinToString(",") { stock -> stock.ticker }
                            ARouter.getInstance().build("/stock/detail")
                                .withString("ticker", dataBean.ticker)
                                .withString("tickers", allTickerStr)
                                .navigation()
                        }
                    }
                }
            }
            adapter = rvAdapter
        }

        activity?.run {
            // Observes with the view lifecycle as owner, so the observer lives only as long as
            // this view.
            if (isAdded) {
                // Each non-null emission replaces every row, including the initial placeholders; a
                // null emission leaves the current rows as they are.
                viewModel.stockRankResource.observe(viewLifecycleOwner) {
                    it?.run {
                        rvAdapter?.replaceData(it)
                    }
                }
            }
        }
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // The view model is only notified when the fragment becomes visible, and it is told
        // whether this is the first time.
        if (userVisibleHint) {
            viewModel.onVisible(isFirstVisible)
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        viewModel.onInvisible()
    }

    override fun applySkin() {
        super.applySkin()


        // Rebinding every row makes convert look up the skin colours again after a theme change.
        rvAdapter?.notifyDataSetChanged()
    }




    /**
     * 科创板股票排行
     */
    inner class InnerRvAdapter : BaseQuickAdapter<HsMarketRankNetBean.DataBean, BaseViewHolder>(
            R.layout.stockmarket_item_stock_rank_layout,
            arrayOfNulls<HsMarketRankNetBean.DataBean>(30).toMutableList()) {

        override fun convert(helper: BaseViewHolder, item: HsMarketRankNetBean.DataBean?) {

            val defColor = SkinColorUtils.getSkinColor(mContext, "tc_market_default")

            // A null item is a placeholder row, so all of its fields show "--" in the default
            // colour.
            item?.run {
                //股票名称、代码
                val color1 = SkinColorUtils.getSkinColor(mContext, themeColor1)
                val color2 = SkinColorUtils.getSkinColor(mContext, themeColor2)
                helper.setText(R.id.tvStockName, name)
                        .setText(R.id.tvStockCode, ticker)
                        .setText(R.id.tvStockValue1, value1)
                        .setText(R.id.tvStockValue2, value2)
                        .setTextColor(R.id.tvStockValue1, color1)
                        .setTextColor(R.id.tvStockValue2, color2)
                        .setGone(R.id.tvNewTag, isIsNew)
            } ?: kotlin.run {
                helper.setText(R.id.tvStockName, "--")
                        .setText(R.id.tvStockCode, "--")
                        .setText(R.id.tvStockValue1, "--")
                        .setText(R.id.tvStockValue2, "--")
                        .setTextColor(R.id.tvStockValue1, defColor)
                        .setTextColor(R.id.tvStockValue2, defColor)
                        .setGone(R.id.tvNewTag, false)
            }
        }
    }
}
