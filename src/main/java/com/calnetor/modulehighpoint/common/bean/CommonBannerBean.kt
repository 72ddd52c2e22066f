package com.calnetor.modulehighpoint.common.bean

/**
 * The banners of one banner slot. An item is a picture, or a fund card when bannerType is
 * HIGH_END_PRODUCT.
 */
class CommonBannerBean {
    var bannerShowItemList: List<BannerShowItem>? = null

    class BannerShowItem {
        var bannerType: String? = null
        var imageUrl: String? = null
        var jumpUrl: String? = null
        var productName: String? = null
        var productStrategy: String? = null
        /** The net value change as a number (its sign picks the colour) and as shown. */
        var showValue: Double = 0.0
        var showValueStr: String? = null
        var valueRemark: String? = null
        var holdingPeriod: Double? = null
        var startBuyMoney: Double? = null
        var riskLevel: Int? = null
        var buttonMark: String? = null
    }
}
