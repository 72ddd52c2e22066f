/*
 * Profile part of AccountBeanV2; changeToOld copies all five fields into ProfileV2Bean.
 */
package com.calnetor.common_cloud.user.bean

data class Profile(
        var avatar: String?,
        var description: String?,
        var gender: String?,
        var mobile: String?,
        var nickname: String?
)
