/*
 * Fetches one page of activity notices and converts every raw web mail entry into a
 * NotifyActivityCellBean. startRequest sends the page, 20 and the ACTIVITY_NOTICE_CELL style to
 * WebMailManager, stores the returned total count in maxSize, and builds each row's title, elapsed
 * time and content. After the io-to-main transformer, onNext hands the rows and maxSize to
 * onNewDataList.
 */
package com.calnetor.irr.my.notification.activity

import com.calnetor.common_cloud.webmail.WebMailManager
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.irr.my.notification.main.MyNotifyCellEnum

class NotifyActivityViewModel : BasePageViewModel<NotifyActivityCellBean>() {

    override fun startRequest(page: Int) {
        val observableNotifyList = WebMailManager.getWebMailListByType(page, 20, MyNotifyCellEnum.ACTIVITY_NOTICE_CELL.style, "", CommonConfig.INSTANCE.getDeviceId())
            .map {
                // The total count is recorded before the rows are mapped, so it is ready when
                // onNext forwards this page.
                maxSize = it.content.totalcount
                it.content.newList.map { bean ->
                    val viewBean = NotifyActivityCellBean(bean)
                    val subject = bean.subject
                    // Strip the brand prefix from the subject
                    if (subject.contains("Calnetor\u6295\u7814")) {
                        // The subject is changed on the raw entry itself, so the row's title and
                        // the wrapped bean both hold the shortened text.
                        bean.subject = subject.replace("Calnetor\u6295\u7814", "")
                    }
                    viewBean.title = bean.subject
                    // The time text is fixed at load time from receiveTimestamp and is not
                    // refreshed when the row is bound again.
                    viewBean.time = TimeUtils.getTimeElapse(bean.receiveTimestamp)
                    viewBean.content = bean.content
                    return@map viewBean
                }.toMutableList()
            }
        observableNotifyList.compose(RxJavaUtils.observableIoToMain()).subscribe(object : NextObserver<MutableList<NotifyActivityCellBean>>() {
            public override fun onNext(t: MutableList<NotifyActivityCellBean>) {
                onNewDataList(t, maxSize)
            }
        })
    }

}
