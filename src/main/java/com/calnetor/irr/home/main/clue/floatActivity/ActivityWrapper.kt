/*
 * Shows a new-user activity entry on the home screen and reports its exposure and click events to
 * the tracking service. A view model's isNewUserFlag LiveData picks the show type: a horizontal
 * dialog queued through WindowQueueManager, or a mini float button. The current type is kept in
 * homeActivityShowType, and once it is SHOW_TYPE_NONE later emissions are ignored. Scrolling the
 * recommendation RecyclerView slides the button out and back, coordinated by three flags, and a
 * request that arrives during a slide is retried each second. A click first records a visit, and
 * the page opens only when visitResult reports true.
 */
package com.calnetor.irr.home.main.clue.floatActivity

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.manager.windowqueue.BaseWindowHandler
import com.calnetor.iia.module_common.manager.windowqueue.WindowQueueManager
import com.calnetor.irr.home.R
import com.calnetor.irr.rrp_api.track.ITrackService
import com.calnetor.irr.rrp_api.track.bean.ClickInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

/**
 * @Description: 活动view的封装类
 */

class ActivityWrapper(private val context: Context, private val rootView: View?, private val lifecycleOwner: LifecycleOwner) {

    /**
     * Created on first use. Its close callback hides the mini view, switches to SHOW_TYPE_NONE so
     * later show-type emissions are dropped, and asks the view model to store the closed status
     * that init reads back through dismissMiniFloatStats.
     */
    private val activityButtonWrapper by lazy {
        ActivityMiniFloatWrapper(rootView) {
            miniFloatView?.visibility = View.GONE
            homeActivityShowType = HomeActivityShowType.SHOW_TYPE_NONE
            activityViewModel?.storeCloseMiniFloatStatus()
        }
    }
    /**
     * Fetched from the context's ViewModelStore, so the context must be a ViewModelStoreOwner or
     * the cast throws. Any other caller using the same owner gets this same instance.
     */
    internal val activityViewModel by lazy {
        ViewModelProvider(context as ViewModelStoreOwner).get(HomeRecommendActivityViewModel::class.java)
    }
    /**
     * Null until the first emission. SHOW_TYPE_NONE means the entry was closed, and it blocks
     * further updates from the isNewUserFlag observer.
     */
    internal var homeActivityShowType: HomeActivityShowType? = null
    private var trackingService: ITrackService? = null
    internal var miniFloatView: View? = null//水平团队的小图标
    private var ivCloseFloatView: View? = null//水平团队的关闭按钮

    private var recommendRecyclerView: RecyclerView? = null
    /**
     * Set to true when the slide-out animation ends and to false when the slide-back ends.
     */
    private var hidedFlag: Boolean = false  //是否已经隐藏
    /**
     * The latest requested direction (true means hide). Timer retries read it so that an outdated
     * request does nothing.
     */
    private var hidingFlag: Boolean = false  //是否隐藏中
    /**
     * True while a slide is running. Start and stop requests wait in 1-second retries while it is
     * set.
     */
    private var animationFlag: Boolean = false  //动画效果展示

    init {
        // The lookup may yield null, so each tracking call is guarded.
        trackingService = ARouter.getInstance().navigation(ITrackService::class.java)

        miniFloatView = rootView?.findViewById(R.id.ll_mini_float_view)
        // Stays hidden until a show type arrives.
        miniFloatView?.setVisibility(View.GONE)
        miniFloatView?.setOnClickListener { onFloatActivityClicked() }
        ivCloseFloatView = rootView?.findViewById(R.id.iv_close_float_view)
        // Closes the entry for this instance only. Unlike the button wrapper's callback, it does
        // not ask the view model to store the closed status.
        ivCloseFloatView?.setOnClickListener {
            miniFloatView?.visibility = View.GONE
            homeActivityShowType = HomeActivityShowType.SHOW_TYPE_NONE
        }

        // Restores a dismissal that the view model already holds.
        if (activityViewModel?.dismissMiniFloatStats == true) {//之前已经禁用关闭过
            miniFloatView?.visibility = View.GONE
        }

        activityViewModel?.isNewUserFlag?.observe(lifecycleOwner,
            { showType: HomeActivityShowType? ->
                if (homeActivityShowType == HomeActivityShowType.SHOW_TYPE_NONE) {
                    return@observe
                }

                homeActivityShowType = showType
                // Runs on every emission that is not ignored; the scroll listener is added to the
                // RecyclerView only once.
                initRecyclerViewScroll()
                showActivityViews()
                // Maps the show type to the label sent with the exposure event. Any other type
                // gives an empty label, and no event is sent.
                val type = when (homeActivityShowType) {
                    HomeActivityShowType.SHOW_TYPE_HORIZONTAL_FLOAT_VIEW -> {
                        "banner"
                    }
                    HomeActivityShowType.SHOW_TYPE_ACTIVITY_BUTTON -> {
                        "icon"
                    }
                    else -> {
                        ""
                    }
                }
                //元素展示埋点
                if (type.isNotEmpty()) {
                    // For example, SHOW_TYPE_ACTIVITY_BUTTON sends info {"type":"icon"}.
                    val clickInfo = ClickInfo()
                    clickInfo.moduleId = 3
                    clickInfo.pageId = 1
                    clickInfo.clickId = 55
                    clickInfo.name = "新手活动浮窗展现"
                    val info = JSONObject()
                    try {
                        info.put("type", type)
                        clickInfo.info = info.toString()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    trackingService?.trackClick(clickInfo)
                }
            })


        // A true value opens the activity page through onJumpActivityPage. Any other value,
        // including null, shows the network-problem toast.
        activityViewModel?.visitResult?.observe(lifecycleOwner, { visit ->
                    if (visit == true) {
                        onJumpActivityPage()
                    } else {
                        ToastUtils.showShortToastSafe(Utils.getContext(), R.string.network_problem)
                    }
                })


    }

    /**
     * 初始化滑动事件：悬浮按钮放下操作
     */
    private fun initRecyclerViewScroll() {
        // Adds the listener only once. If no view carries the tag, the field stays null and the
        // lookup runs again on the next emission.
        if (recommendRecyclerView != null) {
            return
        }
        recommendRecyclerView = rootView?.findViewWithTag("home_recommond_recycler_view")
        recommendRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Scrolling no longer moves the button once the dismissal is stored.
                if (activityViewModel == null || activityViewModel?.dismissMiniFloatStats == true) {
                    return
                }
                // SCROLL_STATE_IDLE slides the button back. Any other state (dragging or settling)
                // slides it out. Both paths act only in button mode.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滑动时的控制
                    if (HomeActivityShowType.SHOW_TYPE_ACTIVITY_BUTTON == homeActivityShowType) {
                        //展示美元图标
                        stopHideActivityViews(false)
                    }
                } else {
                    //隐藏不展示
                    if (HomeActivityShowType.SHOW_TYPE_ACTIVITY_BUTTON == homeActivityShowType) {
                        startHideActivityViews(false)
                    }
                }
            }
        })
    }

    fun visible() {

        // A closed entry is not re-checked or shown.
        if (HomeActivityShowType.SHOW_TYPE_NONE == homeActivityShowType) {
            return
        }

        checkNewUserFlag()
        if (HomeActivityShowType.SHOW_TYPE_ACTIVITY_BUTTON == homeActivityShowType) {
            activityButtonWrapper.visible()
        }
    }

    private fun checkNewUserFlag() {
        activityViewModel?.checkNewUserFlag()
    }


    /**
     * 点击浮窗
     */
    internal fun onFloatActivityClicked() {
        // The click does not open the page directly. It records a visit, and the visitResult
        // observer decides whether to open the page or show a toast.
        activityViewModel?.recordUserVisit()
    }

    /**
     * 跳转页面：埋点
     */
    private fun onJumpActivityPage() {
        // After the jump, the entry switches to button mode with the mini view hidden, and the
        // horizontal view is marked closed.
        activityViewModel?.jumpActivityPage()
        onFloatActivityClickTrack("enter")
        miniFloatView?.visibility = View.GONE
        homeActivityShowType = HomeActivityShowType.SHOW_TYPE_ACTIVITY_BUTTON
        activityViewModel?.setCloseHorizontalFlag()//有过点击页面操作时，不再显示水平视图
    }

    /**
     * 水平浮窗点击埋点
     */
    internal fun onFloatActivityClickTrack(type:String) {
        // The type label is "enter" when the page opens and "close" when the gift dialog is
        // closed.
        if (trackingService != null) {
            val clickInfo = ClickInfo()
            clickInfo.moduleId = 3
            clickInfo.pageId = 1
            clickInfo.clickId = 56
            clickInfo.name = "新手活动浮窗点击"
            val info = JSONObject()
            try {
                info.put("type", type)
                clickInfo.info = info.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            trackingService?.trackClick(clickInfo)
        }
    }

    /////////////////操作活动view///////////////////////
    private fun startHideActivityViews(byTimer: Boolean)  {
        // A retry (byTimer true) continues only while hidingFlag is still true, so a later stop
        // request cancels it. A fresh request (false) first records the hide direction. Example:
        // the scroll starts during a slide-back, so animationFlag is true and a retry fires after
        // 1 second; if the slide has ended by then, the hide runs.
        if (byTimer) {
            if (hidingFlag) {
                //如果动画还在进行中
                if (animationFlag) {
                    // Retries on the main thread so that views are touched on the UI thread.
                    Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(Consumer { startHideActivityViews(true) }).subscribe()
                } else {
                    doStartHideActivityViews()
                }
            }
        } else {
            //初始化状态
            hidingFlag = true
            //如果动画还在进行中
            if (animationFlag) {
                Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(Consumer { startHideActivityViews(true) }).subscribe()
            } else {
                doStartHideActivityViews()
            }
        }
    }
    /**
     * 隐藏活动图标
     */
    private fun doStartHideActivityViews() {
        // Does nothing if the button is already hidden or the view is missing.
        if (hidedFlag) {
            return
        }
        if (miniFloatView == null) {
            return
        }
        animationFlag = true
        // Slides the view right by two-thirds of its width. For example, with width 90 px it moves
        // 60 px, leaving 30 px on screen.
        if (HomeActivityShowType.SHOW_TYPE_ACTIVITY_BUTTON == homeActivityShowType) {
            //仅仅处理活动图标隐藏，悬浮窗的隐藏无需隐藏
            startPositionAnimation(miniFloatView, (miniFloatView!!.width) * 2f / 3, 0f)
        }
    }

    /**
     * Mirrors startHideActivityViews, with hidingFlag false as the wanted state. A retry continues
     * only while no newer hide request has set the flag back to true.
     */
    private fun stopHideActivityViews(byTimer: Boolean)  {
        if (byTimer) {
            //如果不再隐藏，则需要停止操作
            if (!hidingFlag) {
                //如果动画还在进行中
                if (animationFlag) {
                    Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(Consumer { stopHideActivityViews(true) }).subscribe()
                } else {
                    doStopHideActivityViews()
                }
            }
        } else {
            hidingFlag = false
            //如果动画还在进行中
            if (animationFlag) {
                Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(Consumer { stopHideActivityViews(true) }).subscribe()
            } else {
                doStopHideActivityViews()
            }
        }
    }
    /**
     * 回复显示正常的活动按钮
     */
    private fun doStopHideActivityViews() {
        // Restores the button only when it is currently slid out.
        if (!hidedFlag) {
            return
        }
        if (miniFloatView == null) {
            return
        }

        animationFlag = true
        // Uses the same two-thirds offset as the hide, so the button returns to its pre-hide x as
        // long as its width has not changed.
        if (HomeActivityShowType.SHOW_TYPE_ACTIVITY_BUTTON == homeActivityShowType) {//目前的悬浮窗需要操作
            //仅仅处理活动图标，悬浮窗的隐藏无需隐藏
            stopPositionAnimation(miniFloatView!!, (miniFloatView!!.width) * 2f / 3, 0f)
        }
    }

    /**
     * The show path re-renders according to the current show type. The hide path hides the mini
     * view and the button wrapper.
     */
    fun hideActivityViews(hide: Boolean)  {
        if (hide) {
            hideActivityViews()
        } else {
            showActivityViews()
        }
    }

    private fun hideActivityViews()  {
        miniFloatView?.visibility = View.GONE
        activityButtonWrapper.invisible()
    }

    /**
     * 展示活动按钮
     */
    private fun showActivityViews()  {
        // Any type other than the two known ones, including null or NONE, leaves the mini view
        // hidden.
        if (HomeActivityShowType.SHOW_TYPE_HORIZONTAL_FLOAT_VIEW == homeActivityShowType) {
            //水平浮窗
            renderHorizonTalFloatView()
        } else if (HomeActivityShowType.SHOW_TYPE_ACTIVITY_BUTTON == homeActivityShowType) {
            //美元icon
            renderActivityButton()
        } else {
            miniFloatView?.visibility = View.GONE
        }
    }


    /**
     * 活动按钮逻辑
     */
    internal fun renderActivityButton() {
        miniFloatView?.visibility = View.VISIBLE
        // Binds whatever gift data the view model currently holds, which may be null.
        activityButtonWrapper.bindData(activityViewModel?.rookieGiftBean?.value)
    }
    /**
     * 水平浮窗逻辑
     */
    private fun renderHorizonTalFloatView() {
        miniFloatView?.visibility = View.GONE
        // The dialog is not shown at once. It is queued, and onShow runs with an Activity when the
        // queue reaches this handler.
        WindowQueueManager.instance().pushHandler(object : BaseWindowHandler() {
            override fun onShow(activity: Activity) {
                try {
                    val dialog = RookieGiftDialog()
                    // Closing the dialog switches to the mini button and marks the horizontal view
                    // closed. Confirming starts the same visit flow as a button click.
                    dialog.setCloseBlock(block = {
                        renderActivityButton()//在弹窗消失后需要展示活动按钮
                        homeActivityShowType =
                                HomeActivityShowType.SHOW_TYPE_ACTIVITY_BUTTON
                        activityViewModel?.setCloseHorizontalFlag()//有过弹窗关闭的操作时，不再显示水平视图
                        onFloatActivityClickTrack("close")
                    })
                    dialog.setConfirmBlock(block = {
                        //跳转页面，埋点
                        onFloatActivityClicked()
                    })

                    dialog.setData(activityViewModel?.rookieGiftBean?.value)
                    // The check runs on a newly created dialog, before show.
                    if (!dialog.isAdded) {
                        // The context must be a FragmentActivity here, or the cast throws into the
                        // catch below.
                        dialog.show((context as FragmentActivity).supportFragmentManager, "rookie_gift_dialog")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // When showing fails, the handler is finished inside the catch.
                    finishHandler()
                }
            }
        })
    }

    /////////////////动画事件///////////////////////
    /**
     * 开始动画
     *
     * @param view      移动的view
     * @param xPosition x轴位置
     * @param yPosition y轴位置
     */
    private fun startPositionAnimation(view: View?, xPosition: Float, yPosition: Float) {
        if (view == null) {
            return
        }

        // TranslateAnimation only moves what is drawn, so the end listener writes the real x and
        // y. Example: x 900 with offset 60 ends at x 960.
        val animation = TranslateAnimation(0f, xPosition, 0f, yPosition)
        val fromXPosition = view.x
        val fromYPosition = view.y
        val endXPosition = fromXPosition + xPosition
        val endYPosition = fromYPosition + yPosition

        //设置一下动画特征
        animation.setDuration(500)
        //匀速动画效果
        animation.setInterpolator(LinearInterpolator())
        //保持动画最后状态
        animation.setFillEnabled(true)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            // Updates the flags only when the animation ends, which lets waiting retries go ahead.
            override fun onAnimationEnd(animation: Animation) {
                //结束动画时，保留默认向量坐标
                view.x = endXPosition
                view.y = endYPosition

                hidedFlag = true
                animationFlag = false
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(animation)
    }

    /**
     * 还原动画
     *
     * @param view      移动的view
     * @param xPosition x轴位置
     * @param yPosition y轴位置
     */
    private fun stopPositionAnimation(view: View, xPosition: Float, yPosition: Float) {
        // Negative deltas reverse the slide. Example: x 960 with offset 60 returns to x 900.
        val animation = TranslateAnimation(0f, -xPosition, 0f, -yPosition)
        val fromXPosition = view.x
        val fromYPosition = view.y
        val endXPosition = fromXPosition - xPosition
        val endYPosition = fromYPosition - yPosition

        //设置一下动画特征
        animation.setDuration(500)
        //匀速动画效果
        animation.setInterpolator(LinearInterpolator())
        //保持动画最后状态
        animation.setFillEnabled(true)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                //结束动画时，保留默认向量坐标
                view.x = endXPosition
                view.y = endYPosition

                // Marks the button as shown and the animation as done, which unblocks queued hide
                // or show retries.
                hidedFlag = false
                animationFlag = false
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(animation)
    }
}
