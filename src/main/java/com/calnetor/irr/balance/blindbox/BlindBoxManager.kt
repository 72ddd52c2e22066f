/*
 * Shows a blind box dialog at most once per UTC day to a logged-in user returning from background.
 * init registers the singleton on the bus, the IO-thread handler checks login and the stored day,
 * and checkBlindBox asks the server and switches to Main to show the dialog. Only
 * setDialogTodayOpened writes the stored day, so until it is called each return from background
 * repeats the check.
 */
package com.calnetor.irr.balance.blindbox

import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_bus.ThreadMode
import com.calnetor.common_bus.event.AppFromBackGroundEvent
import com.calnetor.common_cloud.user.User
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.irr.balance.Balance
import com.calnetor.irr.balance.common.ApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.calnetor.iia.module_common.net.ApiServiceGenerator

enum class BlindBoxManager {
    INSTANCE;

    companion object {
        const val BLIND_BOX_MANAGER_DIALOG_OPENED_DAY_SP_KEY = "BLIND_BOX_MANAGER_DIALOG_OPENED_DAY_SP_KEY"
    }

    private val api: ApiService? by lazy { ApiServiceGenerator.createService(ApiService::class.java) }

    fun init() {
        // Must run before any background-return event is posted, or onFromBackGroundEvent is never
        // called.
        BusManager.getBus().register(this)
    }

    @Subscribe(threadMode = ThreadMode.IO)
    fun onFromBackGroundEvent(event: AppFromBackGroundEvent) {
        if (User.INSTANCE.isLogin() && !isDialogTodayOpened) {
            checkBlindBox()
        }
    }


    private fun checkBlindBox() {
        // A fresh scope per check, so no screen lifecycle cancels the request.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                delay(1000)
                val bean = api?.fetchMysteryBoxCheck(CommonConfig.INSTANCE.getRrpMammonSubUrl())?.data
                if (bean == null) return@launch
                // All four flags must pass; for example, unPickCount 0 suppresses the dialog even
                // when the other three are true.
                if (bean.newUser && bean.accessible && bean.spare && bean.unPickCount > 0) {
                    withContext(Dispatchers.Main) {
                        showBlindBoxDialog(this@BlindBoxManager)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    private val isDialogTodayOpened: Boolean
        get() {
            try {
                val string = SPUtils.getInstance().get(Utils.getContext(), BLIND_BOX_MANAGER_DIALOG_OPENED_DAY_SP_KEY, "0", Balance).toString()
                if (string != todayDay) return false
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached on a matching day or when reading fails, so a storage error also skips the
            // check.
            return true
        }

    internal fun setDialogTodayOpened() {
        val todayDay = todayDay
        SPUtils.getInstance().put(Utils.getContext(), BLIND_BOX_MANAGER_DIALOG_OPENED_DAY_SP_KEY, todayDay, Balance)
    }

    private val todayDay: String
        get() = (System.currentTimeMillis() / (3600 * 24 * 1000)).toInt().toString()

}
