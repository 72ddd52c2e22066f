/*
 * One settings row: the enum supplies view type, title and service type, while showRemind and
 * remindCount are mutable state outside data-class equality.
 */
package com.calnetor.irr.my.notification.settings

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.irr.rrp_api.notification.RemindTypeEnum

data class RemindViewBean(val remindTypeEnum: RemindTypeEnum) : MultiItemEntity {
    var remindCount = 0
    var showRemind = false
    override fun getItemType(): Int {
        return remindTypeEnum.itemType
    }

}
