package com.calnetor.iia.stockmarket.common.bean.response

/**
 * Reply of market/getSubjectMatterOfStock (the themes a stock belongs to). No screen reads its
 * fields yet: it carries the reply's code and message.
 */
class StockSubjectBean {
    var code: Int = 0
    var message: String? = null
}
