/*
 * Renders one browse-mode feed item. setBean fills the title, time, column name, an optional
 * rounded cover image, up to two stock chips and up to three tag chips, then adjusts the title's
 * line counts to the rows left visible. onViewCreated binds the lateinit views, so it must run
 * before setBean. Each setBean call sets the title lines, texts and row visibilities again rather
 * than relying on earlier state. A click on the card calls itemClickBlock when one is set.
 */
package com.calnetor.irr.home.browse

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.widget.tag.TagView
import com.calnetor.common_view.widget.tag2.TagContainerLayout
import com.calnetor.iia.news.common.bean.FeedListBean
import com.calnetor.irr.home.R
import com.calnetor.irr.home.homev2.main.cardV3.content.view.FeedStockGroupView
import com.calnetor.irr.home.homev2.main.cardV3.content.view.FeedStockView
import com.calnetor.irr.home.main.clue.common.cards.BaseHomeCardV2
import com.calnetor.irr.home.utils.FeedTagUtils

class BrowseModeFeedCard(context: Context) : BaseHomeCardV2(context) {

    private lateinit var tvTitle: TextView
    private lateinit var tvTime: TextView
    private lateinit var tvColumnName: TextView
    private lateinit var llTagLayout: View
    private lateinit var ivImage: ImageView
    private lateinit var ivThumb: ImageView
    private lateinit var stockContainer: FeedStockGroupView
    private lateinit var tagContainer: TagContainerLayout

    override fun getLayout() = R.layout.home_v3_recommend_normal

    override fun onViewCreated(view: View) {
        tvTitle = findViewById(R.id.tv_title)
        tvTime = findViewById(R.id.tv_time)
        tvColumnName = findViewById(R.id.tv_column_name)
        llTagLayout = findViewById(R.id.ll_tag_container)
        ivImage = findViewById(R.id.iv_feed_image)
        ivThumb = findViewById(R.id.iv_thumb)
        stockContainer = findViewById(R.id.stock_container)
        tagContainer = findViewById(R.id.tag_container)

        // itemClickBlock is nullable, so the click does nothing when no block is set.
        setOnClickListener { itemClickBlock?.invoke() }
    }

    override fun destroy() {
    }

    override fun setBean(bean: FeedListBean.DataBean.ListBean) {
        super.setBean(bean)
        // These defaults are set first so that the rules at the end start from 1–2 lines.
        tvTitle.maxLines = 2
        tvTitle.minLines = 1
        tvTitle.text = FeedTagUtils.fillTag(bean)
        tvTime.text = bean.sPublishTime
        // Cleared first so that a bean without roboColumn shows an empty column name.
        tvColumnName.text = ""
        bean.roboColumn?.let { roboColumn ->
            tvColumnName.text = roboColumn.name
        }
        // Only the first material's image is ever shown.
        if (bean.materialList == null || bean.materialList.isEmpty()) {
            ivImage.visibility = View.GONE
            ivThumb.visibility = View.GONE
        } else {
            val imgUrl = bean.materialList[0].imgUrl
            val thumbnailUrl = getThumbnailUrl(imgUrl)
            // The original url is tested because getThumbnailUrl never returns an empty string.
            if (!TextUtils.isEmpty(imgUrl)) {
                ivImage.visibility = View.VISIBLE
                // Loads the scaled thumbnail with a centre crop and 4dp rounded corners. It shows
                // the drawable on error and caches the source data on disk.
                val builder = Glide.with(context)
                    .asBitmap().load(thumbnailUrl)
                    .transform(CenterCrop(), RoundedCorners(ScreenUtils.dp2px(4f)))
                    .error(R.drawable.home_rectangle_solid_h14_stroke_h2_corners_4)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                builder.into(ivImage)
            } else {
                ivImage.visibility = View.GONE
            }
            // The thumb view depends only on contentType, so it can show even when the image is
            // gone.
            ivThumb.visibility = if (bean.contentType == 4) View.VISIBLE else View.GONE
        }

        if (bean.targetList != null && bean.targetList.isNotEmpty()) {
            val cardTargetList = mutableListOf<FeedStockView.TagBean>()
            val tagTargetList = mutableListOf<TagView.TagItem>()
            // Type 1 becomes a stock chip and type 6 a tag chip, with at most two and three of
            // them. Other types and any extras are skipped, but the loop still visits every
            // target.
            for (tagBean in bean.targetList) {
                if (tagBean.type == 1) {
                    if (cardTargetList.size < 2) {
                        cardTargetList.add(FeedStockView.TagBean(tagBean.targetName, tagBean.chgPct.toFloat(), tagBean))
                    }
                } else if (tagBean.type == 6) {
                    if (tagTargetList.size < 3) {
                        tagTargetList.add(TagView.TagItem(tagBean.targetName, tagBean))
                    }
                }

            }
            if (cardTargetList.isNotEmpty()) {
                stockContainer.visibility = View.VISIBLE
                stockContainer.setView(cardTargetList)
            } else {
                stockContainer.visibility = View.GONE
            }
            if (tagTargetList.isNotEmpty()) {
                llTagLayout.visibility = View.VISIBLE
                tagContainer.setTags(tagTargetList)
            } else {
                llTagLayout.visibility = View.GONE
            }
        } else {
            llTagLayout.visibility = View.GONE
            stockContainer.visibility = View.GONE
        }

        // Lines depend on the visible rows when there is an image. With no stock row and no tag
        // row, the title uses exactly 3 lines. With one row hidden, it uses exactly 2. With both
        // shown, or with no image, it keeps 1–2 lines.
        if (ivImage.visibility == View.VISIBLE) {
            if (llTagLayout.visibility == View.GONE && stockContainer.visibility == View.GONE) {
                tvTitle.maxLines = 3
                tvTitle.minLines = 3
            } else if (llTagLayout.visibility == View.GONE || stockContainer.visibility == View.GONE) {
                tvTitle.minLines = 2
            }
        }
    }

    private fun getThumbnailUrl(url: String): String {
        // Appends an image-processing query asking for a 240-pixel-wide scaled copy at quality 75,
        // e.g. "a.jpg" becomes "a.jpg?imageView2/2/w/240/q/75". An empty url still yields a
        // non-empty string, so the caller checks the original url for emptiness.
        return "$url?imageView2/2/w/240/q/75"
    }
}
