/*
 * Opens the Udesk customer-service chat, prefilled with a device and app description and, for a
 * logged-in user, their name, email, phone and WeChat bindings. The chat gets two navigation
 * entries: one opens the Udesk help screen, and the other loads stored crash records from an
 * ARouter crash service and sends each record into the chat as a text message. The device ID
 * serves both as the sdk_token field and as the token passed to entryChat. Any exception while
 * building or entering the chat is printed and swallowed.
 */
package com.calnetor.irr.my.udesk

import android.content.Context
import android.os.Build
import cn.udesk.UdeskSDKManager
import cn.udesk.config.UdeskConfig
import cn.udesk.model.NavigationMode
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.Cloud
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.UserInfoManager
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.SystemInfoUtils
import com.calnetor.common_utils.sys.VersionUtil
import com.calnetor.common_utils.toast.ToastDsl
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.irr.my.R
import com.calnetor.irr.rrp_api.feedback.IFeedBackService
import com.calnetor.whoseyourdaddy_api.crash.CrashInfoBean
import com.calnetor.whoseyourdaddy_api.crash.ICrashService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FeedbackServiceImpl : IFeedBackService {

    private var context: Context? = null

    override fun init(context: Context) {
        this.context = context
    }

    /**
     * Resolved once, on first use. If no ICrashService is registered it stays null, and the crash
     * entry then does nothing.
     */
    private val crashService: ICrashService? by lazy {
        ARouter.getInstance().navigation(ICrashService::class.java)
    }

    override fun openFeedBack() {
        try {
            val token = Cloud.getDeviceId()
            // Produces a line shaped like "pkg/1.2.0;Android; OS 30;Brand/Model;", with the
            // version name and SDK level read at call time.
            val desc = StringBuilder()
                    .append(SystemInfoUtils.getPackageName(Utils.getContext())).append("/")
                    .append(VersionUtil.getVersionName(Utils.getContext())).append(";")
                    .append("Android; OS ")
                    .append(Build.VERSION.SDK_INT).append(";")
                    .append(Build.BRAND).append("/")
                    .append(Build.MODEL).append(";").toString()
            val map = mutableMapOf<String, String>()
            map["sdk_token"] = token
            //传入设备名称，手机型号、系统版本、app版本
            map["description"] = desc
            // A guest is sent only the token and description, and the three profile fields are
            // left out.
            if (User.INSTANCE.isLogin()) {
                //设置用户昵称
                map["nick_name"] = User.INSTANCE.getAccountBean().userName
                //设置用户邮箱
                map["email"] = UserInfoManager.getPrincipalName().orEmpty()
                //设置用户电话和微信
                map["cellphone"] = "电话：" + UserInfoManager.getBindMobile() + " 微信：" + UserInfoManager.getBindWeChat()
            }
            //通过UdeskConfig来配置客户字段
            val builder = UdeskConfig.Builder()
            builder.setDefaultUserInfo(map)
                    .setUdeskTitlebarBgResId(R.color.color_W1)
                    .setUdeskbackArrowIconResId(R.drawable.common_theme_ic_nav_back_light)
            val navigationList = mutableListOf<NavigationMode>()
            // The ids 11 and 22 are matched only in the when below, so any change here must be
            // made there as well.
            navigationList.add(NavigationMode("知识库", 11))
            navigationList.add(NavigationMode("闪退", 22))
            builder.setNavigations(true, navigationList) { context, viewModel, navigationMode, message ->
                when(navigationMode.id) {
                    // Opens the help screen with the SDK's current config rather than the builder
                    // assembled in this method.
                    11 -> UdeskSDKManager.getInstance().toLanuchHelperAcitivty(Utils.getContext(), UdeskSDKManager.getInstance().udeskConfig)
                    22 -> {
                        // The crash list is read on the IO scheduler and delivered on the main
                        // thread, where the toast and chat messages are issued.
                        crashService?.getCrashList()
                                ?.subscribeOn(Schedulers.io())
                                ?.observeOn(AndroidSchedulers.mainThread())
                                ?.subscribe(object : NextObserver<List<CrashInfoBean>>(){

                                    override fun onNext(t: List<CrashInfoBean>) {
                                        // An empty list only shows a short toast, and nothing is
                                        // sent to the chat.
                                        if (t.isEmpty()) {
                                            val dsl = ToastDsl()
                                            dsl.text = "暂无闪退日志！"
                                            // Only text is set on this local DSL, so the text
                                            // branch always runs. The res branch would apply only
                                            // if the text were empty.
                                            val con = dsl.con ?: Utils.getContext()
                                            val text = dsl.text
                                            val res = dsl.res
                                            if (!text.isNullOrEmpty()) {
                                                ToastUtils.showShortToastSafe(con, text)
                                            } else if (res != -1) {
                                                ToastUtils.showShortToastSafe(con, res)
                                            }
                                            return
                                        }

                                        // One formatter serves the whole batch. Date treats
                                        // timestamp as epoch milliseconds, so 0 formats as the
                                        // start of 1970 in the device's time zone.
                                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                                        t.forEach {
                                            val sb = sdf.format(Date(it.timestamp)) + "\n" +
                                                    "App信息：" + it.appInfo + "\n" +
                                                    "用户信息：" + it.user + "\n" +
                                                    "进程信息：" + it.threadInfo + "\n" +
                                                    "闪退信息：" + it.crashInfo
                                            // Each record becomes its own message, so three
                                            // crashes send three messages in list order.
                                            viewModel.sendTxtMessage(sb)
                                        }
                                    }
                                })
                    }
                }
            }
            // Enters with the config built here, which carries the user info, the colours and both
            // navigation entries.
            UdeskSDKManager.getInstance().entryChat(Utils.getContext(), builder.build(), token)
        } catch (ex: Exception) {
            // Failures are only printed, so the caller gets no sign that the chat failed to open.
            ex.printStackTrace()
        }
    }
}
