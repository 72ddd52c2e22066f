/*
 * Shows a card with up to two stock rows and one investor question, fed by the activity-scoped
 * EveningMsgViewModel. onViewCreated hides the card, links "more" to QuestionListActivity with the
 * view model's date, observes investorQAData and then calls fetchInvestorQA. Each emitted bean
 * goes through refreshView, which reveals the card only when it has at least one stock. Stock rows
 * sit in ViewStubs inflated on demand, and the question block is bound by a QuestionHolder built
 * on the card's own root.
 */
package com.calnetor.iia.paper.evening.main.msg.question

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.evening.main.msg.EveningMsgViewModel
import com.calnetor.iia.paper.evening.main.msg.question.list.QuestionHolder
import com.calnetor.iia.paper.evening.main.msg.question.list.QuestionListActivity
import com.growingio.android.sdk.autoburry.VdsAgent

class QuestionCard(context: Context) : BaseStatusCardView(context) {

    private var viewModel: EveningMsgViewModel? = null
    private var questHolder: QuestionHolder? = null

    override fun getLayout() = R.layout.paper_evening_msg_question_card

    override fun onViewCreated(root: View?) {
        // Stays hidden unless refreshView gets a bean with a non-empty stock list, so null or
        // empty data never shows an empty card.
        visibility = View.GONE
        root ?: return
        // The context must be a FragmentActivity or this cast throws; the provider returns the
        // activity's one instance of the view model.
        viewModel = (root.context as FragmentActivity).run {
            ViewModelProvider(this).get(EveningMsgViewModel::class.java)
        }

        root.findViewById<View>(R.id.tv_hot_top_more).setOnClickListener {
            val intent = Intent(root.context, QuestionListActivity::class.java)
            intent.putExtra("date", viewModel?.date)
            root.context.startActivity(intent)
        }

        // Built on the card root, so a tap anywhere on the card opens the detail page of the
        // question's ticker.
        questHolder = QuestionHolder(root.context, root)

        // Observing before the fetch lets the result reach refreshView, and updates stop with the
        // activity's lifecycle.
        viewModel?.investorQAData?.observe(root.context as FragmentActivity, Observer {
            refreshView(it)
        })

        viewModel?.fetchInvestorQA()
    }

    private fun refreshView(bean: QuestionCardBean?) {
        bean ?: return
        val cardBeanListTmp = bean.stocks
        if (cardBeanListTmp.isNullOrEmpty()) {
            return
        }

        visibility = View.VISIBLE

        val vsStock0 = findViewById<ViewStub>(R.id.vs_stock_0)
        vsStock0?.let { refreshStockHolder(it, cardBeanListTmp[0]) }

        // Only the first two stocks are used: with three stocks, index 2 is never shown.
        if (cardBeanListTmp.size >= 2) {
            val vsStock1 = findViewById<ViewStub>(R.id.vs_stock_1)
            vsStock1?.let { refreshStockHolder(it, cardBeanListTmp[1]) }
        }

        questHolder?.setBean(bean.questionBean)
    }

    private fun refreshStockHolder(viewStab: ViewStub, bean: QuestionCardStockBean?) {
        bean ?: return
        // The row is inflated and filled only while the stub is not yet visible; a stub that is
        // already visible is left unchanged.
        if (viewStab.visibility != View.VISIBLE) {
            val root: View = viewStab.inflate()
            val tvStockName = root.findViewById<TextView>(R.id.tv_value_0)
            tvStockName.setTextColor(ContextCompat.getColor(context, R.color.color_B13))
            tvStockName.text = bean.stockName
            // The listener captures this bean, and a null or empty ticker makes the tap do
            // nothing.
            tvStockName.setOnClickListener {
                if (!bean.ticker.isNullOrEmpty()) {
                    ARouter.getInstance().build("/stock/detail")
                            .withString("ticker", bean.ticker)
                            .navigation()
                }
            }
            root.findViewById<TextView>(R.id.tv_value_1).text = bean.industry
            root.findViewById<TextView>(R.id.tv_value_2).text = bean.questCount.toString()
        }
    }

    data class QuestionCardBean (val stocks: List<QuestionCardStockBean>?,
                            val questionBean: QuestionHolder.QuestionHolderBean?)

    data class QuestionCardStockBean(val stockName :String?,//股票名称
                                val ticker :String?,
                                val industry :String?,
                                val questCount :Int)

    override fun destroy() {

    }
}
