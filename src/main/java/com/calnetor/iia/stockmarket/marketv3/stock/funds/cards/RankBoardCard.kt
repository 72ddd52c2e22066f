/*
 * Shows a stock's ranking-board entry. Assigning viewModel routes every value of rankBoardResource
 * into bindData. visible() calls fetchRankBoardData only while that resource is still null.
 * bindData picks one of three displays: full details when inner data exists, a message chosen by
 * hasBoard when it does not, and a no-data message when the value itself is null. Tapping the
 * title opens the detail route with the ticker and name.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.funds.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.view.textview.AutoFitTextView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.stock.funds.StockFundsViewModel
import com.google.android.material.card.MaterialCardView
import skin.support.widget.SkinCompatTextView

class RankBoardCard(context: Context, attrs: AttributeSet) : BaseStatusCardView(context, attrs) {

    private var cardView: MaterialCardView? = null

    private var tvTitle: SkinCompatTextView? = null
    private var tvMore: SkinCompatTextView? = null
    private var tvSubInfo: AutoFitTextView? = null
    private var tvUpdateDate: SkinCompatTextView? = null
    private var tvChgPctLabel: SkinCompatTextView? = null
    private var tvChgPct: SkinCompatTextView? = null
    private var tvReason: SkinCompatTextView? = null
    private var tvNetBuyValue: SkinCompatTextView? = null
    private var tvTotalBuyValue: SkinCompatTextView? = null
    private var tvTotalSellValue: SkinCompatTextView? = null

    /**
     * Bounds are set up front because setCompoundDrawables draws a drawable only within its own
     * bounds. Loading is lazy, so each arrow is created once, on first use.
     */
    private val upDraw by lazy {
        Utils.getContext().getDrawable(R.drawable.arrow_up_ff5656_12)?.apply {
            setBounds(0, 0, this.minimumWidth, this.minimumHeight)
        }
    }

    private val downDraw by lazy {
        Utils.getContext().getDrawable(R.drawable.arrow_down_28bd92_12)?.apply {
            setBounds(0, 0, this.minimumWidth, this.minimumHeight)
        }
    }

    override fun destroy() {}

    override fun onViewCreated(view: View?) {
        initView(view)
    }

    var viewModel: StockFundsViewModel? = null
        set(value) {
            field = value

            // The host context must be a LifecycleOwner, or the cast throws ClassCastException.
            value?.rankBoardResource?.observe(context as LifecycleOwner, Observer {
                bindData(it)
            })
        }

    override fun visible() {
        super.visible()

        viewModel?.apply {
            // Only the first visible() call with no value yet triggers a fetch.
            if (rankBoardResource.value == null) {
                fetchRankBoardData()
            }
        }
    }

    override fun getLayout() = R.layout.stockmarket_rank_board_card

    private fun initView(view: View?) {
        view?.apply {
            cardView = findViewById(R.id.cardView)
            tvTitle = findViewById(R.id.tvTitle)
            tvMore = findViewById(R.id.tvMore)
            tvSubInfo = findViewById(R.id.tvSubInfo)
            tvUpdateDate = findViewById(R.id.tvUpdateDate)
            tvChgPctLabel = findViewById(R.id.tvChgPctLabel)
            tvChgPct = findViewById(R.id.tvChgPct)
            tvReason = findViewById(R.id.tvReason)
            tvNetBuyValue = findViewById(R.id.tvNetBuyValue)
            tvTotalBuyValue = findViewById(R.id.tvTotalBuyValue)
            tvTotalSellValue = findViewById(R.id.tvTotalSellValue)

            // The stroke color is resolved by skin resource name, so it follows the current skin.
            cardView?.apply { strokeColor = SkinColorUtils.getSkinColor(Utils.getContext(), "color_33E0E6F3_E0E6F3") }

            tvTitle?.setOnClickListener {
                // Only a non-null ticker is required here; a missing name is passed as an empty
                // string.
                if (viewModel?.ticker != null) {
                    ARouter.getInstance().build("/stock/funds/toprank/detail")
                            .withString("ticker", viewModel?.ticker!!)
                            .withString("name", viewModel?.name ?: "")
                            .navigation()
                }
            }
        }
    }

    /**
     * Each call fully sets the visibility of the card and the sub info, so the display reflects
     * only the latest value.
     */
    private fun bindData(info: RankBoardInfo?) {
        if (info != null) {
            if (info.innerInfo != null) {
                // tvMore carries status messages in the other branches, so it is cleared when real
                // data is shown.
                tvMore?.text = ""
                tvSubInfo?.visibility = View.VISIBLE
                cardView?.visibility = View.VISIBLE

                val innerInfo = info.innerInfo

                tvSubInfo?.text = innerInfo.briefInfo
                tvUpdateDate?.text = innerInfo.updateDate

                // 是否上扬
                tvChgPctLabel?.apply {
                    // The direction is read from the text's leading character: "-3.4%" gets the
                    // down arrow, while "+1.2%" or "0.00%" gets the up arrow. The second element
                    // of the pair supplies the text color.
                    if (!innerInfo.chgPct.first.startsWith('-')) {
                        setCompoundDrawables(upDraw, null, null, null)
                    } else {
                        setCompoundDrawables(downDraw, null, null, null)
                    }
                }

                tvChgPct?.text = innerInfo.chgPct.first
                tvChgPct?.setTextColor(innerInfo.chgPct.second)
                tvReason?.text = "上榜理由：${innerInfo.reason}"
                tvNetBuyValue?.text = innerInfo.netBuy.first
                tvNetBuyValue?.setTextColor(innerInfo.netBuy.second)
                tvTotalBuyValue?.text = innerInfo.totalBuy
                tvTotalSellValue?.text = innerInfo.totalSell
            } else {    // 返回非null，但是无内部数据
                // Both branches hide the card and sub info and differ only in the message shown in
                // tvMore.
                if (info.hasBoard) {    // 该票近期有上榜过
                    tvMore?.text = "暂无数据"
                    tvSubInfo?.visibility = View.GONE
                    cardView?.visibility = View.GONE
                } else {    // 该票近期没有上榜过
                    tvMore?.text = "该股票未上榜过"
                    tvSubInfo?.visibility = View.GONE
                    cardView?.visibility = View.GONE
                }
            }
        } else {
            // A null value shows the same message as a stock that has been on the board with no
            // inner data.
            tvMore?.text = "暂无数据"
            tvSubInfo?.visibility = View.GONE
            cardView?.visibility = View.GONE
        }
    }

}
