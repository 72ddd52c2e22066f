/*
 * A list row of item type 1, added after the last event page.
 */
package com.calnetor.iia.news.trace.main.event

import com.chad.library.adapter.base.entity.MultiItemEntity

class TraceEventTipsBean : MultiItemEntity {
    override fun getItemType() = 1
}
