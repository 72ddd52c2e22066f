/*
 * Carries industry and theme performance data with comment strings and a time; every constructor
 * field and list element is nullable, so readers must handle absent values.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.model

import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.ContentView

data class IndustrySubjectBean(
        val industryInfo: List<IndustryBean?>?,
        val changeAreaTheme: List<SubjectBean?>?,
        val industryComment: String?,
        val themeComment: String?,
        val mostRelatedComment: String?,
        val time: Long?
){
    /**
     * Declared in the body, so these mutable lists stay null until assigned and are left out of
     * equals, hashCode, copy and toString.
     */
    var industryList: List<ContentView.PlateContentBean>? = null
    var subjectList: List<ContentView.PlateContentBean>? = null
    var performanceList: List<CharSequence>? = null

    data class IndustryBean(
            val indexSymbol: String?,
            val industryName: String?,
            val chg: Double?
    )

    data class SubjectBean(
            val themeID: String?,
            val themeName: String?,
            val chgPct: Double?,
            val tag: String?,
            val watchMessage: String?
    )
}
