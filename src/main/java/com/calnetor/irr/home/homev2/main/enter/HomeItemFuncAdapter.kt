/*
 * Draws each function cell: its title, an icon from the local drawRes or from drawResUrl through
 * Glide, and an optional badge. The badge text comes from the entry's own tag or from
 * EnterTagsManager, and its background follows tagColor.
 */
package com.calnetor.irr.home.homev2.main.enter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.irr.home.R
import com.calnetor.irr.home.homev2.main.enter.common.EnterTagsManager
import com.calnetor.irr.rrp_api.home.enter.ETagColor
import com.calnetor.irr.rrp_api.home.enter.HomeEnterBean

class HomeItemFuncAdapter(dataList: List<HomeEnterBean>): BaseQuickAdapter<HomeEnterBean, BaseViewHolder>(R.layout.home_item_function_view_new, dataList) {
    override fun convert(helper: BaseViewHolder, item: HomeEnterBean?) {
        item?.let {
            val iconView = helper.setText(R.id.tv_name, it.title)
            if (it.drawResUrl.isNotEmpty()) {
                // the url last loaded into this item is kept as the tag of tv_name
                if (it.drawResUrl != (helper.getView<View>(R.id.tv_name)?.tag ?: "")) {
                            iconView?.setImageResource(R.id.iv_icon, it.drawRes)
                            helper.getView<View>(R.id.tv_name)?.tag = it.drawResUrl
                            helper.getView<ImageView>(R.id.iv_icon)?.let {iv ->
                                Glide.with(iv)
                                    .asBitmap()
                                    .load(it.drawResUrl)
                                    .fitCenter().dontAnimate()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(helper.getView<ImageView>(R.id.iv_icon))
                            }
                }
            } else {
                // Clearing the tag makes a recycled cell that later gets a URL load it again.
                iconView?.setImageResource(R.id.iv_icon, it.drawRes)
                helper.getView<View>(R.id.tv_name)?.tag = null
            }
            // A non-empty tag on the entry wins; a null or empty one falls back to
            // EnterTagsManager by entry name.
            val tag = it.tag.takeIf { tag -> !tag.isNullOrEmpty() }?: EnterTagsManager.INSTANCE.getTag(it.name)
            if (!tag.isNullOrEmpty()) {
                // setGone with true shows the badge, and with false hides it.
                helper.setGone(R.id.iv_new, true)?.setText(R.id.iv_new, tag)
                when(it.tagColor) {
                    ETagColor.WARM -> {
                        helper.setBackgroundRes(R.id.iv_new, R.drawable.common_rect_solid_b13_corner_7)
                    }
                    ETagColor.COLD -> {
                        helper.setBackgroundRes(R.id.iv_new, R.drawable.common_rect_solid_r7_corner_7)
                    }
                    else -> { }
                }
            } else {
                helper.setGone(R.id.iv_new, false)?.setText(R.id.iv_new, "")
            }


        }
    }
}
