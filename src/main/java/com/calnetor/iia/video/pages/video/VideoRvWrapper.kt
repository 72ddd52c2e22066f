/*
 * Adapts BaseCardRvWrapper to the video feed. It picks a card type per ListBean, makes the
 * matching card view with click tracking, and binds each bean together with its list index. Init
 * adds a divider and can build one live-card holder ahead of time on a computation thread. A
 * visibility flag, switched by the fragment, gates setList, so lists that arrive while hidden are
 * dropped.
 */
package com.calnetor.iia.video.pages.video

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.base.card.BaseCardView
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseCardRvWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.iia.video.net.bean.ListBean
import com.calnetor.iia.video.pages.live.view.LiveRecommendCardView
import com.calnetor.iia.video.pages.video.view.ThirdpartyVideoView
import com.calnetor.iia.video.pages.video.view.VideoCardView
import com.calnetor.iia.video.utils.VideoTrackEnum
import com.calnetor.iia.video.utils.VideoTrackUtils
import com.calnetor.iia.video.widget.BaseVideoItemCard
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class VideoRvWrapper(
    context: Context,
    rootView: View,
    viewModel: BasePageViewModel<ListBean>,
    needPreLoad: Boolean
) : BaseCardRvWrapper<ListBean>(context, rootView, EThemeColor.LIGHT, viewModel) {
    /**
     * Kept as a field because the constructor parameter of the same name is not a property.
     */
    private val viewModel: BasePageViewModel<ListBean>

    /**
     * Starts false, so any setList before the first onVisible is ignored.
     */
    private var isVisible = false

    init {
        this.viewModel = viewModel
        // The divider and preload are added only when the base class created a recycler view.
        if (recyclerView != null) {
            recyclerView?.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(context)
                    .color(Color.parseColor("#f3f3f3"))
                    .size(ScreenUtils.dp2px(5f))
                    .build())
            if (needPreLoad) {
                preLoadCard()
            }
        }
    }

    fun onInvisible() {
        isVisible = false
    }

    fun onVisible() {
        isVisible = true
    }

    override fun setList(list: MutableList<ListBean>?) {
        // Lists that arrive while hidden are discarded, not queued, so the adapter keeps its
        // previous content.
        if (!isVisible) {
            return
        }
        if (mAdapter != null && mRecyclerView != null) {
            // Through View.post, the adapter update runs later on the UI thread rather than inside
            // this call.
            mRecyclerView!!.post {
                mAdapter!!.setList(list)
            }
        }
        // Only a non-empty list makes the recycler visible; a null or empty list leaves its
        // visibility as it was.
        if (list != null && !list.isEmpty()) {
            if (mRecyclerView != null) {
                mRecyclerView!!.visibility = View.VISIBLE
            }
        }
    }

    fun addScrollViewListener(scrollViewListener: RecyclerView.OnScrollListener) {
        recyclerView?.addOnScrollListener(scrollViewListener)
    }

    private fun preLoadCard() {
        // just(1) emits once, and observeOn moves the work to a computation thread, which creates
        // one LIVE view holder for the pool.
        Observable.just(1)
            .observeOn(Schedulers.computation())
            .subscribe {
                loadPoolViewHolder(ECardType.LIVE.type, 1)
            }
    }

    override fun setCardContent(context: Context?, cardView: BaseCardView?, bean: ListBean?) {
        if (bean != null) {
            // indexOf compares with equals, so equal beans all get the first match's index, and a
            // bean missing from the list gets -1.
            bean.position = list.indexOf(bean)
            if (cardView is BaseVideoItemCard) {
                cardView.setBean(bean.position, bean)
            }
        }
    }

    override fun createCardView(context: Context, parent: ViewGroup?, viewType: Int): BaseCardView {
        val baseCardView: BaseCardView
        // Any type other than LIVE or SELF_VIDEO, OTHER_VIDEO included, gets a third-party card.
        if (viewType == ECardType.LIVE.type) {
            baseCardView = LiveRecommendCardView(context)
        } else if (viewType == ECardType.SELF_VIDEO.type) {
            val videoCardView = VideoCardView(context)
            // clickTrack takes position first, while trackBlock below takes data first; both
            // forward as (data, pos) with their own enum.
            videoCardView.clickTrack = { pos, data ->  VideoTrackUtils.clickVideoCardTrack(data, pos, VideoTrackEnum.SELF_VIDEO)}
            baseCardView = videoCardView
        } else{
            val thirdpartyVideoCardView = ThirdpartyVideoView(context)
            thirdpartyVideoCardView.trackBlock = { data, pos ->  VideoTrackUtils.clickVideoCardTrack(data, pos, VideoTrackEnum.THIRD_VIDEO)}
            baseCardView = thirdpartyVideoCardView
        }
        return baseCardView
    }

    override fun getCardType(position: Int, bean: ListBean): Int {
        return if (bean.type == ECardType.LIVE.type) {
            ECardType.LIVE.type
        } else {
            // A non-live bean with a null video gives a null contentType, which is not 3, so it
            // maps to OTHER_VIDEO.
            if (bean.video?.contentType == 3){
                ECardType.SELF_VIDEO.type
            }else {
                ECardType.OTHER_VIDEO.type
            }

        }
    }
}
