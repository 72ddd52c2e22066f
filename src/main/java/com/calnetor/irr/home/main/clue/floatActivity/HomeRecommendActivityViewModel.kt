/*
 * Decides how the home page offers the new-user exclusive activity, and publishes that choice
 * through LiveData. checkNewUserFlag asks the rookie service whether the user is new. For new
 * users, fetchRookieGiftInfo then fetches the gift info and posts the show type. The three flags
 * are read from stored preferences once, at construction. The setters update both the field and
 * the store, so later checks in this instance see the change. Network failures post null to
 * isNewUserFlag and false to visitResult.
 */
package com.calnetor.irr.home.main.clue.floatActivity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.irr.home.Home
import com.calnetor.irr.home.common.Request
import com.calnetor.irr.my.My
import com.calnetor.irr.my.rookie.RookieFloatUtils
import com.calnetor.irr.rrp_api.rookie.IRookieService
import com.calnetor.irr.rrp_api.rookie.bean.AppRookieGiftBean

class HomeRecommendActivityViewModel : ViewModel() {

    companion object {
        // 存储迷你浮窗不再提醒
        private const val MINI_FLOAT_VIEW_DISMISS_FOREVER = "homeFloatViewDismissForeverKey"
        // 存储横向浮窗是否收起
        private const val HOME_NEW_USER_ACTIVITY_CLOSE_HORIZONTAL_FLAG = "home_new_user_activity_close_horizontal_flag"
        // 存储第一次进入弹窗标记
        private const val HOME_NEW_USER_ACTIVITY_FIRST_RUN_FLAG_KEY = "home_new_user_activity_first_run_flag_key"
    }

    private val mRequest by lazy { Request() }
    private val rookieService by lazy { ARouter.getInstance().navigation(IRookieService::class.java) }

    val isNewUserFlag = MutableLiveData<HomeActivityShowType>()
    val rookieGiftBean = MutableLiveData<AppRookieGiftBean>()
    val visitResult = MutableLiveData<Boolean>()

    /**
     * Initializers run in declaration order, so this reads the stored value (true when absent)
     * before the init block overwrites it with false.
     */
    var firstRunFlag = SPUtils.getInstance().get(Utils.getContext(), HOME_NEW_USER_ACTIVITY_FIRST_RUN_FLAG_KEY, true, My.INSTANCE) as Boolean
    var dismissMiniFloatStats = SPUtils.getInstance().get(Utils.getContext(), MINI_FLOAT_VIEW_DISMISS_FOREVER, false, Home.INSTANCE) as Boolean
    var closeHorizontalFlag = SPUtils.getInstance().get(Utils.getContext(), HOME_NEW_USER_ACTIVITY_CLOSE_HORIZONTAL_FLAG, false, My.INSTANCE) as Boolean

    init {
        // 第一次进入，修改值之后，store 为 false
        SPUtils.getInstance().put(Utils.getContext(), HOME_NEW_USER_ACTIVITY_FIRST_RUN_FLAG_KEY, false, My.INSTANCE)
    }

    /**
     * 检查新用户信息
     */
    fun checkNewUserFlag() {

        callNetwork({
            // 判断是否主动关闭了迷你的 Activity
            if (dismissMiniFloatStats) {
                // Returns without posting, so observers of isNewUserFlag get no value at all in
                // this case.
                return@callNetwork
            }
            // 判断是否为新用户
            if (rookieService.fetchIfNewUserInfoV2(firstRunFlag)?.isNew == true) {
                fetchRookieGiftInfo()
            } else {
                isNewUserFlag.postValue(HomeActivityShowType.SHOW_TYPE_NONE)
            }
        }, {
            // Null marks a failed request, distinct from SHOW_TYPE_NONE.
            isNewUserFlag.postValue(null)
        })
    }

    /**
     * 获取用户的礼物信息
     */
    private fun fetchRookieGiftInfo() {
        callNetwork({
            val bean = rookieService.fetchNewGiftInfoV2(firstRunFlag)
            // The bean is posted before the checks, even when the outcome is SHOW_TYPE_NONE.
            rookieGiftBean.postValue(bean)

            // 对新用户专享活动做显示的逻辑处理
            if (bean?.newUserInfo?.isNew == true
                && bean.giftGoodsList?.isNotEmpty() == true
                && !RookieFloatUtils.isActivityEnd(bean.newUserInfo?.expireTime, bean.newUserInfo?.days ?: 3)
            ) {

                // （优先）当用户已经折叠了横向的，则直接显示右侧的按钮，否则是显示横向
                if (closeHorizontalFlag) {
                    // A collapsed horizontal float wins: the button is shown instead of the float.
                    isNewUserFlag.postValue(HomeActivityShowType.SHOW_TYPE_ACTIVITY_BUTTON)
                } else {
                    isNewUserFlag.postValue(HomeActivityShowType.SHOW_TYPE_HORIZONTAL_FLOAT_VIEW)
                }
            } else {
                // Reached when the user is not new, the gift list is null or empty, or the
                // activity has ended (days default to 3).
                isNewUserFlag.postValue(HomeActivityShowType.SHOW_TYPE_NONE)
            }
        }, {
            isNewUserFlag.postValue(null)
        })
    }

    /**
     * 记录用户访问
     */
    fun recordUserVisit() {
        callNetwork({
            visitResult.postValue(rookieService.recordUserVisit())
        }, {
            // A failed request reports false, the same as an unsuccessful visit.
            visitResult.postValue(false)
        })
    }

    /**
     *设置横向浮窗是否收缩
     */
    fun setCloseHorizontalFlag() {
        // Does not post a new show type; only later calls to fetchRookieGiftInfo pick the button.
        closeHorizontalFlag = true
        SPUtils.getInstance().put(Utils.getContext(), HOME_NEW_USER_ACTIVITY_CLOSE_HORIZONTAL_FLAG, true, My.INSTANCE)
    }

    /**
     * 存储不再提醒
     */
    fun storeCloseMiniFloatStatus() {
        dismissMiniFloatStats = true
        // After this, checkNewUserFlag returns early in this instance, and in new instances
        // through the stored value.
        SPUtils.getInstance().put(Utils.getContext(), MINI_FLOAT_VIEW_DISMISS_FOREVER, true, Home.INSTANCE)
    }

    /**
     * 跳转至新手活动页面
     */
    fun jumpActivityPage() {
        rookieService.jumpActivityPage()
    }

}
