/*
 * Shows one feed video full screen with like, share, playback speed and related-goods controls.
 * ARouter injects the feed id and the feed bean in onCreate. After that, initView wires the click
 * handlers and initData fills the labels and starts playback. Playback position is saved through
 * IVideoService on pause, keyed by the media url, and initData reads it back to seek on start.
 * Like taps go to the view model, and speed choices come back from a dialog that sets the speed on
 * the GSYVideoManager singleton.
 */
package com.calnetor.iia.video.fullscreen

import android.animation.Animator
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.iia.video.R
import com.calnetor.iia.video.databinding.ActivityVideoHscreenBinding
import com.calnetor.iia.video.fullscreen.dialog.RightSpeedSwitchDialog
import com.calnetor.iia.video.fullscreen.dialog.VideoSpeedEnum
import com.calnetor.iia.video.fullscreen.info.VideoItemInfo
import com.calnetor.iia.video.utils.Utils
import com.calnetor.iia.video.widget.video.CoverVideo
import com.calnetor.irr.rrp_api.feed.bean.FeedListBean
import com.calnetor.irr.rrp_api.video.IVideoService
import com.calnetor.servicethirdparty.share.ShareDialogFactory
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import java.net.URLEncoder

class VideoHScreenActivity : BaseActivity() {

    lateinit var binding: ActivityVideoHscreenBinding

    /**
     * Stays empty unless an "id" extra is injected. When it is empty, no play is recorded and the
     * view model takes the bean's id instead.
     */
    @JvmField
    @Autowired(name = "id")
    var feedId: String = ""

    /**
     * Starts as an empty bean, so the code below can read it even when no "video" extra was
     * injected.
     */
    @JvmField
    @Autowired(name = "video")
    var videoBean: FeedListBean.DataBean.ListBean = FeedListBean.DataBean.ListBean()

    /**
     * Looked up lazily through ARouter and may be null, so every call on it is null-safe. Progress
     * saving, progress restoring and play recording are skipped when it is null.
     */
    private val videoService : IVideoService? by lazy {
        ARouter.getInstance().navigation(IVideoService::class.java)
    }

    /**
     * The factory runs only on first access, which happens in click handlers after injection. For
     * example, feedId "" with a bean id of 42 builds the model with "42".
     */
    private val viewModel: VideoFullScreenViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Fall back to the bean's id when no feed id was passed in
                val id = if (feedId.isEmpty()) videoBean.id.toString() else feedId
                return VideoFullScreenViewModel(id) as T
            }
        }
    }

    /**
     * Shown in tvSpeed and handed to the speed dialog under "KEY_CUR_SPEED" so the dialog knows
     * the current choice.
     */
    private var curSpeedEnum = VideoSpeedEnum.SPEED_1_0

    /**
     * Built once, on the first speed tap. The callback keeps the choice, updates the label and
     * applies the speed to the shared GSYVideoManager.
     */
    private val speedDialog: RightSpeedSwitchDialog
            by lazy {
                RightSpeedSwitchDialog(R.layout.video_dialog_vertical_speed_switch_layout) {
                    curSpeedEnum = it
                    binding.tvSpeed.text = curSpeedEnum.intro
                    GSYVideoManager.instance().setSpeed(curSpeedEnum.speed, false)
                }
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initData, which reads videoBean and feedId.
        ARouter.getInstance().inject(this)
        binding = ActivityVideoHscreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarStyleUtils.setStatusBarStyleToDark(this)
        StatusBarUtils.setStatusBarColor(this, Color.BLACK)
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Stores the current position under the media url before pausing, so the next initData on
        // the same url can resume there.
        videoService?.setVideoProgress(videoBean.media?.url, binding.cvVideo.currentPositionWhenPlaying)
        GSYVideoManager.onPause()
    }

    private fun initView() = with(binding){
        ivBack.setOnClickListener { finish() }
        // After the like animation plays, it is replaced by the static starred image.
        ivStar.addAnimatorListener(object : DefaultAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                binding.ivStar.setImageResource(R.drawable.video_ic_star)
            }
        })
        ivStar.setOnClickListener { onThumpUp() }
        ivShare.setOnClickListener { onShare() }
        tvSpeed.setOnClickListener { onSwitchSpeed() }
        cvVideo.hideFullscreenBtn(true)
        btnGoodsDetail.setOnClickListener { jumpGoodsDetail() }
    }

    private fun initData() = with(binding) {
        tvTitle.text = videoBean.title
        tvSpeed.text = curSpeedEnum.intro
        ivStar.setImageResource(
            if (videoBean.isThumbsUp) R.drawable.video_ic_star
            else R.drawable.video_ic_unstar
        )
        // Shows the count from the injected bean; onThumpUp later rewrites this label from the
        // bean after the view model acts.
        tvStar.text = Utils.formatCountWithEng(videoBean.thumbsUpCount)

        (cvVideo as CoverVideo).setDefaultVideoConfig(
            videoBean.media?.url,
            videoBean.materialList?.firstOrNull()?.imgUrl
        )
        // Only a tap on the start icon records a play, and only when a feed id was passed in.
        cvVideo.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onClickStartIcon(url: String?, vararg objects: Any) {
                if (feedId.isNotEmpty()) videoService?.recordVideoPlay(feedId)
            }
        })

        // The goods row is made visible and named only when at least one related good exists.
        videoBean.relatedGoods?.firstOrNull()?.run {
            groupGoods.visibility = View.VISIBLE
            tvGoodsName.text = name
        }
        // Any saved position is set as the seek-on-start value, so it must come before
        // startPlayLogic.
        videoService?.getVideoProgress(videoBean.media?.url)?.run {
            binding.cvVideo.setSeekOnStart(this)
        }
        cvVideo.startPlayLogic()
    }

    private fun onThumpUp() {
        // Logged-out users are sent to the "/dycloud/mobile/input" route as a dialog, and nothing
        // is toggled.
        if (User.INSTANCE.isLogin()) {
            // The icon is updated at once from the old state: unliking swaps to the empty star,
            // and liking plays the animation.
            if (videoBean.isThumbsUp) {
                binding.ivStar.setImageResource(R.drawable.video_ic_unstar)
            } else {
                binding.ivStar.setAnimation(R.raw.video_star)
                binding.ivStar.playAnimation()
            }
            // Null text fields become empty strings. feedBean points back at videoBean, so changes
            // the view model makes to it land on the bean.
            val videoItemInfo = videoBean?.let {
                VideoItemInfo(
                    it.title ?: "",
                    it.authorName ?: "",
                    it.isThumbsUp,
                    it.media?.url ?: "",
                    it.id.toString(),
                    it.updateTime.toString(),
                    it.thumbsUpCount.toString(),
                    it.materialList?.firstOrNull()?.imgUrl ?: ""
                ).apply {
                    feedBean = it
                }
            } ?: VideoItemInfo("", "", false, "", "", "", "", "").apply {
                feedBean = videoBean
            }
            // doStarAction flips isStar from the pre-toggle isThumbsUp; the line after flips it back,
            // so videoBean takes the opposite of isStar, the new state, and a second tap undoes it.
            viewModel.doStarAction(videoItemInfo)
            videoItemInfo.isStar = !videoItemInfo.isStar
            // The count is read from feedBean, which is videoBean, so the label shows whatever
            // count doStarAction left on it.
            binding.tvStar.text = Utils.formatCountWithEng(videoItemInfo.feedBean?.thumbsUpCount ?: 0)
            videoBean.let { it.isThumbsUp = !videoItemInfo.isStar }
        } else {
            ARouter.getInstance().build("/dycloud/mobile/input")
                .withBoolean("useDialog", true).navigation()
        }
    }

    private fun onShare() {
        // The share link puts the bean id into a page under the configured web base url. The link
        // is UTF-8 encoded again as the url query of the mini-program path.
        val url = "${CommonConfig.INSTANCE.mRobotWebBaseUrl}/news/clue/detail?id=${videoBean?.id}"
        val title = videoBean?.title ?: ""
        val content = videoBean?.content ?: ""
        val logo = BitmapFactory.decodeResource(resources, R.drawable.common_ic_share_logo)
        ShareDialogFactory(title, content, logo, url, this)
            .sms(false).setHorizontal(true)
            .setMiniProgram("pages/webview/index?url=" + URLEncoder.encode(url, "UTF-8"),
                BitmapFactory.decodeResource(resources, R.drawable.video_bg_video_cover_default))
            .getShareDialog(this).show()
    }

    private fun onSwitchSpeed() {
        val data = Bundle().apply {
            this.putSerializable("KEY_CUR_SPEED", curSpeedEnum)
        }
        // The bundle carries the current speed, and the string is the tag the dialog is shown
        // with.
        speedDialog.show(this, data, "VideoHScreenActivity")
    }

    private fun jumpGoodsDetail() {
        // Only the first related good is used, and nothing happens when there are none.
        videoBean?.relatedGoods?.firstOrNull()?.let {
            viewModel.onGoodsJump(it)
        }
    }

}
