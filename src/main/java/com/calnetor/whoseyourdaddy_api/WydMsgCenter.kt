/*
 * Keeps receivers for each message class and delivers each message on the main thread. A message
 * added on the main thread is delivered directly; one added from another thread is posted to the
 * main Handler.
 */
package com.calnetor.whoseyourdaddy_api

import android.os.Handler
import android.os.Looper
import com.calnetor.whoseyourdaddy_api.msg.IwydMsg
import com.calnetor.whoseyourdaddy_api.msg.IwydMsgReceiver

/**
 * Hands each message to the receivers registered for its class, on the main thread.
 */
class WydMsgCenter {

    private val receivers = LinkedHashMap<Class<out IwydMsg>, MutableList<IwydMsgReceiver>>()

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @Synchronized
    fun registerReceive(cls: Class<out IwydMsg>, receiver: IwydMsgReceiver) {
        val list = receivers.getOrPut(cls) { ArrayList() }
        // A receiver is added only once per class, but one registered under two matching classes
        // is called twice.
        if (!list.contains(receiver)) {
            list.add(receiver)
        }
    }

    @Synchronized
    fun unregisterReceive(receiver: IwydMsgReceiver) {
        receivers.values.forEach { it.remove(receiver) }
    }

    fun addMsg(msg: IwydMsg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(msg)
        } else {
            mainHandler.post { deliver(msg) }
        }
    }

    private fun deliver(msg: IwydMsg) {
        // Receivers are matched with isInstance, so one registered for an interface gets every
        // message that implements it. The list is copied under the lock and called outside it, so
        // a receiver may register or unregister while handling a message.
        val targets = synchronized(this) {
            receivers.filterKeys { it.isInstance(msg) }.values.flatten()
        }
        targets.forEach { it.onNewMsg(msg) }
    }
}
