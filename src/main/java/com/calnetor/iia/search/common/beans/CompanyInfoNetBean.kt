/*
 * Gson maps a JSON response for one company onto these classes: a code and a message wrap a nested
 * basic-info payload, which holds text fields plus two lists. Each JSON key is bound by
 * @SerializedName, so renaming a property does not change which key is read. Every field is a
 * nullable var, so callers must null-check each level before using it.
 */
package com.calnetor.iia.search.common.beans

import com.google.gson.annotations.SerializedName

/**
 * @desc 公司基本信息数据结构
 **/
data class CompanyInfoNetBean(

        @SerializedName("code")
        var code: Int?,

        @SerializedName("message")
        var message: String?,

        @SerializedName("kMapCompanyBasicInfo")
        var kMapCompanyBasicInfo: KMapCompanyBasicInfo?

) {

    /**
     * Holds the company's descriptive text, its industry, its main business lines and its main
     * shareholders; either list may be null or empty.
     */
    data class KMapCompanyBasicInfo(

            @SerializedName("actualController")
            var actualController: String?,

            @SerializedName("leader")
            var leader: String?,

            @SerializedName("introduce")
            var introduce: String?,

            @SerializedName("fullName")
            var fullName: String?,

            @SerializedName("mainOperationList")
            var mainOperationList: List<MainOperation>?,

            @SerializedName("mainShareHolderList")
            var mainShareHolderList: List<MainShareHolder>?,

            @SerializedName("industryName")
            var industryName: String?


    ) {

        /**
         * One business line, paired with its profit share as a Double; nothing here fixes whether
         * that value is a fraction or a percent.
         */
        data class MainOperation(

                @SerializedName("project")
                var project: String?,

                @SerializedName("mainOperProfitPct")
                var mainOperProfitPct: Double?

                )

        /**
         * One shareholder entry, whose shList is a single String, paired with pctOfTotalShares.
         */
        data class MainShareHolder(

                @SerializedName("shList")
                var shList: String?,

                @SerializedName("pctOfTotalShares")
                var pctOfTotalShares: Double?
        )

    }

}
