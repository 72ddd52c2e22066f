package com.calnetor.whoseyourdaddy_api.msg

/**
 * One tracking record as the console shows it. eventId: 1 page view, 2 click, 3 module exposure.
 */
class WydTrackingMsg : IwydMsg {
    var timestamp: Long = 0
    var eventId: Int = 0
    var moduleId: Int = 0
    var pageId: Int = 0
    var cName: String? = null
    var cTag: String? = null
    var timeSpent: Long = 0
    var pLevel: Int = 0
    var info: String? = null
    var param1: String? = null
    var param2: String? = null
    var param3: String? = null
}
