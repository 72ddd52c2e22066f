/*
 * Shows one WydNetLogMsg, taken from the launching intent, as a vertical list of category headers
 * and title-value rows. onCreate sets the layout before the lazy view lookups run, makes the back
 * text finish the activity, then builds the rows. Each value row previews at most 50 characters.
 * Tapping a row whose full value is longer than 10 characters opens a dialog with the whole text
 * and a copy button.
 */
package com.calnetor.common.whoseyourdaddy.net

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.calnetor.common.whoseyourdaddy.R
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.toast.ToastDsl
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.whoseyourdaddy_api.msg.WydNetLogMsg

class WydNetDetailActivity : AppCompatActivity() {

    private val tvBack by lazy { findViewById<TextView>(R.id.tv_back) }
    private val container by lazy { findViewById<LinearLayout>(R.id.ll_container) }


    companion object {
        /**
         * The same key is used by DYNetListView.Holder when it puts the message into the intent.
         */
        const val WYD_NET_DETAIL_DATA = "wyd_net_detail_data"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wyd_activity_net_detail)
        tvBack.setOnClickListener {
            finish()
        }
        initData()
    }


    private fun initData() {
        // The cast is non-null, so a launch without this extra, or with another type under it,
        // throws inside onCreate.
        val msg = intent.getSerializableExtra(WYD_NET_DETAIL_DATA) as WydNetLogMsg
        // Rows appear in call order; the one-argument overload adds section headers and the
        // two-argument one adds value rows.
        addItem("概览")
        addItem("URL", msg.url)
        addItem("Method", msg.method)
        addItem("Code", msg.status)
        addItem("TotalTime", msg.totalTime)
        addItem("请求")
        addItem("CacheControl", msg.cacheControl)
        addItem("Connection", msg.connection)
        // The cookie field is shown under the title Token.
        addItem("Token", msg.cookie)
        addItem("Params", msg.params)
        addItem("PostData", msg.postData)
        addItem("返回")
        addItem("ResponseBody",msg.response)
    }


    private fun addItem(title: String, message: String?) {
        // Inflated without a parent, so the root's XML layout params are dropped and
        // container.addView supplies defaults.
        val view = LayoutInflater.from(this).inflate(R.layout.wyd_item_detail, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = title
        val tvContent = view.findViewById<TextView>(R.id.tv_value)
        if (TextUtils.isEmpty(message)) {
            tvContent.text = ""
        } else {
            // A 120-character body previews characters 0 to 49; a 30-character one shows in full.
            val subMsg = message!!.substring(0, if (message.length > 50) 50 else message.length)
            tvContent.text = subMsg
        }
        view.setOnClickListener {
            // Values of 10 characters or fewer, and null, open no dialog; values of 11 to 50
            // characters still get one, showing the same text as the row.
            if (message != null && message.length > 10) {
                var v = LayoutInflater.from(this).inflate(R.layout.wyd_alert_textview, null)
                v.findViewById<TextView>(R.id.tv_content).text = message
                val dialog = AlertDialog.Builder(this);
                dialog.setCancelable(true)
                dialog.setView(v)
                dialog.setPositiveButton("确认", null)
                dialog.setNegativeButton("复制") { dialog, which ->
                    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // Copies the full message, not the 50-character preview.
                    val clip = ClipData.newPlainText(null, message)
                    clipboard.setPrimaryClip(clip)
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
                dialog.show()
            }
        }
        // Each call appends to the container's end, which keeps the order set in initData.
        container.addView(view)
    }

    private fun addItem(cateName: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.wyd_item_cate, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_catetitle)
        tvTitle.text = cateName
        container.addView(view)
    }
}
