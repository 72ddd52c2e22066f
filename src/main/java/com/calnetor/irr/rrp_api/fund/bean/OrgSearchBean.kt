/*
 * Gson-mapped search result: a size and a list of items with id, orgName and orgType; every field
 * is nullable.
 */
package com.calnetor.irr.rrp_api.fund.bean

import com.google.gson.annotations.SerializedName

data class OrgSearchBean(
    @SerializedName("size") var size: Int?,
    @SerializedName("items") var items: List<Item>?
) {
    data class Item(
        @SerializedName("id") var id: Long?,
        @SerializedName("orgName")  var orgName: String?,
        @SerializedName("orgType")  var orgType: String?
    )
}
