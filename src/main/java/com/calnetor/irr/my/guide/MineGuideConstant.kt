/*
 * Holds one Long constant, NOTICE_SETTINGS_GUIDE, set to 1.
 */
package com.calnetor.irr.my.guide

object MineGuideConstant {
    const val NOTICE_SETTINGS_GUIDE = 1L
}
