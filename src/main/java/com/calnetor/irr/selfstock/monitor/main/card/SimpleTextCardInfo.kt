/*
 * Data bound by SimpleTextCard.setData; a null title icon or content leaves those views untouched,
 * and a null jumpPair hides the jump button.
 */
package com.calnetor.irr.selfstock.monitor.main.card

import androidx.annotation.DrawableRes
import com.calnetor.irr.selfstock.monitor.main.MonitorBean

data class SimpleTextCardInfo(val title: String?,
                              @DrawableRes val titleIcon: Int?,
                              val timeStr: String?,
                              val content: MonitorBean.TagText?,
                              val jumpPair: Pair<String, String>? = null)
