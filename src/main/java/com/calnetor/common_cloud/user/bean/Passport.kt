/*
 * Passport part of AccountBeanV2, holding a nullable mobile and WeChat nickname.
 */
package com.calnetor.common_cloud.user.bean

data class Passport (
        var mobile: String?,
        var wechatNickname: String?
)
