/*
 * Lists network log messages in a recycler view and lets the user open one in WydNetDetailActivity
 * or copy its URL. Each row is drawn by Holder, which keeps the bound message in dataBean so that
 * its two click handlers act on the row's current item. A tap on a row starts the detail activity
 * only when the list's third ancestor is a LogWindowView, and then asks that window to hide.
 */
package com.calnetor.common.whoseyourdaddy.net

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.calnetor.common.whoseyourdaddy.R
import com.calnetor.common.whoseyourdaddy.WhoseYourDaddy
import com.calnetor.common.whoseyourdaddy.common.base.BaseListRecyclerView
import com.calnetor.common.whoseyourdaddy.log.DYLog
import com.calnetor.common.whoseyourdaddy.window.LogWindowView
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.toast.ToastDsl
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.whoseyourdaddy_api.msg.WydNetLogMsg

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Registers itself for WydNetLogMsg on construction, so every net log posted to the message center
 * lands in this list until it leaves the window.
 */
class DYNetListView(context: Context) : BaseListRecyclerView<WydNetLogMsg>(context) {
    init {
        WhoseYourDaddy.INSTANCE.msgCenter.registerReceive(WydNetLogMsg::class.java, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the message center's reference to this view; registration happens only in init,
        // not again on a later attach.
        WhoseYourDaddy.INSTANCE.msgCenter.unregisterReceive(this)
    }

    override fun getItemHolder(parent: ViewGroup, viewType: Int): BaseListRecyclerView.BaseHolder<WydNetLogMsg> {
        // Passing parent with attachToRoot false applies the item XML's layout params and leaves
        // adding the row to the RecyclerView.
        return Holder(LayoutInflater.from(context).inflate(R.layout.wyd_log_net_list_item, parent, false))
    }

    class Holder(itemView: View) : BaseListRecyclerView.BaseHolder<WydNetLogMsg>(itemView) {
        /**
         * Views are found lazily, but init touches container and tvClip, so those two resolve when
         * the holder is built.
         */
        private val container by lazy { itemView.findViewById<View>(R.id.sub_container) }
        private val tvDate by lazy { itemView.findViewById<TextView>(R.id.item_tv_date) }
        private val tvMethod by lazy { itemView.findViewById<TextView>(R.id.item_tv_method) }
        private val tvSubUrl by lazy { itemView.findViewById<TextView>(R.id.item_tv_suburl) }
        private val tvBaseUrl by lazy { itemView.findViewById<TextView>(R.id.item_tv_baseurl) }
        private val tvDirection by lazy { itemView.findViewById<TextView>(R.id.item_tv_direction) }
        private val tvStatus by lazy { itemView.findViewById<TextView>(R.id.item_tv_status) }
        private val tvTime by lazy { itemView.findViewById<TextView>(R.id.item_tv_time) }
        private val tvClip by lazy { itemView.findViewById<View>(R.id.item_tv_url_clip) }


        /**
         * Replaced on every bind; until the first bind it is null, so a tap sends a null extra and
         * a copy puts null text.
         */
        private var dataBean: WydNetLogMsg? = null

        /**
         * Formats the time of day only, in medium style with Chinese locale conventions; no
         * calendar date goes into tvDate.
         */
        private val timeInstance = SimpleDateFormat.getTimeInstance(SimpleDateFormat.MEDIUM, Locale.CHINA)

        init {
            // The check walks three parents up from the list, and a tap in any other hierarchy
            // does nothing.
            container.setOnClickListener {
                // Only opens the detail page when the list sits inside the floating log window
                if (itemView.parent is DYNetListView) {
                    (itemView.parent as? DYNetListView)?.parent?.parent?.parent?.let { view ->
                        if (view is LogWindowView) {
                            var intent = Intent(Utils.getContext(), WydNetDetailActivity::class.java)
                            // Utils.getContext() is not an Activity context, and starting an
                            // activity from such a context requires FLAG_ACTIVITY_NEW_TASK.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            // Sent as a Serializable extra that WydNetDetailActivity reads back
                            // with getSerializableExtra under this key.
                            intent.putExtra(WydNetDetailActivity.WYD_NET_DETAIL_DATA, dataBean)
                            Utils.getContext().startActivity(intent)
                            // hideClickListener is nullable; when none is set, the window is not
                            // hidden.
                            view.hideClickListener?.onClick(it)
                        }
                    }
                }
            }
            tvClip.setOnClickListener {
                val clipboard = itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(null, dataBean?.url)
                clipboard.setPrimaryClip(clip)
                // Only text is set on the ToastDsl, so the non-empty text branch shows the toast;
                // con and res keep ToastDsl's own defaults.
                val dsl = ToastDsl()
                dsl.text = "复制成功"
                val con = dsl.con ?: Utils.getContext()
                val text = dsl.text
                val res = dsl.res
                if (!text.isNullOrEmpty()) {
                    ToastUtils.showShortToastSafe(con, text)
                } else if (res != -1) {
                    ToastUtils.showShortToastSafe(con, res)
                }
            }
        }

        override fun setContent(bean: WydNetLogMsg) {
            dataBean = bean
            // Date reads the timestamp as epoch milliseconds.
            tvDate.text = timeInstance.format(Date(bean.timestamp))
            tvMethod.text = bean.method
            try {
                // An empty URL clears both URL fields, so a recycled row does not keep the
                // previous item's values.
                if (bean.url.isNotEmpty()) {
                    val uri = Uri.parse(bean.url)
                    tvBaseUrl.text = "${uri.scheme}://${uri.host}"
                    tvSubUrl.text = uri.path
                } else {
                    tvBaseUrl.text = ""
                    tvSubUrl.text = ""
                }
            } catch (e:Exception) {
                // If parsing throws, the message goes to DYLog.e and the URL fields keep the text
                // they already had.
                DYLog.e("WYD", e.message ?: "")
            }

            // Shows only the first space-separated word, so "成功 200" shows 成功; an empty direction
            // shows 未知状态.
            tvDirection.text = if (bean.direction.isNotEmpty()) bean.direction.split(" ").get(0) else  "未知状态"
            tvStatus.text = bean.status
            tvTime.text = bean.totalTime

            // The colour depends on the whole string: any 成功 anywhere makes it green, and anything
            // else, including empty, makes it red.
            if (bean.direction.contains("成功")) {
                tvDirection.setTextColor(ContextCompat.getColor(itemView.context, android.R.color.holo_green_dark))
            } else {
                tvDirection.setTextColor(ContextCompat.getColor(itemView.context, android.R.color.holo_red_dark))
            }
        }

    }
}
