/*
 * Holds the display fields of one clickable column cell, with a mutable follow flag and lecturer
 * and request id fields that are set later.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.feed.common.beans

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces
import com.calnetor.irr.rrp_api.feed.bean.LecturerBean

data class FeedColumnViewBean(
        val columnId: Long,
        val avatar: String,
        val columnName: CharSequence,
        val intro: CharSequence,
        var isFollow: Boolean
): IBoxModelInterfaces.IBoxClickCellBean {

    /**
     * Body properties such as this and requestId are left out of equals and hashCode, and copy
     * resets them to null.
     */
    var lecturer: LecturerBean? = null

    var requestId: String? = null

    override fun clickEnable(): Boolean {
        return true
    }
}
