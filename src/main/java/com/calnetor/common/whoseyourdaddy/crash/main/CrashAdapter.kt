/*
 * Backs the crash list. setData replaces the whole list and redraws every row, and each row's
 * holder is filled from the matching CrashDaoBean. Until setData is first called the list is null,
 * so the list shows no rows.
 */
package com.calnetor.common.whoseyourdaddy.crash.main

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.common.whoseyourdaddy.R
import com.calnetor.common.whoseyourdaddy.common.dao.CrashDaoBean

class CrashAdapter(private val context: Context) : RecyclerView.Adapter<CrashHolder>() {
    private var list: List<CrashDaoBean>? = null

    fun setData(data: List<CrashDaoBean>) {
        this.list = data
        // The list is replaced rather than compared, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CrashHolder {
        return CrashHolder(LayoutInflater.from(context).inflate(R.layout.wyd_dycrash_item, parent, false))
    }

    override fun getItemCount(): Int {
        return if (list == null) 0 else list!!.size
    }

    override fun onBindViewHolder(holder: CrashHolder, position: Int) {
        // An out-of-range position leaves the holder as it was instead of throwing.
        if (list == null || list!!.size <= position) {
            return
        }
        holder.setContent(list!![position])
    }
}
