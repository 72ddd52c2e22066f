package com.syvonix.lib.applet.db.entity

/**
 * One user's use of one applet.
 */
class UsedApplet(
    var id: String? = null,
    var userId: String? = null,
    var numberUsed: Int = 0,
    var timeLastUsed: Long = 0
)
