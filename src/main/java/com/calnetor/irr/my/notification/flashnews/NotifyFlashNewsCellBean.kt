/*
 * Wraps one server notification item with the title, time and content text its row displays.
 */
package com.calnetor.irr.my.notification.flashnews

import com.calnetor.common_cloud.webmail.bean.WebMailBean

class NotifyFlashNewsCellBean(var bean: WebMailBean.ContentBean.NewListBean){
    var title = ""
    var time = ""
    var content = ""
}
