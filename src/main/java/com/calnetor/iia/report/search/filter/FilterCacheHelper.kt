package com.calnetor.iia.report.search.filter

import com.calnetor.common_utils.Utils
import com.calnetor.common_storage.SPUtils
import com.calnetor.iia.report.Report
import com.calnetor.iia.report.search.filter.sort.ReportSortFilter
import org.json.JSONArray

/**
 * Keeps the report search's filter choices in the report module's preferences: the chosen names
 * of a filter (a JSON list) and the sort order.
 */
object FilterCacheHelper {

    private const val SORT_TYPE_KEY = "reportFilterSortTypeCache"

    /** The names last chosen for the filter, or null when none were kept. */
    fun readCacheByType(type: FilterCacheType): List<String>? {
        val cache = SPUtils.getInstance().get(Utils.getContext(), type.key, "", Report) as? String
        if (cache.isNullOrEmpty()) {
            return null
        }
        return try {
            val array = JSONArray(cache)
            (0 until array.length()).map { array.getString(it) }
        } catch (e: Exception) {
            null
        }
    }

    /** Keeps the names chosen for the filter (none: an empty list). */
    fun restoreFilterCondition(type: FilterCacheType, list: List<String>?) {
        val array = JSONArray()
        list?.forEach { array.put(it) }
        SPUtils.getInstance().put(Utils.getContext(), type.key, array.toString(), Report)
    }

    fun readSortType(): ReportSortFilter {
        val name = SPUtils.getInstance().get(Utils.getContext(), SORT_TYPE_KEY, "", Report) as? String
        return ReportSortFilter.values().firstOrNull { it.name == name } ?: ReportSortFilter.DEFAULT
    }

    fun restoreSortType(sort: ReportSortFilter) {
        SPUtils.getInstance().put(Utils.getContext(), SORT_TYPE_KEY, sort.name, Report)
    }
}
