package com.calnetor.iia.module_common.manager.windowqueue

import com.calnetor.iia.module_common.base.ActivityLifecycle

import java.util.LinkedList

/**
 * Shows the app's pop-up windows one at a time: handlers wait in a queue and the next one shows on
 * the activity on top once the one showing has finished, and only while popping is enabled (the
 * main screen enables it).
 */
class WindowQueueManager private constructor() {

    private val queue = LinkedList<BaseWindowHandler>()
    private var showing: BaseWindowHandler? = null
    private var popEnable = false

    /**
     * Queues the handler; with doNext it shows at once when nothing else is showing. Without doNext
     * it shows at once even while another window shows, taking no turn of its own: a window that
     * the one showing opens (the morning paper's dialog, whose closing ends that turn). While
     * popping is off it waits in the queue.
     */
    @JvmOverloads
    fun pushHandler(handler: BaseWindowHandler, doNext: Boolean = true) {
        val activity = ActivityLifecycle.getLastActivity()
        if (!doNext && popEnable && activity != null && !activity.isFinishing) {
            handler.onShow(activity)
            return
        }
        queue.add(handler)
        if (doNext) {
            doNextHandler()
        }
    }

    fun hasHandler(): Boolean = showing != null || queue.isNotEmpty()

    fun setPopEnable(enable: Boolean) {
        popEnable = enable
    }

    fun doNextHandler() {
        if (!popEnable || showing != null) {
            return
        }
        val activity = ActivityLifecycle.getLastActivity() ?: return
        if (activity.isFinishing) {
            return
        }
        val next = queue.poll() ?: return
        showing = next
        next.onShow(activity)
    }

    /**
     * The window showing has closed (a window shown outside the queue may call this too): the next
     * one shows.
     */
    fun windowFinish() {
        showing = null
        doNextHandler()
    }

    internal fun windowFinish(handler: BaseWindowHandler) {
        if (showing === handler) {
            windowFinish()
        } else {
            queue.remove(handler)
        }
    }

    companion object {
        private val INSTANCE = WindowQueueManager()

        @JvmStatic
        fun instance(): WindowQueueManager = INSTANCE
    }
}
