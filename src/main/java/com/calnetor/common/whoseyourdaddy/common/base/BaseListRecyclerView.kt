/*
 * Hosts a vertical list of incoming messages, newest first, backed by cacheList, which the adapter
 * shares by reference. Each onNewMsg prepends to cacheList, trims it, refreshes the adapter's
 * filter and notifies the change, while onClear empties both. Subclasses only supply view holders
 * through getItemHolder.
 */
package com.calnetor.common.whoseyourdaddy.common.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.whoseyourdaddy_api.msg.IwydMsg
import com.calnetor.whoseyourdaddy_api.msg.IwydMsgReceiver

abstract class BaseListRecyclerView<T: IwydMsg>(
    context: Context
): RecyclerView(context), IwydMsgReceiver {

    /**
     * Must stay declared before listAdapter, which receives it while the object is being built.
     */
    val cacheList: MutableList<T> = ArrayList()

    val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context)
    }

    val listAdapter: BaseAdapter<T> = object : BaseAdapter<T>(cacheList) {
        override fun getAdapterItemHolder(parent: ViewGroup, viewType: Int): BaseHolder<T> {
            return getItemHolder(parent, viewType)
        }
    }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        adapter = listAdapter
        layoutManager = linearLayoutManager
    }

    abstract fun getItemHolder(parent: ViewGroup, viewType: Int): BaseHolder<T>

    abstract class BaseHolder<T: IwydMsg>(itemView: View): ViewHolder(itemView) {
        abstract fun setContent(bean: T)
    }

    override fun onNewMsg(msg: IwydMsg) {
        @Suppress("UNCHECKED_CAST")
        cacheList.add(0, msg as T)

        // keep at most 200 messages, dropping the oldest
        val trimmed = cacheList.size > 200
        if (trimmed) {
            // Example: at 200 items a new message makes 201, and the last one is removed to bring
            // the list back to 200.
            cacheList.removeAt(cacheList.size - 1)
        }

        // Jumps back to the top only when the first row is fully in view, so a user who has
        // scrolled down stays in place.
        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            linearLayoutManager.scrollToPositionWithOffset(0, 0)
        }

        listAdapter.refresh(cacheList)

        if (trimmed) {
            // The oldest item also left the list, so every position is refreshed.
            listAdapter.notifyDataSetChanged()
        } else {
            listAdapter.notifyItemInserted(0)
        }
    }

    override fun onClear() {
        cacheList.clear()

        listAdapter.clear()

        listAdapter.notifyDataSetChanged()
    }
}
