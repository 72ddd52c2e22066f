package com.calnetor.modulehighpoint.common.bean

/**
 * The high point product list the server recommends.
 */
class HighPointInfoBean {
    var list: List<HighPointBean>? = null
}
