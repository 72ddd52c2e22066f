/*
 * Wraps a Content payload with an integer code and a message string.
 */
package com.calnetor.irr.my.common.service.webmail.bean

data class WebmailLetterListBean(
    val code: Int,
    val content: Content,
    val message: String
)
