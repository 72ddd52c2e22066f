package com.calnetor.iia.search.common.beans

/**
 * A banner of the search page (whitelist/banner/search): its title, the link it opens and its
 * picture (in extraData).
 */
data class SearchBannerBean(
    val title: String? = null,
    val link: String? = null,
    val extraData: ExtraData? = null
) {
    data class ExtraData(
        val imgUrl: String? = null
    )
}
