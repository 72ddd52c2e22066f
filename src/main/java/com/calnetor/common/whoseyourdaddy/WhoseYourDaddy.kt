/*
 * A single-value enum holds the debug tool's shared state for the process: context, crash database
 * session, message center, crash defender, APM instance and floating log window. init must run
 * first, because it stores the context that daoSession and open() depend on and installs the crash
 * defender. After that, open, hide, show and close drive the window helper, and postMsg feeds the
 * message center.
 */
package com.calnetor.common.whoseyourdaddy

import android.app.Application
import android.content.Context

import com.calnetor.common.whoseyourdaddy.apm.DyApm
import com.calnetor.common.whoseyourdaddy.common.dao.DaoMaster
import com.calnetor.common.whoseyourdaddy.crash.defender.DyCrashDefender
import com.calnetor.common.whoseyourdaddy.window.DYWindowViewHelper
import com.calnetor.common_utils.Utils
import com.calnetor.whoseyourdaddy_api.WydMsgCenter
import com.calnetor.whoseyourdaddy_api.msg.IwydMsg

enum class WhoseYourDaddy {
    INSTANCE;

    val msgCenter by lazy { WydMsgCenter() }

    /**
     * Built on first access. It throws a NullPointerException through context!! if init has not
     * set the context yet.
     */
    val daoSession by lazy {
        val writableDb = DaoMaster.DevOpenHelper(context!!, "whoseyourdaddycrash.db").writableDatabase
        DaoMaster(writableDb).newSession()
    }

    var dyApm: DyApm? = null

    private var crashDefender :DyCrashDefender?= null

    private var context: Context? = null

    private var logView: DYWindowViewHelper? = null

    var isDebug = false

    fun init(context: Context, enable: Boolean, isDebug: Boolean) {
        this.context = context
        this.isDebug = isDebug
        // Utils is only initialised when nothing has set its context already, so an existing
        // context is kept.
        if (Utils.getContext() == null) {
            Utils.init(context)
        }
        // Repeated init calls keep the first defender, and the enable flag of later calls has no
        // effect.
        if (crashDefender == null) {
            crashDefender = DyCrashDefender()
            crashDefender?.install(context,enable)
        }
    }

    fun initApm(
        context: Application,
        fpsEnable: Boolean,
        traceEnable: Boolean,
        splashActivities: String
    ): WhoseYourDaddy {
        if (dyApm == null) {
            dyApm = DyApm(context, fpsEnable, traceEnable, splashActivities,isDebug).enableThreadCountSimpling()
        }
        return this
    }

    /**
     * Stays false until open() has created the window helper.
     */
    fun isOpenBackDoor() = logView?.openBackDoor ?: false

    fun open() {
        // Does nothing if init has not stored a context.
        if (context != null) {
            if (logView == null) {
                logView = DYWindowViewHelper()
            }
            logView?.open(context!!)
            logView?.start()
        }
    }

    fun postMsg(msg: IwydMsg) {
        msgCenter.addMsg(msg)
    }

    fun close() {
        logView?.close()
    }

    fun hide() {
        logView?.hide()
    }

    fun show() {
        logView?.show()
    }

}
