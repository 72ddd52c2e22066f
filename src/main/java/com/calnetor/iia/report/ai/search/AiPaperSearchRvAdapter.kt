/*
 * Binds each paper search result to a recycled list row. The row shows the title with its
 * em-tagged search hits recoloured, the date the view model has already formatted, and a preview
 * image that Glide loads only when the result has an image URL.
 */
package com.calnetor.iia.report.ai.search

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.utils.HighlightTextUtils
import com.calnetor.iia.report.R
import com.calnetor.iia.report.common.bean.AiPaperSearchBean

class AiPaperSearchRvAdapter(layoutResId: Int = R.layout.report_item_ai_paper_layout):
        BaseQuickAdapter<AiPaperSearchBean, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder, item: AiPaperSearchBean) {
            // A null or blank title shows "--". Otherwise the em tags in the title become
            // highlighted text in the R7 colour.
            helper.setText(R.id.tv_content, if (item.title.isNullOrBlank()) "--" else HighlightTextUtils.highlightEmTagText(item.title, ContextCompat.getColor(Utils.getContext(), R.color.color_R7)))
            helper.setText(R.id.tv_update, item.formatDate)

            val preview = helper.getView<ImageView>(R.id.iv_img)
            preview?.let {
                val imgUrl = item.imgUrl
                if (imgUrl.isNullOrBlank()) {
                    // Rows are recycled, so with no URL the preview is hidden and the old drawable
                    // cleared; without this, a previous row's image would stay visible.
                    helper.setGone(R.id.iv_preview, false)
                    it.setImageDrawable(null)
                } else {
                    helper.setGone(R.id.iv_preview, true)
                    Glide.with(preview).load(imgUrl)
                        .placeholder(R.drawable.rrp_report_ic_placeholder)
                        .error(R.drawable.rrp_report_ic_placeholder)
                        .dontAnimate().into(preview)
                }
            }
        }
}
