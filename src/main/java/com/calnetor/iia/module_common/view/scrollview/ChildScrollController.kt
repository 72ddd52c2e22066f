/*
 * Contract for turning scrolling of child views on or off.
 */
package com.calnetor.iia.module_common.view.scrollview

interface ChildScrollController {
    fun enableChildScroll(enable: Boolean)
}
