/*
 * Fills in the evening-report card for a user with no watchlist stocks, and makes the whole card
 * open stock search. The text comes from the same activity-scoped evening view model that the
 * other cards read.
 */
package com.calnetor.iia.paper.evening.main.zonghe.nostock

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.evening.main.EveningPaperMainViewModel

/**
 * Describe: 未关注股票（无自选股票）
 */
class EveningNoStockCard(context: Context) : BaseStatusCardView(context) {

    override fun getLayout(): Int = R.layout.paper_evening_no_stock_card

    override fun onViewCreated(v: View?) {
        if (null != v) {
            val mainViewModel = ViewModelProvider(v.context as FragmentActivity).get(EveningPaperMainViewModel::class.java)
            mainViewModel.getEveningInfoData().value?.let {
                // If the data is null or none is false, the layout's own description stays.
                if (it.none) {
                    v.findViewById<TextView>(R.id.tv_no_stock_desc).text = "股市那么大，没一个股票是你看得上的吗？\n加点自选吧，机器人迫切想为你分析 …"
                }
            }
            // The listener is set on the root view v, so a tap anywhere on the card opens search.
            v.setOnClickListener {
                ARouter.getInstance().build("/selfstock/search").navigation()
            }
        }
    }

    override fun destroy() {
    }
}
