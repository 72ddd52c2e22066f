package com.calnetor.iia.forecast.limitupclue.cluedata.industry

import android.content.Context
import android.view.View
import android.widget.TextView
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.forecast.R
import com.calnetor.iia.forecast.limitupclue.common.model.IndustryLimitBean

/**
 * An industry row: its name, how many of its stocks rose and how many closed at the limit up.
 */
class IndustryViewHolder(context: Context, view: View) : BaseHolder<IndustryLimitBean.IndustryBean>(context, view) {

    private val tvName: TextView = view.findViewById(R.id.tv_industry_name)!!
    private val tvUpNum: TextView = view.findViewById(R.id.tv_up_num)!!
    private val tvUpLimitNum: TextView = view.findViewById(R.id.tv_up_limit_num)!!

    override fun setContent(context: Context, bean: IndustryLimitBean.IndustryBean?) {
        tvName.text = bean?.industryName ?: "--"
        tvUpNum.text = bean?.upNum?.toString() ?: "--"
        tvUpLimitNum.text = bean?.upLimitNum?.toString() ?: "--"
    }
}
