/*
 * Binds one order-book level row from a CellBean. The volume bar is tinted by the bean's type and
 * the price text is tinted by comparing price with prevClosePrice. The price is formatted with a
 * "--" placeholder, and the bar is widened to the bean's share of its container. All work happens
 * in setContent, which can be called repeatedly on the same reused view. Texts are only reassigned
 * when they actually change.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.level2.common

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.calnetor.common_chart_v2.controller_calnetor.kline.KlineUtils
import com.calnetor.common_view.holder.BaseClickHolder
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.stockmarket.common.drawer.ViewAnimFactory
import com.calnetor.iia.stockmarket.R

open class LevelHolder(context: Context?, val view: View?, val theme: String = "light",
                       clickListener: BaseClickHolder.IClickListener<CellBean>?,
                       private val onFling: ((Float) -> Boolean)?) : BaseHolder<CellBean>(context, view) {

    /**
     * Views are looked up lazily on first access and cached. When view is null, each one resolves
     * to null and every later call on it is skipped.
     */
    private val title: TextView? by lazy { view?.findViewById<TextView>(R.id.tv_title) }
    private val price: TextView? by lazy { view?.findViewById<TextView>(R.id.tv_price) }
    private val volume: TextView? by lazy { view?.findViewById<TextView>(R.id.tv_volume) }
    private val volumeBackground: View? by lazy { view?.findViewById<View>(R.id.v_volume) }
    private val volumeContainer: View? by lazy { view?.findViewById<View>(R.id.cl_volume) }

    private val viewAnimFactory: ViewAnimFactory = ViewAnimFactory()
    /**
     * Touching volumeBackground here forces its lookup at construction, so the animation helper is
     * bound to the bar before the first setContent.
     */
    init {
        viewAnimFactory.setView(volumeBackground)
    }
    override fun setContent(context: Context?, bean: CellBean?) {
        if (bean != null) {
            if (context != null) {
                // ITEM_SELL rows get the green bar colour, and every other type gets the red one.
                if(bean.type == CellTypeEnum.ITEM_SELL) {
                    volumeBackground?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_15G3))
                } else {
                    volumeBackground?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_15R7))
                }

                if (bean.price > bean.prevClosePrice) {
                    price?.setTextColor(ContextCompat.getColor(context, R.color.color_R7))
                } else if (bean.price < bean.prevClosePrice){
                    price?.setTextColor(ContextCompat.getColor(context, R.color.color_G3))
                } else {
                    // An unchanged price uses a theme-dependent neutral colour. Any theme other
                    // than "light" gets the white colour.
                    if (theme == "light") {
                        price?.setTextColor(ContextCompat.getColor(context, R.color.color_H9))
                    } else {
                        // 这里要区分亮暗色, 正常情况黑色主题要展示白色
                        price?.setTextColor(ContextCompat.getColor(context, R.color.color_W1))
                    }
                }
            }

            setTextByValue(title, bean.title)

            // A price of exactly 0.0 is shown as "--". Otherwise a preformatted priceStr wins over
            // formatting the double.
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
            volumeContainer?.apply {
                // Bar width is the container's measured width scaled by volumePct out of 100; e.g.
                // 400 px at 25 gives 100. The result is 0 before the container has been measured.
                viewAnimFactory.setWidth(measuredWidth * bean.volumePct / 100)
            }
        }
    }

    /**
     * Compares the current text by equality and assigns only on a difference, so rebinding
     * identical data leaves the TextView untouched.
     */
    private fun setTextByValue(txt: TextView?, str: CharSequence) {
        if (txt?.text != str) {
            txt?.text = str
        }
    }
}
