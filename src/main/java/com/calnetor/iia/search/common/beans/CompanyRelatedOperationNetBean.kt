/*
 * Gson maps a JSON response listing companies related to one company's operations: a code and a
 * message wrap a payload holding the list and a totalCount. Keys are bound by @SerializedName, and
 * every field is nullable.
 */
package com.calnetor.iia.search.common.beans

import com.google.gson.annotations.SerializedName

/**
 * @desc 公司相关企业数据结构
 **/
data class CompanyRelatedOperationNetBean (

        @SerializedName("code")
        var code: Int?,

        @SerializedName("message")
        var message: String?,

        @SerializedName("kMapCompanyOperationRelatedCompaniesInfo")
        var kMapCompanyOperationRelatedCompaniesInfo: KMapCompanyOperationRelatedCompaniesInfo?

) {

    /**
     * totalCount is read separately from the list, so nothing here ties it to the list's size.
     */
    data class KMapCompanyOperationRelatedCompaniesInfo (

            @SerializedName("operationRelatedCompaniesList")
            var operationRelatedCompaniesList: List<OperationRelatedCompanies>?,

            @SerializedName("totalCount")
            var totalCount: Int?

        ) {

            /**
             * One related company, identified by a ticker and a Long partyID, with a short name, a
             * market value and a pe.
             */
            data class OperationRelatedCompanies (

                @SerializedName("ticker")
                var ticker: String?,

                @SerializedName("partyID")
                var partyID: Long?,

                @SerializedName("shortName")
                var shortName: String?,

                @SerializedName("marketValue")
                var marketValue: Double?,

                @SerializedName("pe")
                var pe: Double?

            )
    }
}
