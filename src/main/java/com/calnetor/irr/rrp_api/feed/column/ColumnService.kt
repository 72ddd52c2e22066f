package com.calnetor.irr.rrp_api.feed.column

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Column navigation; both ids are nullable, and a columnId of 0 means no column page is opened.
 */
interface ColumnService : IProvider {
    /**
     * 跳转到专栏页面
     * @param lecturerId 用户id
     * @param columnId 动态专栏的id，如果不跳转到专栏页面，传0
     */
    fun onColumnJump(lecturerId: Long?, columnId: Long?)

    /**
     * 跳转到专栏页面
     * @param lecturerId 用户id
     * @param columnId 动态专栏的id，如果不跳转到专栏页面，传0
     * @param serviceKey 点击埋点的关键key
     */
    fun onColumnJumpWithService(lecturerId: Long?, columnId: Long?, serviceKey: String?)
}
