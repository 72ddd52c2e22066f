/*
 * Shows each subscription package as a list row and, inside each row, a vertical list of its
 * stocks. SmartTraceSelfRvWrapper builds every row as a SmartTraceSelfHolder. Each row's
 * setContent fills the title, period and colors and sets up the change and subscribe controls. It
 * then either passes the stocks to that row's own SelfStockListWrapper or shows an empty status
 * view. SelfStockHolder fills one stock line and colors its change by sign. Click listeners are
 * set once and read the holder's bean when clicked, so they follow whichever bean was bound last.
 */
package com.calnetor.iia.news.trace.self

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseListLinearLayoutWrapper
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.news.R
import com.calnetor.iia.news.common.bean.SmartTraceUserChoiceBean
import com.calnetor.iia.news.common.bean.UserSmartStock
import com.calnetor.iia.news.databinding.NewsSmartTraceSelfItemBinding
import com.calnetor.iia.news.databinding.NewsSmartTraceSelfStockItemBinding

class SmartTraceSelfRvWrapper(context: Context, rootView: View, viewModel: BasePageViewModel<SmartTraceUserChoiceBean>?) :
    BaseRecyclerWrapper<SmartTraceUserChoiceBean>(context, rootView, EThemeColor.LIGHT, viewModel) {

    /**
     * viewType is ignored, so every row uses the same holder and layout.
     */
    override fun createItemHolder(
        context: Context,
        root: View,
        viewType: Int,
        parent: RecyclerView.ViewHolder?
    ): BaseHolder<SmartTraceUserChoiceBean> {
        return SmartTraceSelfHolder(context, root)
    }

    /**
     * The view is not attached here; the recycler adds it. getContext() is used because the
     * context parameter may be null.
     */
    override fun createItemView(context: Context?, parent: ViewGroup?, viewType: Int): View {
        return LayoutInflater.from(getContext()).inflate(R.layout.news_smart_trace_self_item, parent, false)
    }

    class SmartTraceSelfHolder(context: Context, root: View) : BaseHolder<SmartTraceUserChoiceBean>(context, root) {
        private val binding = NewsSmartTraceSelfItemBinding.bind(root)

        init {
            binding.rlChangeContainer.setOnClickListener {
                bean?.let {
                    // A null hasChanged takes the toast branch, the same as true.
                    if (it.hasChanged == false) {
                        // The edit screen is opened for a result with request code 1000, so
                        // context must be an Activity or the cast fails. A missing goodsId is sent
                        // as 0. Blank tickers are dropped, so stocks A, "" and B give "A,B".
                        ARouter.getInstance().build("/news/trace/edit")
                            .withInt("goodsId", it.goodsId ?: 0)
                            .withString("goodsName", it.name)
                            .withString("tickers", it.stockList?.filter { !it.ticker.isNullOrBlank() }?.joinToString(",") { it.ticker!! })
                            .navigation(context as Activity, 1000)
                    } else {
                        Toast.makeText(context, "本月更换次数已用完", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }

        /**
         * One stock wrapper per row holder, reused each time the holder is rebound.
         */
        private val stockWrapper = SelfStockListWrapper(root)

        override fun setContent(context: Context, bean: SmartTraceUserChoiceBean?) {
            // Null fields fall back to 0, so a null bean is styled like the first row, with no
            // stocks and no change chances.
            val index = bean?.index ?: 0
            val stockSize = bean?.stockList?.size ?: 0
            val changeChance = bean?.changeChance ?: 0

            binding.tvSelfCellTitle.text = bean?.name
            setFirstTxtColor(binding.tvSelfCellTitle, index, R.color.color_H20)
            setFirstTxtColor(binding.tvSelfCellTimeInterval, index, R.color.color_H23)
            refreshSubscribeCount(bean)
            // The change button shows only with at least one chance and at least one stock. For
            // example, 2 chances and 0 stocks hides it.
            binding.rlChangeContainer.visibility =
                if (changeChance > 0 && stockSize > 0) View.VISIBLE else View.GONE
            binding.rlChangeCount.text = "还剩${changeChance}次更换机会"

            binding.tvSelfCellTimeInterval.text = bean?.timeStr
            val stockList = bean?.stockList ?: ArrayList()
            // With no stocks, the status view is given the goodsId before it switches to its
            // no-data state.
            if (stockList.isEmpty()) {
                binding.commonLlContainer.visibility = View.GONE
                binding.statusSmartSelf.visibility = View.VISIBLE
                binding.statusSmartSelf.goodsId = bean?.goodsId?.toString()
                binding.statusSmartSelf.onNoDataFail()
            } else {
                binding.commonLlContainer.visibility = View.VISIBLE
                binding.statusSmartSelf.visibility = View.GONE
                stockWrapper.setList(stockList)
            }

            // Any other duration, including null, gets the yearly label and background.
            if (bean?.duration == "M") {
                binding.tvSelfCellTime.text = "月"
                binding.tvSelfCellTime.background =
                    ContextCompat.getDrawable(context, R.drawable.common_rect_solid_b13_corners_2)
            } else {
                binding.tvSelfCellTime.text = "年"
                binding.tvSelfCellTime.background =
                    ContextCompat.getDrawable(context, R.drawable.news_rect_solid_f5a623_corners_2)
            }
        }

        /**
         * Free slots are limitNum minus the stock count. With limitNum 5 and 3 stocks the row
         * shows 2 left, and a click opens the choice screen. With 5 of 5, or a null limitNum read
         * as 0, the row shows the full text. The listener is then cleared, so a reused view keeps
         * no earlier click action.
         */
        private fun refreshSubscribeCount(bean: SmartTraceUserChoiceBean?) {
            val index = bean?.index ?: 0
            val stockSize = bean?.stockList?.size ?: 0
            val limitNum = bean?.limitNum ?: 0
            val enableSub = stockSize < limitNum

            binding.tvSubscribeCount.run {
                if (enableSub) {
                    text = "还可订阅${limitNum - stockSize}只"
                    setOnClickListener {
                        ARouter.getInstance().build("/news/trace/choice")
                            .withString("goodsId", bean?.goodsId?.toString() ?: "")
                            .navigation()
                    }
                } else {
                    text = "订阅包已满"
                    setOnClickListener(null)
                }
            }

            // Index 0 always gets W1 and the plain arrow, whatever enableSub is. Other rows use
            // the blue pair while slots remain and the lighter pair when full.
            binding.tvSubscribeCount.setTextColor(
                ContextCompat.getColor(
                    binding.tvSubscribeCount.context,
                    if (index == 0) R.color.color_W1 else if (enableSub) R.color.color_B13 else R.color.color_H23
                )
            )
            val drawable =
                ContextCompat.getDrawable(
                    binding.tvSubscribeCount.context,
                    if (index == 0) R.drawable.common_ic_arrow_right_19 else if (enableSub) R.drawable.common_ic_arrow_right_blue_3 else R.drawable.common_ic_arrow_right_19_light
                )
            // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
            // set first.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            binding.tvSubscribeCount.setCompoundDrawables(null, null, drawable, null)

        }

        /**
         * Index 0 always gets W1; other rows get the color resource i.
         */
        private fun setFirstTxtColor(
            txt: TextView,
            index: Int,
            i: Int
        ) {
            txt.setTextColor(ContextCompat.getColor(txt.context, if (index == 0) R.color.color_W1 else i))
        }
    }

    /**
     * Lays out a row's stocks with the stock item layout and SelfStockHolder; the data comes from
     * setList in SmartTraceSelfHolder.
     */
    class SelfStockListWrapper(rootView: View) : BaseListLinearLayoutWrapper<UserSmartStock>(rootView, 1) {

        override fun getItemLayout(): Int {
            return R.layout.news_smart_trace_self_stock_item
        }

        override fun createItemHolder(
            context: Context,
            root: View
        ): BaseHolder<UserSmartStock> {
            return SelfStockHolder(context, root)
        }

    }

    class SelfStockHolder(context: Context, root: View) : BaseHolder<UserSmartStock>(context, root) {
        private val binding = NewsSmartTraceSelfStockItemBinding.bind(root)

        init {
            // A null ticker is sent to the detail screen as an empty string.
            binding.tvStockName.setOnClickListener {
                ARouter.getInstance().build("/stock/detail")
                    .withString("ticker", bean?.ticker ?: "")
                    .navigation()
            }
        }

        override fun setContent(context: Context, bean: UserSmartStock?) {
            // 个股名称
            binding.tvStockName.text = bean?.tickerName
            binding.tvStockSubscribe.text = bean?.chgStr
            // A null chg counts as 0.0 and gets the default color. The color comes from chg, while
            // the shown text comes from chgStr.
            val chg = bean?.chg ?: 0.0
            if (chg > 0) {
                binding.tvStockSubscribe.setTextColor(ContextCompat.getColor(context, R.color.tc_market_zhang))
            } else if (chg < 0) {
                binding.tvStockSubscribe.setTextColor(ContextCompat.getColor(context, R.color.tc_market_die))
            } else {
                binding.tvStockSubscribe.setTextColor(ContextCompat.getColor(context, R.color.tc_market_default_light))
            }
        }

    }

}
