package com.calnetor.common.whoseyourdaddy.debug.test

/**
 * The test server's answer: the time it answered.
 */
class TestBean {
    var date: String? = null
}
