/*
 * Generic RecyclerView adapter over a nullable list: a null list counts as zero rows, and each
 * row's item and position go to its holder's bindData.
 */
package com.calnetor.iia.fund.selffund.recommend

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRVAdapter<M, VH : BaseRVViewHolder<M>>(var mBeans: List<M>?) : RecyclerView.Adapter<VH>() {

    abstract fun onCreateViewHolder_2(parent: ViewGroup, viewType: Int): VH

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bindData(mBeans!![position], position)
    }

    override fun getItemCount(): Int {
        return if (mBeans == null) 0 else mBeans!!.size
    }

}
