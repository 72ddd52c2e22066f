/*
 * Binds the follow screen's mixed list of section headers, tag rows and column rows to their
 * layouts. The item type value of each entity selects the layout, and convert chooses how to fill
 * the row by the entity's class. Follow buttons and "more" buttons are only registered as child
 * click targets here, so the screen that owns the adapter has to handle those clicks.
 */
package com.calnetor.irr.home.follow

import android.widget.CheckedTextView
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.irr.home.R
import com.calnetor.irr.home.follow.model.DiscoveryFollowColumnInfo
import com.calnetor.irr.home.follow.model.DiscoveryFollowHeaderInfo
import com.calnetor.irr.home.follow.model.DiscoveryFollowTagInfo
import com.calnetor.irr.home.main.search.model.DiscoveryDataEnum
import de.hdodenhof.circleimageview.CircleImageView
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class FollowRvAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(mutableListOf()) {

    init {
        // Type 0 is the header, type 1 is a tag row and type 2 is a column row. Each entity's
        // itemType must return one of these values, or the row has no layout.
        addItemType(0, R.layout.home_item_discovery_follow_header_layout)
        addItemType(1, R.layout.home_discovery_feed_tag_item)
        addItemType(2, R.layout.home_item_column_layout)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        if (item is DiscoveryFollowHeaderInfo) {
            // The header title depends on whether the section holds tags or columns.
            helper.setText(R.id.tv_header, if (item.type == DiscoveryDataEnum.TAG) "线索类别标签" else "专栏")
                .addOnClickListener(R.id.btn_more)

        } else if (item is DiscoveryFollowTagInfo) {
            helper.setText(R.id.tv_feed_tag_name, item.name)
                .addOnClickListener(R.id.tv_btn_attention)

            helper.getView<ImageView?>(R.id.iv_feed_tag_icon)?.let {
                Glide.with(mContext).asBitmap().load(item.icon)
                    .transform(
                        RoundedCornersTransformation(
                            ScreenUtils.dp2px(4F),
                            0,
                            RoundedCornersTransformation.CornerType.ALL
                        )
                    ).dontAnimate()
                    .error(R.drawable.bg_news_default)
                    .placeholder(R.drawable.bg_news_default)
                    .into(it)
            }

            helper.getView<CheckedTextView?>(R.id.tv_btn_attention)?.let {
                it.isChecked = item.status
                // Checked state and label both follow status, so the button reads as followed when
                // status is true.
                it.text = if (item.status) "已关注" else "关注"
            }
            // Tags with at least one feed use the color_H20 color, while tags with zero feeds use
            // the color_H5 color.
            helper.setTextColor(R.id.tv_feed_tag_name, ContextCompat.getColor(Utils.getContext(), if (item.feedCount > 0) R.color.color_H20 else R.color.color_H5))

        } else if (item is DiscoveryFollowColumnInfo) {
            helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_desc, item.intro)
                .setGone(R.id.tv_count, false)
                .addOnClickListener(R.id.btn_follow)

            helper.getView<CircleImageView?>(R.id.civ_icon)?.let {
                // Falls back to the following icon when the column icon fails to load, and shows
                // no placeholder.
                Glide.with(mContext).asBitmap().load(item.icon).dontAnimate()
                    .error(R.drawable.news_ic_following)
                    .into(it)
            }

            helper.getView<CheckedTextView>(R.id.btn_follow)?.let {
                it.isChecked = item.status
                it.text = if (item.status) "已关注" else "关注"
            }
        }
    }


}
