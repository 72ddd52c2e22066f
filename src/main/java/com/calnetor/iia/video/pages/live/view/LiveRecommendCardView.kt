/*
 * Shows a list item holding up to two live cards and a "more" link. onViewCreated binds the layout
 * found under ll_content and attaches click tracking, and setBean then passes the first two
 * entries of bean.lives to the two cards. The remaining base-card overrides do nothing.
 */
package com.calnetor.iia.video.pages.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.video.R
import com.calnetor.iia.video.databinding.VideoLiveRecommendCardLayoutBinding
import com.calnetor.iia.video.net.bean.ListBean
import com.calnetor.iia.video.utils.VideoTrackUtils
import com.calnetor.iia.video.widget.BaseVideoItemCard
import com.calnetor.irr.rrp_api.video.bean.LiveBean

class LiveRecommendCardView : BaseVideoItemCard {

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    private var binding: VideoLiveRecommendCardLayoutBinding? = null

    override fun getLayout(): Int {
        return R.layout.video_live_recommend_card_layout
    }

    override fun onViewCreated(view: View?) {
        // If ll_content is missing, binding stays null, and later setBean calls have no effect.
        val rootView = view?.findViewById<View?>(R.id.ll_content) ?: return
        binding = VideoLiveRecommendCardLayoutBinding.bind(rootView)
        binding?.apply {
            tvMore.setOnClickListener {
                ARouter.getInstance().build("/rrpvideo/live/list").navigation()
                //打点
                VideoTrackUtils.clickLiveMoreTrack()
            }
            // LiveCardView already navigates on click; these callbacks only record tracking with
            // the live id.
            live1.blockClick = {
                //打点
                VideoTrackUtils.clickLiveCardTrack(it.id)
            }
            live2.blockClick = {
                //打点
                VideoTrackUtils.clickLiveCardTrack(it.id)
            }
        }
    }

    override fun setBean(position: Int, bean: ListBean?) {
        binding?.apply {
            // getOrNull passes null for a missing entry, which hides that card's overlay; entries
            // after the second are ignored, and a null bean clears both cards.
            renderLive(live1, bean?.lives?.getOrNull(0))
            renderLive(live2, bean?.lives?.getOrNull(1))
        }
    }

    private fun renderLive(liveView: LiveCardView, bean: LiveBean?) {
        liveView.bindData(bean)
    }

    override fun setRefreshStatusListener(listener: OnClickListener?) {
    }

    override fun showLoading(vararg args: String?) {
    }

    override fun isNormal(): Boolean {
        return false
    }

    override fun onNormal() {
    }

    override fun destroy() {
    }

    override fun onNoDataFail() {
    }

    override fun onNetFail(error: Throwable?) {
    }

    override fun hideLoading() {
    }

}
