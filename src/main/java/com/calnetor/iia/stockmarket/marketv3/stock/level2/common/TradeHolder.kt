/*
 * Binds one trade-tick row from a CellBean. The price is coloured against prevClosePrice using
 * skin colours, and the volume is coloured by the trade side. An up or down arrow marks a move
 * relative to comparePrice. Arrow drawables are created once per holder, while colours are read
 * from the skin on every setContent call. Price and volume text follow the same "--" and priceStr
 * rules as the order-book row.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.level2.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.calnetor.common_chart_v2.controller_calnetor.kline.KlineUtils
import com.calnetor.common_utils.Utils
import com.calnetor.common_view.holder.BaseClickHolder
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.stockmarket.R

class TradeHolder(ctx: Context?, view: View?, clickListener: BaseClickHolder.IClickListener<CellBean>, private val onFling: ((Float) -> Boolean)?) : BaseHolder<CellBean>(ctx, view) {

    private val title by lazy { view?.findViewById<TextView>(R.id.tv_title) }
    private val price by lazy { view?.findViewById<TextView>(R.id.tv_price) }
    private val priceIcon by lazy { view?.findViewById<AppCompatImageView>(R.id.iv_price) }
    private val volume by lazy { view?.findViewById<TextView>(R.id.tv_volume) }
    private var drawableArrowUp: Drawable? = null
    private var drawableArrowDown: Drawable? = null

    /**
     * Arrows are loaded once with bounds set to their intrinsic size. With a null ctx they stay
     * null, and every later setDrawable call then clears the icon instead.
     */
    init {
        ctx?.let {
            drawableArrowUp = ContextCompat.getDrawable(ctx, R.drawable.common_ic_arrow_up_red_5)
            drawableArrowDown = ContextCompat.getDrawable(ctx, R.drawable.common_ic_arrow_down_green_5)
            drawableArrowUp?.setBounds(0, 0, drawableArrowUp!!.intrinsicWidth, drawableArrowUp!!.intrinsicHeight)
            drawableArrowDown?.setBounds(0, 0, drawableArrowDown!!.intrinsicWidth, drawableArrowDown!!.intrinsicHeight)
        }
    }

    override fun setContent(context: Context?, bean: CellBean?) {
        if (bean == null)return
        // Skin colours come from the global context rather than the context argument, and they are
        // fetched anew on each bind.
        val tc_market_zhang = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_zhang")
        val tc_market_die = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_die")
        val tc_market_default = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_default")
        // Colours and the arrow are updated only when context is non-null. Otherwise the reused
        // view keeps what it showed before.
        if (context != null) {
            if (bean.price > bean.prevClosePrice) {
                price?.setTextColor(tc_market_zhang)
            } else if (bean.price < bean.prevClosePrice) {
                price?.setTextColor(tc_market_die)
            } else {
                price?.setTextColor(tc_market_default)
            }
            // Side 0 uses the rise colour, side 1 uses the fall colour, and any other value uses
            // the default.
            when (bean.side) {
                0 -> volume?.setTextColor(tc_market_zhang)
                1 -> volume?.setTextColor(tc_market_die)
                else -> volume?.setTextColor(tc_market_default)
            }
            // A comparePrice of 0.0 means no reference, so no arrow is shown. For example, price
            // 10.5 against 10.4 shows the up arrow, and an equal price clears the icon.
            if (bean.price > bean.comparePrice && bean.comparePrice != 0.0) {
                setDrawable(drawableArrowUp)
            } else if (bean.price < bean.comparePrice && bean.comparePrice != 0.0) {
                setDrawable(drawableArrowDown)
            } else {
                setDrawable(null)
            }
        }

        setTextByValue(title, bean.title)

        // Zero price shows "--". Otherwise priceStr is used when non-empty, else the formatted
        // price.
        val priceString = if (bean.price == 0.0) {
            "--"
        } else {
            if (bean.priceStr.isNotEmpty()) {
                bean.priceStr
            } else {
                KlineUtils.formatPrice(bean.price.toFloat())
            }
        }

        setTextByValue(price, priceString)
        setTextByValue(volume, bean.volume.formatCount())
    }

    private fun setDrawable(drawable: Drawable?) {
        priceIcon?.setImageDrawable(drawable)
    }

    /**
     * Assigns only when the text differs, which avoids redundant updates on rebinds with unchanged
     * data.
     */
    private fun setTextByValue(txt: TextView?, str: CharSequence) {
        if (txt?.text != str) {
            txt?.text = str
        }
    }
}
