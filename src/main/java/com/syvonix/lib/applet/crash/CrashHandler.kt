/*
 * Installs itself as the process-wide uncaught exception handler the first time the object is
 * touched. For failures whose stack passes through the applet SDK package, it records a crash
 * event, then hands the exception on to whichever handler was installed before it. Calling init()
 * only triggers that first-touch setup.
 */
package com.syvonix.lib.applet.crash

import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.modules.common.eventRecorder

import java.io.PrintWriter
import java.io.StringWriter

object CrashHandler : Thread.UncaughtExceptionHandler {
    /**
     * Captured before the init block replaces it, because Kotlin runs property initializers and
     * init blocks in declaration order; the other order would make this handler chain to itself.
     */
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    init {
        Thread.setDefaultUncaughtExceptionHandler(this)
        FinAppTrace.d("ExceptionHandler", "init")
    }

    private fun stackTraceToString(e: Throwable) : String {
        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        e.printStackTrace(printWriter)
        printWriter.close()

        return writer.toString()
    }

    // Only crashes whose stack passes through the applet SDK are recorded
    private fun handleException(e: Throwable) {
        FinAppTrace.d("ExceptionHandler", "handleException")
        val stackTraceElements = e.stackTrace
        if (stackTraceElements.isEmpty()) {
            FinAppTrace.d("ExceptionHandler", "handleException stackTraceElements is empty")
            return
        }
        var firstAppletElement: StackTraceElement? = null
        // Frames are scanned top-down and only the thrown exception's own stack is checked, not
        // those of its causes.
        for (item in stackTraceElements) {
            if (item.className?.contains("com.syvonix.lib.applet") == true) {
                firstAppletElement = item
                break
            }
        }
        if (firstAppletElement == null) {
            FinAppTrace.d("ExceptionHandler", "handleException firstAppletElement is null")
            return
        }

        val stackInfo = stackTraceToString(e)
        FinAppTrace.d("ExceptionHandler", "handleException $stackInfo")
        eventRecorder.recordCrashEvent(
            "",
            "",
            0,
            false,
            "",
            "",
            "",
            stackInfo,
            System.currentTimeMillis()
        )
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        handleException(e)
        // With no previous handler, the trace is only logged here.
        if (defaultHandler == null) {
            FinAppTrace.e("ExceptionHandler", stackTraceToString(e))
        } else {
            defaultHandler.uncaughtException(t, e)
        }
    }

    fun init() {}
}
