/*
 * Holds one raw web mail entry plus the title, time and content text shown for its row.
 */
package com.calnetor.irr.my.notification.activity

import com.calnetor.common_cloud.webmail.bean.WebMailBean

class NotifyActivityCellBean internal constructor(var bean: WebMailBean.ContentBean.NewListBean) {
    var title: String = ""
    var time: String = ""
    var content: String = ""

}
