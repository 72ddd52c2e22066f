/*
 * Keeps at most one web socket to the server's long-connection address and turns its callbacks
 * into bus events. start and stop run under the object's lock. When the socket closes or fails,
 * closed() clears the field so that a later start opens a new one.
 */
package com.calnetor.iia.module_common.websocket.event

import com.calnetor.common_bus.BusManager
import com.calnetor.common_cloud.Cloud
import com.calnetor.iia.module_common.CommonConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The app's long connection (a web socket to CommonConfig's long-connection address): start opens
 * it, stop closes it, sendMsg sends a text; its opening, messages and closing go out on the bus.
 */
object LongConnectionManager {

    private val client by lazy { OkHttpClient() }
    private var socket: WebSocket? = null

    @Synchronized
    fun start() {
        if (socket != null) {
            return
        }
        val url = Cloud.serverUrl(CommonConfig.INSTANCE.iiaLongConnectUrl)
        socket = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                BusManager.getBus().post(LongConnectOpenEvent())
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                BusManager.getBus().post(LongConnectMsgEvent(text))
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // Answers the server's close with code 1000, normal closure, so the closing
                // handshake completes and onClosed follows.
                webSocket.close(1000, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                closed(webSocket)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                closed(webSocket)
            }
        })
    }

    @Synchronized
    fun stop() {
        socket?.close(1000, null)
        // The field is cleared at once, so start can open a new socket before the old one reports
        // its close.
        socket = null
    }

    fun sendMsg(msg: String) {
        socket?.send(msg)
    }

    @Synchronized
    private fun closed(webSocket: WebSocket) {
        // A late callback from a socket that was already replaced leaves the current one alone,
        // yet the close event is posted either way.
        if (socket === webSocket) {
            socket = null
        }
        BusManager.getBus().post(LongConnectCloseEvent())
    }
}
