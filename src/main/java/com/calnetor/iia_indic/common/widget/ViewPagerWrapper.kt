/*
 * attachToRecyclerView sets a list up for paging and returns this for chaining; registered
 * callbacks then hear each new page. A PagerSnapHelper settles scrolling on one item. Once
 * scrolling is idle, the listener asks it which view it snapped to and passes that item's position
 * to notifyPage, which drops repeats.
 */
package com.calnetor.iia_indic.common.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Makes a RecyclerView page like a ViewPager: one item per page (a horizontal list unless it has a
 * layout manager already), snapping to the nearest page, and tells the callbacks which page is
 * shown once scrolling stops.
 */
class ViewPagerWrapper {

    interface OnPageChangedCallback {
        fun onPageChanged(position: Int)
    }

    var recyclerView: RecyclerView? = null
        private set

    private val callbacks = mutableListOf<OnPageChangedCallback>()
    private val snapHelper = PagerSnapHelper()
    /**
     * NO_POSITION until the first idle scroll, so the first snapped page is reported, page 0
     * included.
     */
    private var currentPage = RecyclerView.NO_POSITION

    fun attachToRecyclerView(recyclerView: RecyclerView): ViewPagerWrapper {
        this.recyclerView = recyclerView
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        }
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Reached after a drag or fling settles; without a layout manager or a snapped
                    // view, as in an empty list, nothing is reported.
                    val layoutManager = recyclerView.layoutManager ?: return
                    val view = snapHelper.findSnapView(layoutManager) ?: return
                    notifyPage(layoutManager.getPosition(view))
                }
            }
        })
        return this
    }

    fun registerOnPageChangedCallback(callback: OnPageChangedCallback) {
        callbacks.add(callback)
    }

    fun unregisterOnPageChangedCallback(callback: OnPageChangedCallback) {
        callbacks.remove(callback)
    }

    private fun notifyPage(position: Int) {
        if (position != RecyclerView.NO_POSITION && position != currentPage) {
            currentPage = position
            callbacks.forEach { it.onPageChanged(position) }
        }
    }
}
