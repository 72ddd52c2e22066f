package com.calnetor.common_push.calnetor

import java.io.Serializable

/**
 * A push notification the user opened: its text, the page url it leads to, when the server sent
 * it, and the channel it came through (1 for the vendor channel).
 */
data class DyNotificationBean(
    val title: String?,
    val content: String?,
    val url: String?,
    val cloudSendTime: String?,
    val type: Int
) : Serializable
