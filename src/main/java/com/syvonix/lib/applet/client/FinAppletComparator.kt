package com.syvonix.lib.applet.client

import com.syvonix.lib.applet.db.entity.FinApplet

/**
 * Most recently used applets first; among those never timed, the most used first.
 */
internal class FinAppletComparator : Comparator<FinApplet> {

    override fun compare(a: FinApplet, b: FinApplet): Int {
        val byTime = b.timeLastUsed.compareTo(a.timeLastUsed)
        return if (byTime != 0) byTime else b.numberUsed.compareTo(a.numberUsed)
    }
}
