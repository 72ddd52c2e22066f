/*
 * Chooses the splash image and its tap target for each launch, keeping a per-day show count, a
 * per-day skip list and a cached server image in shared preferences. getViewSplashAdInfo is the
 * entry point: it reads today's count, uses the built-in local image on the third show of the day
 * and the cached server image otherwise, saves the new count, and drops a server image whose jump
 * URL is in today's skip list. Each server-path call also refreshes that cache in the background,
 * so a newly fetched image appears only on a later launch. Day-scoped records key on whole days
 * since the Unix epoch, taken from the device clock. onAdBgClicked consumes the returned info, and
 * the "PushPermission" jump URL set by the local path opens notification settings.
 */
package com.calnetor.irr.launch.splash

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.calnetor.common_cloud.user.User
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.file.FileUtil
import com.calnetor.common_utils.image.ImageUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ModuleCommon
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.notification.DYNotificationCompat
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.irr.balance.common.Request
import com.calnetor.irr.balance.common.beans.ActivityInfoBean
import com.calnetor.irr.balance.common.beans.ActivityInfoForUI
import com.calnetor.irr.balance.common.beans.OddeyeResponseBaseBean
import com.calnetor.irr.gongyong.comm.router.RouteHelper
import com.calnetor.irr.utils.AppTrackUtils
import com.calnetor.irrpro.R

import io.reactivex.observers.DisposableObserver

import java.io.File

/**
 * 小睿app启动图描述
 */
class SplashAdBgWrapper {
    /**
     * Built on the first call to getSplashConfigAdInfo and reused for every later fetch by this
     * wrapper.
     */
    private val request: Request by lazy {
        Request()
    }

    /**
     * Loaded at the start of getViewSplashAdInfo and written back by saveTodayAdShowCount, so it
     * must be incremented before each save.
     */
    private var adShowCount = 0// 今日广告展示的次数

    /**
     * 获取启动图广告信息
     *
     */
    fun getViewSplashAdInfo(): ActivityInfoForUI? {
        var adInfo: ActivityInfoForUI? = null
        try {
            // A malformed stored value throws here, and the catch below returns null because
            // adInfo is still unset.
            adShowCount = getTodayAdShowCount()

            // Only a count of exactly 2 takes the local path, and the increment to 3 sends the
            // rest of the day back to the server path. The count rises even when no local image
            // applies; for example, a logged-in user with notifications on at noon gets null and
            // still moves from 2 to 3.
            if (adShowCount == 2) {//一天中，第三次显示广告
                adInfo = getSplashLocalAdInfo()
                adShowCount++
                saveTodayAdShowCount()
            } else {
                adInfo = getSplashConfigAdInfo()
                // Any cached server image is counted, including one then hidden by the skip check,
                // so skipped shows still move toward the third-show slot.
                if (adInfo != null) {
                    adShowCount++
                    saveTodayAdShowCount()
                    val skip = getTodayIsSkip(adInfo.jumpUrl)
                    if (skip) {
                        adInfo = null
                    }
                }
            }
            // Exposure is tracked only when a bitmap exists, so a failed decode is not reported.
            if (adInfo != null && adInfo.bitmap != null) {
                AppTrackUtils.exposureLaunchAdTrack(adInfo.jumpUrl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If an exception comes after adInfo is assigned, for example while saving the count, that
        // info is returned without the later skip check.
        return adInfo
    }

    /**
     * 点击了广告
     */
    fun onAdBgClicked(activity: Activity, adInfo: ActivityInfoForUI?) {
        // Null info or an empty jump URL does nothing.
        if (adInfo != null && !TextUtils.isEmpty(adInfo.jumpUrl)) {
            // This marker comes from getSplashLocalAdInfo. It opens notification settings and,
            // unlike other URLs, is neither routed nor click-tracked.
            if (adInfo.jumpUrl == "PushPermission") {
                DYNotificationCompat.openNotificationPage(activity)
            } else {
                RouteHelper.launchUrl(adInfo.jumpUrl)
                AppTrackUtils.clickLaunchAdTrack(adInfo.jumpUrl)
            }
        }
    }

    /**
     * The day number is milliseconds divided by 86,400,000; for example, 172,800,000 ms gives day
     * 2. Both checks are substring matches on the stored "day_url_url" string, so a record from an
     * earlier day yields false for every URL.
     */
    internal fun getTodayIsSkip(url: String): Boolean {
        //1,今天是否跳过
        val curTime: Int = (System.currentTimeMillis() / (1000 * 60 * 60 * 24)).toInt()
        val todayStr = SPUtils.getInstance()[Utils.getContext(), SPLASH_TODAY_SKIP_THE_AD_BOOLEAN, "", ModuleCommon].toString()
        Log.e("tttttt", "todayStr=$todayStr curTime=$curTime url=$url")
        return if (todayStr.contains(curTime.toString())) {
            todayStr.contains(url)
        } else {
            false
        }
    }

    /**
     * Appends to today's record or starts a new one, discarding earlier days. For example, with
     * "19675_a" stored, adding b on day 19675 gives "19675_a_b", and on day 19676 gives "19676_b".
     * Repeated URLs are appended again.
     */
    fun setTodayIsSkip(url: String) {
        var todayStr = SPUtils.getInstance()[Utils.getContext(), SPLASH_TODAY_SKIP_THE_AD_BOOLEAN, "", ModuleCommon].toString()
        val curTime = (System.currentTimeMillis() / (1000 * 60 * 60 * 24)).toInt()
        todayStr = if (todayStr.contains(curTime.toString()))
            todayStr + "_" + url
        else
            curTime.toString() + "_" + url

        SPUtils.getInstance().put(Utils.getContext(), SPLASH_TODAY_SKIP_THE_AD_BOOLEAN, todayStr, ModuleCommon)
    }

    /**
     * Reads the "day_count" value written by saveTodayAdShowCount. For example, "19675_2" returns
     * 2 on day 19675 and 0 on any other day, so the count resets when the epoch day changes. An
     * empty value returns 0.
     */
    private fun getTodayAdShowCount(): Int {
        val curTime: Int = (System.currentTimeMillis() / (1000 * 60 * 60 * 24)).toInt()
        val spValue = SPUtils.getInstance()[Utils.getContext(), SPLASH_AD_BG_SHOW_TIME_COUNT, "", ModuleCommon].toString()
        if (spValue.isNotEmpty()) {
            val timeCount = spValue.split("_")
            if (curTime == timeCount[0].toInt()) {
                return timeCount[1].toInt()
            }
        }
        return 0
    }

    private fun saveTodayAdShowCount() {
        val curTime: Int = (System.currentTimeMillis() / (1000 * 60 * 60 * 24)).toInt()
        // The underscore-joined format is the one getTodayAdShowCount splits.
        val charSequence = "$curTime" + "_$adShowCount"
        SPUtils.getInstance().put(Utils.getContext(), SPLASH_AD_BG_SHOW_TIME_COUNT, charSequence, ModuleCommon)
    }

    /**
     * 本地的广告数据
     */
    private fun getSplashLocalAdInfo(): ActivityInfoForUI? {
        // The notification prompt overrides the time windows: while notifications are disabled,
        // the push image is returned whatever the hour or login state.
        var adInfo: ActivityInfoForUI? = null
        // 1，推送是否打开
        if (!DYNotificationCompat.isNotificationEnabled(Utils.getContext())) {
            adInfo = ActivityInfoForUI()
            adInfo.bitmap = ImageUtils.getBitmap(Utils.getContext(), R.drawable.app_splash_ad_bg_push)
            adInfo.jumpUrl = "PushPermission"
        } else {
            // 2,morning paper 8-9点之间，并且登陆了
            val morningBegin = TimeUtils.getTodayHourTime(8, 0)
            val morningEnd = TimeUtils.getTodayHourTime(9, 0)
            val forcastEnd = TimeUtils.getTodayHourTime(10, 0)
            val evenPaperBegin = TimeUtils.getTodayHourTime(20, 0)
            val evenPaperEnd = TimeUtils.getTodayHourTime(23, 0)
            // The window bounds come from TimeUtils for today, and the current time comes from
            // IiaTimeManager's server timestamp rather than the device clock.
            val curTime = IiaTimeManager.getServerTimeStamp()
            // The ranges are inclusive and checked in order, so a shared bound such as exactly
            // 9:00 falls in the morning window, where a logged-out user gets null rather than the
            // forecast image. Times outside all three windows also give null.
            if (curTime in morningBegin..morningEnd) {
                if (User.INSTANCE.isLogin()) {
                    adInfo = ActivityInfoForUI()
                    adInfo.bitmap = ImageUtils.getBitmap(Utils.getContext(), R.drawable.app_splash_ad_bg_morning_paper)
                    adInfo.jumpUrl = CommonConfig.INSTANCE.mRobotWebBaseUrl + "/paper/morning/main"
                }
            } else if (curTime in morningEnd..forcastEnd) {
                adInfo = ActivityInfoForUI()
                adInfo.bitmap = ImageUtils.getBitmap(Utils.getContext(), R.drawable.app_splash_ad_bg_forcast)
                adInfo.jumpUrl = CommonConfig.INSTANCE.mRobotWebBaseUrl + "/robotforecast/main"
            } else if (curTime in evenPaperBegin..evenPaperEnd) {
                if (User.INSTANCE.isLogin()) {
                    adInfo = ActivityInfoForUI()
                    adInfo.bitmap = ImageUtils.getBitmap(Utils.getContext(), R.drawable.app_splash_ad_bg_evening_paper)
                    adInfo.jumpUrl = CommonConfig.INSTANCE.mRobotWebBaseUrl + "/paper/evening/main"
                }
            }
        }
        return adInfo
    }

    /**
     * 运营后台配置的广告
     */
    private fun getSplashConfigAdInfo(): ActivityInfoForUI? {
        var adInfo: ActivityInfoForUI? = null
        // These values are captured before the request, so the callbacks compare the response
        // against the cache as it was at this call.
        val oldBalanceActivityBitmapFilePath = (SPUtils.getInstance()
                .get(Utils.getContext(), BALANCE_ACTIVITY_BITMAP_FILE_PATH, "", ModuleCommon)) as String
        val oldBalanceActivityJumpUrl = (SPUtils.getInstance()
                .get(Utils.getContext(), BALANCE_ACTIVITY_JUMP_URL, "", ModuleCommon)) as String
        val oldBalanceActivityImageUrl = (SPUtils.getInstance()
                .get(Utils.getContext(), BALANCE_ACTIVITY_IMAGE_URL, "", ModuleCommon)) as String
        // The cached image is used only if its file still exists. decodeFile can still yield a
        // null bitmap, which getViewSplashAdInfo then does not track.
        if (FileUtil.isExistedFile(oldBalanceActivityBitmapFilePath)) {
            adInfo = ActivityInfoForUI()
            adInfo.bitmap = BitmapFactory.decodeFile(oldBalanceActivityBitmapFilePath)
            adInfo.jumpUrl = oldBalanceActivityJumpUrl
        }
        // 请求新数据
        request.fetchActivityInfo("robo", 1080, 1920)
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(object : DisposableObserver<OddeyeResponseBaseBean<ActivityInfoBean>>() {

                    // Runs on the main thread via the compose above. Only code 0 is handled, so
                    // other codes and errors leave the cache as it was.
                    override fun onNext(activityInfoBean: OddeyeResponseBaseBean<ActivityInfoBean>) {
                        if (activityInfoBean.code == 0) {
                            // An empty response clears the cache by deleting the file and
                            // resetting all three keys, so the next launch shows no server image.
                            if (activityInfoBean.content == null || activityInfoBean.content!!.imageUrl == null || activityInfoBean.content!!.imageUrl.isEmpty()) {
                                if (FileUtil.isExistedFile(oldBalanceActivityBitmapFilePath)) {
                                    FileUtil.delFile(Utils.getContext(), oldBalanceActivityBitmapFilePath)
                                }
                                SPUtils.getInstance().put(Utils.getContext(), BALANCE_ACTIVITY_IMAGE_URL, "", ModuleCommon)
                                SPUtils.getInstance().put(Utils.getContext(), BALANCE_ACTIVITY_BITMAP_FILE_PATH, "", ModuleCommon)
                                SPUtils.getInstance().put(Utils.getContext(), BALANCE_ACTIVITY_JUMP_URL, "", ModuleCommon)
                                return
                            }
                            val newJumpUrl = activityInfoBean.content!!.jumpUrl
                            // When the image URL is unchanged, ignoring case, the file is kept and
                            // only the jump URL is synced, with a null URL stored as "".
                            if (oldBalanceActivityImageUrl.equals(activityInfoBean.content!!.imageUrl, ignoreCase = true)) {
                                if (newJumpUrl == null) {
                                    SPUtils.getInstance().put(Utils.getContext(), BALANCE_ACTIVITY_JUMP_URL, "", ModuleCommon)
                                } else if (!newJumpUrl.equals(oldBalanceActivityJumpUrl, ignoreCase = true)) {
                                    SPUtils.getInstance().put(Utils.getContext(), BALANCE_ACTIVITY_JUMP_URL, newJumpUrl, ModuleCommon)
                                }
                                return
                            }
                            // A new image is downloaded only when its jump URL is null or absent
                            // from today's skip list. Glide delivers the downloaded file, and its
                            // path becomes the cache.
                            if (newJumpUrl == null || !getTodayIsSkip(newJumpUrl)) {
                                Glide.with(Utils.getContext()).download(activityInfoBean.content!!.imageUrl)
                                        .into(object : CustomTarget<File>() {
                                            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                                                val filePath = resource.absolutePath
                                                // All three keys are written together and only for a
                                                // non-empty path, so they describe the same image.
                                                // If no file arrives, the old values stay in place.
                                                if (filePath.isNotEmpty()) {
                                                    SPUtils.getInstance().put(Utils.getContext(), BALANCE_ACTIVITY_BITMAP_FILE_PATH, resource.absolutePath, ModuleCommon)
                                                    SPUtils.getInstance().put(Utils.getContext(), BALANCE_ACTIVITY_IMAGE_URL, activityInfoBean.content!!.imageUrl, ModuleCommon)
                                                    if (newJumpUrl == null) {
                                                        SPUtils.getInstance().put(Utils.getContext(), BALANCE_ACTIVITY_JUMP_URL, "", ModuleCommon)
                                                    } else {
                                                        SPUtils.getInstance().put(Utils.getContext(), BALANCE_ACTIVITY_JUMP_URL, newJumpUrl, ModuleCommon)
                                                    }
                                                }
                                            }

                                            override fun onLoadCleared(placeholder: Drawable?) {}
                                        })
                            }
                        }
                    }

                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })
        // The previously cached ad is returned at once, without waiting for the request.
        return adInfo
    }

    /**
     * Preference keys, all stored under ModuleCommon.
     */
    companion object {
        private const val BALANCE_ACTIVITY_IMAGE_URL = "SPLASH_AD_BALANCE_ACTIVITY_IMAGE_URL"
        private const val BALANCE_ACTIVITY_BITMAP_FILE_PATH = "SPLASH_AD_BALANCE_ACTIVITY_BITMAP_FILE_PATH"
        private const val BALANCE_ACTIVITY_JUMP_URL = "SPLASH_AD_BALANCE_ACTIVITY_JUMP_URL"
        /**
         * Holds the "day_url_url" string built by setTodayIsSkip, not a boolean.
         */
        private const val SPLASH_TODAY_SKIP_THE_AD_BOOLEAN = "SPLASH_TODAY_SKIP_THE_AD_BOOLEAN_V1"
        /**
         * Holds the "day_count" string written by saveTodayAdShowCount.
         */
        private const val SPLASH_AD_BG_SHOW_TIME_COUNT = "SPLASH_AD_BG_SHOW_TIME_COUNT"
    }
}
