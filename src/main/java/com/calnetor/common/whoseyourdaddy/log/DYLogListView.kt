/*
 * Recycler list of local log messages. getItemHolder inflates one row layout per item, and Holder
 * binds a WydLocalLogMsg into time, level, tag and message views. Tapping a row copies that row's
 * message to the clipboard and shows a short toast. The holder keeps its last bound message in
 * dataBean, so the click handler acts on whatever setContent bound most recently, which matters
 * because rows are reused for different messages.
 */
package com.calnetor.common.whoseyourdaddy.log

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calnetor.common.whoseyourdaddy.R
import com.calnetor.common.whoseyourdaddy.common.base.BaseListRecyclerView
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.time.DateUtil
import com.calnetor.common_utils.toast.ToastDsl
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.whoseyourdaddy_api.msg.WydLocalLogMsg

class DYLogListView(context: Context) : BaseListRecyclerView<WydLocalLogMsg>(context) {

    override fun getItemHolder(parent: ViewGroup, viewType: Int): BaseHolder<WydLocalLogMsg> {
        return DYLogListView.Holder(LayoutInflater.from(context).inflate(R.layout.wyd_log_local_list_item, parent, false))
    }

    class Holder(itemView: View) : BaseHolder<WydLocalLogMsg>(itemView) {
        /**
         * Each view is looked up lazily on first access, once per holder.
         */
        private val container: View by lazy { itemView.findViewById<View>(R.id.container) }
        private val tvTime: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_time) }
        private val tvLevel: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_level) }
        private val tvTag: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_tag) }
        private val tvMessage: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_message) }
        /**
         * Set by setContent; null until the holder is first bound.
         */
        private var dataBean: WydLocalLogMsg? = null

        init {
            container.setOnClickListener {
                val cm: ClipboardManager = itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(ClipData.newPlainText(null, dataBean?.message))
                val dsl = ToastDsl()
                dsl.text = "复制成功"
                // Falls back to the application context from Utils when the DSL carries no
                // context.
                val con = dsl.con ?: Utils.getContext()
                val text = dsl.text
                val res = dsl.res
                // Text takes priority; the resource id is used only when the text is empty and res
                // is not -1.
                if (!text.isNullOrEmpty()) {
                    ToastUtils.showShortToastSafe(con, text)
                } else if (res != -1) {
                    ToastUtils.showShortToastSafe(con, res)
                }
            }
        }

        override fun setContent(bean: WydLocalLogMsg) {
            dataBean = bean
            // DateUtil.getSMillon formats the timestamp, and the level's enum name and colour
            // resource style the level column.
            tvTime.text = DateUtil.getSMillon(bean.timestamp)
            tvLevel.text = bean.level.name
            tvLevel.setTextColor(ContextCompat.getColor(itemView.context, bean.level.color))
            tvTag.text = bean.tag
            tvMessage.text = bean.message
        }
    }
}
