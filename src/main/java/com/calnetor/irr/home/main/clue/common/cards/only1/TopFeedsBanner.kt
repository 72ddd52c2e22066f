/*
 * Banner of image-and-title slides. Each holder's click is forwarded to the banner's item click
 * listener with that position's entry. setContent draws a ready drawable or a Glide-loaded url,
 * plus an optional caption. setList passes the list on and starts auto scroll when there are two
 * or more entries.
 */
package com.calnetor.irr.home.main.clue.common.cards.only1

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.view.ultraviewpager.impl.SimpleBannerView
import com.calnetor.irr.home.R

internal class TopFeedsBanner(context: Context?, attributeSet: AttributeSet?) : SimpleBannerView(context, attributeSet) {

    override fun createItemHolder(context: Context?, view: View?, position: Int): BaseHolder<SimpleBannerInfo> {
        return TopFeedsBannerHolder(context, view).apply {
            view?.setOnClickListener {
                // getOrNull passes null instead of throwing when position is past the end of list.
                onItemBannerClickListener?.onItemBannerClick(position, list.getOrNull(position))
            }
        }
    }

    class TopFeedsBannerHolder(context: Context?, view: View?) : BaseHolder<SimpleBannerInfo>(context, view) {
        private val mIvBanner: ImageView? by lazy {
            view?.findViewById(R.id.iv_banner)
        }
        private val mTvContent: TextView? by lazy {
            view?.findViewById(R.id.tvTitle)
        }
        /**
         * Url last loaded into this holder, so rebinding the same url skips a new load.
         */
        private var lastUrl: String? = ""

        override fun setContent(context: Context, bean: SimpleBannerInfo?) {
            // Without a bean or image view, nothing is drawn, and the caption is left unchanged.
            if (bean == null || mIvBanner == null) return
            if (bean.imageDraw != null) {
                mIvBanner?.setImageDrawable(bean.imageDraw)
            } else {
                // Reload only when the url has changed
                if (bean.url != lastUrl) {
                    Log.e("UltraViewPagerWrapper", bean.url ?: "")
                    lastUrl = bean.url
                    // Memory cache is skipped, but the decoded resource is cached on disk. A
                    // failed load shows the placeholder.
                    Glide.with(context)
                        .load(bean.url)
                        .error(R.drawable.common_ic_banner_placeholder)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(mIvBanner!!)
                }
            }
            // An empty title removes the dark gradient behind the caption. A title sets the text
            // and the gradient.
            if (bean.title.isNullOrEmpty()) {
                mTvContent?.background = null
            } else {
                mTvContent?.text = bean.title
                mTvContent?.setBackgroundResource(R.drawable.home_rect_gradient_black_alpha_0_70)
            }
        }


    }

    override fun setList(beans: MutableList<SimpleBannerInfo>?) {
        super.setList(beans)
        // Runs 50 ms after setList through the view's queue. A list of one entry never starts auto
        // scroll here.
        postDelayed({
            if (beans != null && beans.size > 1) setAutoScroll(3500)
        }, 50L)
    }
}
