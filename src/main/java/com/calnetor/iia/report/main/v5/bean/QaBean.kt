/*
 * Nullable question-and-answer pair; isLast is declared in the body, so it stays outside equals
 * and copy.
 */
package com.calnetor.iia.report.main.v5.bean

data class QaBean(val question: String?, val answer: String?) {

    /**
     * 下拉到底的项，进行展示
     */
    var isLast: Boolean? = null
}
