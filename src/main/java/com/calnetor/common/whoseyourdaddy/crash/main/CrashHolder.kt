/*
 * One row of the crash list. setContent stores the bean and shows its timestamp, formatted as
 * yyyy-MM-dd HH:mm:ss, and its stack trace. A tap opens the detail screen with that timestamp as
 * the "time" extra. Taps before setContent has run do nothing, because data is still null.
 */
package com.calnetor.common.whoseyourdaddy.crash.main

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.common.whoseyourdaddy.R
import com.calnetor.common.whoseyourdaddy.common.dao.CrashDaoBean
import com.calnetor.common.whoseyourdaddy.crash.detail.DYCrashDetailActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CrashHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tvTime: TextView
    private val tvDetail: TextView
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    /**
     * Recycled holders overwrite this in setContent, so a tap always opens the crash the row
     * currently shows.
     */
    private var data: CrashDaoBean? = null

    init {
        tvTime = itemView.findViewById(R.id.tv_time)
        tvDetail = itemView.findViewById(R.id.tv_detail)
        itemView.setOnClickListener {
            if (data == null) {
                return@setOnClickListener
            }
            val intent = Intent(it.context, DYCrashDetailActivity::class.java)
            // The timestamp is the only key passed; the detail screen reloads the row by matching
            // it.
            intent.putExtra("time", data!!.timestamp)
            it.context.startActivity(intent)
        }
    }

    fun setContent(bean: CrashDaoBean) {
        this.data = bean
        tvTime.text = format.format(Date(bean.timestamp))
        tvDetail.text = bean.crashInfo
    }
}
