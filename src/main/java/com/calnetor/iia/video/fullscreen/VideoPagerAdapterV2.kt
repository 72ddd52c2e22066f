/*
 * Binds each page to one VideoItemInfo from videoList. It sets the texts and star state, prepares
 * the GSY player with a cover image, and wires the player events and buttons to actionBlock. The
 * adapter keeps no state besides the list. A recycled page releases its player, and the next bind
 * prepares the player again for its new item.
 */
package com.calnetor.iia.video.fullscreen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_imageloader.Imageloader
import com.calnetor.iia.video.R
import com.calnetor.iia.video.databinding.VideoItemPagerLayoutBinding
import com.calnetor.iia.video.fullscreen.info.VideoActionEnum
import com.calnetor.iia.video.fullscreen.info.VideoItemInfo
import com.calnetor.iia.video.utils.FileCacheUtils
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

/**
 * The pages of the full-screen video screen: one video each, with its player, title, author, time,
 * stars and buttons. Every tap is handed to [actionBlock] with the page's item; a horizontal video
 * offers a switch to the horizontal player.
 */
class VideoPagerAdapterV2(
    private val actionBlock: (type: VideoActionEnum, itemInfo: VideoItemInfo) -> Unit
) : RecyclerView.Adapter<VideoPagerAdapterV2.VideoViewHolder>() {

    /**
     * The caller fills and changes this list and must notify the adapter itself, since nothing
     * here does.
     */
    val videoList: MutableList<VideoItemInfo> = mutableListOf()

    class VideoViewHolder(val binding: VideoItemPagerLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding = VideoItemPagerLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoViewHolder(binding)
    }

    override fun getItemCount(): Int = videoList.size

    /**
     * Every field and listener is set on each bind, because a holder reused from another position
     * still carries the old item's values.
     */
    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val item = videoList[position]
        val binding = holder.binding
        binding.tvTitle.text = item.title
        binding.tvAuthor.text = item.author
        binding.tvUpdateTime.text = item.updateTime
        showStar(binding, item)

        val player = binding.videoPlayer
        // The player plays the item's url through a cache file that FileCacheUtils picks for that
        // url.
        player.setUp(item.videoUrl, true, FileCacheUtils.getVideoCacheFile(item.videoUrl), item.title)
        // A new cover view is made on each bind and replaces the previous thumbnail, with the
        // default cover shown until the image loads.
        val cover = AppCompatImageView(player.context)
        cover.scaleType = ImageView.ScaleType.CENTER_CROP
        Imageloader.showImageView(player.context.applicationContext, R.drawable.video_bg_video_cover_default, item.coverUrl, cover)
        player.setThumbImageView(cover)
        // The callback is replaced on each bind, so start and completion events name this page's
        // item and not an earlier one.
        player.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onClickStartIcon(url: String?, vararg objects: Any) {
                actionBlock(VideoActionEnum.PLAY_ACTION, item)
            }

            override fun onAutoComplete(url: String?, vararg objects: Any) {
                actionBlock(VideoActionEnum.AUTO_PLAY_COMPLETED, item)
            }
        })

        // Only the first related goods is shown; with none, the goods group is hidden and its name
        // cleared.
        val goods = item.feedBean?.relatedGoods?.firstOrNull()
        binding.groupGoods.visibility = if (goods != null) View.VISIBLE else View.GONE
        binding.tvGoodsName.text = goods?.name ?: ""
        binding.ivChangeHorizontal.visibility = if (item.hasHorizontal) View.VISIBLE else View.GONE

        binding.btnDetail.setOnClickListener { actionBlock(VideoActionEnum.DETAIL_ACTION, item) }
        binding.btnShare.setOnClickListener { actionBlock(VideoActionEnum.SHARE_ACTION, item) }
        binding.btnSpeed.setOnClickListener { actionBlock(VideoActionEnum.SPEED_ACTION, item) }
        binding.btnGoodsDetail.setOnClickListener { actionBlock(VideoActionEnum.RELATED_GOODS_ACTION, item) }
        binding.btnGoodsCover.setOnClickListener { actionBlock(VideoActionEnum.RELATED_GOODS_ACTION, item) }
        // The redraw reads item again, so the icon and count change at once only if actionBlock
        // updated item before returning.
        binding.ivStar.setOnClickListener {
            actionBlock(VideoActionEnum.LIKE_ACTION, item)
            showStar(binding, item)
        }
        binding.ivChangeHorizontal.setOnClickListener {
            // The horizontal player goes on from where this page stopped.
            player.onVideoPause()
            // The horizontal player gets the feed id and the whole feed bean.
            ARouter.getInstance().build("/rrpvideo/horizontal/player")
                .withString("id", item.feedId)
                .withObject("video", item.feedBean)
                .navigation(it.context)
        }
    }

    private fun showStar(binding: VideoItemPagerLayoutBinding, item: VideoItemInfo) {
        binding.ivStar.setImageResource(if (item.isStar) R.drawable.video_ic_star else R.drawable.video_ic_unstar)
        binding.tvStars.text = item.starCount
    }

    /**
     * A page scrolled out of the pool drops its player, so it stops playing and holds no decoder.
     */
    override fun onViewRecycled(holder: VideoViewHolder) {
        super.onViewRecycled(holder)
        holder.binding.videoPlayer.releaseVideo()
    }
}
