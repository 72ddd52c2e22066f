/*
 * A ranked stock list fed by MarketHkViewModel, which is shared with the host activity.
 * onViewCreated builds the RecyclerView with twenty placeholder rows, then observes
 * stockRankResource and swaps in each non-empty result. It scrolls to the top when the rank kind
 * in stockRankEvent differs from the one last shown. Visibility changes are forwarded to the view
 * model. Row taps open a detail route chosen by the row's rank type, and the adapter colours
 * columns per type.
 */
package com.calnetor.iia.stockmarket.marketv2.hk

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv2.hk.rank.HkRankEnum
import com.calnetor.iia.stockmarket.marketv2.hk.rank.HkRankInfo

class MarketHkFragment : BaseFragment() {
    private var rvStockRank: RecyclerView? = null
    private var rvAdapter: InnerRvAdapter? = null
    /**
     * activityViewModels returns the instance owned by the activity, so other fragments of that
     * activity share the same rank data.
     */
    private val viewModel by activityViewModels<MarketHkViewModel>()
    /**
     * Rank kind currently on screen. It starts as CHANGE_PCT_RISE, matching the placeholder rows,
     * so a first result of that kind does not trigger a scroll.
     */
    private var rankEnum: HkRankEnum? = HkRankEnum.CHANGE_PCT_RISE
    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_market_v2_gm_main_fragment
    }

    override fun onViewCreated(rootView: View?) {
        rvStockRank = rootView?.findViewById(R.id.rvHkStockRank)
        rvStockRank?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            val pool = RecyclerView.RecycledViewPool()
            it.setRecycledViewPool(pool)
            // Allows up to 30 recycled holders for view type 0. The adapter registers each
            // HkRankEnum ordinal as a view type.
            pool.setMaxRecycledViews(0, 30)
            if (rvAdapter == null) {
                val data: MutableList<HkRankInfo> = ArrayList<HkRankInfo>().apply {
                    // The do-while adds a row before checking, so the list ends with exactly 20
                    // placeholder rows until real data arrives.
                    do {
                        add(HkRankInfo(HkRankEnum.CHANGE_PCT_RISE))
                    } while (size < 20)
                }
                rvAdapter = InnerRvAdapter(data).apply {
                    setOnItemClickListener { _, _, position ->
                        this@apply.data.getOrNull(position)?.let { rankInfo ->
                            if (rankInfo.code.length == 6) {
                                when (rankInfo.type) {
                                    // These three kinds open the /stock/funds/hk/detail route with
                                    // only the ticker. Every other kind opens /stock/detail and
                                    // also passes all listed codes joined by commas.
                                    HkRankEnum.NET_FLOW, HkRankEnum.INC_HOLD, HkRankEnum.HEAVY_HOLD -> {
                                        ARouter.getInstance().build("/stock/funds/hk/detail")
                                            .withString("ticker", rankInfo.code).navigation()
                                    }
                                    else -> {
                                        ARouter.getInstance().build("/stock/detail")
                                            .withString("ticker", rankInfo.code)
                                            .withString("tickers", this@apply.data.joinToString(",") { it.code })
                                            .navigation()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            it.adapter = rvAdapter
        }

        activity?.let { act ->
            if (isAdded) {
                // Observing with viewLifecycleOwner drops the observer when the view is destroyed,
                // so a recreated view does not add a duplicate.
                viewModel.stockRankResource.observe(viewLifecycleOwner) { resp ->
                    if (!resp.isNullOrEmpty()) {
                        rvAdapter?.replaceData(resp)
                        val selected = viewModel.stockRankEvent.value
                        // A refresh of the same kind keeps the scroll position. Switching from
                        // CHANGE_PCT_RISE to ACTIVE jumps to row 0 and records ACTIVE.
                        if (rankEnum != selected) {
                            rvStockRank?.scrollToPosition(0)
                            rankEnum = selected
                        }
                    }
                }
            }
        }

    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        if (userVisibleHint) {
            // Only transitions to visible reach onVisible, with the isFirstVisible result passed
            // through.
            viewModel.onVisible(isFirstVisible())
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        viewModel.onInvisible()
    }

    override fun applySkin() {
        super.applySkin()
        // Rebinds every row so convert reads the skin colours again.
        rvAdapter?.notifyDataSetChanged()
    }

    private class InnerRvAdapter(data: MutableList<HkRankInfo>) :
        BaseMultiItemQuickAdapter<HkRankInfo, BaseViewHolder>(data) {
        init {
            // Registers each HkRankEnum's own row layout under its ordinal.
            HkRankEnum.values().forEach { type ->
                addItemType(type.ordinal, type.layoutResId)
            }
        }

        override fun convert(helper: BaseViewHolder, item: HkRankInfo) {
            // Name-styled columns use the fixed tc_title_2 skin colour. Value columns use the skin
            // colour named by the item's themeColor.
            val colorName =
                SkinColorUtils.getSkinColor(mContext, "tc_title_2")
            val colorValue =
                SkinColorUtils.getSkinColor(mContext, item.themeColor)
            helper.apply {
                setText(R.id.tvStockName, item.name)
                setText(R.id.tvStockCode, item.code)
                setText(R.id.tvStockValue1, item.value1)
                setText(R.id.tvStockValue2, item.value2)
                // CHANGE_PCT_RISE colours both values by theme. ACTIVE fills columns 3 and 4 and
                // colours only the fourth. NET_FLOW colours only the second. INC_HOLD and
                // HEAVY_HOLD fill and colour column 3 and pass false to setGone for column 4.
                when (item.type) {
                    HkRankEnum.CHANGE_PCT_RISE -> {
                        setTextColor(R.id.tvStockValue1, colorValue)
                        setTextColor(R.id.tvStockValue2, colorValue)
                    }
                    HkRankEnum.ACTIVE -> {
                        setTextColor(R.id.tvStockValue1, colorName)
                        setTextColor(R.id.tvStockValue2, colorName)
                        setText(R.id.tvStockValue3, item.value3)
                        setText(R.id.tvStockValue4, item.value4)
                        setTextColor(R.id.tvStockValue4, colorValue)
                    }
                    HkRankEnum.NET_FLOW -> {
                        setTextColor(R.id.tvStockValue1, colorName)
                        setTextColor(R.id.tvStockValue2, colorValue)
                    }
                    HkRankEnum.INC_HOLD -> {
                        setTextColor(R.id.tvStockValue1, colorName)
                        setTextColor(R.id.tvStockValue2, colorName)
                        setText(R.id.tvStockValue3, item.value3)
                        setTextColor(R.id.tvStockValue3, colorValue)
                        setGone(R.id.tvStockValue4, false)
                    }
                    HkRankEnum.HEAVY_HOLD -> {
                        setTextColor(R.id.tvStockValue1, colorName)
                        setTextColor(R.id.tvStockValue2, colorName)
                        setText(R.id.tvStockValue3, item.value3)
                        setTextColor(R.id.tvStockValue3, colorValue)
                        setGone(R.id.tvStockValue4, false)
                    }
                }
            }
        }

    }
}
