package com.calnetor.irr.my.main.model

import androidx.annotation.DrawableRes

/**
 * 功能模块实体类
 */
data class MyItemEntity(
    val itemTitle: String,
    @DrawableRes val iconInt: Int = 0,
    val routePath: String = "",
    val onItemAction: (() -> Unit)? = null,
    var noticeText: String = "",
    var hasRemindDot: Boolean = false,
    val iconUrl: String = ""
)
