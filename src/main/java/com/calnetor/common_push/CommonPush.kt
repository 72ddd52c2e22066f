package com.calnetor.common_push

import android.app.Application

import com.calnetor.common_push.alyun.AlYunPush
import com.calnetor.common_push.calnetor.DyNotificationBean

/**
 * The app's push set-up: the push channel, whether it logs, whether pushes arriving while the app
 * is in front show as an in-app toast, and who gets the device token.
 */
object CommonPush {

    private var debug = false

    private var appInForegroundShowToast = false

    private var bindHandler = PushBindHandler { }

    private var alYunPush: AlYunPush? = null

    /**
     * Starts the push channel; only the main process (isMainThread) handles notifications.
     */
    @JvmStatic
    fun init(
        app: Application,
        appKey: String,
        appSecret: String,
        isMainThread: Boolean,
        debug: Boolean,
        appInForegroundShowToast: Boolean,
        bindHandler: PushBindHandler
    ): AlYunPush {
        this.debug = debug
        this.appInForegroundShowToast = appInForegroundShowToast
        this.bindHandler = bindHandler
        return AlYunPush(app, appKey, appSecret, isMainThread, debug).also { alYunPush = it }
    }

    @JvmStatic
    fun isDebug() = debug

    @JvmStatic
    fun isAppInForegroundShowToast() = appInForegroundShowToast

    @JvmStatic
    fun getBindHandler() = bindHandler

    /**
     * The notification the user opened last, handed out once: reading clears it.
     */
    @JvmStatic
    fun getCurNotificationBean(): DyNotificationBean? = alYunPush?.getCurAlChannelNotification()
}
