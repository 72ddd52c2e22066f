/*
 * Holds one server notification item along with the three display strings derived from it.
 */
package com.calnetor.irr.my.notification.selectedreport

import com.calnetor.common_cloud.webmail.bean.WebMailBean

class NotifySelectedReportCellBean(var bean: WebMailBean.ContentBean.NewListBean) {
    var title = ""
    var time = ""
    var content = ""
}
