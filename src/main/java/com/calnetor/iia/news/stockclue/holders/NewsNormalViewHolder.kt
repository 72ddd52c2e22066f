/*
 * Binds a StockNewsInfo into a news cell and opens the article when the cell is tapped. The title
 * color follows the read state that INewsService stores and reports. A tap marks the item read,
 * recolors the title at once, and logs a click for the first three positions together with the
 * constructor's ticker.
 */
package com.calnetor.iia.news.stockclue.holders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.news.R
import com.calnetor.iia.news.stockclue.child.infos.StockNewsInfo
import com.calnetor.iia.news.utils.NewsTrackUtils
import com.calnetor.irr.rrp_api.news.INewsService
import com.calnetor.irr.rrp_api.news.OuterNewsService

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class NewsNormalViewHolder(
    context: Context,
    view: View,
    val ticker: String?
) : BaseHolder<MultiItemEntity>(context, view) {
    /**
     * When no service is found, read state is never saved and every title is drawn in the unread
     * color.
     */
    private val newsService: INewsService? by lazy {
        ARouter.getInstance().navigation(INewsService::class.java)
    }

    override fun setContent(context: Context, bean: MultiItemEntity?) {
        // Any other bean leaves the previous bind's text and click listener in place. Each lookup
        // is null-safe, so a layout lacking one of these ids just skips that field.
        if (bean is StockNewsInfo) {
            layoutView.findViewById<TextView>(R.id.tv_title)?.apply {
                text = (bean as StockNewsInfo).title
                refreshCellTitleUI(bean as StockNewsInfo, this)
            }
            layoutView.findViewById<TextView>(R.id.tv_source)?.apply {
                text = (bean as StockNewsInfo).source
            }
            layoutView.findViewById<TextView>(R.id.tv_date)?.apply {
                text = (bean as StockNewsInfo).formatDate
            }
            layoutView.findViewById<ImageView>(R.id.iv_picture)?.apply {
                // The same placeholder shows while loading and on failure.
                Glide.with(this)
                    .load((bean as StockNewsInfo).imageUrl)
                    .dontAnimate()
                    .transform(RoundedCornersTransformation(ScreenUtils.dp2px(4F),
                        0, RoundedCornersTransformation.CornerType.ALL))
                    .placeholder(R.drawable.news_ic_cell_placeholder)
                    .error(R.drawable.news_ic_cell_placeholder)
                    .into(this)
            }
            layoutView.setOnClickListener {
                onCellClicked(bean as StockNewsInfo)
            }
        }
    }

    private fun onCellClicked(newsBean: StockNewsInfo) {
        val navigation = ARouter.getInstance().navigation(OuterNewsService::class.java)
        navigation?.adaptNewsJump(newsBean.infoId.toString(), newsBean.infoUrl, newsBean.copyrightLock)
        // The read flag is set before the refresh below, so the title switches to the read color
        // without a rebind.
        newsService?.setNewsReaded(newsBean.infoId.toString())
        refreshCellTitleUI(newsBean, layoutView.findViewById(R.id.tv_title))
        val index = newsBean.index
        // Indexes 0, 1 and 2 are tracked; index 3 or a null index sends no event.
        if (index != null && index in 0..2) {
            NewsTrackUtils.clickClueNewsTrack(index, ticker, newsBean.infoId.toString())
        }
    }

    private fun refreshCellTitleUI(bean: StockNewsInfo, textView: TextView) {
        val readStatus = newsService?.isNewsReaded(bean.infoId.toString()) ?: false
        textView.setTextColor(SkinColorUtils.getSkinColor(mContext, if (readStatus) "color_50w1_h5" else "color_80w1_333"))
    }
}
