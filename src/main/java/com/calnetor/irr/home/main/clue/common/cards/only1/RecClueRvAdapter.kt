/*
 * Binds recommended clue rows and handles their taps. A tap runs the optional callback, then
 * navigates through ARouter, then records a click track with the clue id.
 */
package com.calnetor.irr.home.main.clue.common.cards.only1

import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.irr.home.R
import com.calnetor.irr.home.utils.HomeTrackUtils

internal class RecClueRvAdapter(
    clueList: List<RecClueNormalBean>,
    private val itemTrackBlock: (() -> Unit)? = null
) : BaseQuickAdapter<RecClueNormalBean, BaseViewHolder>(R.layout.home_item_recommend_clue_layout, clueList) {
    override fun convert(helper: BaseViewHolder, item: RecClueNormalBean) {
        // The position comes from searching data. Only the row at index 0 hides its spacer.
        val index = data.indexOf(item)
        helper.setText(R.id.tvTime, item.timeStr)
            .setText(R.id.tvClueTitle, item.title)
            .setGone(R.id.spacer, index == 0)
            .setOnClickListener(R.id.sl_container) {
                itemTrackBlock?.invoke()
                // No router means the detail route opens with the clue id; for example, id 42
                // opens /feed/detail with extra id=42.
                if (item.router.isNullOrBlank()) {
                    ARouter.getInstance().build("/feed/detail").withLong("id", item.id).navigation()
                } else {
                    // A router that fails here is caught, so the click track below still runs.
                    try {
                        ARouter.getInstance().build(Uri.parse(item.router)).navigation()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                HomeTrackUtils.clickClueOnly1HotTrack(item.id)
            }

    }


}
