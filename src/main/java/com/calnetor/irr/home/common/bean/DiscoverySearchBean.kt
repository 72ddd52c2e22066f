/*
 * Holds search suggestions from fetchDiscoverySearch, split into matching columns and tags. Each
 * SerializedName ties a field to its JSON key. Both lists may be null, and within a column only
 * lecturerId is declared nullable.
 */
package com.calnetor.irr.home.common.bean

import com.google.gson.annotations.SerializedName

data class DiscoverySearchBean(
        @SerializedName("columns")
        val columns: List<Column>?,
        @SerializedName("tags")
        val tags: List<Tag>?
) {
        /**
         * One suggested column, with its follower count and summary.
         */
        data class Column(
                @SerializedName("followCount")
                val followCount: Int,
                @SerializedName("id")
                val id: Long,
                @SerializedName("logo")
                val logo: String,
                @SerializedName("name")
                val name: String,
                @SerializedName("summary")
                val summary: String,
                @SerializedName("lecturerId")
                val lecturerId: Long?
        )

        /**
         * One suggested tag with only id, logo and name.
         */
        data class Tag(
                @SerializedName("id")
                val id: Long,
                @SerializedName("logo")
                val logo: String,
                @SerializedName("name")
                val name: String
        )
}
