/*
 * The two kinds of discovery search result: a tag or a column.
 */
package com.calnetor.irr.home.main.search.model

enum class DiscoveryDataEnum {
    TAG,
    COLUMN
}
