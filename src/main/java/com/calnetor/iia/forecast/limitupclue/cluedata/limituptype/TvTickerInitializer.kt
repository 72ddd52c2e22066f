/*
 * Lazy initializer that finds a row's ticker TextView and makes a tap open the stock detail page.
 */
package com.calnetor.iia.forecast.limitupclue.cluedata.limituptype

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.forecast.R

internal class TvTickerInitializer(
    private val itemView: View,
    private val holder: RvWrapper.ViewHolder
) : () -> TextView{
    override fun invoke(): TextView {
        val textView = itemView.findViewById<View>(R.id.tv_label_02) as TextView
        textView.setOnClickListener {
            ARouter.getInstance().build("/stock/detail")
                .withString("ticker",holder.bean.stockId)
                .navigation()
        }
        return textView
    }

}
