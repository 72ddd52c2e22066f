/*
 * Renders one live-stream card from a LiveBean and handles its clicks and subscription. bindData
 * fills the cover, title and date text and shows one of three state badges (living, trailer,
 * playback); the subscribe controls appear only in the trailer state. Subscribing and cancelling
 * go through a LiveViewModel taken from the hosting context, and the card observes its
 * liveBookResource map, keyed by live id, to switch between the subscribed text and the subscribe
 * icon. onViewCreated must run first, because it looks up the views and attaches the observer that
 * bindData and the click handlers rely on.
 */
package com.calnetor.iia.video.pages.live.view

import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.common_imageloader.Imageloader
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.notification.DYNotificationCompat
import com.calnetor.iia.video.R
import com.calnetor.iia.video.pages.live.LiveViewModel
import com.calnetor.irr.rrp_api.video.bean.LiveBean
import java.util.Locale

/**
 * 直播Card
 */
class LiveCardView(context: Context, attrs: AttributeSet?) : BaseStatusCardView(context, attrs) {
    /**
     * Click handlers and the booking observer read this when they fire, so they always act on the
     * bean from the latest bindData call.
     */
    private var liveData: LiveBean? = null

    private var llContent: View? = null                   //内容VIEW
    private var ivLiveImg: AppCompatImageView? = null
    private var liveStatePlayback: AppCompatTextView? = null
    private var liveStateAdvance: AppCompatTextView? = null
    private var liveStateLiving: LinearLayoutCompat? = null
    private var tvStateGif: LottieAnimationView? = null
    private var vBottomContainer: ConstraintLayout? = null //最下部遮罩VIEW
    private var tvLiveTitle: AppCompatTextView? = null
    private var tvLiveDate: AppCompatTextView? = null
    private var tvSubscribed: AppCompatTextView? = null    //已订阅文字
    private var ivSubscribe: AppCompatImageView? = null    //未订阅
    /**
     * ViewModelProvider returns one instance per owner, so cards in the same activity share it; it
     * stays null when the context is not an owner, and subscribe or cancel taps then do nothing.
     */
    private var viewModel: LiveViewModel? = null

    /**点击事件 */
    var blockClick: ((bean: LiveBean) -> Unit)? = null

    override fun getLayout(): Int {
        return R.layout.video_live_card_view
    }

    /**
     * The views are looked up before the observer is attached because the observer callback
     * updates them.
     */
    override fun onViewCreated(view: View?) {
        initView(view)
        initLiveData()
    }

    private fun initView(rootView: View?) {
        rootView?.run {
            llContent = findViewById(R.id.ll_content)
            ivLiveImg = findViewById(R.id.iv_live_img)
            liveStatePlayback = findViewById(R.id.live_state_playback)
            liveStateAdvance = findViewById(R.id.live_state_advance)
            liveStateLiving = findViewById(R.id.live_state_living)
            tvStateGif = findViewById(R.id.tv_state_gif)
            vBottomContainer = findViewById(R.id.v_bottom_container)
            tvLiveTitle = findViewById(R.id.tv_live_title)
            tvLiveDate = findViewById(R.id.tv_live_date)
            tvSubscribed = findViewById(R.id.tv_subscribed)
            // Logged-in users go through the notification check; everyone else is routed to that
            // path with useDialog true, and nothing is booked.
            ivSubscribe = findViewById<AppCompatImageView?>(R.id.iv_subscribe)?.apply {
                setOnClickListener {
                    if (User.INSTANCE.isLogin()) {
                        doOpenSystemPush()
                    } else {
                        ARouter.getInstance()
                            .build("/dycloud/mobile/input")
                            .withBoolean("useDialog", true)
                            .navigation()
                    }
                }
            }
            // Confirming only asks the view model to cancel; the views change later, when
            // liveBookResource reports false for this id.
            tvSubscribed?.apply {
                setOnClickListener {
                    AlertDialog.Builder(it.context).apply {
                        setMessage("直播开始将不再收到提醒，确认取消吗？")
                        setPositiveButton("确认") { di, _ ->
                            di.dismiss()
                            viewModel?.cancelSubscribe(liveData?.id)
                        }
                        setNegativeButton("取消") { di, _ ->
                            di.dismiss()
                        }
                    }.create().show()
                }
            }
            // A null url becomes an empty string that is still parsed and routed; any exception is
            // printed and swallowed, so blockClick still runs afterward.
            llContent?.setOnClickListener {
                try {
                    val jumpUrl = liveData?.url ?: ""
                    LogUtils.i("jumpUrl=$jumpUrl")
                    ARouter.getInstance().build(Uri.parse(jumpUrl)).navigation()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                blockClick?.invoke(liveData ?: return@setOnClickListener)
            }
        }
    }

    /**
     * The context itself must be the owner: a wrapped context fails both checks, which leaves
     * viewModel null and registers no observer.
     */
    private fun initLiveData() {
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner)
                .get(LiveViewModel::class.java)
        }
        if (context is LifecycleOwner) {
            viewModel?.liveBookResource?.observe(context as LifecycleOwner, Observer {
                // The map can hold many ids; a missing entry yields null, which leaves the views
                // unchanged.
                val bookStatus = it?.get(liveData?.id)
                if (bookStatus == true) {
                    // The toast appears only on a change to booked, so a repeated true for an
                    // already subscribed card stays silent.
                    if (tvSubscribed?.visibility != View.VISIBLE) {
                        ToastUtils.showShortToast(context, "订阅成功，直播开始时，将第一时间通知你")
                    }
                    updateSubscribeUI(true)
                } else if (bookStatus == false) {
                    updateSubscribeUI(false)
                }
            })
        }
    }

    /**
     * When notifications are off, the dialog only opens the settings page and books nothing, so
     * the user has to tap subscribe again afterward.
     */
    private fun doOpenSystemPush() {
        if (!DYNotificationCompat.isNotificationEnabled(context)) {
            AlertDialog.Builder(context).apply {
                setMessage("通知权限未开启，无法成功提醒到您，去开启吧～")
                setPositiveButton("去开启") { di, _ ->
                    DYNotificationCompat.openNotificationPage(this@LiveCardView.context)
                    di.dismiss()
                }
                setNegativeButton("取消") { di, _ ->
                    di.dismiss()
                }
            }.create().show()
        } else viewModel?.onSubscribe(liveData?.id)
    }

    fun bindData(liveData: LiveBean?) {
        this.liveData = liveData
        // A null bean hides the overlay, and the return below leaves the image and texts showing
        // their previous contents.
        vBottomContainer?.visibility = if (liveData != null) View.VISIBLE else View.GONE

        if (liveData == null) return

        // With an empty cover URL the image view shows the default cover.
        if (!liveData.coverUrl.isNullOrEmpty()) {
            Imageloader.showImageView(
                context.applicationContext,
                R.drawable.video_bg_video_cover_default,
                liveData.coverUrl,
                ivLiveImg,
                null,
                null
            )
        } else {
            ivLiveImg?.setImageResource(R.drawable.video_bg_video_cover_default)
        }

        // A null startTime is formatted as timestamp 0; this value is used only by the living and
        // trailer branches.
        val day: String = IiaTimeManager.format(
            Locale.CHINA,
            "MM-dd HH:mm",
            liveData.startTime ?: 0
        )

        tvLiveTitle?.text = liveData.name

        // liveNow takes priority, so a bean with both liveNow and hasTrailer true shows as living;
        // null counts as false.
        if (liveData.liveNow == true) {
            //直播中
            liveStateLiving?.visibility = View.VISIBLE
            liveStateAdvance?.visibility = View.GONE
            liveStatePlayback?.visibility = View.GONE

            val hour: String = IiaTimeManager.format(
                Locale.CHINA,
                "HH:mm",
                liveData.endTime ?: 0
            )

            // For example, start 03-05 20:00 and end 22:30 give "03-05 20:00～22:30".
            tvLiveDate?.text = "${day}～$hour"

            updateSubscribeUI(null)
        } else if (liveData.hasTrailer == true) {
            //预告状态
            liveStateLiving?.visibility = View.GONE
            liveStateAdvance?.visibility = View.VISIBLE
            liveStatePlayback?.visibility = View.GONE

            tvLiveDate?.text = "${day}开始"

            // A null booked value counts as not booked, so the subscribe icon shows.
            updateSubscribeUI(liveData.booked ?: false)
        } else {
            //回放状态
            liveStateLiving?.visibility = View.GONE
            liveStateAdvance?.visibility = View.GONE
            liveStatePlayback?.visibility = View.VISIBLE

            //超过一年显示年
            val format =
                if ((IiaTimeManager.getNowTs() - (liveData.endTime ?: 0)) > (365 * 24 * 60 * 60 * 1000L)) {
                    "yyyy-MM-dd"
                } else {
                    "MM-dd"
                }

            // The threshold is 31,536,000,000 (365 days in milliseconds): an end 400 days back
            // shows yyyy-MM-dd and one 30 days back shows MM-dd, while a null endTime counts as 0
            // and always gets the year.
            tvLiveDate?.text = IiaTimeManager.format(
                Locale.CHINA,
                format,
                liveData.endTime ?: 0
            )

            updateSubscribeUI(null)
        }
    }

    /**
     * true shows the subscribed text, false shows the subscribe icon, and null hides both, as used
     * for the living and playback states.
     */
    private fun updateSubscribeUI(status: Boolean?) {
        if (status == true) {
            tvSubscribed?.visibility = View.VISIBLE
            ivSubscribe?.visibility = View.GONE
        } else if (status == false) {
            tvSubscribed?.visibility = View.GONE
            ivSubscribe?.visibility = View.VISIBLE
        } else {
            tvSubscribed?.visibility = View.GONE
            ivSubscribe?.visibility = View.GONE
        }
    }

    override fun destroy() {
    }
}
