/*
 * One history keyword with its alias; isMore and isExpand default to false.
 */
package com.calnetor.iia.search.v2.history.model

class HistoryItemModel(val keyword: String, val alias: String, val isMore: Boolean = false, val isExpand: Boolean = false)
