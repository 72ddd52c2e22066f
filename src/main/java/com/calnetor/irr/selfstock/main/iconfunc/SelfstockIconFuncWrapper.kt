package com.calnetor.irr.selfstock.main.iconfunc

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.event.LoginEvent
import com.calnetor.common_cloud.user.event.LogoutEvent
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.toast.ToastDsl
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService
import com.calnetor.irr.selfstock.R
import skin.support.widget.SkinCompatSupportable

class SelfstockIconFuncWrapper (val container: View?) : SkinCompatSupportable {

    private var viewModel: IconFuncViewModel? = null

    init {
        container?.apply {
            // 个性化
            findViewById<View>(R.id.rl_information)?.setOnClickListener {
                jumpPath {
                    if (selfstockService != null) {
                        if (selfstockService!!.selfStocks.isNullOrEmpty()) {
                            val dsl = ToastDsl()
                            dsl.text = "请先添加自选股，体验个性化信息服务！"
                            val con = dsl.con ?: Utils.getContext()
                            val text = dsl.text
                            val res = dsl.res
                            if (!text.isNullOrEmpty()) {
                                ToastUtils.showShortToastSafe(con, text)
                            } else if (res != -1) {
                                ToastUtils.showShortToastSafe(con, res)
                            }
                        } else {
                            val groupList = selfstockService!!.getSelfStockList(selfstockService!!.curGroup.groupId)
                            if (groupList.isNullOrEmpty()) {
                                val dsl = ToastDsl()
                                dsl.text = "当前分组无自选股，暂无个性化信息展示！"
                                val con = dsl.con ?: Utils.getContext()
                                val text = dsl.text
                                val res = dsl.res
                                if (!text.isNullOrEmpty()) {
                                    ToastUtils.showShortToastSafe(con, text)
                                } else if (res != -1) {
                                    ToastUtils.showShortToastSafe(con, res)
                                }
                            } else {
                                ARouter.getInstance().build("/rrpselfstock/information").navigation()
                                viewModel?.restoreInfoClickTime()
                                findViewById<View>(R.id.tv_remind_info)?.visibility = View.GONE
                            }
                        }
                    }
                }
            }

            // 线索
            findViewById<View>(R.id.rl_clue)?.setOnClickListener {
                jumpPath {
                    ARouter.getInstance().build("/news/selfstock/clue").navigation()
                    viewModel?.restoreClueClickTime()
                    findViewById<View>(R.id.tv_remind_clue)?.visibility = View.GONE
                }
            }

            // 监控
            findViewById<View>(R.id.rl_monitor)?.setOnClickListener {
                jumpPath {
                    ARouter.getInstance().build("/selfstock/monitor/main").navigation()
                    viewModel?.restoreMonitorClickTime()
                    findViewById<View>(R.id.tv_remind_monitor)?.visibility = View.GONE
                }
            }

            findViewById<View>(R.id.rl_paper)?.setOnClickListener {
                jumpPath {
                    ARouter.getInstance().build("/paper/main").navigation()
                    viewModel?.restorePaperClickTime()
                    findViewById<View>(R.id.tv_remind_paper)?.visibility = View.GONE
                }
            }

            findViewById<View>(R.id.rl_change)?.setOnClickListener {
                jumpPath {
                    ARouter.getInstance()
                            .build("/robotmarket/main")
                            .withBoolean("selfStock", true)
                            .navigation()
                }
            }
        }
    }

    fun register(context: Context?) {
        BusManager.getBus().register(this)

        if (viewModel == null && context != null && context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context).get(IconFuncViewModel::class.java)

            if (context is LifecycleOwner) {
                viewModel?.infoRemindResource?.observe(context, Observer {
                    container?.let { view ->
                        view.findViewById<TextView>(R.id.tv_remind_info)?.apply {
                            if (it != null && it > 0) {
                                visibility = View.VISIBLE
                                text = if (it > 99) "99+" else it.toString()
                            } else {
                                visibility = View.GONE
                            }
                        }
                    }
                })

                viewModel?.clueRemindResource?.observe(context, Observer {
                    container?.let { view ->
                        view.findViewById<TextView>(R.id.tv_remind_clue)?.apply {
                            if (it != null && it > 0) {
                                visibility = View.VISIBLE
                                text = if (it > 99) "99+" else it.toString()
                            } else {
                                visibility = View.GONE
                            }
                        }
                    }
                })

                viewModel?.monitorRemindResource?.observe(context, Observer {
                    container?.let { view ->
                        view.findViewById<TextView>(R.id.tv_remind_monitor)?.apply {
                            if (it != null && it > 0) {
                                visibility = View.VISIBLE
                                text = if (it > 99) "99+" else it.toString()
                            } else {
                                visibility = View.GONE
                            }
                        }
                    }
                })

                viewModel?.paperRemindResource?.observe(context, Observer {
                    container?.let { view ->
                        view.findViewById<TextView>(R.id.tv_remind_paper)?.apply {
                            if (it != null && it > 0) {
                                visibility = View.VISIBLE
                                text = if (it > 99) "99+" else it.toString()
                            } else {
                                visibility = View.GONE
                            }
                        }
                    }
                })
            }
        }
    }

    fun unregister() {
        BusManager.getBus().unregister(this)
    }

    @Subscribe
    fun onLoginReceived(event: LoginEvent) {
        onVisible()
    }

    @Subscribe
    fun onLogoutReceived(event: LogoutEvent) {
        onVisible()
    }

    fun onVisible() {
        if (User.INSTANCE.isLogin) {
            viewModel?.fetchRemindInfo()
        } else {
            container?.let { view ->
                view.findViewById<View>(R.id.tv_remind_info)?.visibility = View.GONE
                view.findViewById<View>(R.id.tv_remind_clue)?.visibility = View.GONE
                view.findViewById<View>(R.id.tv_remind_monitor)?.visibility = View.GONE
                view.findViewById<View>(R.id.tv_remind_paper)?.visibility = View.GONE
            }
        }
    }

    override fun applySkin() {
        container?.apply {
            setBackgroundColor(SkinColorUtils.getSkinColor(context, "background"))
            val ivInformation = findViewById<AppCompatImageView>(R.id.iv_information)
            val ivClue = findViewById<AppCompatImageView>(R.id.iv_clue)
            val ivMonitor = findViewById<AppCompatImageView>(R.id.iv_monitor)
            val ivPaper = findViewById<AppCompatImageView>(R.id.iv_paper)
            val ivChange = findViewById<AppCompatImageView>(R.id.iv_change)

            if (SkinColorUtils.isLight()) {
                ivInformation.setImageResource(R.drawable.selfstock_ic_information_func)
                ivClue.setImageResource(R.drawable.selfstock_ic_clue_func)
                ivMonitor.setImageResource(R.drawable.selfstock_ic_monitor_func)
                ivPaper.setImageResource(R.drawable.selfstock_ic_paper_func)
                ivChange.setImageResource(R.drawable.selfstock_ic_change_func)
            } else {
                ivInformation.setImageResource(R.drawable.selfstock_ic_information_func_blk)
                ivClue.setImageResource(R.drawable.selfstock_ic_clue_func_blk)
                ivMonitor.setImageResource(R.drawable.selfstock_ic_monitor_func_blk)
                ivPaper.setImageResource(R.drawable.selfstock_ic_paper_func_blk)
                ivChange.setImageResource(R.drawable.selfstock_ic_change_func_blk)
            }
        }
    }

    private val selfstockService: ISelfStockService? by lazy {
        ARouter.getInstance().navigation(ISelfStockService::class.java)
    }

    companion object {
        // Runs the block when logged in, otherwise opens the login page
        private fun jumpPath(block: () -> Unit) {
            if (User.INSTANCE.isLogin) {
                block()
            } else {
                ARouter.getInstance()
                        .build("/dycloud/mobile/input")
                        .navigation()
            }
        }
    }
}
