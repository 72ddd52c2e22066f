/*
 * Loads one page of selected-report notifications and turns them into display beans. The request
 * runs off the main thread. The mapping sets maxSize from the server total and builds one bean per
 * item. The result is then delivered on the main thread to onNewDataList.
 */
package com.calnetor.irr.my.notification.selectedreport

import com.calnetor.common_cloud.webmail.WebMailManager
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.irr.my.notification.main.MyNotifyCellEnum

class NotifySelectedReportViewModel : BasePageViewModel<NotifySelectedReportCellBean>() {

    override fun startRequest(page: Int) {

        // Pages are 20 items each; the style of the selected-report cell type picks which
        // notifications the server returns.
        WebMailManager.getWebMailListByType(
            page,
            20,
            MyNotifyCellEnum.SELECTED_REPORT_REPORT_CELL.style,
            "",
            CommonConfig.INSTANCE.getDeviceId()
        ).map { webMailListBean ->
            maxSize = webMailListBean.content.totalcount
            webMailListBean.content.newList.map {
                val bean = NotifySelectedReportCellBean(it)
                if (it.subject.contains("Datayes投研")) {
                    // Strips every occurrence of the fixed substring from the subject; the server
                    // item itself is changed, so the wrapped item and the title match.
                    it.subject = it.subject.replace("Datayes投研", "")
                }
                bean.title = it.subject
                // The time column shows text built by TimeUtils from the receive timestamp, not
                // the raw number.
                bean.time = TimeUtils.getTimeElapse(it.receiveTimestamp)
                bean.content = it.content
                bean
            }.toMutableList()

        }.compose(RxJavaUtils.observableIoToMain()).subscribe(object :
                NextObserver<MutableList<NotifySelectedReportCellBean>>() {

                override fun onNext(response: MutableList<NotifySelectedReportCellBean>) {
                    onNewDataList(response, maxSize)
                }
            })
    }
}
