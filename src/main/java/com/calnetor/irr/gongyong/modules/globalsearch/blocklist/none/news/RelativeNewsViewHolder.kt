/*
 * Renders one row of the related-news list. The row layout is inflated once per holder and
 * returned as its root view. setContent fills the title and body with em-tag highlighting in
 * color_R7, plus the source and date; it hides the body when that is blank. The divider is toggled
 * separately through setBottomLineVisible.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.news

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.utils.HighlightTextUtils
import com.calnetor.irr.gongyong.R
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.RelativeAnnounceAndNewBean
import com.calnetor.irr.gongyong.modules.globalsearch.track.BlockCellTrackInfo
import com.calnetor.irr.gongyong.modules.globalsearch.track.IInjectSearchInfo

class RelativeNewsViewHolder constructor(context: Context) : IBaseViewHold<RelativeAnnounceAndNewBean>, IInjectSearchInfo {

    /**
     * The layout is inflated without a parent, so the layout_* attributes on its root are not
     * applied here.
     */
    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.item_search_news_layout, null)
    private var trackInfo:BlockCellTrackInfo? = null

    override fun setContent(position: Int, info: RelativeAnnounceAndNewBean?) {
        info?.let {
            val color = ContextCompat.getColor(Utils.getContext(), R.color.color_R7)
            rootView.apply {
                findViewById<TextView?>(R.id.tv_title)?.text = HighlightTextUtils.highlightEmTagText(it.title, color)
                findViewById<TextView>(R.id.tv_content)?.apply {
                    // Visibility is set in both branches, so each bind decides it afresh
                    // regardless of the previous one.
                    if (it.content.isNullOrBlank()) {
                        this.visibility = View.GONE
                    } else {
                        this.visibility = View.VISIBLE
                        this.text = HighlightTextUtils.highlightEmTagText(it.content, color)
                    }
                }
                // A null source or time shows as empty text.
                findViewById<TextView>(R.id.tv_source)?.text = it.source
                findViewById<TextView>(R.id.tv_date)?.text = it.time
            }
        }
    }

    override fun injectSearchInfo(info: BlockCellTrackInfo) {
        this.trackInfo = info
    }

    override fun getRootView(): View {
        return rootView
    }

    override fun setBottomLineVisible(visible: Int) {
        // Does nothing if the layout has no divider_line view.
        rootView.findViewById<View>(R.id.divider_line)?.visibility = visible
    }
}
