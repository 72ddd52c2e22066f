/*
 * Carries a task's id, name and untyped extra data, all nullable.
 */
package com.calnetor.irr.balance.common.beans

data class RequestTaskCompleteBean(val taskId: Long?, val taskName: String?,
        val extraData: Any?)
