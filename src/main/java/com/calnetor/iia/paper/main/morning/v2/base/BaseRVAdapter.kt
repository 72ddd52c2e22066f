/*
 * Adapter base that keeps a nullable item list and hands each item to its holder's bindData;
 * subclasses only create holders.
 */
package com.calnetor.iia.paper.main.morning.v2.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRVAdapter<M, VH: BaseRVViewHolder<M>>(var mBeans: List<M>?)
    : RecyclerView.Adapter<VH>() {

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Reached only for positions below getItemCount, which is 0 while mBeans is null.
        holder?.bindData(mBeans!![position])
    }

    override fun getItemCount(): Int {
        return mBeans?.size?: 0
    }

    abstract override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH
}
