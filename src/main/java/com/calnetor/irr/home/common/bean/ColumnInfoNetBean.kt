package com.calnetor.irr.home.common.bean

import com.calnetor.iia.news.common.bean.FeedListBean

/**
 * One column's information (whitelist/feed/roboColumn/{id}): code 1 is success, data is the column.
 */
class ColumnInfoNetBean {
    var code: Int = 0
    var message: String? = null
    var data: FeedListBean.DataBean.ListBean.RoboColumnBean? = null
}
