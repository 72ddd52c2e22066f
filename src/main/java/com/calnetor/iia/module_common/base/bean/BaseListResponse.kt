package com.calnetor.iia.module_common.base.bean

/**
 * One page of a paged list reply: the rows, the total count on the server and whether this page
 * is the last.
 */
class BaseListResponse<T>(
    val list: List<T>? = null,
    val actualTotal: Int? = null,
    val isLastPage: Boolean? = null
)
