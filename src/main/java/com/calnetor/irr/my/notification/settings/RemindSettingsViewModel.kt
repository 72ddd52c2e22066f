/*
 * Loads push settings and the column update count over the network, exposes them through two
 * LiveData fields, and sends single switch changes back. getRemindSettings maps the reply into the
 * shared row list from RemindSettingsModel, posts it, and only then asks for the column count, so
 * the count arrives after the list. A failure posts null to the matching LiveData. setRemindItem
 * posts nothing and, on success, updates the user set held by AppPushNotificationManager.
 */
package com.calnetor.irr.my.notification.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.irr.my.notification.AppPushNotificationManager
import com.calnetor.irr.my.notification.common.bean.ColumnPushCountNetBean
import com.calnetor.irr.my.notification.common.network.Request

class RemindSettingsViewModel : ViewModel() {
    private val request = Request()
    val settingsLiveData = MutableLiveData<List<RemindViewBean>?>()
    val columnCountLiveData = MutableLiveData<ColumnPushCountNetBean?>()
    fun getRemindSettings() {
        request.getUserPushPermission()
            .map {
                // A failed code, missing data or empty collection still yields the full row list,
                // just with the switch states it already had.
                if (it.code == 1 && it.data != null && it.data.collection.isNotEmpty()) {
                    RemindSettingsModel.revertRemindSettings(it.data.collection)
                } else RemindSettingsModel.revertRemindSettings(null)
            }
            .subscribe(object : NextErrorObserver<List<RemindViewBean>>() {
                override fun onError(e: Throwable) {
                    settingsLiveData.postValue(null)
                }

                override fun onNext(t: List<RemindViewBean>) {
                    settingsLiveData.postValue(t)
                    // Each successful settings load starts a new count request, so reloading the
                    // settings also refreshes the count.
                    getColumnPushCount()
                }

            })
    }

    fun getColumnPushCount() {
        request.getUserColumnUpdateCount()
            .map {
                // a null result ends up in onError
                if (it.code == 1 && it.data != null) {
                    it.data
                } else null
            }
            .subscribe(object : NextErrorObserver<ColumnPushCountNetBean>() {
                override fun onError(e: Throwable) {
                    columnCountLiveData.postValue(null)
                }

                override fun onNext(t: ColumnPushCountNetBean) {
                    columnCountLiveData.postValue(t)
                }

            })
    }

    /**
     * The reply's record updates the matching row in the shared list, but no LiveData is posted,
     * since the switch on screen already shows the new state.
     */
    fun setRemindItem(id: Int, isPush: Boolean, type: String) {
        request.updateUserPushPermission(id, isPush, type)
            .map {
                if (it.code == 1 && it.data != null) {
                    RemindSettingsModel.revertRemindSetting(it.data)
                } else RemindSettingsModel.revertRemindSetting(null)
            }
            .subscribe(object : NextObserver<List<RemindViewBean>>() {
                override fun onNext(t: List<RemindViewBean>) {
                    // The local user set follows the requested isPush, not the state in the server
                    // reply, and is changed only when onNext runs.
                    if (isPush) {
                        AppPushNotificationManager.addUserSet(type)
                    } else {
                        AppPushNotificationManager.removeUserSet(type)
                    }
                }
            })
    }
}
