/*
 * Gson maps a JSON response onto these nested beans: a status code and message, plus finance info
 * holding title-bar and data lists. Every field is nullable, so a missing key becomes null.
 */
package com.calnetor.iia.search.common.beans

import com.google.gson.annotations.SerializedName

/**
 *    desc:   财报
 */
data class CompanyFinanceNetBean(

	@SerializedName("code")
	var code: Int?,

	@SerializedName("message")
	var message: String?,

	@SerializedName("kMapCompanyFinanceInfo")
	var kMapCompanyFinanceInfo: KMapCompanyFinanceInfo?) {

	/**
	 * Each title-bar list pairs with the data list that shares its prefix (is, bs, cf).
	 */
	data class KMapCompanyFinanceInfo(

		@SerializedName("isTitleBar")
		var isTitleBar: List<TitleBarBean>?,

		@SerializedName("isData")
		var isData: List<ItemDataBean>?,

		@SerializedName("bsTitleBar")
		var bsTitleBar: List<TitleBarBean>?,

		@SerializedName("bsData")
		var bsData: List<ItemDataBean>?,

		@SerializedName("cfTitleBar")
		var cfTitleBar: List<TitleBarBean>?,

		@SerializedName("cfData")
		var cfData: List<ItemDataBean>?) {

		/**
		 * One column header, holding an interval, year and report type.
		 */
		data class TitleBarBean(

			@SerializedName("interval")
			var interval: String?,

			@SerializedName("year")
			var year: Int?,

			@SerializedName("reportType")
			var reportType: String?)

		/**
		 * One row, carrying its parent menu, apiKey, a list of Double values and an isCompare
		 * flag.
		 */
		data class ItemDataBean(

			@SerializedName("parentMenu")
			var parentMenu: String?,

			@SerializedName("apiKey")
			var apiKey: String?,

			@SerializedName("data")
			var data: List<Double>?,

			@SerializedName("isCompare")
			var isCompare: Boolean?)
	}
}
