/*
 * Wraps the cloud push SDK. The constructor initialises the service, and in the main process it
 * also installs a default notification style, subscribes to the event bus and tracks resumed
 * activities. Registration starts later, from a privacy-agreement event or a direct
 * registerPushService call. Its success callback sets isInited and, in the main process, sets
 * quiet hours, creates the notification channel, registers vendor channels and passes the device
 * token to the bind handler. A tapped notification is parked with setCurAlChannelNotification and
 * consumed once by delayCheckPushPageOpen. showPushToast draws an in-app banner only after
 * setBuildWhenAppInForeground's timer has fired.
 */
package com.calnetor.common_push.alyun

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.sdk.android.push.CloudPushService
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.alibaba.sdk.android.push.notification.BasicCustomPushNotification
import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder
import com.alibaba.sdk.android.push.register.MeizuRegister
import com.alibaba.sdk.android.push.register.MiPushRegister
import com.alibaba.sdk.android.push.register.OppoRegister
import com.alibaba.sdk.android.push.register.VivoRegister
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_bus.ThreadMode
import com.calnetor.common_bus.event.AppPushTagAddEvent
import com.calnetor.common_push.CommonPush
import com.calnetor.common_push.R
import com.calnetor.common_push.calnetor.CalnetorPushLog
import com.calnetor.common_push.calnetor.DyNotificationBean
import com.calnetor.common_push.calnetor.TopNotifyToast
import com.calnetor.irr.rrp_api.privacy.event.PrivacyAgreeEvent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * isMainThread gates every side effect beyond SDK setup: bus and lifecycle registration, tag
 * binding and the post-registration steps. debug is used only during construction.
 */
class AlYunPush(
    val app: Context,
    private val appKey: String,
    private val appSecret: String,
    private val isMainThread: Boolean,
    debug: Boolean
): Application.ActivityLifecycleCallbacks {

    /**
     * initOtherPush reads these vendor credentials, so they must be assigned before registration
     * succeeds; a null or empty value skips that vendor.
     */
    var xiaoMiAppId: String? = null
    var xiaoMiAppKey: String? = null
    var oppoAppKey: String? = null
    var opppAppSecret: String? = null
    var meiZuAppId: String? = null
    var meiZuAppKey: String? = null

    private var pushService: CloudPushService
    /**
     * Set only in the register success callback; tag events that arrive earlier are dropped, not
     * queued.
     */
    private var isInited = false
    private var isShowToastInit = false
    /**
     * Held weakly so the activity is not kept alive; nothing clears it on pause, so it keeps the
     * last resumed activity until another resumes or it is collected.
     */
    private var curActivity: WeakReference<Activity>? = null

    /**
     * A single slot: setting it again overwrites any notification not yet consumed.
     */
    private var curAlChannelNotification: DyNotificationBean? = null

    fun setCurAlChannelNotification(curAlChannelNotification: DyNotificationBean?) {
        this.curAlChannelNotification = curAlChannelNotification
    }

    // Returns the pending notification and clears it
    fun getCurAlChannelNotification(): DyNotificationBean? {
        // Reading clears the slot, so a second call returns null and a parked notification is
        // opened at most once.
        val bean = curAlChannelNotification
        curAlChannelNotification = null
        return bean
    }

    init {
        // Runs in every process, whatever isMainThread is, and must come before
        // getCloudPushService.
        PushServiceFactory.init(app, appKey, appSecret)
        pushService = PushServiceFactory.getCloudPushService()
        pushService.setDebug(debug)
        if (debug) {
            // Log level 2 is applied only when debug is true.
            pushService.setLogLevel(2)
        }
        pushService.setNotificationSmallIcon(R.drawable.push_ic_blue_small_icon)
        if (isMainThread) {
            // Installs a default style under id 1; setBuildWhenAppInForeground later replaces the
            // style under the same id.
            CustomNotificationBuilder.getInstance().setCustomNotification(1, BasicCustomPushNotification())
            BusManager.getBus().register(this)
            // Lifecycle tracking needs an Application; for any other Context, curActivity stays
            // null and showPushToast never shows anything.
            if (app is Application) {
                app.registerActivityLifecycleCallbacks(this)
            }
        }
    }

    /**
     * The bus delivers this on its IO thread. If e.target is not a String array, the cast throws
     * and the exception is only printed.
     */
    @Subscribe(threadMode = ThreadMode.IO)
    fun onAddTagEvent(e: AppPushTagAddEvent) {
        try {
            if (isInited) {
                setTag(e.target as Array<String>)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each such event calls register again; nothing here tracks an earlier registration.
     */
    @Subscribe
    fun onPrivacyAgreed(event: PrivacyAgreeEvent) {
        registerPushService()
    }

    fun registerPushService() {
        CalnetorPushLog.log(false, "AlYunPush init start")
        pushService.register(app, object : com.alibaba.sdk.android.push.CommonCallback {
            override fun onSuccess(response: String?) {
                // isInited becomes true in every process, but the setup below runs only in the
                // main process.
                isInited = true
                if (isMainThread) {
                    setDoNotDisturb()
                    val deviceToken = getDeviceToken()
                    CalnetorPushLog.log(
                        false,
                        "init channel success: $response token: $deviceToken"
                    )
                    registerNotificationChannel()
                    initOtherPush()
                    // The token goes to the bind handler after the quiet hours, channel and vendor
                    // registrations have been started.
                    CommonPush.getBindHandler().start(deviceToken)
                }

            }

            override fun onFailed(errorCode: String?, errorMessage: String?) {
                CalnetorPushLog.log(
                    true,
                    "init channel failed -- errorcode:$errorCode -- errorMessage:$errorMessage"
                )
            }
        })
    }

    private fun setTag(tags: Array<String>) {
        if (isInited) {
            // Non-main processes and empty tag arrays return here without a call to the SDK.
            if (!isMainThread ||  tags.isNullOrEmpty()) {
                return
            }
            // Binds the tags with target 1 and an empty alias; the outcome is only logged.
            pushService.bindTag(1, tags, "", object : com.alibaba.sdk.android.push.CommonCallback {
                override fun onSuccess(response: String?) {
                    CalnetorPushLog.log(
                        true, "设置标签成功: $response"
                    )
                }

                override fun onFailed(errorCode: String?, errorMessage: String?) {
                    CalnetorPushLog.log(
                        true, "bindTag failed -- errorcode:$errorCode -- errorMessage:$errorMessage"
                    )
                }

            })
        }
    }

    /**
     * The SDK device id serves as the token handed to the bind handler.
     */
    fun getDeviceToken(): String {
        return pushService.deviceId
    }

    fun setBuildWhenAppInForeground() {
        // Nothing happens unless CommonPush reports that foreground toasts are wanted; then the
        // work waits 5200 ms.
        if (CommonPush.isAppInForegroundShowToast()) {
            // The 5200 ms timer is observed on the main thread, so onNext runs there.
            // Until it fires, isShowToastInit stays false and showPushToast does nothing.
            Observable.timer(5200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<Long>() {
                    override fun onNext(t: Long) {
                        val pushNotification = BasicCustomPushNotification()
                        // Stops system notifications from being built while the app is in the
                        // foreground; the line below then turns on showPushToast.
                        pushNotification.setBuildWhenAppInForeground(false)
                        CustomNotificationBuilder.getInstance()
                            .setCustomNotification(1, pushNotification)
                        isShowToastInit = true
                        CalnetorPushLog.log(false, "setBuildWhenAppInForeground")
                    }

                    override fun onComplete() {
                    }

                    // Errors are ignored, so isShowToastInit stays false and no banner ever shows.
                    override fun onError(e: Throwable) {
                    }

                })
        }
    }

    private fun setDoNotDisturb() {
        // Arguments are start hour, start minute, end hour and end minute, giving a quiet period
        // of 00:00 to 07:00; failures are ignored.
        pushService.setDoNotDisturb(0, 0, 7, 0, object : CommonCallback {
            override fun onSuccess(response: String?) {
                CalnetorPushLog.log(
                    true, "设置免打扰成功 00:00 07:00 info" + response
                )
            }

            override fun onFailed(errorCode: String?, errorMessage: String?) {
            }

        })
    }

    fun registerNotificationChannel() {
        // Channels exist only on API 26 and above; below that the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val importance: Int = NotificationManager.IMPORTANCE_HIGH
            // Android keeps a channel's importance once it is created, so recreating id "1" on
            // later launches does not change its settings.
            val notificationChannel = NotificationChannel("1", "通联数据", importance)
            notificationChannel.description = "通联数据"
            notificationChannel.enableLights(true)
            notificationChannel.setLightColor(Color.RED)
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern =
                longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    fun initOtherPush() {
        // Xiaomi, Meizu and Oppo register only when both of their credentials are non-empty;
        // Huawei and Vivo always register.
        if (!xiaoMiAppId.isNullOrEmpty() && !xiaoMiAppKey.isNullOrEmpty()) {
            MiPushRegister.register(app, xiaoMiAppId, xiaoMiAppKey)
        }
        // This cast throws if app is not an Application.
        HuaWeiRegister.register(app as Application)
        if (!meiZuAppId.isNullOrEmpty() && !meiZuAppKey.isNullOrEmpty()) {
            MeizuRegister.register(app, meiZuAppId, meiZuAppKey)
        }
        VivoRegister.register(app)
        if (!oppoAppKey.isNullOrEmpty() && !opppAppSecret.isNullOrEmpty()) {
            OppoRegister.register(app, oppoAppKey, opppAppSecret)
        }
    }


    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Clears the old reference before storing the newly resumed activity.
        curActivity?.clear()
        curActivity = WeakReference(activity)
    }

    fun showPushToast(title: String?, summary: String?, url: String?) {
        // Shows a banner only when the timer has fired and a resumed activity is still alive; null
        // title, summary or url become empty strings.
        if (isShowToastInit) {
            val activity = curActivity?.get()
            if (activity != null) {
                TopNotifyToast.show(activity, title?:"", summary?: "", url?:"")
            }
        }
    }

    fun delayCheckPushPageOpen() {
        // Skips everything when the top task belongs to another package. Otherwise, 500 ms later
        // on the main thread, it consumes the parked notification and routes its url through
        // ARouter. A call with nothing parked does nothing.
        if (!isApplicationBroughtToBackgroundByTask(app.packageName, app)) {
            Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<Long>() {
                    override fun onNext(t: Long) {
                        try {
                            val bean = getCurAlChannelNotification()
                            // A bad url throws inside ARouter and is caught below, so the timer
                            // observer never gets onError.
                            if (bean != null) {
                                ARouter.getInstance().build(Uri.parse(bean.url))
                                    .navigation()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onComplete() {
                    }
                    override fun onError(e: Throwable) {
                    }
                })
        }
    }



    private fun isApplicationBroughtToBackgroundByTask(packageName: String?, context: Context?): Boolean {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false
        }
        // getRunningTasks(1) asks only for the top task.
        val taskList =
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningTasks(1)
        // An empty task list counts as not backgrounded. Example: packageName "a.b" with top
        // activity in "c.d" returns true, and no navigation follows.
        if (!taskList.isEmpty()) {
            val topActivity = taskList[0].topActivity
            if (topActivity!!.packageName != packageName) {
                return true
            }
        }
        return false
    }

}
