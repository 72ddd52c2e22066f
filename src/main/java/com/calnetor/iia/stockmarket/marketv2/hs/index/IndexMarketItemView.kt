/*
 * Shows one market index card with a name, last price, change text, a rise/flat/fall indicator and
 * a background that flashes when the price moves. setBean binds a bean, then a posted block
 * compares its raw price with the price from the previous bind, picks a flash colour and runs a
 * two-second colour animation. The skin manager calls applySkin, which cancels the animation and
 * rebinds the same bean. A tap opens the index detail route once a bean is bound.
 */
package com.calnetor.iia.stockmarket.marketv2.hs.index

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.stockmarket.R
import com.growingio.android.sdk.autoburry.VdsAgent
import skin.support.SkinCompatManager
import skin.support.widget.SkinCompatSupportable

class IndexMarketItemView : RelativeLayout, SkinCompatSupportable {

    /**
     * These views are looked up on first use, which comes after the constructor has inflated the
     * layout.
     */
    private val tvName by lazy {
        findViewById<TextView>(R.id.tv_name)
    }

    private val tvIndex by lazy {
        findViewById<TextView>(R.id.tv_index)
    }

    private val tvChange by lazy {
        findViewById<TextView>(R.id.tv_change)
    }

    private val vIndicator by lazy {
        findViewById<IndexCompareView>(R.id.v_indicator)
    }

    private val vBackground by lazy {
        findViewById<View>(R.id.v_background)
    }

    /**
     * Set only when the posted block in setBean runs. It is null before the first flash and NaN
     * after a skin change.
     */
    private var preLastPrice: Double? = null

    private var data: IndexMarketItemBean? = null

    private var colorAnimator: ObjectAnimator? = null

    /**
     * Every constructor inflates the same layout, registers with the skin manager and installs a
     * click handler that does nothing until setBean stores a bean. A null ticker builds the secId
     * "null.ZICN".
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.stockmarket_view_v2_index, this)
        SkinCompatManager.addSkinView(context, this)

        setOnClickListener { view ->
            VdsAgent.lambdaOnClick(view)
            data?.let {
                ARouter.getInstance().build("/stock/index/detail")
                    .withString("secId", "${it.ticker}.ZICN")
                    .navigation()
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.stockmarket_view_v2_index, this)
        SkinCompatManager.addSkinView(context, this)

        setOnClickListener { view ->
            VdsAgent.lambdaOnClick(view)
            data?.let {
                ARouter.getInstance().build("/stock/index/detail")
                    .withString("secId", "${it.ticker}.ZICN")
                    .navigation()
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.stockmarket_view_v2_index, this)
        SkinCompatManager.addSkinView(context, this)

        setOnClickListener { view ->
            VdsAgent.lambdaOnClick(view)
            data?.let {
                ARouter.getInstance().build("/stock/index/detail")
                    .withString("secId", "${it.ticker}.ZICN")
                    .navigation()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setBean(bean: IndexMarketItemBean) {
        data = bean

        tvName.text = bean.name
        tvIndex.text = bean.lastPrice
        tvChange.text = "${bean.change}  ${bean.changePct}"

        tvIndex.setTextColor(bean.color)
        tvChange.setTextColor(bean.color)

        vIndicator.setData(bean.rise, bean.flat, bean.fall)

        // Flash the background when the price moved since the last update
        if (bean.price != preLastPrice) {
            // The check above reads preLastPrice when setBean is called, but preLastPrice changes
            // only inside this block.
            vBackground.post {
                if (bean.price == null) {
                    bean.backgroundColor = SkinColorUtils.getSkinColor(
                        Utils.getContext(),
                        "stockmarket_six_index_background"
                    )
                } else {
                    // With no previous price (the first bind), neither branch runs, so the bean
                    // keeps the colour the view model chose from changePct. An equal or NaN
                    // previous price also leaves it unchanged.
                    preLastPrice?.let {
                        when {
                            // Example: a previous price of 3000.0 and a new price of 3001.5 give
                            // the up colour, and 2999.0 would give the down colour. The choice is
                            // written back into the bean, so a later rebind reuses it.
                            bean.price!! > it -> {
                                bean.backgroundColor = SkinColorUtils.getSkinColor(
                                    Utils.getContext(),
                                    "color_10r7_r4"
                                )
                            }
                            bean.price!! < it -> {
                                bean.backgroundColor = SkinColorUtils.getSkinColor(
                                    Utils.getContext(),
                                    "color_10g3_g4"
                                )
                            }
                        }
                    }
                }

                startBackgroundAnimator(bean.defaultBackgroundColor, bean.backgroundColor)
                preLastPrice = bean.price
            }
        }
    }

    private fun startBackgroundAnimator(startColor: Int, endColor: Int) {
        // The animator calls setBackgroundColor on vBackground, and the view keeps endColor after
        // the animation finishes.
        colorAnimator = ObjectAnimator.ofInt(
            vBackground,
            "backgroundColor",
            startColor,
            endColor
        )
        colorAnimator?.let {
            it.duration = 2000
            // ArgbEvaluator blends each colour channel separately. Plain int interpolation would
            // pass through unrelated colours.
            it.setEvaluator(ArgbEvaluator())
            it.repeatMode = ValueAnimator.RESTART
            it.start()
        }
    }

    override fun applySkin() {
        colorAnimator?.cancel()
        // NaN makes the price check in setBean true for any non-null price, so the rebind restarts
        // the background animation. Text colours still come from the ints stored in the bean.
        preLastPrice = Double.NaN
        data?.let {
            setBean(it)
        }
    }
}
