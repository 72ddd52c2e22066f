/*
 * Holds one mail list entry with editable title, time and content, each starting empty.
 */
package com.calnetor.irr.my.notification.common.bean

import com.calnetor.common_cloud.webmail.bean.WebMailBean

class NoticeCommonInfoBean(var bean: WebMailBean.ContentBean.NewListBean) {
    var title = ""
    var time = ""
    var content = ""
}
