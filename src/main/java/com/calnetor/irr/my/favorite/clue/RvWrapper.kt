/*
 * Renders collected clues in a RecyclerView with dividers, using one of two row layouts. Items
 * with a non-empty value list get the image layout and ImageHolder, and all other items get the
 * plain layout and Holder. The view type from getItemViewType picks both the inflated layout and
 * the holder class, so those three methods must agree on 0 and 1. Clicking a row opens the feed
 * detail route for that item's objectId.
 */
package com.calnetor.irr.my.favorite.clue

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.holder.BaseClickHolder
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.irr.my.R
import com.calnetor.irr.rrp_api.collection.bean.CollectionListNetBean

class RvWrapper(context: Context, rootView: View)
    : BaseMoreRecyclerWrapper<CollectionListNetBean.ListBean>(context, rootView, EThemeColor.LIGHT),
        BaseClickHolder.IClickListener<CollectionListNetBean.ListBean> {

    init {
        // Dividers are inset 15dp and use color_H2.
        mRecyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(context)
                .margin(ScreenUtils.dp2px(15f))
                .color(ContextCompat.getColor(context, R.color.color_H2))
                .build()
        )
    }

    /**
     * Returns 1 only when the bean exists and its value list has at least one entry; a null bean
     * or an empty list gives 0. For example, a bean with two values is type 1 and is shown by
     * ImageHolder.
     */
    override fun getItemViewType(position: Int, bean: CollectionListNetBean.ListBean?): Int {
        bean?.let {
            if (it.value.isNotEmpty()) {
                return 1
            }
        }
        return 0
    }

    override fun createItemView(context: Context?, parent: ViewGroup?, viewType: Int): View {
        return if (viewType == 0) {
            // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
            LayoutInflater.from(context).inflate(R.layout.my_item_collection_clue_no_image, parent, false)
        } else {
            LayoutInflater.from(context).inflate(R.layout.my_item_collection_clue_with_image, parent, false)
        }
    }

    override fun createItemHolder(
        context: Context?,
        view: View?,
        viewType: Int,
        viewHolder: RecyclerView.ViewHolder?
    ): BaseHolder<CollectionListNetBean.ListBean> {
        return if (viewType == 0) {
            // Context and view are asserted non-null, so a null from the base wrapper would throw
            // here.
            Holder(context!!, view!!, this)
        } else {
            ImageHolder(context!!, view!!, this)
        }
    }

    /**
     * Does nothing when the holder or its bean is null; otherwise objectId is converted to Long
     * and passed as "id".
     */
    override fun onHolderClicked(holder: BaseHolder<CollectionListNetBean.ListBean>?) {
        holder?.bean?.let {
            ARouter.getInstance().build("/feed/detail")
                .withLong("id", it.objectId.toLong())
                .navigation()
        }
    }

    class ImageHolder(context: Context?, itemView: View, listener: BaseClickHolder.IClickListener<CollectionListNetBean.ListBean>) : BaseClickHolder<CollectionListNetBean.ListBean>(context, itemView, listener) {

        /**
         * Each view is looked up once, on first access in setContent, and then cached for this
         * holder.
         */
        private val tvTitle by lazy {
            itemView.findViewById<TextView>(R.id.tv_title)
        }

        private val tvSource by lazy {
            itemView.findViewById<TextView>(R.id.tv_source)
        }

        private val tvDate by lazy {
            itemView.findViewById<TextView>(R.id.tv_date)
        }

        private val ivHeader by lazy {
            itemView.findViewById<ImageView>(R.id.iv_header)
        }

        private val ivPicture by lazy {
            itemView.findViewById<ImageView>(R.id.iv_picture)
        }

        override fun setContent(context: Context?, bean: CollectionListNetBean.ListBean?) {
            if (bean != null) {
                tvTitle.text = bean.title
                tvSource.text = bean.name
                tvDate.text = bean.publishDate
                // The logo is center-cropped and then cut to a circle, with the default profile
                // picture shown while it loads and if it fails.
                Glide.with(context!!).asBitmap()
                    .load(bean.logo)
                    .transform(CenterCrop(), CircleCrop())
                    .dontAnimate()
                    .error(R.drawable.my_ic_default_profile_picture)
                    .placeholder(R.drawable.my_ic_default_profile_picture)
                    .into(ivHeader)
            }
            // Only the first entry's imgUrl is shown, stretched with FIT_XY to fill the view.
            // DiskCacheStrategy.DATA caches the downloaded source data on disk.
            if (!bean?.value.isNullOrEmpty()) {
                val url = bean?.value?.first()?.imgUrl
                ivPicture.scaleType = ImageView.ScaleType.FIT_XY
                Glide.with(mContext).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.DATA).into(ivPicture)
            }
        }
    }

    /**
     * Same text fields and circular logo as ImageHolder, but with no picture view, for rows whose
     * value list is empty.
     */
    open class Holder(context: Context?, itemView: View, listener: BaseClickHolder.IClickListener<CollectionListNetBean.ListBean>) : BaseClickHolder<CollectionListNetBean.ListBean>(context, itemView, listener) {

        private val tvTitle by lazy {
            itemView.findViewById<TextView>(R.id.tv_title)
        }

        private val tvSource by lazy {
            itemView.findViewById<TextView>(R.id.tv_source)
        }

        private val tvDate by lazy {
            itemView.findViewById<TextView>(R.id.tv_date)
        }

        private val ivHeader by lazy {
            itemView.findViewById<ImageView>(R.id.iv_header)
        }

        override fun setContent(context: Context?, bean: CollectionListNetBean.ListBean?) {
            if (bean != null) {
                tvTitle.text = bean.title
                tvSource.text = bean.name
                tvDate.text = bean.publishDate
                Glide.with(context!!).asBitmap()
                    .load(bean.logo)
                    .transform(CenterCrop(), CircleCrop())
                    .dontAnimate()
                    .error(R.drawable.my_ic_default_profile_picture)
                    .placeholder(R.drawable.my_ic_default_profile_picture)
                    .into(ivHeader)
            }
        }
    }
}
