/*
 * Fills a ranking section header from a RankTitleCellBean and ignores other beans. The title is
 * always set, while the tag is shown only when its text is non-empty. Both views are looked up
 * again on every bind.
 */
package com.calnetor.iia.report.main.rank.holders

import android.content.Context
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.report.R
import com.calnetor.iia.report.main.rank.model.RankTitleCellBean

class RankTitleHolder(context: Context, view: View) : BaseHolder<MultiItemEntity>(context, view) {
    override fun setContent(context: Context, bean: MultiItemEntity) {
        (bean as? RankTitleCellBean)?.let {
            val tvTitle = layoutView?.findViewById<TextView>(R.id.tv_title)
            tvTitle?.text = it.title
            val tvTag = layoutView?.findViewById<TextView>(R.id.tv_tag)
            //如果右侧文本内容，则显示，否则隐藏
            tvTag?.apply {
                // GONE rather than INVISIBLE, so an empty tag takes no space in the header.
                if (it.tagStr.isNotEmpty()) {
                    visibility = View.VISIBLE
                    text = it.tagStr
                } else {
                    visibility = View.GONE
                }
            }
        }
    }
}
