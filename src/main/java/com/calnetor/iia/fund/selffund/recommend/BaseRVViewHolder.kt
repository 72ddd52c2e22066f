/*
 * Base view holder whose bindData receives one list item and its row position.
 */
package com.calnetor.iia.fund.selffund.recommend

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRVViewHolder<M>(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bindData(data: M, position: Int)

}
