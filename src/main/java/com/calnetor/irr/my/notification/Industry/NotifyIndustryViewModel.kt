/*
 * Loads one page of industry notifications and turns each raw web mail entry into a
 * NoticeCommonInfoBean for the list. startRequest calls WebMailManager.getWebMailListByType with
 * the page, 20 and the INDU_ROTATE_CELL style, then stores the server's total count in maxSize. It
 * maps every entry to a row holding its title, elapsed time and content. The result goes through
 * RxJavaUtils' io-to-main transformer, and onNext passes the rows and the total to onNewDataList
 * in the base class.
 */
package com.calnetor.irr.my.notification.Industry

import com.calnetor.common_cloud.webmail.WebMailManager
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.irr.my.notification.common.bean.NoticeCommonInfoBean
import com.calnetor.irr.my.notification.main.MyNotifyCellEnum

class NotifyIndustryViewModel : BasePageViewModel<NoticeCommonInfoBean>() {

    override fun startRequest(page: Int) {
        val observableNotifyList = WebMailManager.getWebMailListByType(page, 20, MyNotifyCellEnum.INDU_ROTATE_CELL.style, "", CommonConfig.INSTANCE.getDeviceId())
                .map {
                    // maxSize is set inside the map step, before onNext runs, so the total count
                    // reaches onNewDataList together with this page.
                    maxSize = it.content.totalcount
                    it.content.newList.map { bean ->
                        val viewBean = NoticeCommonInfoBean(bean)
                        val subject = bean.subject
                        // Strip the brand prefix from the subject
                        if (subject.contains("Calnetor\u6295\u7814")) {
                            // The raw entry's own subject is overwritten, so the wrapped bean also
                            // carries the shortened subject from this point on.
                            bean.subject = subject.replace("Calnetor\u6295\u7814", "")
                        }
                        viewBean.title = bean.subject
                        // The elapsed-time label is computed once, when the page is loaded, not
                        // each time the row is bound.
                        viewBean.time = TimeUtils.getTimeElapse(bean.receiveTimestamp)
                        viewBean.content = bean.content
                        return@map viewBean
                    }.toMutableList()
                }
        observableNotifyList.compose(RxJavaUtils.observableIoToMain()).subscribe(object : NextObserver<MutableList<NoticeCommonInfoBean>>() {
            public override fun onNext(t: MutableList<NoticeCommonInfoBean>) {
                onNewDataList(t, maxSize)
            }
        })
    }

}
