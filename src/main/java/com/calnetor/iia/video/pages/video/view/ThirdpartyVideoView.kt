/*
 * Renders one feed video item as a card and opens its detail page when tapped. onViewCreated binds
 * the layout and puts one click listener on the root and on the video container. That listener
 * opens the detail page for the stored item and then calls trackBlock. setBean takes the video
 * from a ListBean and passes it to setVideoBean, which stores the item in mBean and fills the
 * title, date, one tag, topic, cover and view count. Because the listener reads mBean only at tap
 * time, a card that has been rebound always opens whichever item it currently shows.
 */
package com.calnetor.iia.video.pages.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_imageloader.Imageloader
import com.calnetor.common_view.widget.tag.TagView
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.video.R
import com.calnetor.iia.video.databinding.VideoThirdpartyVideoLayoutBinding
import com.calnetor.iia.video.net.bean.ListBean
import com.calnetor.iia.video.utils.Utils
import com.calnetor.iia.video.widget.BaseVideoItemCard
import com.calnetor.irr.rrp_api.feed.IFeedService
import com.calnetor.irr.rrp_api.feed.bean.FeedListBean
import com.calnetor.irr.rrp_api.feed.bean.FeedTargetBean
import java.util.Locale

/**
 * 视频卡片
 */

class
ThirdpartyVideoView : BaseVideoItemCard {

    // Stays null unless the inflated view contains ll_content; every UI update uses a safe call,
    // so while it is null they all do nothing.
    private var binding: VideoThirdpartyVideoLayoutBinding? = null

    private var mPosition = 0

    // Holds the last non-null item passed to setVideoBean; the click listener and jumpFullscreen
    // read it when a tap happens.
    private var mBean: FeedListBean.DataBean.ListBean? = null

    // Runs after navigation on every card tap, with the item's own id and position fields rather
    // than mPosition; both are null if no item has been bound yet.
    var trackBlock: ((Long?, Int?) -> Unit)? = null

    // Looked up through ARouter on the first tag click; if it is null, tag clicks do nothing.
    private val feedService: IFeedService? by lazy {
        ARouter.getInstance().navigation(IFeedService::class.java)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayout(): Int {
        return R.layout.video_thirdparty_video_layout
    }

    override fun onViewCreated(view: View?) {
        view?.let {
            val llContainer = it.findViewById<View>(R.id.ll_content)
            llContainer?.let { view->
                binding = VideoThirdpartyVideoLayoutBinding.bind(view)
                binding?.let { itemBinding ->
                    val click = View.OnClickListener {
                        jumpFullscreen()
                        trackBlock?.invoke(mBean?.id, mBean?.position)
                    }
                    itemBinding.root.setOnClickListener (click)
                    itemBinding.clVideoParent.setOnClickListener(click)
                }
            }
        }
    }

    /**
     * 绑定视频数据
     */
    fun setVideoBean(position: Int, data:FeedListBean.DataBean.ListBean?) {
        // Null data returns without touching mBean or the views, so a reused card keeps showing
        // its previous item.
        if (data != null) {
            mPosition = position
            mBean = data
            binding?.tvTitle?.text = data.title

            binding?.tvDate?.text = IiaTimeManager.format(
                Locale.CHINA,
                "MM-dd HH:mm",
                data.publishTime
            )

            val bullishList = data.targetList
            if (bullishList.isNullOrEmpty()) {
                binding?.llTag?.visibility = View.GONE
            } else {
                val tagList: MutableList<TagView.TagItem> = ArrayList()
                for (bullish in bullishList) {
                    // Skips type 1 entries and keeps at most three; for example, types [1, 2, 1,
                    // 3] give two items.
                    if (bullish.type != 1 && tagList.size < 3) {
                        tagList.add(TagView.TagItem(bullish.targetName, bullish))
                    }
                }
                if (tagList.isEmpty()) {
                    binding?.llTag?.visibility = View.GONE
                } else {
                    // Only the first collected tag is displayed, even though up to three are
                    // gathered.
                    val tagItem = tagList[0]
                    binding?.tvTag?.setTags(tagItem)
                    binding?.tvTag?.setOnTagClickListener(object : TagView.OnTagClickListener {
                        override fun onTagClick(position: Int, item: TagView.TagItem?) {
                            val obj = item?.getObject()
                            // Checks the type again so that only non-type-1 tags are passed to the
                            // feed service as a target click.
                            if (obj is FeedListBean.DataBean.ListBean.BullishBean && obj.type != 1) {
                                feedService?.onTargetClick(
                                    FeedTargetBean(
                                        obj.tag, obj.type,
                                        obj.targetId, obj.targetName
                                    )
                                )
                            }
                        }

                        override fun onTagCrossClick(position: Int) {}
                        override fun onTagLongClick(position: Int, item: TagView.TagItem?) {}
                    })
                    binding?.llTag?.visibility = View.VISIBLE
                }
            }
            val roboColumn = data.roboColumn
            // The topic is hidden when the column is missing or its name is null or empty.
            if ((roboColumn == null) || roboColumn.name.isNullOrEmpty()) {
                binding?.tvTopic?.visibility = View.GONE
            } else {
                binding?.tvTopic?.text = roboColumn.name
                binding?.tvTopic?.visibility = View.VISIBLE
            }
            val materialList = data.materialList
            // Only the first material's image is used as the cover; with no materials or no URL
            // the default cover shows.
            materialList?.getOrNull(0)?.imgUrl?.let {
                // If cvVideo is absent, this block yields null, so control falls to the fallback
                // after the elvis, which also does nothing through its safe call.
                if(binding?.cvVideo!=null){
                    Imageloader.showImageView(context.applicationContext,
                        R.drawable.video_bg_video_cover_default,it,binding?.cvVideo,null,null)
                }else{
                    null
                }
            } ?: binding?.cvVideo?.setImageResource(R.drawable.video_bg_video_cover_default)
            binding?.tvVideoViews?.text = Utils.formatCount(data.clickNum)
        }
    }

    /**
     * 拼接缩略图参数
     */
    private fun getThumbnailUrl(url: String?): String {
        return url + "?imageView2/2/w/240/q/75"
    }

    override fun setBean(position: Int, bean: ListBean?) {
        // A null bean, or a bean without a video, reaches setVideoBean as null and leaves the card
        // unchanged.
        setVideoBean(position, bean?.video)
    }

    override fun destroy() {

    }

    /**
     * Opens the detail page of the current item
     */
    private fun jumpFullscreen() {
        mBean?.let {
            // Content type 4 opens the clue detail route with only the id; any other type opens
            // the feed detail route with the id and the thumbs-up count.
            if (it.contentType == 4) {
                ARouter.getInstance().build("/news/clue/detail").withLong("id", it.id).navigation()
            } else {
                ARouter.getInstance().build("/feed/detail").withLong("id", it.id).withLong("count", it.thumbsUpCount).navigation()
            }
        }
    }

    override fun showLoading(vararg text: String?) {
    }

    override fun hideLoading() {
    }

    override fun onNoDataFail() {
    }

    override fun onNetFail(error: Throwable?) {
    }

    override fun setRefreshStatusListener(listener: OnClickListener?) {
    }

    override fun onNormal() {
    }

    override fun isNormal(): Boolean {
        return false
    }
}
