package com.syvonix.xlog

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes the operation log of one applet to a file a day, in the folder given (or the app's
 * files folder); lines below the level set are left out, and files older than keepAlive seconds
 * are deleted when the log is set up.
 */
class XLogManager private constructor() {

    private var dir: File? = null
    private var appId: String? = null
    private var level = 0

    var keepAlive: Long = 7 * 24 * 3600L

    @Synchronized
    fun init(context: Context, appId: String?, logDir: String?) {
        this.appId = appId
        val dir = if (logDir.isNullOrEmpty()) File(context.filesDir, "finapplet/xlog") else File(logDir)
        dir.mkdirs()
        this.dir = dir
        val oldest = System.currentTimeMillis() - keepAlive * 1000
        dir.listFiles()?.filter { it.lastModified() < oldest }?.forEach { it.delete() }
    }

    fun setLevel(level: Int) {
        this.level = level
    }

    @Synchronized
    fun write(priority: Int, tag: String, msg: String) {
        val dir = dir ?: return
        if (priority < level) {
            return
        }
        val now = Date()
        val file = File(dir, "${appId ?: "sdk"}_${SimpleDateFormat("yyyyMMdd", Locale.US).format(now)}.log")
        try {
            file.appendText("${SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now)} $priority $tag: $msg\n")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private val instance = XLogManager()

        @JvmStatic
        fun getInstance(): XLogManager = instance
    }
}
