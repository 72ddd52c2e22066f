/*
 * Renders one audio feed item as a home-feed card: title, footer, media name and mm:ss duration,
 * up to three stock tags, and a play button whose icon follows the shared audio service. setBean
 * fills the views from a feed list item, while the click handlers and refreshBtnStatus read the
 * card's bean property. While the card is visible it is registered on the bus, so AudioPlayerEvent
 * updates reach refreshBtnStatus; inVisible unregisters it. Card clicks open the feed detail
 * route, and tag clicks route to the stock, with isFollowedList choosing which tracking call is
 * sent.
 */
package com.calnetor.irr.home.homev2.main.cardV3.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_utils.collection.CollectionUtils
import com.calnetor.iia.module_common.media.data.AudioInfo
import com.calnetor.iia.module_common.media.data.AudioStateEnum
import com.calnetor.iia.module_common.media.event.AudioPlayerEvent
import com.calnetor.iia.news.clue.player.service.audio.IFeedAudioService
import com.calnetor.iia.news.common.bean.FeedListBean
import com.calnetor.irr.home.R
import com.calnetor.irr.home.homev2.main.card.BaseHomeCard
import com.calnetor.irr.home.homev2.main.cardV3.CardUtils
import com.calnetor.irr.home.homev2.main.cardV3.content.FeedRouteHelper
import com.calnetor.irr.home.homev2.main.cardV3.content.view.FeedStockGroupView
import com.calnetor.irr.home.homev2.main.cardV3.content.view.FeedStockView
import com.calnetor.irr.home.homev2.main.cardV3.footer.V3Footer
import com.calnetor.irr.home.utils.HomeTrackUtils

class AudioCard : BaseHomeCard {

    private var mTvTitle: TextView? = null
    /**
     * Resolved through ARouter on first use, so the lookup runs only when setBean or a play click
     * first needs the service.
     */
    private val mAudioService: IFeedAudioService by lazy {
        ARouter.getInstance().navigation(IFeedAudioService::class.java)
    }
    private var mFooter: V3Footer? = null
    private var mStockContainer: FeedStockGroupView? = null
    private var mBtnPlay: ImageView? = null
    private var mTvName: TextView? = null
    private var mTvTime: TextView? = null


    /**
     * Chooses the tracking variant for card and stock-tag clicks: followed-feed calls when true,
     * general ones when false.
     */
    var isFollowedList = true
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getLayout(): Int {
        return R.layout.home_card_audio
    }

    override fun onViewCreated(view: View) {
        // Falls back to a view tagged tv_title when the layout has no view with the tv_title id.
        mTvTitle = view.findViewById(R.id.tv_title) ?: view.findViewWithTag("tv_title")
        mFooter = view.findViewById(R.id.v3_footer)
        mStockContainer = view.findViewById(R.id.stock_container)
        mBtnPlay = view.findViewById(R.id.iv_play)
        mTvName = view.findViewById(R.id.tv_name)
        mTvTime = view.findViewById(R.id.tv_time)

        // Routing runs on every tag click; tracking runs only when a card bean is set and the
        // tapped tag's object is a BullishBean.
        mStockContainer?.setTagClickListener { _, view ->
            FeedRouteHelper.stockRouter(view)
            bean?.let {
                // This local shadows the card's bean: inside the block, it is the card item and
                // bean is the object attached to the tapped tag.
                val bean = view.`object`
                if (bean is FeedListBean.DataBean.ListBean.BullishBean) {

                    if (isFollowedList) {
                        HomeTrackUtils.clickFollowedFeedStockTrack(
                            it.id,
                            bean.targetId
                        )
                    } else {
                        HomeTrackUtils.clickFeedStockTrack(
                            it.id,
                            bean.targetId
                        )
                    }
                }
            }
        }
        // A tap anywhere on the card opens /feed/detail with the item id and its thumbs-up count,
        // then sends two tracking events.
        view.setOnClickListener {
            bean?.run {
                ARouter.getInstance().build("/feed/detail")
                    .withLong("id", this.id)
                    .withLong("count", this.thumbsUpCount)
                    .navigation()
                HomeTrackUtils.clickFeedCard(this)
                HomeTrackUtils.clickFeedTrack(this, isFollowedList)
            }
        }
        mBtnPlay?.setOnClickListener {
            // Reads the property once so the null check and every later use see the same item.
            val bean = bean
            bean?.let {
                // An item that needs ordering but is not ordered opens the detail page instead of
                // playing.
                if (it.isNeedsToOrder && !it.isOrdered) {
                    ARouter.getInstance().build("/feed/detail")
                        .withLong("id", it.id)
                        .withLong("count", it.thumbsUpCount)
                        .navigation()
                    return@setOnClickListener
                }

                // When this item is already the service's playing feed, the button toggles: paused
                // resumes, playing pauses, locked or prepared ignore the tap, and any other state
                // starts playback again.
                val playingFeed = mAudioService.getPlayingFeed()
                if (playingFeed != null && playingFeed.id == it.id) {
                    when (mAudioService.currentState()) {
                        AudioStateEnum.PAUSED -> mAudioService.resume()
                        AudioStateEnum.PLAYING -> mAudioService.pause()
                        AudioStateEnum.LOCKED, AudioStateEnum.PREPARED -> {
                        }
                        else -> mAudioService.playFeed(it.roboColumn?.id ?: return@setOnClickListener, it.id)
                    }

                } else {
                    // A different or absent playing feed starts this item; without a roboColumn id
                    // the click returns without playing.
                    mAudioService.playFeed(it.roboColumn?.id ?: return@setOnClickListener, it.id)
                }
            }
        }

    }

    override fun visible() {
        super.visible()
        // Each register here is paired with the unregister in inVisible, so the card receives
        // player events only while visible.
        BusManager.getBus().register(this)
    }

    override fun inVisible() {
        super.inVisible()
        BusManager.getBus().unregister(this)
    }

    @Subscribe
    fun onAudioStatusEvent(e: AudioPlayerEvent) {
        // Called by the bus on each player event with the current audio and its state.
        refreshBtnStatus(e.audioInfo, e.audioState)
    }

    // region ========刷新数据======
    override fun setBean(bean: FeedListBean.DataBean.ListBean) {
        mCardBean = bean
        mTvTitle?.text = bean.title
        // The roboColumn name overwrites nickName on the bean itself, before the footer model is
        // built from that bean.
        if (bean.roboColumn != null) {
            bean.nickName = bean.roboColumn.name
        }

        mFooter?.setData(CardUtils.getFooterModel(bean, true))
        // Duration is split into minutes and seconds, each zero-padded: 125 gives 02:05, and
        // minutes are not capped, so 3600 gives 60:00.
        bean.media?.apply {
            mTvName?.text = name
            mTvTime?.text =
                intAddZero(duration / 60) + ":" + intAddZero(duration % 60)
        }
        // Sets the initial icon from the service's current state, since bus events only arrive
        // while the card is visible.
        refreshBtnStatus(mAudioService.currentAudioInfo(), mAudioService.currentState())
        // Hidden first and shown only when at least one tag qualifies.
        mStockContainer?.visibility = GONE
        if (!CollectionUtils.isEmpty(bean.targetList)) {
            val tagBeans: MutableList<FeedStockView.TagBean> = ArrayList()
            for (bean1 in bean.targetList) {
                // Only targets of type 1 become tags, and the list stops at three; later entries
                // are still looped over but skipped.
                if (bean1.type == 1 && tagBeans.size < 3) {
                    // The raw target is attached as the tag's object, which the tag click listener
                    // later checks for BullishBean.
                    val tagBean = FeedStockView.TagBean(
                        bean1.targetName,
                        bean1.chgPct.toFloat(), bean1
                    )
                    tagBeans.add(tagBean)
                }
            }
            if (!CollectionUtils.isEmpty(tagBeans)) {
                mStockContainer?.setView(tagBeans)
                mStockContainer?.visibility = VISIBLE
            }
        }
    }

    private fun refreshBtnStatus(audio: AudioInfo?, status: AudioStateEnum?) {
        // Without an item or its media there is nothing to match, so the plain play icon is shown.
        if (this.bean == null || this.bean.media == null) {
            mBtnPlay?.setImageResource(R.drawable.common_ic_media_play)
            return
        }

        // The lock check comes first, so an unordered item that needs ordering shows the lock icon
        // even while its audio plays.
        if (this.bean.isNeedsToOrder && !this.bean.isOrdered) {
            mBtnPlay?.setImageResource(R.drawable.common_ic_media_locked_2)
        } else if (audio != null && audio.source == this.bean.media.url) {
            when (status) {
                AudioStateEnum.PLAYING,
                AudioStateEnum.PREPARED -> mBtnPlay?.setImageResource(R.drawable.common_ic_media_pause)
                else -> mBtnPlay?.setImageResource(R.drawable.common_ic_media_play)
            }
        } else {
            mBtnPlay?.setImageResource(R.drawable.common_ic_media_play)
        }
    }

    /**
     * Pads values below 10 with one leading zero, so 7 becomes 07 and 42 stays 42.
     */
    private fun intAddZero(dateAddZero: Int): String {
        return if (dateAddZero < 10) "0$dateAddZero" else "" + dateAddZero
    }

    // endregion
}
