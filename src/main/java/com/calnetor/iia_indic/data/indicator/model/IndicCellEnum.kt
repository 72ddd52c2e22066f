package com.calnetor.iia_indic.data.indicator.model

/** The cell types of the indicator library's lists; the ordinal is the adapter's item type. */
enum class IndicCellEnum {
    NAV_TYPE,
    CONTENT_TYPE,
    HINT_TYPE
}
