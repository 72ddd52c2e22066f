/*
 * Holds one browse-history report entry as mutable fields, with an optional nested indicator
 * block.
 */
package com.calnetor.irr.my.history

import com.calnetor.irr.rrp_api.history.BrowseHistoryEnum

/**
 * viewType stores an enum ordinal as Int, so reordering BrowseHistoryViewEnum constants changes
 * what existing values mean.
 */
data class ReportBrowseHistoryInfo(
        var id: Long,
        var title: String,
        var source: String,
        var sourceIcon: String,
        var dateStr: String,
        var imgUrl: String?,
        var type: BrowseHistoryEnum?,
        var viewType: Int = BrowseHistoryViewEnum.DEFAULT_TYPE.ordinal,
        var indicInfo: IndicInfo? = null,
        var infoUrl: String? = "",
        var copyrightLock: Boolean? = false
) {

        /**
         * Indicator fields are all required strings plus a positive flag.
         */
        data class IndicInfo(
                var ticker: String,
                var name: String,
                var positive: Boolean,
                var tag: String,
                var value: String
        )
}
