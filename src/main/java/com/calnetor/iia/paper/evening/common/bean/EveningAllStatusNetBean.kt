package com.calnetor.iia.paper.evening.common.bean

/**
 * The market's stocks after the close (evening/paper/wholePerformance): how many there are, how
 * many rose, stayed flat, were suspended or fell.
 */
class EveningAllStatusNetBean {
    var all: Int = 0
    var rise: Int = 0
    var flat: Int = 0
    var suspension: Int = 0
    var fall: Int = 0
}
