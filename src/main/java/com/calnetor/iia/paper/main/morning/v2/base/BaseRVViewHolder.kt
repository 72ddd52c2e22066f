/*
 * Holder base whose subclasses fill their views from one item of type M.
 */
package com.calnetor.iia.paper.main.morning.v2.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRVViewHolder<M>(view: View):
    RecyclerView.ViewHolder(view) {

    abstract fun bindData(data: M)
}
