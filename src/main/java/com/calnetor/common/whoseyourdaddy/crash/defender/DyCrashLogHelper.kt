/*
 * Records an uncaught exception as one row in the crash table. The stack trace is rendered to a
 * string and combined with the current time, the thread name, an app-version string from
 * SystemInfoUtils and a description of the login state. The row is then inserted through the
 * shared DAO session before the method returns.
 */
package com.calnetor.common.whoseyourdaddy.crash.defender

import android.content.Context
import com.calnetor.common.whoseyourdaddy.WhoseYourDaddy
import com.calnetor.common.whoseyourdaddy.common.dao.CrashDaoBean
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.sys.SystemInfoUtils
import java.io.PrintWriter
import java.io.StringWriter
import java.io.Writer

class DyCrashLogHelper(private val context: Context) {

    /**
     * Returns without recording anything when either argument is null, because both the trace and
     * the thread name are needed for the row.
     */
    fun uncaughtException(t: Thread?, e: Throwable?) {
        if (e == null || t == null) {
            return
        }

        val writer: Writer = StringWriter()
        val printWriter = PrintWriter(writer)
        e.printStackTrace(printWriter)
        // Closing the PrintWriter flushes the trace into the StringWriter, so toString below sees
        // the complete text.
        printWriter.close()

        //保存错误信息到数据库
        val time = System.currentTimeMillis()
        val crashInfo = writer.toString()
        val threadInfo = t.name
        val appInfo = SystemInfoUtils.getUserAgent(context, "appVersion")
        // When logged in, the label comes from isZuHu(), and the user name and ID are appended
        // only when an account bean exists. When logged out, only the not-logged-in label is
        // stored.
        var user = ""
        if (User.INSTANCE.isLogin()) {
            user = if (User.INSTANCE.isZuHu()) {
                "租户;"
            } else {
                "非租户；"
            }
            if (User.INSTANCE.getAccountBean() != null) {
                user = user + "用户名：" + User.INSTANCE.getAccountBean()!!.userName
                user = user + "；ID：" + User.INSTANCE.getAccountBean()!!.userId
            }
        } else {
            user = "未登录"
        }
        val daoBean = CrashDaoBean()
        daoBean.appInfo = appInfo
        // The detail screen later finds this row by matching this timestamp exactly.
        daoBean.timestamp = time
        daoBean.user = user
        daoBean.crashInfo = crashInfo
        daoBean.threadInfo = threadInfo
        WhoseYourDaddy.INSTANCE.daoSession.crashDaoBeanDao.insert(daoBean)
    }
}
