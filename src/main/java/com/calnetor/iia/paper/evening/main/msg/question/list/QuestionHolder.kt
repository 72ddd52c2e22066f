/*
 * Binds one investor question and answer, with an optional stock tag, to three text views, and
 * opens the stock detail route when the root is tapped. Both the summary card and each list row
 * use it.
 */
package com.calnetor.iia.paper.evening.main.msg.question.list

import android.content.Context
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.paper.R
import com.growingio.android.sdk.autoburry.VdsAgent

class QuestionHolder(context: Context?, root: View) : BaseHolder<QuestionHolder.QuestionHolderBean>(context, root) {

    private val tvStockName: TextView = root.findViewById(R.id.tv_stock_name)
    private val tvQuestion: TextView = root.findViewById(R.id.tv_question)
    private val tvResponse: TextView = root.findViewById(R.id.tv_response)

    init {
        // Reads the inherited bean at click time, so the tap follows the bound item; a null or
        // empty ticker does nothing.
        root.setOnClickListener {
            if (!bean.ticker.isNullOrEmpty()) {
                ARouter.getInstance().build("/stock/detail")
                        .withString("ticker", bean.ticker)
                        .navigation()
            }
        }
    }

    override fun setContent(context: Context?, bean: QuestionHolderBean?) {
        // A null bean leaves the views as they were.
        bean?.run {
            if (showStock) {
                tvStockName.visibility = View.VISIBLE
                // Kotlin prints a null name as "null", so a null stockName gives "# null #".
                tvStockName.text = "# $stockName #"
            } else {
                tvStockName.visibility = View.GONE
            }
            tvQuestion.text = question
            tvResponse.text = response
        }

    }

    data class QuestionHolderBean(
        val showStock: Boolean,
        val ticker: String?,
        val stockName: String?,
        val question: String?,
        val response: String?
    )
}
