/*
 * Shows an image-only banner page that fills the banner. Tapping the page routes to the item's
 * jumpUrl, and the image is loaded only when its URL changes.
 */
package com.calnetor.modulehighpoint.widget.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.calnetor.modulehighpoint.R
import com.calnetor.modulehighpoint.common.bean.CommonBannerBean
import com.calnetor.modulehighpoint.utils.Utils

class RfCommonImageHolder(
    parent: ViewGroup,
    isRound: Boolean = true
) : RfCommonBaseHolder<CommonBannerBean.BannerShowItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.high_point_common_item_banner_view,parent,false).also {
        /**
         * The inflated view gets MATCH_PARENT in both directions so the page fills the banner.
         */
        it.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    },isRound
){
    // This is null when the layout has no iv_banner, and in that case setContent returns before
    // doing anything.
    val ivBanner:ImageView? by lazy {
        itemView.findViewById(R.id.iv_banner)
    }

    private var lastUrl: String? = ""
    override fun setContent(position: Int, bean: CommonBannerBean.BannerShowItem) {
        if ( ivBanner == null) return
        itemView.setOnClickListener {
            Utils.startArouter(bean.jumpUrl)
        }
        // Rebinding the same URL skips a new Glide request. The click listener above is still
        // refreshed for the new bean.
        if (bean.imageUrl != lastUrl) {
            lastUrl = bean.imageUrl
            loadImage(bean.imageUrl ?: "",ivBanner!!, isRound, round.toInt())
        }
    }

}
