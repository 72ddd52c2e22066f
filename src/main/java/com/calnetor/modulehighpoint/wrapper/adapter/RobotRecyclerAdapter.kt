/*
 * Base RecyclerView adapter that keeps its own item list and binds each position by handing the
 * item and its index to the holder's setContent.
 */
package com.calnetor.modulehighpoint.wrapper.adapter

import androidx.recyclerview.widget.RecyclerView

import com.calnetor.modulehighpoint.wrapper.holder.RobotRecycleHolder

/**
 * 列表适配器
 *
 */

abstract class RobotRecyclerAdapter<T> : RecyclerView.Adapter<RobotRecycleHolder<T>>() {
    private val items = mutableListOf<T>()

    override fun onBindViewHolder(holder: RobotRecycleHolder<T>, position: Int) {
        if (list.size > position) {
            holder.setContent(list[position], position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    var list: List<T>
        get() = items
        set(value) {
            // A snapshot is taken first because assigning the adapter's own list back would
            // otherwise be emptied by clear() before addAll runs.
            val copy = value.toList()
            items.clear()
            items.addAll(copy)
            notifyDataSetChanged()
        }
}
