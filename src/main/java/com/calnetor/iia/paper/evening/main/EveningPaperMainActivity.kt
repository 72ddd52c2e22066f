/*
 * Shows the evening paper screen with two fragment tabs, a notify switch, a link to the
 * introduction page and a date header. onCreate takes the date from the intent through ARouter, or
 * falls back to today's server date as yyyyMMdd. It then builds the bar and tab wrappers. For a
 * logged-in user only, it asks the view model to fetch that date's status and observes its
 * LiveData. Each posted EveningStatusBean reaches refreshUi, which writes the weekday and
 * month/day text. Activity results are passed on to the notify wrapper so its switch can react.
 */
package com.calnetor.iia.paper.evening.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.base.BaseTabWrapper
import com.calnetor.iia.module_common.base.wrapper.ActivityBarLayoutWrapper
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.view.button.SwitchButton
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.common.notify.PaperWeChartNotifyWrapper
import com.calnetor.iia.paper.evening.common.bean.EveningStatusBean
import com.calnetor.iia.paper.evening.main.msg.EveningMsgFragment
import com.calnetor.iia.paper.evening.main.zonghe.EveningZongHeFragment
import com.growingio.android.sdk.autoburry.VdsAgent
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 晚报状态, 综合表现/消息面
 */
class EveningPaperMainActivity : BaseActivity() {
    /**
     * Set in onCreate and null until then, which is why onActivityResult uses a safe call.
     */
    private var notifyWrapper: PaperWeChartNotifyWrapper? = null
    /**
     * Lazy, so the view model is only obtained on first use; ViewModelProvider(this) returns the
     * same instance across configuration changes.
     */
    private val viewModel: EveningPaperMainViewModel by lazy { ViewModelProvider(this).get(EveningPaperMainViewModel::class.java) }
    // Filled from the "date" extra by EveningPaperMainActivity$$ARouter$$Autowired
    @JvmField
    var date: String? = null

    override fun getContentLayoutRes() = R.layout.paper_evening_main_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the emptiness check below, so that a date extra, when present, has
        // already replaced the field.
        ARouter.getInstance().inject(this);
        if (TextUtils.isEmpty(date)) {
            // Server time, not the device clock, decides which day counts as today.
            date = IiaTimeManager.format(Locale.CHINA, "yyyyMMdd",
                IiaTimeManager.serverTimeStamp)
        }
        ActivityBarLayoutWrapper(this, false)
        val rootView = rootView
        // The wrapper is not stored; only its construction against rootView is used here.
        TabWrapper(this, supportFragmentManager, rootView)

        val btnSwitchNotify = findViewById<SwitchButton>(R.id.btn_switch)
        notifyWrapper = PaperWeChartNotifyWrapper(btnSwitchNotify, supportFragmentManager)
        // The safe call attaches the listener only when the layout contains cl_image.
        findViewById<View>(R.id.cl_image)?.setOnClickListener {
            VdsAgent.lambdaOnClick(it)
            ARouter.getInstance()
                .build("/paper/morning/introduction")
                .withInt("type", 2)
                .navigation()
        }
        // The non-empty check is what lets date!! below hold. Without a login nothing is fetched
        // and no observer is attached, so the header keeps its layout text.
        if (User.INSTANCE.isLogin() && !TextUtils.isEmpty(date)) {
            viewModel.getEveningPaperInfo(date!!)
            // Observing after starting the fetch still works, because LiveData hands the latest
            // value to an observer once it becomes active.
            viewModel.getEveningInfoData().observe(this, Observer { refreshUi(it) })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        notifyWrapper?.onActivityResult(requestCode, resultCode)
    }

    /**
     * A null bean is ignored. Any exception, such as subSequence on a tradeDateStr shorter than
     * eight characters, is printed and leaves the texts unchanged.
     */
    private fun refreshUi(bean: EveningStatusBean?) {
        bean?.run {
            try {
                val date = tradeDate
                val dateStr = tradeDateStr

                if (!dateStr.isNullOrEmpty()) {
                    val calendar = IiaTimeManager.getCurCalendar(Locale.CHINESE)
                    calendar.time = Date(date)
                    // The weekday comes from the tradeDate timestamp, while month and day are cut
                    // from the string. Characters 4–5 give the month and 6–7 the day, so leading
                    // zeros are kept.
                    val week = calendar.get(Calendar.DAY_OF_WEEK)
                    // dateStr is formatted as yyyyMMdd
                    val month = dateStr.subSequence(4, 6)
                    val day = dateStr.subSequence(6, 8)

                    // Maps Calendar's seven day constants to weekday labels; any other value gives
                    // empty text.
                    findViewById<TextView>(R.id.tv_date_week).text = when (week) {
                        Calendar.SUNDAY -> "星期日"
                        Calendar.MONDAY -> "星期一"
                        Calendar.TUESDAY -> "星期二"
                        Calendar.WEDNESDAY -> "星期三"
                        Calendar.THURSDAY -> "星期四"
                        Calendar.FRIDAY -> "星期五"
                        Calendar.SATURDAY -> "星期六"
                        else -> ""
                    }
                    findViewById<TextView>(R.id.tv_date_day).text = "${month}月${day}"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Supplies two tab titles and the fragment for each position to BaseTabWrapper.
     */
    private class TabWrapper(context: Context, fragmentManager: FragmentManager, rootView: View)
        : BaseTabWrapper(context, fragmentManager, rootView) {
        override fun getTitleList(): List<String> {
            val list = ArrayList<String>()
            list.add("综合表现")
            list.add("消息面")
            return list
        }

        /**
         * Position 0 gives the overall-performance fragment and every other position gives the
         * message fragment. Each call builds a new instance.
         */
        override fun getFragment(position: Int): Fragment {
            return if (position == 0)
                EveningZongHeFragment()
            else
                EveningMsgFragment()
        }
    }
}
