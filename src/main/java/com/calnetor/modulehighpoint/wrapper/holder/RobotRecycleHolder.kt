/*
 * Base ViewHolder whose subclasses fill the item view in setContent; the secondary constructor
 * inflates the layout with the parent's context but leaves attaching it to RecyclerView.
 */
package com.calnetor.modulehighpoint.wrapper.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表项ViewHolder
 *
 */

abstract class RobotRecycleHolder<T>(itemView: View) :  RecyclerView.ViewHolder(itemView) {
    var rootView: View = itemView

    constructor(parent: ViewGroup, @LayoutRes layoutId: Int) : this(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    abstract fun setContent(t: T, position: Int)
}
