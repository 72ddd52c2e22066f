/*
 * Decides whether a limit-up reminder should be shown. It records the last reminder seen for each
 * type in an in-memory map keyed by type, which is mirrored to shared preferences as a JSON array.
 * readCache loads that map from preferences; until it has run, the map is empty and every reminder
 * inside its time window counts as new. cacheRemind updates the map and saves the whole of it on
 * the io scheduler.
 */
package com.calnetor.iia.forecast.utils

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.forecast.RobotForecast
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.irr.rrp_api.forecast.bean.LimitUpRemindBean
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import java.util.Collections

object RemindHelper {
    /**
     * Iteration over this synchronized map still needs the explicit lock that restoreCache takes.
     */
    private val mCacheRemindMap: MutableMap<Int, LimitUpRemindBean.RemindBean?> by lazy {
        Collections.synchronizedMap(LinkedHashMap())
    }

    private const val LIMIT_UP_REMIND_CACHE_KEY = "limitUpRemindCacheKey"

    private var mHasRead = false

    /**
     * True only if the cached bean for this type differs from the given one and the server time
     * lies in beginTime..endTime, both ends inclusive: with 100..200, time 200 shows and 201 does
     * not. Nothing is stored here.
     */
    fun checkShowRemind(remindBean: LimitUpRemindBean.RemindBean): Boolean {
        if (mCacheRemindMap[remindBean.type] != remindBean) {
            val timestamp = IiaTimeManager.getServerTimeStamp()
            if (timestamp in remindBean.beginTime..remindBean.endTime) {
                return true
            }
        }
        return false
    }

    /**
     * Returns false without writing when an equal bean is already cached; otherwise replaces the
     * entry and returns before the background save finishes.
     */
    fun cacheRemind(remindBean: LimitUpRemindBean.RemindBean): Boolean {
        if (mCacheRemindMap[remindBean.type] != remindBean) {
            mCacheRemindMap[remindBean.type] = remindBean
            restoreCache()
            return true
        }
        return false
    }

    fun readCache(): Observable<Boolean> {
        // Once a load has run, later calls emit true at once and never re-read preferences.
        if (mHasRead) {
            return Observable.just(true)
        }
        // The load runs on the subscribing thread, since no scheduler is applied. Clearing first
        // drops entries cached before it in favour of the stored ones.
        return Observable.create { emitter ->
            mCacheRemindMap.clear()
            val cache = SPUtils.getInstance().get(Utils.getContext(), LIMIT_UP_REMIND_CACHE_KEY, "", RobotForecast.INSTANCE) as String
            if (TextUtils.isEmpty(cache).not()) {
                try {
                    val json = JSONArray(cache)
                    for (index in 0 until json.length()) {
                        val childJson = json.getJSONObject(index)
                        // Objects missing any of the three keys are skipped; a later object with
                        // the same type overwrites an earlier one.
                        if (childJson.has("type") && childJson.has("beginTime") && childJson.has("endTime")) {
                            val bean = LimitUpRemindBean.RemindBean(childJson.getInt("type"), childJson.getLong("beginTime"), childJson.getLong("endTime"))
                            mCacheRemindMap[childJson.getInt("type")] = bean
                        }
                    }
                } catch (exception: Exception) {
                    println(exception.message)
                    emitter.onError(exception)
                }
            }
            mHasRead = true
            emitter.onNext(true)
            emitter.onComplete()
        }
    }

    /**
     * Snapshots the non-null values under the map's lock and stores them under the key readCache
     * reads. Nothing is written when the snapshot is empty, so the previous stored value stays.
     */
    private fun restoreCache() {
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .subscribe(object :Observer<Int> {
                    override fun onComplete() {}

                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(t: Int) {
                        if (mCacheRemindMap.isNullOrEmpty().not()) {
                            val list = ArrayList<LimitUpRemindBean.RemindBean>()
                            synchronized(mCacheRemindMap) {
                                mCacheRemindMap.entries.forEach {
                                    val remind = it.value
                                    if (remind == null) {
                                        return@forEach
                                    } else {
                                        list.add(remind)
                                    }
                                }
                            }
                            if (list.isNotEmpty()) {
                                val cache = JSON.toJSONString(list)
                                SPUtils.getInstance().put(Utils.getContext(), LIMIT_UP_REMIND_CACHE_KEY, cache, RobotForecast.INSTANCE)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {}
                })
    }
}
