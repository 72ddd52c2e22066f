package com.calnetor.iia.fund.common.beans

/**
 * shouldPopup 是否需要弹窗提示
 *
 */
 data class TongHuaCouponsBean(var jumpUrl: String?,
                          var shouldPopup: Boolean,
                          var count: Int = 0)
