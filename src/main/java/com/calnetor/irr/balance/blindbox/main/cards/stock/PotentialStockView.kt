/*
 * Card for one potential stock that shows the stock's basic info, an extreme-move score, its
 * industry and a fixed risk notice. Construction inflates the layout, fills the score line with a
 * placeholder of 0 and builds the notice text, then fetches CatchStockViewModel from the context.
 * setData renders a CatchFairyBean and also posts it to that view model's currFairyStockResource.
 * ImportantNewsView observes that LiveData when it shares the same ViewModelStoreOwner.
 */
package com.calnetor.irr.balance.blindbox.main.cards.stock

import android.content.Context
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.text.RichTextUtils
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.blindbox.main.discover.catch_.CatchStockViewModel
import com.calnetor.irr.balance.common.beans.CatchFairyBean
import com.calnetor.irr.balance.databinding.BalancePotentialStockLayoutBinding

class PotentialStockView : ConstraintLayout {

    private var mBinding: BalancePotentialStockLayoutBinding? = null
    private var viewModel: CatchStockViewModel? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        init()
    }

    private fun init() {
        mBinding = BalancePotentialStockLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        // The placeholder score of 0 stays until setData replaces this text with the bean's score,
        // using the same colour span and 24sp size span.
        mBinding?.tvFutureValue?.text = RichTextUtils.MultiBuilder(context)
                .appendText("未来5个交易日可能存在极端行情的程度值：")
                .appendSpanList("0", ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_R1)), AbsoluteSizeSpan(ScreenUtils.sp2px(24f)))
                .appendText("分")
                .build()

        mBinding?.tvTips?.text = RichTextUtils.MultiBuilder(context)
                .appendText("潜力妖股存在 ")
                .appendStyleSpan("大涨", R.style.balance_color_333333_style_bold)
                .appendText(" 或 ")
                .appendStyleSpan("大跌",R.style.balance_color_333333_style_bold)
                .appendText(" 强异动风险，仅供研究参考，不构成投资建议")
                .build()

        initLiveData()
    }

    private fun initLiveData() {
        if (context is ViewModelStoreOwner) {
            // Without a ViewModelStoreOwner context, viewModel stays null; setData still renders
            // but publishes nothing.
            viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(CatchStockViewModel::class.java)
        }
    }

    fun setData(stockIndex : Int, data: CatchFairyBean) {
        // postValue delivers on the main thread later, so observers see the bean after this call
        // returns. If several posts happen before delivery, only the last is dispatched.
        viewModel?.currFairyStockResource?.postValue(data)

        mBinding?.run {
            // stockIndex only feeds the title label, so a value of 3 yields 潜力妖股 3 号; the card
            // does not number itself.
            balanceStockInfo.bindData(
                    StockInfoView.BestStockBean(
                            data.name,
                            data.ticker,
                            data.weeklyChgPct,
                            data.weeklyChgPctStr,
                            "潜力妖股 ${stockIndex} 号",
                            "近一周累计涨幅："
                    )
            )

            tvFutureValue.text = RichTextUtils.MultiBuilder(context)
                    .appendText("未来5个交易日可能存在极端行情的程度值：")
                    .appendSpanList(data.demonScoreStr, ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_R1)), AbsoluteSizeSpan(ScreenUtils.sp2px(24f)))
                    .appendText("分")
                    .build()

            // The industry goes to its own child view, which is refreshed on every setData along
            // with the info and score.
            stockIndustry.bindData(data.industry)
        }
    }

}
