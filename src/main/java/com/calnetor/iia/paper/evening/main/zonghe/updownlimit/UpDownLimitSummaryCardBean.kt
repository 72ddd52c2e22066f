/*
 * Carries one emission's data for the summary card: the sealing ratio and both counts as
 * display-ready text, plus the row data for each list.
 */
package com.calnetor.iia.paper.evening.main.zonghe.updownlimit

import com.calnetor.iia.paper.evening.main.zonghe.updownlimit.view.UpDownLimitItemView

data class UpDownLimitSummaryCardBean(
        var sealingRatio: String,

        var limitUp: String,
        var limitDown: String,
        var limitUpItems: List<UpDownLimitItemView.DataBean>,
        var limitDownItems: List<UpDownLimitItemView.DataBean>
)
