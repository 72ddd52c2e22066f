/*
 * Exposes stored crash records as an observable list and opens the crash-list screen. getCrashList
 * fetches the crash DAO from the WhoseYourDaddy singleton's database session on first use, then
 * turns each stored row into a CrashInfoBean. openCrashListActivity starts DYCrashActivity from
 * the Utils context.
 */
package com.calnetor.common.whoseyourdaddy

import android.content.Context
import android.content.Intent

import com.calnetor.common.whoseyourdaddy.common.dao.CrashDaoBeanDao
import com.calnetor.common.whoseyourdaddy.crash.main.DYCrashActivity
import com.calnetor.common_utils.Utils
import com.calnetor.whoseyourdaddy_api.crash.CrashInfoBean
import com.calnetor.whoseyourdaddy_api.crash.ICrashService

import io.reactivex.Observable

class CrashServiceImpl : ICrashService {
    /**
     * Cached DAO, filled on the first getCrashList call and reused afterwards.
     */
    private var dao: CrashDaoBeanDao? = null

    override fun getCrashList(): Observable<List<CrashInfoBean>> {
        return try {
            if (dao == null) {
                // If the session cannot be built, for example because WhoseYourDaddy.init has not
                // set a context, the exception is caught below and an empty list is emitted.
                dao = WhoseYourDaddy.INSTANCE.daoSession.crashDaoBeanDao
            }
            Observable.just(dao).map {
                // Rows are loaded inside map, so the read happens when the observable is
                // subscribed, not when this method returns.
                dao?.loadAll()?.map { CrashInfoBean(it.user, it.appInfo, it.threadInfo, it.crashInfo, it.timestamp) }
                        ?: mutableListOf()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Observable.just(mutableListOf())
        }
    }

    override fun openCrashListActivity() {
        try {
            val intent = Intent(Utils.getContext(), DYCrashActivity::class.java)
            // This flag lets the activity start from a context that is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            Utils.getContext().startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun init(context: Context) {
    }
}
