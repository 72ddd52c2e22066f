/*
 * Binds one feed list entry to a card view and opens the matching screen when the card, a stock
 * chip or a keyword tag is tapped. onViewCreated finds the child views and wires the click
 * listeners. setBean later fills the title, time, column name, image and target chips, and it
 * relies on those lateinit views already being set. A card click uses the bean stored by the base
 * class: for moduleType 10 it builds a report URL from an id parsed out of the content JSON, and
 * for any other type it opens the clue detail route with the id and thumbs-up count. The title's
 * line limits are set last, because they depend on which of the image, stock and tag areas setBean
 * made visible.
 */
package com.calnetor.irr.home.main.clue.common.cards.normal

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.calnetor.common_utils.parse.GsonUtils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.widget.tag.TagView
import com.calnetor.common_view.widget.tag2.TagContainerLayout
import com.calnetor.iia.news.common.bean.FeedListBean
import com.calnetor.iia.news.common.bean.FeedListBean.DataBean.ListBean.BullishBean
import com.calnetor.irr.home.R
import com.calnetor.irr.home.homev2.main.cardV3.content.FeedRouteHelper
import com.calnetor.irr.home.homev2.main.cardV3.content.view.FeedStockGroupView
import com.calnetor.irr.home.homev2.main.cardV3.content.view.FeedStockView
import com.calnetor.irr.home.main.clue.common.cards.BaseHomeCardV2
import com.calnetor.irr.home.main.clue.recommend.HomeRecommendFeedViewModel
import com.calnetor.irr.home.utils.FeedTagUtils
import com.calnetor.irr.home.utils.HomeTrackUtils
import com.calnetor.irr.rrp_api.report.IReportService

class RecommendNormalCard(context: Context): BaseHomeCardV2(context) {

    /**
     * Assigned only in onViewCreated; reading any of these before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvTitle: TextView
    private lateinit var tvTime: TextView
    private lateinit var tvColumnName: TextView
    private lateinit var llTagLayout: View
    private lateinit var ivImage: ImageView
    private lateinit var ivThumb: ImageView
    private lateinit var stockContainer: FeedStockGroupView
    private lateinit var tagContainer: TagContainerLayout

    override fun getLayout(): Int = R.layout.home_v3_recommend_normal

    override fun onViewCreated(view: View) {
        tvTitle = findViewById(R.id.tv_title)
        tvTime = findViewById(R.id.tv_time)
        tvColumnName = findViewById(R.id.tv_column_name)
        llTagLayout = findViewById(R.id.ll_tag_container)
        ivImage = findViewById(R.id.iv_feed_image)
        ivThumb = findViewById(R.id.iv_thumb)
        stockContainer = findViewById(R.id.stock_container)
        // The lambda's own bean is the tapped stock chip, so the card's bean is reached as
        // this.bean; routing always happens, while tracking needs a bound card bean and a
        // BullishBean payload.
        stockContainer.setTagClickListener { _, bean ->
            FeedRouteHelper.stockRouter(bean)
            this.bean?.apply {
                if( bean.`object` is BullishBean){
                    val bullishBean = bean.`object` as BullishBean
                    HomeTrackUtils.clickFeedStockTrack(this.id,bullishBean.targetId)
                }
            }
        }
        tagContainer = findViewById(R.id.tag_container)
        tagContainer.setOnTagClickListener(object :TagView.OnTagClickListener{
            override fun onTagClick(position: Int, item: TagView.TagItem) {
                // With no bound card bean, a tag tap does nothing at all, not even routing.
                bean?.let {
                    FeedRouteHelper.tagRouter(item,HomeTrackUtils.getTrackId(it))
                    if( item.`object` is BullishBean){
                        val bullishBean = item.`object` as BullishBean
                        HomeTrackUtils.clickFeedKeywordTrack(it.id,bullishBean.targetName)
                    }
                }
            }

            override fun onTagLongClick(position: Int, item: TagView.TagItem) {
            }

            override fun onTagCrossClick(position: Int) {

            }

        })
        setOnClickListener {
            itemClickBlock?.invoke()
            bean?.apply {
                // Any exception while parsing the id or navigating is caught and printed, so a
                // malformed report card does nothing instead of crashing the click.
                if( this.moduleType == 10){
                    try {
                        // This becomes an empty string when content is null or is not JSON holding
                        // an id.
                        var id = parseReportId(this.content)
                        val url = ARouter.getInstance().navigation(IReportService::class.java)?.formatDgAiPaperUrl(id)?:""
                        ARouter.getInstance()
                            .build(Uri.parse(url)).navigation()
                    }catch (e:Exception){
                        e.printStackTrace()
                    }

                }else {
                    // The detail route receives the count as a Long extra; the two tracking calls
                    // below run only on this branch, not for report cards.
                    val count = thumbsUpCount
                    ARouter.getInstance()
                        .build("/news/clue/detail")
                        .withLong("id", this.id)
                        .withLong("count",count.toLong())
                        .navigation()
                    HomeTrackUtils.clickFeedCard(this)
                    HomeTrackUtils.clickFeedTrack(this, false)
                }
            }
        }
    }

    /**
     * Returns the id field of the content JSON, or "" when parsing throws or yields no bean or no
     * id.
     */
    private fun parseReportId(content: String?): String{
        return try {
            GsonUtils.changeGsonToBean(
                content,
                HomeRecommendFeedViewModel.IDBean::class.java)?.id ?:""
        }catch (e:Exception){
            ""
        }
    }

    override fun setBean(bean: FeedListBean.DataBean.ListBean) {
        super.setBean(bean)
        // These are reset on every bind because the end of setBean can set them to 3 or raise
        // minLines for an earlier bean.
        tvTitle.maxLines = 2
        tvTitle.minLines = 1
        tvTitle.text = FeedTagUtils.fillTag(bean)
        tvTime.text = bean.sPublishTime
        if(bean.roboColumn != null) tvColumnName.text = bean.roboColumn.name
        // moduleType 10 overrides any column name set just above.
        bean.moduleType?.apply {
            if(this == 10){
                tvColumnName.text = "脱水研报"
            }
        }

        // Only the first material's image is used; later entries are ignored.
        if(!bean.materialList.isNullOrEmpty()){
            val img = bean.materialList.firstOrNull()?.imgUrl
            // The image stays hidden when the first material has a null or blank URL, even though
            // the list is not empty. In that case ivThumb is hidden as well.
            var show = GONE
            ivThumb.visibility = View.GONE
            if(!img.isNullOrBlank()){
                Glide.with(context)
                    .asBitmap()
                    .load(getThumbnailUrl(img))
                    .transform(CenterCrop(), RoundedCorners(ScreenUtils.dp2px(4f)))
                    .error(R.drawable.home_rectangle_solid_h14_stroke_h2_corners_4)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(ivImage)
                // The thumb overlay appears only when contentType is 4 and the image URL is not
                // blank.
                ivThumb.visibility = if( bean.contentType == 4){
                    View.VISIBLE
                }else{
                    GONE
                }
                show = View.VISIBLE
            }
            ivImage.visibility = show
        }else{
            ivImage.visibility = View.GONE
            ivThumb.visibility = View.GONE
        }
        if(!bean.targetList.isNullOrEmpty()){
            val stockList = mutableListOf<FeedStockView.TagBean>()
            val tagList = mutableListOf<TagView.TagItem>()
            bean.targetList.forEach {
                // Targets are taken in list order: at most two of type 1 become stock chips and at
                // most three of type 6 become tags, and other types are skipped; for example,
                // types [1,1,1,6] give two stocks and one tag.
                if(it.type == 1  && stockList.size < 2) {
                    stockList.add(FeedStockView.TagBean(it.targetName, it.chgPct.toFloat(),it))
                } else if(it.type == 6  && tagList.size < 3) {
                    tagList.add(TagView.TagItem(it.targetName, it))
                }
            }
            if(stockList.isNotEmpty()){
                stockContainer.visibility = View.VISIBLE
                stockContainer.setView(stockList)
            }else{
                stockContainer.visibility = View.GONE
            }
            if(tagList.isNotEmpty()){
                llTagLayout.visibility = View.VISIBLE
                tagContainer.setTags(tagList)
            }else{
                llTagLayout.visibility = View.GONE
            }
        }else{
            llTagLayout.visibility = View.GONE
            stockContainer.visibility = View.GONE
        }
        // Title rule when the image shows: with no chips, exactly 3 lines; with both rows shown, 1
        // to 2 lines; with one row shown, exactly 2 lines. Without an image, the 1 to 2 lines set
        // at the top remain.
        if(ivImage.visibility == View.VISIBLE){
            if(llTagLayout.visibility == View.GONE && stockContainer.visibility ==View.GONE){
                tvTitle.maxLines = 3
                tvTitle.minLines = 3
            }else if(llTagLayout.visibility != View.GONE && stockContainer.visibility !=View.GONE){
            }else{
                tvTitle.minLines = 2
            }
        }
    }

    /**
     * Appends a fixed image-processing query, e.g. "a.jpg" becomes
     * "a.jpg?imageView2/2/w/240/q/75".
     */
    private fun getThumbnailUrl(url:String):String{
        return "$url?imageView2/2/w/240/q/75"
    }

    override fun destroy() {
    }
}
