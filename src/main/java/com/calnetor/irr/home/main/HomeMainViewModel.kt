package com.calnetor.irr.home.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calnetor.common_cloud.webmail.WebMailManager
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.SystemInfoUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.my.notification.main.MyNotifyCellEnum
import com.calnetor.irr.rrp_api.video.IVideoService
import kotlinx.coroutines.launch

/**
 * State of the home page shared by the fragments of the main screen: the unread-notice dot, the
 * tab that another card asks the page to jump to, and the live state of the video tab.
 */
class HomeMainViewModel : ViewModel() {

    /** Whether the notice icon shows its red dot (any unread letter). */
    val noticeRemindResource: MutableLiveData<Boolean> = MutableLiveData()

    /** The tab a card of the page asks to be shown. */
    val jumpPageEvent: MutableLiveData<HomeTabEnum> = MutableLiveData()

    /** The live state that the video tab's remind shows; null hides it. */
    val videoRemindResource: MutableLiveData<AudioRemindBean?> = MutableLiveData()

    fun fetchNoticeStatus() {
        WebMailManager.hasUnreadedMail(
            MyNotifyCellEnum.getAllNoticeStyles(),
            CommonConfig.INSTANCE.getDeviceId(),
            SystemInfoUtils.getAppSource(Utils.getContext(), "my_app_id")
        )
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<Boolean>() {
                override fun onNext(t: Boolean) {
                    noticeRemindResource.value = t
                }

                override fun onError(e: Throwable) {
                    onNext(false)
                }
            })
    }

    fun fetchAudioStatus() {
        viewModelScope.launch {
            val response = IVideoService.newInstance()?.fetchLiveShows(null)
            videoRemindResource.value = response?.let { AudioRemindBean(it.liveNow, it.publishTime) }
        }
    }

    /**
     * The live state of the video tab: whether a show is live now and when the latest video or
     * show was published (server time, milliseconds).
     */
    data class AudioRemindBean(
        val isLiveNow: Boolean?,
        val livePublishTime: Long?
    )
}
