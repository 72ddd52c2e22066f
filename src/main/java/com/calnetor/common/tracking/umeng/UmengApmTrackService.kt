/*
 * Forwards app performance data to Umeng. onReportIssue handles only startup traces and does its
 * work on a background coroutine, so the caller is not blocked. It clamps each duration through
 * mapFilterBigLong before picking a warm or cold event name. onReportThreadInfos starts a
 * repeating timer that samples the live thread count into a shared list and reports an average
 * every twentieth sample. In the code here, the list and the counter are touched only from the
 * timer's callback.
 */
package com.calnetor.common.tracking.umeng

import android.content.Context
import android.util.Log

import com.calnetor.common.tracking.Tracking
import com.calnetor.common_utils.Utils
import com.calnetor.whoseyourdaddy_api.IApmTrackService
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

class UmengApmTrackService: IApmTrackService {

    /**
     * Holds the samples taken since the last report and is cleared each time an average is sent.
     */
    private val threadSimplingList by lazy {
        mutableListOf<Int>()
    }

    /**
     * Counts every sample and is never reset, so reports fall on the 20th, 40th and 60th sample
     * and so on.
     */
    private var samplingCount: Int = 0

    private var disposableObserver: DisposableObserver<Long>? = null

    override fun onReportIssue(type: String, issue: JSONObject) {
        GlobalScope.launch (Dispatchers.IO){
            try {
                // Other issue types are ignored.
                if ("Trace_StartUp" == type) {
                    val map = HashMap<String, Any>(5)
                    map["startup_duration"] = mapFilterBigLong(issue, "startup_duration")
                    map["application_create"] = mapFilterBigLong(issue, "application_create")
                    map["first_activity_create"] = mapFilterBigLong(issue, "first_activity_create")
                    map["splash_activity_duration"] = mapFilterBigLong(issue, "splash_activity_duration")
                    // Integer division by 1048576, so 157286400 gives 150. A missing mem or
                    // is_warm_start_up key throws, and the catch drops the whole event.
                    map["memory_M"] = issue.getLong("mem") / 1048576
                    if (issue.getBoolean("is_warm_start_up")) {//暖启动
                        MobclickAgent.onEventObject(Utils.getContext(), "Trace_StartUp_Warm", map)
                    } else {//冷启动
                        MobclickAgent.onEventObject(Utils.getContext(), "Trace_StartUp_Cold", map)
                    }
                    if(Tracking.INSTANCE.isDebug) Log.i("UmengApmTrackService", "Trace_StartUp:$map")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns the value for key, replacing anything above 60000 with 20000, so 75000 becomes 20000
     * and 45000 stays. A missing or non-numeric value is printed and gives 0.
     */
    fun mapFilterBigLong(issue: JSONObject, key: String): Long {
        var value = 0L
        try {
            value = issue.getLong(key)
            if (value > 60000) {
                value = 20000//给个默认值
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return value
    }

    override fun init(context: Context?) {

    }

    /**
     * 上传线程信息
     */
    override fun onReportThreadInfos() {
        // An earlier timer that is still running is stopped first, so repeated calls keep a single
        // sampler alive.
        if (disposableObserver?.isDisposed != true) {
            disposableObserver?.dispose()
            disposableObserver = null
        }
        // Observable.interval emits every 5 seconds on RxJava's computation scheduler, with the
        // first tick after 5 seconds.
        disposableObserver = Observable.interval(5, TimeUnit.SECONDS)
                .subscribeWith(object : DisposableObserver<Long>() {
                    override fun onNext(t: Long) {
                        //5秒采样一次
                        samplingCount++
                        val size = Thread.getAllStackTraces().size
                        threadSimplingList.add(size)
                        // At 5 seconds per sample, 20 samples cover about 100 seconds. Samples
                        // averaging 42.6 are sent as 42.
                        if (samplingCount % 20 == 0) {//每采样20次统计一次平均值上传
                            if (threadSimplingList.isNotEmpty()) {
                                val threadCount = threadSimplingList.average()
                                threadSimplingList.clear()
                                if (!threadCount.isNaN() && threadCount.toInt() > 0) {
                                    MobclickAgent.onEventObject(Utils.getContext(), "Thread_Count_Info", mapOf(Pair("threadCount", threadCount.toInt())))
                                }
                            }

                        }
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }
                })

    }
}
