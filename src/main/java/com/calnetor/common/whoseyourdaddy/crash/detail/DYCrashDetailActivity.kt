/*
 * Shows one stored crash. The list screen passes the crash's timestamp as the "time" extra, and
 * the row with that timestamp is loaded. Its time, app, user, thread and trace fields are joined
 * into one text block in tv_time. A copy button puts that same block on the clipboard and shows a
 * short toast; nothing is copied while the text is empty.
 */
package com.calnetor.common.whoseyourdaddy.crash.detail

import android.content.ClipboardManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calnetor.common.whoseyourdaddy.R
import com.calnetor.common.whoseyourdaddy.WhoseYourDaddy
import com.calnetor.common.whoseyourdaddy.common.dao.CrashDaoBeanDao
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.toast.ToastDsl
import com.calnetor.common_utils.toast.ToastUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DYCrashDetailActivity : AppCompatActivity() {
    private var crashTime: Long = 0
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    private var dao: CrashDaoBeanDao? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wyd_dycrash_detail_activity)
        // Defaults to 0 when the extra is missing, so the lookup then matches only a row whose
        // timestamp is 0.
        crashTime = intent.getLongExtra("time", 0)
        findViewById<View>(R.id.tv_back).setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.tv_copy).setOnClickListener {
            // Copies whatever tv_time shows, so the clipboard gets the whole block including the
            // trace, not just the time.
            val content = (findViewById<View>(R.id.tv_time) as TextView).text
            if (!TextUtils.isEmpty(content)) {
                val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.text = content
                val dsl = ToastDsl()
                dsl.text = "复制成功"
                // When the DSL has no context of its own, the context from Utils is used for the
                // toast.
                val con = dsl.con ?: Utils.getContext()
                val toastText = dsl.text
                val res = dsl.res
                // 优先显示文本，没有文本时再使用资源 id
                if (!toastText.isNullOrEmpty()) {
                    ToastUtils.showShortToastSafe(con, toastText)
                } else if (res != -1) {
                    ToastUtils.showShortToastSafe(con, res)
                }
            }
        }
        dao = WhoseYourDaddy.INSTANCE.daoSession.crashDaoBeanDao
        if (dao == null) {
            return
        }
        // unique() gives null when no row has this timestamp. tv_time then stays empty, and the
        // copy button does nothing.
        val data = dao!!.queryBuilder().where(CrashDaoBeanDao.Properties.Timestamp.eq(crashTime)).build().unique()
        if (data != null) {
            // The block starts with the time formatted as yyyy-MM-dd HH:mm:ss, followed by one
            // labelled line each for app, user, thread and trace.
            var time = format.format(Date(data.timestamp)) + "\nApp信息：" + data.appInfo
            time += "\n用户信息：" + data.user
            time += "\n进程信息：" + data.threadInfo
            time += "\n闪退信息：" + data.crashInfo
            (findViewById<View>(R.id.tv_time) as TextView).text = time
        }
    }
}
