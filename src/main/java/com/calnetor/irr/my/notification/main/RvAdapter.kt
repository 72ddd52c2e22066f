/*
 * Binds one NotifyViewBean to each row. The icon and name come from the bean's enum, and the
 * content and time come from fields the view model filled in.
 */
package com.calnetor.irr.my.notification.main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.irr.my.R
import com.calnetor.irr.my.notification.main.model.NotifyViewBean

class RvAdapter: BaseQuickAdapter<NotifyViewBean, BaseViewHolder>(R.layout.my_item_notification_main_layout) {
    override fun convert(helper: BaseViewHolder, item: NotifyViewBean) {
        helper.run {
            setImageResource(R.id.ivNotifyIcon, item.notifyEnum.iconRes)
                .setText(R.id.tvNotifyType, item.notifyEnum.notifyName)
                .setText(R.id.tvNotifyContent, item.notifyContent)
                .setText(R.id.tvTime, item.timeStr)
                .setGone(R.id.ivRemind, item.showRemind)
        }
    }
}
