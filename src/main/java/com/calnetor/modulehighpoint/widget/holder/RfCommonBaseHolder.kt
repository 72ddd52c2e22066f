/*
 * Base ViewHolder for banner pages. Subclasses bind an item in setContent and fetch pictures
 * through loadImage. That method sends GIFs and static images down separate Glide request paths.
 * Both paths can add rounded corners, cache on disk, skip the memory cache and show a shared error
 * drawable on failure.
 */
package com.calnetor.modulehighpoint.widget.holder

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.calnetor.modulehighpoint.R
import com.calnetor.modulehighpoint.utils.Utils

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

abstract class RfCommonBaseHolder<T>(parent: View,val isRound: Boolean = true) : RecyclerView.ViewHolder(parent) {
    /**
     * Corner radius of 8dp converted to pixels once per holder. Subclasses pass it back into
     * loadImage.
     */
    val round = Utils.dp2px(8f)
    abstract fun setContent(position: Int, bean: T)


    protected fun loadImage(
        imageUrl: String,
        view: ImageView,
        isRound:Boolean,
        round:Int
    ) {
        // Only the .gif suffix selects the animated path. A URL carrying a query string after the
        // extension is loaded as a static bitmap.
        if (imageUrl.endsWith(".gif")) {
            val builder = Glide.with(itemView).asGif()
                .load(imageUrl)
            // The corner transformation uses radius round with zero margin, applied to all four
            // corners.
            if (isRound) {
                builder
                    .transform(
                        RoundedCornersTransformation(
                            round,
                            0,
                            RoundedCornersTransformation.CornerType.ALL
                        )
                    )
            }
            builder.diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.high_point_loading_error)
                .skipMemoryCache(true)
                .into(view)
        } else {
            val builder = Glide.with(itemView).asBitmap()
                .load(imageUrl)
            if (isRound) {
                builder
                    .transform(
                        RoundedCornersTransformation(
                            round,
                            0,
                            RoundedCornersTransformation.CornerType.ALL
                        )
                    )
            }
            // Only the bitmap path calls dontAnimate, so static images appear without Glide's load
            // animation.
            builder.diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.high_point_loading_error)
                .dontAnimate()
                .skipMemoryCache(true)
                .into(view)
        }
    }

}
