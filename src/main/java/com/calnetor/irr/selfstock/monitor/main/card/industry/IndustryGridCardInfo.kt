/*
 * Immutable model for an industry grid card: an icon, intro text, rows of up to three industries
 * each, and a jump pair, plus mutable title and time.
 */
package com.calnetor.irr.selfstock.monitor.main.card.industry

import kotlin.Pair

data class IndustryGridCardInfo(val titleIcon: Int, val intro: String,
								val list: List<ItemTop3>, val jumpPair: Pair<String, String>) {
	var title: String? = null
	var timeStr: String? = null

	/**
	 * Any of the three grid slots may be null.
	 */
	data class ItemTop3(val title: String, val gridItem1: ItemIndustry?,
						val gridItem2: ItemIndustry?, val gridItem3: ItemIndustry?) {
		data class ItemIndustry(val industryName: String, val industryId: String,
								val chgPctStr: String)
	}
}
