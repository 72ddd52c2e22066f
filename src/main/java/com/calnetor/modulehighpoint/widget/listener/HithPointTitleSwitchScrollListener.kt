/*
 * Adds up the horizontal and vertical scroll of a RecyclerView and calls onSwitch only when either
 * total moves across the distance threshold, in either direction.
 */
package com.calnetor.modulehighpoint.widget.listener

import androidx.recyclerview.widget.RecyclerView

class HithPointTitleSwitchScrollListener(var distance: Int = 0, val onSwitch: ((isArrive: Boolean, distanceX: Int, distanceY: Int) -> Unit)?) : RecyclerView.OnScrollListener() {

    var isArrive = false

    var distanceY = 0

    var distanceX = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        distanceY += dy
        distanceX += dx
        // Strictly greater: with distance 0, scrolling down 1 px arrives, and scrolling back to a
        // total of 0 switches it off.
        val isArrive = distanceX > distance || distanceY > distance
        if (isArrive != this.isArrive) {
            this.isArrive = isArrive
            onSwitch?.invoke(isArrive, distanceX, distanceY)
        }
    }

}
