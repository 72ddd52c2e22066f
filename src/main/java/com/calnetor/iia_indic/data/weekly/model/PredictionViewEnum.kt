package com.calnetor.iia_indic.data.weekly.model

/** The rows of the weekly prediction list; the ordinal is the adapter's item type. */
enum class PredictionViewEnum {
    HEADER,
    INDIC,
    DIVIDER
}
