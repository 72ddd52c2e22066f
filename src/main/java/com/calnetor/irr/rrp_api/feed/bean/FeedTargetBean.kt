package com.calnetor.irr.rrp_api.feed.bean

/**
 * A stock, index, plate or column tag that a feed item names, handed to IFeedService to open it:
 * target is the item's tag, subType its kind (1 stock, 2/4 plate, 3 index, 5/6 column tag), text
 * its name.
 */
data class FeedTargetBean(
    val target: String? = null,
    val subType: Int? = null,
    val targetId: String? = null,
    val text: String? = null
) {
    val type: Int?
        get() = subType

    val targetName: String?
        get() = text
}
