package com.calnetor.iia.report.main.model

import com.calnetor.iia.report.common.bean.ReportMainConfigBean

/**
 * The header of the report main screen as DehydrationViewModel makes it from the report config:
 * the two goods cards (title, summary, image, price text, whether an order is needed), the free
 * dehydration reading (stock name and its highest change, coloured), the live room's avatars,
 * messages and id. The data binding of rrp_report_main_activity reads the texts.
 */
class ReportMainHeaderBean {
    var goodsInfo1: ReportMainConfigBean.GoodsListBean.MenuItemBean? = null
    var goodsInfo2: ReportMainConfigBean.GoodsListBean.MenuItemBean? = null

    var leftNeedToOrder: Boolean? = null
    var rightNeedToOrder: Boolean? = null
    var leftPrice: String = ""
    var rightPrice: String = ""
    var leftTitle: String = ""
    var leftDetail: String = ""
    var rightTitle: String = ""
    var rightDetail: String = ""
    var leftImage: String = ""
    var rightImage: String = ""

    var freeReadingName: String = ""
    var freeReadingNumber: CharSequence? = null

    var avatar: String = ""
    var avatarGroup1: String = ""
    var avatarGroup2: String = ""
    var avatarGroup3: String = ""
    var avatarGroup4: String = ""

    var liveMessages: List<ReportMainConfigBean.LiveShowInfo.LastMessage>? = null
    var liveRoomId: String? = null
}
