/*
 * Binds each FavoriteEnum row by writing its intro into tv_title; the row layout can be replaced
 * through the constructor.
 */
package com.calnetor.irr.my.favorite.main

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.irr.my.R

class FavoriteRvAdapter constructor(
    dataList: List<FavoriteEnum>,
    @LayoutRes layoutResId: Int = R.layout.my_item_main_favorite_layout
) : BaseQuickAdapter<FavoriteEnum, BaseViewHolder>(layoutResId, dataList) {

    override fun convert(helper: BaseViewHolder, item: FavoriteEnum) {
        helper.setText(R.id.tv_title, item.intro)
    }
}
