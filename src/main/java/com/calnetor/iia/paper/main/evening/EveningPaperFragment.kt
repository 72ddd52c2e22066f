/*
 * Hosts the evening paper screen: a two-tab pager, a notification switch, an introduction link and
 * a date header. newInstance puts a date argument in place, falling back to the server's current
 * date. On the first user-visible show, a logged-in user triggers a request for that date on the
 * activity-scoped view model. The view model's evening info then drives refreshUi, which writes
 * the weekday and month/day into the header.
 */
package com.calnetor.iia.paper.main.evening

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.BaseTabWrapper
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.view.button.SwitchButton
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.common.notify.PaperWeChartNotifyWrapper
import com.calnetor.iia.paper.evening.common.bean.EveningStatusBean
import com.calnetor.iia.paper.evening.main.EveningPaperMainViewModel
import com.calnetor.iia.paper.evening.main.msg.EveningMsgFragment
import com.calnetor.iia.paper.evening.main.zonghe.EveningZongHeFragment
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 晚报 Main UI
 */
class EveningPaperFragment : BaseFragment() {
    private var viewModel: EveningPaperMainViewModel? = null

    private var date: String? = null

    override fun onViewCreated(rootView: View?) {
        // The view model is fetched only when the context can own view models. Otherwise it stays
        // null, and every later ?. call on it does nothing.
        if (viewModel == null && context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner)
                .get(EveningPaperMainViewModel::class.java)
        }
        this.initView(rootView)
        this.initData()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.paper_evening_main_fragment
    }

    private fun initView(rootView: View?) {
        // The wrapper is built only for its setup effects and is not kept.
        TabWrapper(context, childFragmentManager, rootView)

        rootView?.findViewById<SwitchButton>(R.id.btn_switch)?.also {
                        PaperWeChartNotifyWrapper(it, childFragmentManager)
        }

        rootView?.findViewById<View>(R.id.cl_image)?.setOnClickListener {
            ARouter.getInstance().build("/paper/morning/introduction")
                .withInt("type",2)
                .navigation()
        }
    }

    private fun initData() {
        if (context is LifecycleOwner) {
            // Observed with this fragment's view as lifecycle owner, so updates stop when the
            // view is destroyed.
            viewModel?.getEveningInfoData()?.observe(viewLifecycleOwner) {
                refreshUi(it)
            }
        }
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // The request is made only on the first visible show, so returning to the fragment does
        // not refetch. A logged-out user triggers no request here.
        if (isFirstVisible() && userVisibleHint) {
            date = arguments?.getString("date")
            if (User.INSTANCE.isLogin()) {
                if (!date.isNullOrBlank()) {
                    viewModel?.getEveningPaperInfo(date!!)
                }
            }
        }
    }

    private fun refreshUi(statusBean: EveningStatusBean?) {
        if (statusBean == null) return
        try {
            val curDateTime = statusBean.tradeDate
            val curDateStr = statusBean.tradeDateStr

            // An empty date string skips the whole header, the weekday included.
            if (curDateStr.isNullOrEmpty()) {
                return
            }

            // The weekday comes from the tradeDate millis, while the month and day come from the
            // string.
            val calendar = IiaTimeManager.getCurCalendar(Locale.CHINESE).apply {
                time = Date(curDateTime)
            }
            val week = calendar.get(Calendar.DAY_OF_WEEK)

            // These slices read characters 4–5 and 6–7 of tradeDateStr without parsing, so leading
            // zeros are kept. A string shorter than 8 characters throws, and the catch below
            // handles it.
            val strMonth = curDateStr.subSequence(4, 6)
            val strDay = curDateStr.subSequence(6, 8)

            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
            mRootView?.findViewById<TextView>(R.id.tv_date_week)?.text = when (week) {
                1 -> "星期日"
                2 -> "星期一"
                3 -> "星期二"
                4 -> "星期三"
                5 -> "星期四"
                6 -> "星期五"
                7 -> "星期六"
                else -> ""
            }
            mRootView?.findViewById<TextView>(R.id.tv_date_day)?.text = "${strMonth}月$strDay"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private class TabWrapper(
        context: Context?,
        fragmentManager: FragmentManager,
        rootView: View?
    ) : BaseTabWrapper(context, fragmentManager, rootView) {
        override fun getTitleList(): MutableList<String> {
            return mutableListOf<String>().apply {
                this.add("综合表现")
                this.add("消息面")
            }
        }

        override fun getFragment(position: Int): Fragment {
            // Position 0 gives the overall-performance tab and any other position gives the
            // messages tab, matching the two titles.
            return if (position == 0) {
                EveningZongHeFragment()
            } else {
                EveningMsgFragment()
            }
        }

    }

    companion object {
        fun newInstance(date: String?): EveningPaperFragment {
            val fragment = EveningPaperFragment()
            // A null or empty date falls back to the server timestamp formatted as yyyyMMdd.
            val realDate = if (date.isNullOrEmpty()) {
                IiaTimeManager.format(Locale.CHINA, "yyyyMMdd", IiaTimeManager.getServerTimeStamp())
            } else {
                date
            }
            val bundle = Bundle().apply {
                putString("date", realDate)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

}
