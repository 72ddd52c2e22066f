/*
 * Shows a filterable list of messages, keeping the full list in sourceList and the displayed rows
 * in filterList. refresh swaps in a new list and reruns the filter with the stored search key. The
 * Filter narrows the list off the main thread and publishes its result back into filterList.
 * Counting and binding read only filterList, and subclasses supply the view holders.
 */
package com.calnetor.common.whoseyourdaddy.common.base

import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.common.whoseyourdaddy.common.base.BaseListRecyclerView.BaseHolder
import com.calnetor.whoseyourdaddy_api.msg.IwydMsg
import com.calnetor.whoseyourdaddy_api.msg.WydNetLogMsg

abstract class BaseAdapter<T: IwydMsg> constructor(
    list: MutableList<T>
): RecyclerView.Adapter<BaseHolder<T>>(), Filterable {

    private var searchKey = ""

    /**
     * Holds the caller's list by reference, so later changes to that list show up here too.
     */
    private var sourceList: List<T> = ArrayList()

    private var filterList: List<T> = ArrayList()

    init {
        sourceList = list

        filterList = list
    }

    /**
     * Only stores the key; nothing is filtered again until the next refresh.
     */
    fun setSearchKey(key: String) {
        searchKey = key
    }

    fun refresh(list: MutableList<T>) {
        sourceList = list

        // Until the filter result is posted, getItemCount and binding see the full list.
        filterList = list

        // Filtering runs off the main thread; its result replaces filterList only when posted,
        // together with notifyDataSetChanged.
        filter.filter(searchKey)
    }

    /**
     * Sends no change notification, so the caller must call notifyDataSetChanged.
     */
    fun clear() {
        sourceList = ArrayList()

        filterList = ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<T> {
        return getAdapterItemHolder(parent, viewType)
    }

    abstract fun getAdapterItemHolder(parent: ViewGroup, viewType: Int): BaseHolder<T>

    override fun getItemCount(): Int {
        return filterList.size
    }

    override fun onBindViewHolder(holder: BaseHolder<T>, position: Int) {
        holder.setContent(filterList[position])
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            // Copied on the calling thread so the worker walks a stable list.
            private val snapshot: List<T> = ArrayList(sourceList)

            override fun performFiltering(constraint: CharSequence?): FilterResults? {
                // A null constraint keeps the current filterList, an empty one restores
                // sourceList, and any other constraint builds a new list.
                var result = filterList
                if (constraint != null) {
                    result = if (constraint.toString().isEmpty()) {
                        sourceList
                    } else {
                        // Matching is a case-sensitive substring test: the key "api" matches a url
                        // containing "/api/" but not one containing "/API/".
                        val list: MutableList<T> = ArrayList()

                        // only network log messages are matched, by their url
                        snapshot.forEach { msg ->
                            if (msg is WydNetLogMsg && msg.url.contains(constraint.toString())) {
                                list.add(msg)
                            }
                        }

                        list
                    }
                }
                val mFilterResults = FilterResults()
                mFilterResults.values = result
                return mFilterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                results?.values?.apply {
                    try {
                        // A failed cast is swallowed, and the previous rows stay shown.
                        filterList = results.values as MutableList<T>
                        notifyDataSetChanged()
                    } catch (e: Exception) {
                        //nothing
                    }
                }
            }
        }
    }
}
