/*
 * Holds the visible notification rows as LiveData. The rows start as plain categories from
 * MyNotifyCellEnum and are then filled in from server summaries. fetchLatestNoticeInfo requests
 * summaries for every style and merges each one into the row with the same style. The merge runs
 * before the IO-to-main switch, and the finished list is posted on the main thread. If the request
 * fails, the old list is kept. updateNoticeReadStatus sends a READ request and ignores the reply.
 */
package com.calnetor.irr.my.notification.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.webmail.WebMailManager
import com.calnetor.common_cloud.webmail.bean.BaseNetBean
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.SystemInfoUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.irr.my.notification.main.model.NotifyViewBean

class NotificationMainViewModel: ViewModel(){
    val noticeInfoResource = MutableLiveData<List<NotifyViewBean>>()

    init {
        // Set in init so the categories appear before any network reply. A category is shown when
        // the user is logged in or when it does not need a login.
        noticeInfoResource.value = MyNotifyCellEnum.values().filter {
            // 不需要登录的一定要现实
            User.INSTANCE.isLogin() || !it.needLogin
        }.map {
            NotifyViewBean(it)
        }
    }

    fun fetchLatestNoticeInfo(){
        WebMailManager.fetchAllStyleLetterSummary(MyNotifyCellEnum.getAllNoticeStyles(), CommonConfig.INSTANCE.getDeviceId(), SystemInfoUtils.getAppSource(Utils.getContext(), "my_app_id"))
            .map { responseList ->
                return@map MyNotifyCellEnum.values().filter {
                    // 不需要登录的一定要现实
                    User.INSTANCE.isLogin() || !it.needLogin
                }.map {
                    val checkedBean = NotifyViewBean(it)
                    // Responses with a blank style are skipped. If two responses share a style,
                    // the later one overwrites the earlier. A row with no matching response keeps
                    // the defaults of a new NotifyViewBean.
                    responseList.filter {
                        !it.style.isNullOrBlank()
                    }.forEach { responseBean ->
                        if(responseBean.style == it.style){
                            checkedBean.notifyContent = responseBean.content
                            // A null unRead counts as 0. For example, 3 unread shows the marker
                            // and 0 hides it.
                            checkedBean.showRemind = (responseBean.unRead ?: 0) > 0
                            // 显示的是时间的逝去
                            checkedBean.timeStr = responseBean.receiveTimestamp?.run {
                                TimeUtils.getTimeElapse(this)
                            } ?: ""
                        }
                    }
                    return@map checkedBean
                }.toList()
            }
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<List<NotifyViewBean>>(){
                override fun onNext(t: List<NotifyViewBean>) {
                    noticeInfoResource.value = t
                }

                override fun onError(e: Throwable) {
                    // 出错时保留当前数据
                }
            })
    }

    fun updateNoticeReadStatus(style: String){
        // Marks all mail of this style as READ for this device.
        WebMailManager.setAllWebMailReaded(style, "READ", CommonConfig.INSTANCE.getDeviceId())
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextObserver<BaseNetBean>(){
                override fun onNext(netBean: BaseNetBean) {
                    // do nothing...
                }
            })
    }
}
