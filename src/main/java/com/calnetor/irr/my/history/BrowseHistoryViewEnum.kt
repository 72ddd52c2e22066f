/*
 * Four browse-history view types, where intro is only a constructor parameter and not a readable
 * property.
 */
package com.calnetor.irr.my.history

enum class BrowseHistoryViewEnum(intro: String) {
    DEFAULT_TYPE("默认类型，支持信息、研报"),
    CLUE_TYPE("线索"),
    ANNOUNCEMENT_TYPE("公告"),
    REPORT_WITH_INDIC("带指标的研报"),
}
