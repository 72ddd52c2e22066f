package com.calnetor.iia.stockmarket.marketv3.stock.level2.common

import android.content.Context
import android.view.View
import android.widget.TextView
import com.calnetor.common_view.holder.BaseClickHolder
import com.calnetor.iia.stockmarket.R

/**
 * A title row of the quotations list; a tap hands the row to the listener, which acts on its
 * titleType.
 */
class TitleHolder(context: Context?, view: View?, clickListener: BaseClickHolder.IClickListener<CellBean>?) :
        BaseClickHolder<CellBean>(context, view, clickListener) {

    private val title: TextView? by lazy { view?.findViewById<TextView>(R.id.tv_title) }

    override fun setContent(context: Context?, bean: CellBean?) {
        title?.text = bean?.title ?: ""
    }
}
