package com.calnetor.iia.paper.evening.common.bean

/**
 * One stock of the similar K-line forecast (evening/paper/similarKlineForecast): its change today
 * and the forecast change over the next ten days (0.01 = 1%).
 */
class SimilarKLineNetBean {
    var ticker: String = ""
    var stockName: String = ""
    var chgPct: Double = 0.0
    var chgPct10Day: Double = 0.0
}
