/*
 * Groups nullable lists of FeedbackBean and QaBean items together.
 */
package com.calnetor.iia.report.main.v5.bean

data class FeedbackQaBean(val feedback: List<FeedbackBean>?, val qa: List<QaBean>?)
