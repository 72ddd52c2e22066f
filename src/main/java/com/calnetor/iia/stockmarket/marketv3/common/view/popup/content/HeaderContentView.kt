/*
 * A popup header view that inflates its own layout and shows four text values taken from a
 * DataBean. A tap on its top area opens the stock diagnosis route through ARouter, passing the
 * stored ticker and name. setData must be called first, because the click handler reads the stored
 * bean. The bottom area only shows a short toast.
 */
package com.calnetor.iia.stockmarket.marketv3.common.view.popup.content

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.stockmarket.R

class HeaderContentView : FrameLayout {

    /**
     * Resolved on first use, which comes after every constructor has run initView and inflated the
     * layout.
     */
    private val tvScore by lazy { findViewById<TextView>(R.id.tv_score) }
    private val tvScoreDesc by lazy { findViewById<TextView>(R.id.tv_score_desc) }
    private val tvLevel2 by lazy { findViewById<TextView>(R.id.tv_level2) }
    private val tvLevel2Desc by lazy { findViewById<TextView>(R.id.tv_level2_desc) }

    /**
     * Stays null until setData is called; taps on the top area do nothing while it is null.
     */
    private var dataBean: DataBean? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.stockmarket_popup_transaction_trend_header_content, this)

        // Opens the stock diagnosis page for the current ticker
        findViewById<View>(R.id.cl_top)?.setOnClickListener {
            // Copied to a local so the null check smart-casts it for the navigation call.
            val dataBean = this.dataBean
            if (dataBean != null) {
                ARouter.getInstance().build("/stockmarket/stock/stockDiagnose")
                    .withString("ticker", dataBean.ticker)
                    .withString("stockName", dataBean.tickerName)
                    .navigation()
            }
        }

        // There is no safe call here, so the layout must contain cl_bottom.
        findViewById<View>(R.id.cl_bottom).setOnClickListener {
            Toast.makeText(context, "敬请期待！", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Each call replaces the stored bean, so later taps on the top area navigate with the latest
     * ticker.
     */
    fun setData(dataBean: DataBean) {
        this.dataBean = dataBean
        tvScore.text = dataBean.score
        tvScoreDesc.text = dataBean.scoreDesc
        tvLevel2.text = dataBean.level2
        tvLevel2Desc.text = dataBean.level2Desc
    }

    data class DataBean(
        val score: String,
        val scoreDesc: String,
        val level2: String,
        val level2Desc: String,
        val ticker: String,
        val tickerName: String
    )
}
