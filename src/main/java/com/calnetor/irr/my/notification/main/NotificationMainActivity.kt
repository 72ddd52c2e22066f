/*
 * Shows the notification categories as a list, each with its latest content, an unread marker and
 * the elapsed time, and asks the view model to refresh them every time the screen resumes. The
 * view model's LiveData feeds the adapter. Tapping a row first marks that category read on the
 * server, then runs the category's own action or opens its route path, and then logs the click.
 * The title bar's right button opens reminder settings for a logged-in user and otherwise routes
 * to the input page.
 */
package com.calnetor.irr.my.notification.main

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.annontations.PageTracking
import com.calnetor.common_cloud.user.User
import com.calnetor.common_view.widget.DYTitleBar
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.module_common.guide.SimpleGuideManager
import com.calnetor.iia.module_common.guide.handler.BubbleGuideHandler
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.my.My
import com.calnetor.irr.my.R
import com.calnetor.irr.my.notification.common.wrapper.NotifyHintWrapper
import com.calnetor.irr.my.notification.settings.RemindSettingsActivity
import com.calnetor.irr.my.utils.MyTrackUtils

@PageTracking(moduleId = 5, pageId = 10, pageName = "通知中心页")
class NotificationMainActivity: BaseTitleActivity() {

    /**
     * Both views are looked up in initView, so they stay null until onCreate has run.
     */
    private var commonTitleBar: DYTitleBar? = null
    private var rvRecycleView: RecyclerView? = null

    private val rvAdapter by lazy {
        RvAdapter()
    }
    /**
     * Scoped to this activity through ViewModelProvider, so the same view model and its list
     * survive a configuration change.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(NotificationMainViewModel::class.java)
    }
    // 消息显示的悬浮框
    private val notifyFloatingWrapper by lazy{
        // Built on first access in onResume, which comes after onCreate has set up the content
        // view.
        NotifyHintWrapper(rootView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView attaches the adapter before initData starts observing, so any list that arrives
        // has a RecyclerView to show it.
        initView()
        initData()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.my_notification_main_activity
    }

    private fun initView(){
        commonTitleBar = findViewById(R.id.common_title_bar)
        rvRecycleView = findViewById(R.id.rvRecycleView)

        // The settings screen needs a login; a logged-out user is sent to the input route instead.
        RxJavaUtils.viewClick(commonTitleBar?.rightButton) {
            if (User.INSTANCE.isLogin()) {
                startActivity(Intent(this, RemindSettingsActivity::class.java))
            } else {
                ARouter.getInstance().build("/dycloud/mobile/input").navigation()
            }
        }

        rvRecycleView?.let {
            it.adapter = rvAdapter
            rvAdapter.setOnItemClickListener { _, _, position ->
                val checkedBean = rvAdapter.data.getOrNull(position)
                checkedBean?.let {
                    val notifyEnum = checkedBean.notifyEnum
                    // 点击后就将这条通知变为已读
                    viewModel.updateNoticeReadStatus(notifyEnum.style)

                    // When the category has a non-null action, that action runs; when the action
                    // is null, the route path is opened instead.
                    notifyEnum.action?.run {
                        this.invoke()
                    } ?: let { // 有路由地址处理
                        ARouter.getInstance().build(notifyEnum.routePath).navigation()
                    }

                    MyTrackUtils.clickNotice(notifyEnum.notifyName)
                }
            }
        }

        // The bubble guide on the right button starts only when the check for this module and key
        // 1L returns false.
        SimpleGuideManager.checkGuideHandler(My.INSTANCE, 1L).takeIf {
            !it
        }?.let {
            SimpleGuideManager.startGuide(
                My.INSTANCE, 1L,
                BubbleGuideHandler(this).add(
                    BubbleGuideHandler.Handler(
                        mTitleBar.rightButton,
                        "点击右上角可设置推送的类型",
                        80,
                        0,
                        -10
                    )
                )
            )
        }
    }

    private fun initData() {
        viewModel.noticeInfoResource.observe(this) {
            // A null or empty list is ignored, so the rows already shown stay on screen.
            if (!it.isNullOrEmpty()) {
                rvAdapter.setNewData(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        notifyFloatingWrapper.refreshNotifyStatus()
        // 进入该界面，每次就会刷新最新数据
        viewModel.fetchLatestNoticeInfo()
    }
}
