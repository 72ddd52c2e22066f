/*
 * Shows the stocks a question refers to as removable tags in a flow layout, plus a button that
 * opens the stock picker route. The picker receives the current selection as Gson JSON and a cap
 * of five, and is started from the hosting CreateQuestionActivity with request code 100.
 * refreshRefStock rebuilds the adapter from a list, and each tag's remove callback edits that list
 * and calls refreshRefStock again, so the adapter alone holds the selection read by the two
 * getters. onViewCreated must bind first; until then refreshRefStock does nothing.
 */
package com.calnetor.irr.balance.qa.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.databinding.BalanceRelateStocksLayoutBinding
import com.calnetor.irr.balance.qa.CreateQuestionActivity
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import com.google.gson.Gson
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class RelateStocksCard : BaseStatusCardView {

    private var binding: BalanceRelateStocksLayoutBinding? = null

    override fun getLayout(): Int {
        return R.layout.balance_relate_stocks_layout
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    override fun onViewCreated(view: View?) {
        // Binds to the ll_content child; if it is missing, binding stays null and every later
        // binding call is skipped.
        view?.findViewById<View>(R.id.ll_content)?.let {
            binding = BalanceRelateStocksLayoutBinding.bind(it)
            binding?.btnRefStock?.setOnClickListener { _ ->

                val postcard = ARouter.getInstance().build("/rrpqa/question/create/refstock")
                val refStocks = getRefStocks()
                // With no selection the picker gets no ref_stocks extra, only max_count.
                if (refStocks != null && refStocks.isNotEmpty()) {
                    postcard.withString("ref_stocks", Gson().toJson(refStocks))
                }

                postcard.withInt("max_count", REF_STOCKS_LIMIT).navigation(it.context as CreateQuestionActivity, 100)
            }
        }
    }

    fun refreshRefStock(datas: MutableList<StockBean>?) {
        binding?.flowLayout?.let {
            // Null or empty drops the adapter, so both getters then return null.
            if (datas.isNullOrEmpty()) {
                refStockAdapter = null
                it.visibility = View.GONE
            } else {
                refStockAdapter = RefStockAdapter(datas)
                binding?.flowLayout?.adapter = refStockAdapter
                // Elvis binds tighter than <, so this is (count ?: 0) < 5: five stocks disable the
                // button, and removing one re-enables it.
                binding?.btnRefStock?.isEnabled = refStockAdapter?.count?:0 < REF_STOCKS_LIMIT
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Holds the same list object passed to refreshRefStock, so tag removals change the caller's
     * list.
     */
    private var refStockAdapter: RefStockAdapter? = null

    fun getRefStockCodes(): List<String>? {
        return refStockAdapter?.datas?.map { it.code }
    }

    fun getRefStocks(): List<StockBean>? {
        return refStockAdapter?.datas
    }

    inner class RefStockAdapter(val datas: MutableList<StockBean>) : TagAdapter<StockBean>(datas) {
        override fun getView(parent: FlowLayout?, position: Int, bean: StockBean): View {
            return RelateStockItem(context).apply {
                // The position is captured when the view is built; refreshRefStock then builds a
                // new adapter, so the remaining tags get fresh positions.
                block = {
                    datas.removeAt(position)
                    refreshRefStock(datas)
                }
                bindData(bean)
            }
        }
    }

    override fun destroy() {
    }

    companion object {
        /**
         * The same cap gates the button and is sent to the picker as max_count.
         */
        private const val REF_STOCKS_LIMIT = 5
    }
}
