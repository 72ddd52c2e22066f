/*
 * Loads one page of smart-trace mails and turns each mail into a NoticeCommonInfoBean. It removes
 * a fixed phrase from the subject, converts the receive timestamp into elapsed-time text and
 * copies the content. It stores the server's total count in maxSize, then hands each finished page
 * together with that total to onNewDataList.
 */
package com.calnetor.irr.my.notification.smarttrace

import com.calnetor.common_cloud.webmail.WebMailManager
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.irr.my.notification.common.bean.NoticeCommonInfoBean
import com.calnetor.irr.my.notification.main.MyNotifyCellEnum

class NotifySmartTraceViewModel : BasePageViewModel<NoticeCommonInfoBean>() {

    override fun startRequest(page: Int) {
        // The page number is passed through unchanged, with a fixed page size of 20 and the
        // smart-trace style. The empty string and the device id are the remaining query arguments.
        WebMailManager.getWebMailListByType(page, 20, MyNotifyCellEnum.SMART_TRACE.style, "", CommonConfig.INSTANCE.deviceId)
                .map {
                    // maxSize is set inside map, before onNext runs, so the total passed to
                    // onNewDataList always belongs to the same response.
                    maxSize = it.content.totalcount
                    return@map it.content.newList.map { webMail ->
                        return@map NoticeCommonInfoBean(webMail).apply {
                            //标题
                            webMail.subject.also { subject ->
                                if (subject.contains("萝卜投研")) {
                                    // Every occurrence of the phrase is removed. The mail object
                                    // itself is modified, which is why the next assignment reads
                                    // webMail.subject.
                                    webMail.subject = subject.replace("萝卜投研", "")
                                }
                            }
                            this.title = webMail.subject
                            //时间
                            this.time = TimeUtils.getTimeElapse(webMail.receiveTimestamp)
                            //内容
                            this.content = webMail.content
                        }
                    }.toMutableList()
                }.compose(RxJavaUtils.observableIoToMain()).subscribe(object : NextObserver<MutableList<NoticeCommonInfoBean>>() {
                    override fun onNext(dataList: MutableList<NoticeCommonInfoBean>) {
                        // Only onNext is overridden here, so this is the single place where a page
                        // reaches the base view model.
                        onNewDataList(dataList, maxSize)
                    }
                })
    }
}
