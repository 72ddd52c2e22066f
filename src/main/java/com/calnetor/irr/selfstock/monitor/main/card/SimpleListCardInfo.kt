/*
 * Data bound by SimpleListCard.setData: items and jumpPair are (text, route) pairs; title and
 * timeStr are mutable so onDataChanged can fill them in.
 */
package com.calnetor.irr.selfstock.monitor.main.card

import androidx.annotation.DrawableRes

data class SimpleListCardInfo(@DrawableRes val titleIcon: Int,
                              val itemList: List<Pair<String, String>>,
                              var title: String? = null,
                              var timeStr: String? = null,
                              val jumpPair: Pair<String, String>? = null)
