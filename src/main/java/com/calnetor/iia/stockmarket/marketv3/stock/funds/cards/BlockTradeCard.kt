/*
 * Renders a summary card of a stock's block trade data, fed through LiveData held by
 * StockFundsViewModel. Assigning viewModel subscribes bindData to blockTradeResource, using the
 * card's context as the lifecycle owner. visible() asks for data only while that LiveData still
 * holds null, so a value that has already arrived is reused. bindData fills the text views, picks
 * an up or down arrow from the sign of the change text, and hides the card body when the value is
 * null. Tapping the title opens the detail web page route with the view model's ticker and name.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.funds.cards

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.view.textview.AutoFitTextView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.stock.funds.StockFundsViewModel
import com.google.android.material.card.MaterialCardView
import skin.support.widget.SkinCompatTextView

class BlockTradeCard : BaseStatusCardView {

    /**
     * Only the attribute constructor exists, so the card can be created only with an AttributeSet,
     * as when it is inflated from a layout.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Each arrow is loaded once from the application context, and !! throws if the resource cannot
     * be found. setCompoundDrawables draws with the bounds already on the drawable, so they are
     * set here, inset by one pixel on each side: a 24x24 drawable gets bounds (1, 1, 23, 23) and
     * draws at 22x22.
     */
    private val upDraw: Drawable by lazy {
        ContextCompat.getDrawable(
            Utils.getContext(),
            R.mipmap.stockmarket_main_panel_up
        )!!.apply {
            setBounds(1, 1, minimumWidth - 1, minimumHeight - 1)
        }
    }
    private val downDraw: Drawable by lazy {
        ContextCompat.getDrawable(
            Utils.getContext(),
            R.mipmap.stockmarket_main_panel_down
        )!!.apply {
            setBounds(1, 1, minimumWidth - 1, minimumHeight - 1)
        }
    }

    private var tvTitle: SkinCompatTextView? = null
    private var tvMore: SkinCompatTextView? = null
    private var cardView: MaterialCardView? = null

    private var tvSubInfo: AutoFitTextView? = null
    private var tvUpdateDate: SkinCompatTextView? = null
    private var tvChgPctLabel: SkinCompatTextView? = null
    private var tvChgPct: SkinCompatTextView? = null
    private var tvBuyDeptValue: SkinCompatTextView? = null
    private var tvSellDeptValue: SkinCompatTextView? = null
    private var tvTurnoverValue: SkinCompatTextView? = null
    private var tvPriceValue: SkinCompatTextView? = null
    private var tvOverflowRateValue: SkinCompatTextView? = null

    /**
     * Observing requires the card's context to be a LifecycleOwner, such as an activity, and the
     * observer stays registered until that owner is destroyed.
     */
    var viewModel: StockFundsViewModel? = null
        set(value) {
            field = value
            field?.blockTradeResource?.observe(context as LifecycleOwner) {
                bindData(it)
            }
        }

    override fun onViewCreated(view: View) {
        initView(view)
    }

    override fun getLayout(): Int {
        return R.layout.stockmarket_block_trade_card
    }

    private fun initView(view: View?) {
        view?.apply {
            tvTitle = findViewById(R.id.tvTitle)
            cardView = findViewById(R.id.cardView)
            tvMore = findViewById(R.id.tvMore)
            tvSubInfo = findViewById(R.id.tvSubInfo)
            tvUpdateDate = findViewById(R.id.tvUpdateDate)
            tvChgPctLabel = findViewById(R.id.tvChgPctLabel)
            tvChgPct = findViewById(R.id.tvChgPct)
            tvBuyDeptValue = findViewById(R.id.tvBuyDeptValue)
            tvSellDeptValue = findViewById(R.id.tvSellDeptValue)
            tvTurnoverValue = findViewById(R.id.tvTurnoverValue)
            tvPriceValue = findViewById(R.id.tvPriceValue)
            tvOverflowRateValue = findViewById(R.id.tvOverflowRateValue)

            // Taps do nothing while the view model or its ticker is null; a null name is sent as
            // an empty string.
            tvTitle?.setOnClickListener {
                if (viewModel?.ticker != null) {
                    ARouter.getInstance().build("/stock/funds/bigtrade/detail")
                        .withString("ticker", viewModel?.ticker ?: "")
                        .withString("name", viewModel?.name ?: "")
                        .navigation()
                }
            }
            // The stroke color is read from the current skin by key and set only once, when the
            // view is set up.
            cardView?.strokeColor = SkinColorUtils.getSkinColor(
                Utils.getContext(),
                "color_33E0E6F3_E0E6F3"
            )
        }
    }

    override fun visible() {
        super.visible()
        // A fetch starts only when nothing has been delivered yet, or when no view model is set no
        // fetch happens at all.
        viewModel?.takeIf {
            it.blockTradeResource.value == null
        }?.fetchBlockTradeData()
    }

    override fun destroy() {}

    private fun bindData(info: BlockTradeInfo?) {
        if (info != null) {
            // A single space replaces any placeholder text left in tvMore by an earlier null
            // value.
            tvMore?.text = " "
            cardView?.visibility = View.VISIBLE
            tvSubInfo?.visibility = View.VISIBLE
            tvSubInfo?.text = info.briefInfo
            tvUpdateDate?.text = info.updateDate
            tvChgPctLabel?.run {
                // The sign is read from the formatted text: "-1.20%" picks the down arrow, while
                // "1.20%", "+1.20%" or an empty string picks the up arrow.
                if (info.chgPct.first.startsWith('-')) {
                    setCompoundDrawables(downDraw, null, null, null)
                } else {
                    setCompoundDrawables(upDraw, null, null, null)
                }
            }
            tvChgPct?.apply {
                // Each Pair carries display text and a color int that goes straight to
                // setTextColor.
                text = info.chgPct.first
                setTextColor(info.chgPct.second)
            }
            tvBuyDeptValue?.text = info.buyDept
            tvSellDeptValue?.text = info.sellDept
            tvTurnoverValue?.apply {
                text = info.turnover.first
                setTextColor(info.turnover.second)
            }
            tvPriceValue?.text = info.price
            tvOverflowRateValue?.apply {
                text = info.overflowRate.first
                setTextColor(info.overflowRate.second)
            }
        } else {
            // Null data hides the card view and sub info and puts placeholder text in tvMore; the
            // next non-null value restores all three.
            tvMore?.text = "暂无数据"
            cardView?.visibility = View.GONE
            tvSubInfo?.visibility = View.GONE
        }
    }

}
