/*
 * Holds one trace event with every field nullable; timeStr and position sit outside the
 * constructor, so equals, hashCode and copy ignore them.
 */
package com.calnetor.iia.news.trace.bean

data class TraceEventBean(
        val date: Long?,
        val eventId: Int?,
        val eventName: String?,
        val ticker: String?,
        val shortName: String?,
        val dateTime: Long?,
        val title: String?,
        val classify: String?,
        val index: Int?,
        val externalId: String?
){
    //用于时间轴展示的时间字符串
    var timeStr: String? = null
    //用于判断当前单位在列表中所处的位置
    var position: Int? = null
}
