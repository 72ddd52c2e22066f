/*
 * Loads one page of web mail of a given type and turns it into list rows for a paged list.
 * BasePageViewModel calls startRequest with a page number. The response's total count is stored in
 * maxSize, and every mail item becomes a NoticeCommonInfoBean with title, time and content filled
 * in. The list and maxSize then reach onNewDataList on the main thread.
 */
package com.calnetor.irr.my.notification.common.vm

import com.calnetor.common_cloud.webmail.WebMailManager
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.irr.my.notification.common.bean.NoticeCommonInfoBean

/**
 * style is passed as the mail type of every request, so a single class serves any mail type.
 */
class NoticeCommonViewModel(val style: String) : BasePageViewModel<NoticeCommonInfoBean>() {

    override fun startRequest(page: Int) {
        // Requests pages of 20 for this style, with an empty fourth argument and the device id
        // from CommonConfig.
        WebMailManager.getWebMailListByType(page, 20, style, "", CommonConfig.INSTANCE.deviceId)
            .map {
                // Set inside map, which runs before onNext, so the onNewDataList call below always
                // receives the total from this same response.
                maxSize = it.content.totalcount
                it.content.newList.map { newListBean ->
                    NoticeCommonInfoBean(newListBean).apply {
                        val subject = newListBean.subject
                        // strip the brand prefix from the mail subject
                        val filterStr = "Datayes投研"
                        // replace removes every occurrence of the text wherever it appears, not
                        // only a leading one, and it also changes the subject on the source item
                        // itself.
                        if (subject.contains(filterStr)) {
                            newListBean.subject = subject.replace(filterStr, "")
                        }
                        title = newListBean.subject
                        time = TimeUtils.getTimeElapse(newListBean.receiveTimestamp)
                        content = newListBean.content
                    }
                }.toMutableList()
            }
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextObserver<MutableList<NoticeCommonInfoBean>>() {
                override fun onNext(t: MutableList<NoticeCommonInfoBean>) {
                    onNewDataList(t, maxSize)
                }
            })
    }
}
