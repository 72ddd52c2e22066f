/*
 * Binds reward products to list rows. A null title or description shows "--", and the point cost
 * is shown as text. Clicks on the exchange button go to the adapter's child-click listener. The
 * product image loads through Glide as a bitmap, and a placeholder is shown when the logo is blank
 * or the load fails.
 */
package com.calnetor.irr.balance.points

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.points.common.beans.RewardProductBean

class ProductRvAdapter : BaseQuickAdapter<RewardProductBean, BaseViewHolder>(R.layout.balance_item_points_product_layout) {

    override fun convert(helper: BaseViewHolder, item: RewardProductBean) {
        helper
            .setText(R.id.tv_product_title, item.name ?: "--")
            .setText(R.id.tv_product_intro, item.description ?: "--")
            .setText(R.id.tv_points, item.point.toString())
            .addOnClickListener(R.id.btn_change)

        helper.getView<ImageView>(R.id.iv_product)?.let {
            // A recycled row may still hold an earlier image, so a blank logo sets the placeholder
            // explicitly rather than leaving the view untouched.
            if(item.logo.isNullOrBlank()){
                it.setImageResource(R.drawable.common_ic_banner_placeholder)
            } else {
                Glide.with(it)
                    .asBitmap()
                    .load(item.logo)
                    .error(R.drawable.common_ic_banner_placeholder)
                    .dontAnimate()
                    .into(it)
            }
        }
    }
}
