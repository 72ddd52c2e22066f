/*
 * Gson maps the JSON "key" to the group name and "values" to its option strings.
 */
package com.calnetor.iia.report.search.filter.bean

import com.google.gson.annotations.SerializedName

data class FilterOptionGroup(
        @SerializedName("key")
        val groupName: String,
        @SerializedName("values")
        val options: List<String>
)
