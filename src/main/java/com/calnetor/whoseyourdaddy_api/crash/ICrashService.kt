package com.calnetor.whoseyourdaddy_api.crash

import com.alibaba.android.arouter.facade.template.IProvider
import io.reactivex.Observable

/**
 * The crashes the app recorded, and the screen that lists them.
 */
interface ICrashService : IProvider {
    fun getCrashList(): Observable<List<CrashInfoBean>>

    fun openCrashListActivity()
}
