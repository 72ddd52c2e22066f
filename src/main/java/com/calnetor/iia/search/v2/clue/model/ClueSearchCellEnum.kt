package com.calnetor.iia.search.v2.clue.model

/**
 * The cells of the clue search's result list; the ordinal is the list's item type.
 */
enum class ClueSearchCellEnum {
    COLUMN,     //专栏
    CLUE,       //线索
    DIVIDER     //专栏与线索之间的分隔
}
