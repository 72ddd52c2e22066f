/*
 * Keeps one shared, ordered list of settings rows, mixing switch rows with wide and thin divider
 * rows, and updates those rows in place from server push-permission records. Both revert methods
 * match each record to a row by its type string through getViewBeanByServiceEnum, set that row's
 * showRemind, and return the same shared list. Every caller therefore holds the same mutable row
 * objects, and switch states persist between calls.
 */
package com.calnetor.irr.my.notification.settings

import com.calnetor.irr.rrp_api.notification.RemindTypeEnum
import com.calnetor.irr.rrp_api.notification.bean.UserCollectionNetBean

object RemindSettingsModel {
    /**
     * This single list's order is the display order of the settings screen, and the revert methods
     * change its elements rather than building a new list.
     */
    val remindList = listOf(
        RemindViewBean(RemindTypeEnum.CHIEF_CHOICE_CLUE),
        RemindViewBean(RemindTypeEnum.WIDE_DIVIDER),
        RemindViewBean(RemindTypeEnum.CLUE_COLUMN_PUSH),
        RemindViewBean(RemindTypeEnum.WIDE_DIVIDER),
        RemindViewBean(RemindTypeEnum.SELFSTOCK_PAPER),
        RemindViewBean(RemindTypeEnum.THIN_DIVIDER),
        RemindViewBean(RemindTypeEnum.STOCK_STARE),
        RemindViewBean(RemindTypeEnum.THIN_DIVIDER),
        RemindViewBean(RemindTypeEnum.SELECTED_REPORT),
        RemindViewBean(RemindTypeEnum.THIN_DIVIDER),
        RemindViewBean(RemindTypeEnum.FLASH_NEWS),
        RemindViewBean(RemindTypeEnum.THIN_DIVIDER),
        RemindViewBean(RemindTypeEnum.EVENT_INFORMATION),
        RemindViewBean(RemindTypeEnum.THIN_DIVIDER),
        RemindViewBean(RemindTypeEnum.CALENDAR_REMIND),
        RemindViewBean(RemindTypeEnum.THIN_DIVIDER),
        RemindViewBean(RemindTypeEnum.DATA_REMIND),
        RemindViewBean(RemindTypeEnum.THIN_DIVIDER),
        RemindViewBean(RemindTypeEnum.INDU_ROTATE),
        RemindViewBean(RemindTypeEnum.WIDE_DIVIDER),
        RemindViewBean(RemindTypeEnum.MESSAGE_FREE)
    )


    /**
     * A null list, or a record whose type matches no row, changes nothing; rows absent from the
     * records keep whatever showRemind they had before.
     */
    fun revertRemindSettings(netBean: List<UserCollectionNetBean>?): List<RemindViewBean> {
        netBean?.forEach {
            val viewBean = getViewBeanByServiceEnum(it.type)
            viewBean?.apply {
                showRemind = it.isIsPush
            }

        }
        return remindList
    }

    fun revertRemindSetting(netBean: UserCollectionNetBean?): List<RemindViewBean> {
        netBean?.let { it ->
            val viewBean = getViewBeanByServiceEnum(it.type)
            viewBean?.apply {
                showRemind = it.isIsPush
            }
        }
        return remindList

    }

    fun getViewBeanByServiceEnum(type: String): RemindViewBean? {
        remindList.forEach {
            // The first matching row wins, so when several rows share a type, such as repeated
            // dividers, only the first one is ever returned.
            if (it.remindTypeEnum.serviceEnum == type) {
                return it
            }
        }
        return null
    }

}
