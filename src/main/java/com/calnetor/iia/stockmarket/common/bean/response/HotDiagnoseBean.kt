package com.calnetor.iia.stockmarket.common.bean.response

/**
 * A stock of mobile/whitelist/stock/diagnose/hot: the stocks most diagnosed, shown in turn in the
 * diagnose search bar.
 */
class HotDiagnoseBean {
    var stockId: String = ""
    var stockName: String = ""
}
