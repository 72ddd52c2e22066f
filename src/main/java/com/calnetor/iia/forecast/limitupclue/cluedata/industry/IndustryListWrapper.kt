package com.calnetor.iia.forecast.limitupclue.cluedata.industry

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calnetor.iia.forecast.R
import com.calnetor.iia.forecast.limitupclue.common.model.IndustryLimitBean

/**
 * The industry rows of the overview card, laid one under another in the container, each drawn by
 * the industry row holder.
 */
class IndustryListWrapper(private val container: ViewGroup) {

    fun setList(list: List<IndustryLimitBean.IndustryBean>?) {
        container.removeAllViews()
        list?.forEach { bean ->
            val itemView = LayoutInflater.from(container.context)
                .inflate(R.layout.forecast_item_industry_layout, container, false)
            IndustryViewHolder(container.context, itemView).setBean(bean)
            container.addView(itemView)
        }
    }
}
