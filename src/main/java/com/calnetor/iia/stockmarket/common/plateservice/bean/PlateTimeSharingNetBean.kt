package com.calnetor.iia.stockmarket.common.plateservice.bean

/**
 * Reply of mobile/whitelist/market/plate/timeSharingDiagram: a plate's intraday points of the day.
 * totalVolume comes in hands; the service turns it into shares.
 */
class PlateTimeSharingNetBean {
    var code: Int = 0
    var message: String? = null
    var data: Data = Data()

    class Data {
        var prevClosePrice: Double = 0.0
        var points: List<Point> = emptyList()
    }

    class Point {
        var barTime: String? = null
        var closePrice: Double = 0.0
        var avgPrice: Double = 0.0
        var totalVolume: Double = 0.0
    }
}
