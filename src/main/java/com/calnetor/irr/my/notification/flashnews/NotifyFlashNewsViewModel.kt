/*
 * Loads pages of flash-news notifications and turns each server item into a display cell. Each
 * startRequest asks WebMailManager for 20 items of the NEWS_FLASH_724 style, assigns the server's
 * totalcount to maxSize, maps the items to cells and hands them with that total to onNewDataList.
 */
package com.calnetor.irr.my.notification.flashnews

import com.calnetor.common_cloud.webmail.WebMailManager
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.irr.my.notification.main.MyNotifyCellEnum

class NotifyFlashNewsViewModel: BasePageViewModel<NotifyFlashNewsCellBean>() {

    override fun startRequest(page: Int) {
        WebMailManager.getWebMailListByType(
            page, 20,
            MyNotifyCellEnum.IMPORTANT_7X24_CELL.style,
            "",
            CommonConfig.INSTANCE.deviceId
        )
            .map {
                it.content.apply {
                    maxSize = totalcount
                }.newList.map { list ->
                    NotifyFlashNewsCellBean(list).apply {
                        // Strip the brand prefix from the subject
                        if (list.subject.contains("Acme投研")) {
                            // replace drops every occurrence, not only a leading one, and it
                            // rewrites the wrapped item's own subject.
                            list.subject = list.subject.replace("Acme投研", "")
                        }
                        title = list.subject
                        // The elapsed-time text is computed once when the page is mapped, so it
                        // stays fixed while the list is shown.
                        time = TimeUtils.getTimeElapse(list.receiveTimestamp)
                        content = list.content
                    }
                }.toMutableList()
            }
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextObserver<MutableList<NotifyFlashNewsCellBean>>() {
                override fun onNext(t: MutableList<NotifyFlashNewsCellBean>) {
                    onNewDataList(t, maxSize)
                }
            })
    }
}
