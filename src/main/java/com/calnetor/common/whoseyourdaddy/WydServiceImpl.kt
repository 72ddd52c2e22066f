/*
 * Implements WydService by passing calls to the WhoseYourDaddy singleton. The running state comes
 * from its back-door flag, and messages go to its message center.
 */
package com.calnetor.common.whoseyourdaddy

import android.content.Context

import com.calnetor.whoseyourdaddy_api.WydService
import com.calnetor.whoseyourdaddy_api.msg.IwydMsg

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class WydServiceImpl : WydService {

    override fun isRunning(): Boolean {
        return WhoseYourDaddy.INSTANCE.isOpenBackDoor()
    }

    override fun postMsg(msg: IwydMsg) {
        // subscribeOn makes the emission, and so addMsg, run on the Android main thread.
        Observable.just(msg)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                WhoseYourDaddy.INSTANCE.postMsg(it)
            }
    }

    override fun init(context: Context) {
    }
}
