package com.calnetor.iia.report.common.bean

/**
 * The analyst ranking of the year (`mobile/whitelist/newFortune/analyst/rank`): per field, its
 * organisations and their ranked authors.
 */
data class AnalystRankBean(val year: String? = null, val dataList: List<FieldBean> = emptyList()) {
    data class FieldBean(val fieldName: String? = null, val orgList: List<OrgBean> = emptyList())

    data class OrgBean(val orgName: String? = null, val authorList: List<AuthorBean> = emptyList())

    data class AuthorBean(
        val authorId: Long = 0L,
        val authorName: String? = null,
        val followNum: Int = 0,
        val authorResume: String? = null,
        val follow: Boolean = false,
        val portraitUrl: String? = null
    ) {
        /** The organisation, copied from the ranking's organisation entry. */
        var orgName: String? = null
    }
}
