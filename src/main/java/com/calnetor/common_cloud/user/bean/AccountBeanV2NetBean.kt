/*
 * Response wrapper carrying a code, message and mid with AccountBeanV2 content.
 */
package com.calnetor.common_cloud.user.bean

data class AccountBeanV2NetBean(
        var code: Int?,
        var content: AccountBeanV2?,
        var message: String?,
        var mid: String?
)
