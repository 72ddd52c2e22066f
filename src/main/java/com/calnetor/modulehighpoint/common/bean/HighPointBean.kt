package com.calnetor.modulehighpoint.common.bean

/**
 * One card of the high point list: a titled group of products with a "more" link. type 1 is the
 * page's header row (banners and icons), which the list puts first.
 */
class HighPointBean {
    var title: String? = null
    var moreLink: String? = null
    var productList: List<HighPointItemBean>? = null
    var type: Int = 0
}
