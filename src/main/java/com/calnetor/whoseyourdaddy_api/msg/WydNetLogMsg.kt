package com.calnetor.whoseyourdaddy_api.msg

/**
 * One network exchange as the console shows it: request, response and how it went. direction
 * starts with "成功" for a successful exchange.
 */
class WydNetLogMsg(
    var url: String = "",
    var method: String = "",
    var status: String = "",
    var totalTime: String = "",
    var direction: String = "",
    var cacheControl: String? = null,
    var connection: String? = null,
    var cookie: String? = null,
    var params: String? = null,
    var postData: String? = null,
    var response: String? = null,
    var timestamp: Long = System.currentTimeMillis()
) : IwydMsg
