package com.calnetor.common.whoseyourdaddy.debug.test

/**
 * The demo screen's test server.
 */
object Constant {
    const val BASE_URL = "https://wyd-test.example/"
}
