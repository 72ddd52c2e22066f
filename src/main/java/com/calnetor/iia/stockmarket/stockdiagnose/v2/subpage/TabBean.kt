/*
 * One tab: either a ready fragment or a url loaded in a web fragment.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.subpage

import androidx.fragment.app.Fragment

data class TabBean(
    val tabName: String,
    val url: String? = null,
    val fragment: Fragment? = null,
    val needShare: Boolean = true
)
