/*
 * Holds the display fields of one clickable clue cell, plus a nested target bean and a request id
 * that is set after construction.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.feed.common.beans

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces

data class FeedClueViewBean(
        val clueId: Long,
        val clueTitle: CharSequence,
        val feedSummary: CharSequence,
        val clueImg: String?,
        val stockList: List<Pair<String, TargetViewBean>>?,
        val keywordList: List<Pair<String, TargetViewBean>>?,
        val authorAvatar: String,
        val authorName: String,
        val timeStr: String,
        val contentType: Int?
): IBoxModelInterfaces.IBoxClickCellBean {

    /**
     * Entry type for stockList and keywordList, paired with a string; its fields are var, so they
     * can change after the pair is built.
     */
    data class TargetViewBean(
            var tag: Int,
            var type: Int,
            var targetId: String,
            var targetName: CharSequence)

    /**
     * Declared in the body, so equals, hashCode and copy ignore it, and a copy starts with null
     * again.
     */
    var requestId: String? = null

    /**
     * Returns true unconditionally, so every clue cell reports itself clickable.
     */
    override fun clickEnable(): Boolean {
        return true
    }
}
