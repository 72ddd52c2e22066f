/*
 * A line entry that also carries a flag label and its color, set together by setFlag for chained
 * calls.
 */
package com.calnetor.common_chart_v2.data

class CommonFlagLineEntry(x: Float, y: Float, data: Any?, xStr: String?, yStr: String?) : CommonLineEntry(x, y, data, xStr, yStr) {
    var flagText: String = ""
    var flagColor = -0x1

    fun setFlag(txt: String, color: Int): CommonLineEntry {
        this.flagText = txt
        this.flagColor = color
        return this
    }

}
