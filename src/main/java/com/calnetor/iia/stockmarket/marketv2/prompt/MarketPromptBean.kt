/*
 * Serializable prompt data: a banner string and notices with begin, end, title and content, each
 * possibly null.
 */
package com.calnetor.iia.stockmarket.marketv2.prompt

import java.io.Serializable

data class MarketPromptBean(val banner: String?,
                            val notices: List<PromptBean>?) : Serializable {

    data class PromptBean(val begin: String?,
                          val end: String?,
                          val title: String?,
                          val content: String?) : Serializable
}
