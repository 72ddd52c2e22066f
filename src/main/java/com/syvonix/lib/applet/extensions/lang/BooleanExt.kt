/*
 * Reads a nullable Boolean as false unless it is true.
 */
package com.syvonix.lib.applet.extensions.lang

object BooleanExt {

    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true
}
