/*
 * Plain id and title pair; without SerializedName, Gson maps by property name.
 */
package com.calnetor.iia.paper.common.beans.response

data class Feeds(
        var id: Long?,
        var title: String?
)
