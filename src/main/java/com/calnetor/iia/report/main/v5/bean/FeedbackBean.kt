/*
 * Holds one feedback entry plus a mutable list position and last-item flag.
 */
package com.calnetor.iia.report.main.v5.bean

data class FeedbackBean(val avatars: String?, val nikeName: String?, val content: String?) {

    var position: Int? = null

    var isLast: Boolean? = null
}
