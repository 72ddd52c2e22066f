/*
 * A status card that shows a single date line in tv_date, which is looked up when the view is
 * created.
 */
package com.calnetor.iia.fund.topflow.widget

import android.content.Context
import android.view.View
import android.widget.TextView
import com.calnetor.iia.fund.R
import com.calnetor.iia.module_common.base.card.BaseStatusCardView

class OrgTitleView(ctx: Context) : BaseStatusCardView(ctx) {
    private var tvDate: TextView? = null

    override fun getLayout() = R.layout.dy_fund_org_title_layout

    override fun onViewCreated(view: View?) {
        tvDate = view?.findViewById(R.id.tv_date)
    }
    
    /**
     * Calls made before onViewCreated are dropped because tvDate is still null. A null bean clears
     * the text.
     */
    fun bindData(bean: String?) {
        tvDate?.text = bean
    }

    override fun destroy() {
        
    }
}
