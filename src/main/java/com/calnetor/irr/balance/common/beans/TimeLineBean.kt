/*
 * Holds a future string and two CommonTagsMessageBean entries, pass and present, all nullable.
 */
package com.calnetor.irr.balance.common.beans

import com.calnetor.iia.module_common.base.bean.CommonTagsMessageBean

data class TimeLineBean(var future: String?,
                        var pass: CommonTagsMessageBean?,
                        var present: CommonTagsMessageBean?)
