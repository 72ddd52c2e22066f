/*
 * Wraps a TraceEventBean as a list entry whose type is always the event-item type.
 */
package com.calnetor.iia.news.trace.main.event

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.iia.news.trace.bean.TraceEventBean

data class TraceEventItemBean(val bean: TraceEventBean): MultiItemEntity{
    override fun getItemType() = TraceEventListRvWrapper.TRACE_EVENT_LIST_TYPE_ITEM
}
