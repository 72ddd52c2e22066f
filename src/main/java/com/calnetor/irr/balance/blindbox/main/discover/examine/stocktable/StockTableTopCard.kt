/*
 * Fills a card from a list of stocks. The first item becomes a headline with its industry, its
 * weekly change and a three-column table built from its otherList. Every later item becomes a row
 * in a four-column table under an inflated header. bindData clears both tables before each bind,
 * so repeated calls replace rows instead of stacking them, and a null or empty list falls back to
 * onNoDataFail. Stock and industry texts navigate through ARouter only when their id is non-blank,
 * and text colours come from the sign of a value or from a level.
 */
package com.calnetor.irr.balance.blindbox.main.discover.examine.stocktable

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.databinding.BalanceItemTable3ColumnLayoutBinding
import com.calnetor.irr.balance.databinding.BalanceItemTable4ColumnLayoutBinding
import com.calnetor.irr.balance.databinding.BalanceStockTableTopCardBinding

class StockTableTopCard(context: Context, attrs: AttributeSet?) :
    BaseStatusCardView(context, attrs) {

    private var binding: BalanceStockTableTopCardBinding? = null

    override fun getLayout() = R.layout.balance_stock_table_top_card

    override fun onViewCreated(view: View?) {
        // Clearing here empties any rows the layout already holds before the first bind.
        binding = view?.findViewById<View>(R.id.ll_content)?.let { BalanceStockTableTopCardBinding.bind(it) }
        removeAllColumnView()
    }

    fun setSubTitle(subTitle: String) {
        // Does nothing if called before onViewCreated has created the binding.
        binding?.stockInfoView?.setStockHint(subTitle)
    }

    fun bindData(list: List<StockTableInfo>?) {
        // Clearing happens before the empty check, so an empty bind also removes the rows of the
        // previous bind.
        removeAllColumnView()
        if (list.isNullOrEmpty()) {
            onNoDataFail()
            return
        }

        // The let block evaluates to VISIBLE, and the elvis branch hides the headline group when
        // there is no first item.
        binding?.stockGroupStock?.visibility = list.firstOrNull()?.let {
            binding?.stockInfoView?.bindSimpleInfo(it.stockName, it.ticker, "近一周累计涨幅：", it.chgPctWeek)

            binding?.tvIndustry?.run {
                text = it.industry
                // The listener captures the first item, so the click uses that stock's industryId
                // and industry name.
                setOnClickListener { _ ->
                    if (it.industryId.isNullOrBlank()) {
                        return@setOnClickListener
                    }
                    ARouter.getInstance().build("/market/plate/detail")
                        .withString("id", it.industryId)
                        .withString("type", "industry")
                        .withString("market", it.industry)
                        .navigation()
                }
            }
            binding?.tvWeekChgPct?.run {
                text = it.industryChgPctWeek
                // The numeric industryWeekChg picks the colour, while the preformatted string
                // supplies the text.
                setTextColor(formatValueColor(it.industryWeekChg))
            }

            for ((index, item) in it.otherList.withIndex()) {
                // The index drives striping in create3ColumnView, where even rows get the shaded
                // background.
                binding?.llTable1?.run { addView(create3ColumnView(index, item, this)) }
            }
            View.VISIBLE
        } ?: View.GONE

        // The second table appears only when there are at least two items and llTable2 exists. The
        // header is inflated without attaching to the parent and then added, so it sits above
        // every data row.
        binding?.stockGroupOtherStock?.visibility = if (list.size > 1 && binding?.llTable2 != null) {
            val tableTitle = LayoutInflater.from(context).inflate(R.layout.balance_item_table_4_column_header_layout, binding?.llTable2, false)
            binding?.llTable2?.addView(tableTitle)
            // filterIndexed drops the headline item and forEachIndexed restarts counting at 0, so
            // list[1] is passed index 0 and list[2] is passed index 1.
            list.filterIndexed { index, _ -> index > 0 }.forEachIndexed { index, stockBean ->
                binding?.llTable2?.run { addView(create4ColumnView(index, stockBean, this)) }
            }
            View.VISIBLE
        } else {
            View.GONE
        }

    }

    private fun removeAllColumnView() {
        binding?.llTable1?.removeAllViews()
        binding?.llTable2?.removeAllViews()
    }

    private fun create3ColumnView(index: Int, info: StockTableInfo.OtherInfo, parent: ViewGroup): View {
        val view = BalanceItemTable3ColumnLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        // Even indices 0, 2, 4 get the shaded background. Other rows have their background cleared
        // so they keep no drawable from the layout.
        if (index % 2 == 0) {
            view.root.setBackgroundResource(R.drawable.balance_rect_solid_f8f4ef_corners_4)
        } else {
            view.root.background = null
        }
        view.tvText1.text = info.text1
        view.tvText2.text = info.text2
        view.tvText3.run {
            text = info.text3
            setTextColor(formatLevelColor(info.level))
        }

        return view.root
    }

    private fun create4ColumnView(index: Int, info: StockTableInfo, parent: ViewGroup): View {
        val view = BalanceItemTable4ColumnLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        // Here odd indices are shaded, so the first data row under the header stays plain and
        // list[2], passed as index 1, is shaded.
        if (index % 2 == 1) {
            view.root.setBackgroundResource(R.drawable.balance_rect_solid_f8f4ef_corners_4)
        } else {
            view.root.background = null
        }
        view.tvText1.run {
            text = info.stockName
            setOnClickListener {
                // A blank ticker makes the click do nothing.
                if (info.ticker.isNullOrBlank()) {
                    return@setOnClickListener
                }
                ARouter.getInstance().build("/stock/detail")
                    .withString("ticker", info.ticker)
                    .navigation()
            }
        }
        view.tvText2.run {
            text = info.chgPctWeekStr
            // The colour comes from the numeric chgPctWeek and the text from chgPctWeekStr.
            setTextColor(formatValueColor(info.chgPctWeek))
        }
        // tvText3 keeps the layout's default text colour.
        view.tvText3.text = info.chgPctStr
        view.tvText4.run {
            text = info.industry
            setOnClickListener {
                if (info.industryId.isNullOrBlank()) {
                    return@setOnClickListener
                }
                ARouter.getInstance().build("/market/plate/detail")
                    .withString("id", info.industryId)
                    .withString("type", "industry")
                    .withString("market", info.industry)
                    .navigation()
            }
        }

        return view.root
    }

    /**
     * 近一周累计涨幅
     */
    private fun formatValueColor(value: Double?): Int {
        // Null and zero both map to the neutral colour H20. For example, 1.5 gives rgb(220, 0, 0)
        // and -0.3 gives color G3.
        if (value == null) {
            return ContextCompat.getColor(context, R.color.color_H20)
        }
        return if (value > 0) {//大于0展示红色
            Color.rgb(220, 0, 0)
        } else if (value < 0) {//小于0展示绿色
            ContextCompat.getColor(context, R.color.color_G3)
        } else {//等于0展示中性色
            ContextCompat.getColor(context, R.color.color_H20)
        }
    }

    private fun formatLevelColor(level: Int?): Int {
        if (level == null) {//无数据用深色
            return Color.rgb(99, 27, 7)
        }
        // Only 1 and -1 get distinct colours, so a level of 2 falls into the else branch like 0
        // and null do.
        return when ( level ) {
            1 -> { //1偏多用红色
                Color.rgb(220, 0, 0)
            }
            -1 -> {//-1偏空用绿色
                ContextCompat.getColor(Utils.getContext(), R.color.color_G3)
            }
            else -> { //其他（如0中立）使用深色
                Color.rgb(99, 27, 7)
            }
        }
    }

    /**
     * Left empty because the card registers no observers or resources that need releasing.
     */
    override fun destroy() {
    }
}
