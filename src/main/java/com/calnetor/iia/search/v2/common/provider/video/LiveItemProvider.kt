package com.calnetor.iia.search.v2.common.provider.video

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.calnetor.iia.search.R
import com.calnetor.iia.search.v2.common.SearchItemEnum
import com.calnetor.iia.search.v2.common.info.video.LiveItemInfo

/**
 * A live show of the video search: picture, on-air mark, title, time and host. A show not yet on
 * air (with a trailer) can be booked: the booking button or, once booked, the booked mark (both
 * child clicks of the row).
 */
class LiveItemProvider : BaseItemProvider<LiveItemInfo, BaseViewHolder>() {
    override fun layout() = R.layout.search_item_live_layout
    override fun viewType() = SearchItemEnum.LIVE_ITEM.ordinal

    override fun convert(helper: BaseViewHolder, data: LiveItemInfo, position: Int) {
        val canBook = !data.living && data.hasTrailer
        helper.setText(R.id.tv_title, data.title)
            .setText(R.id.tv_time, data.time)
            .setGone(R.id.tv_living, data.living)
            .setGone(R.id.iv_subscribe, canBook && !data.booked)
            .setGone(R.id.tv_subscribed, canBook && data.booked)
            .addOnClickListener(R.id.iv_subscribe, R.id.tv_subscribed)
        helper.getView<ImageView>(R.id.iv_cover)?.let {
            Glide.with(it).asBitmap().load(data.listImage).dontAnimate()
                .error(R.drawable.views_bg_video_cover_default)
                .into(it)
        }
        helper.getView<ImageView>(R.id.iv_head)?.let {
            Glide.with(it).asBitmap().load(data.headImage).dontAnimate()
                .error(R.drawable.views_bg_video_cover_default)
                .into(it)
        }
    }
}
