/*
 * A home-page card that lists fund managers, shows them in groups and swaps the group on a
 * repeating timer. On construction it inflates its binding, sets up the "more" button and an
 * adapter showing a loading empty view, then gets FundsMainViewModel from the hosting context and
 * observes its manager list. Each non-empty list becomes a ListDataManager sized 3; its first
 * group is shown and the timer is started, and each timer callback posts the next group to the
 * adapter. visible, inVisible and destroy resume, pause and stop that timer.
 */
package com.calnetor.iia.fund.main.manager

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.common_utils.time.timer.SimpleTimer
import com.calnetor.iia.fund.DyFund
import com.calnetor.iia.fund.R
import com.calnetor.iia.fund.common.beans.FundsManagerBean
import com.calnetor.iia.fund.databinding.DyFundMainFundManagerBinding
import com.calnetor.iia.fund.main.FundsMainViewModel
import com.calnetor.iia.fund.main.ListDataManager
import com.calnetor.iia.module_common.base.card.BaseStatusCardView

class FundManagerCard constructor(context: Context, attributeSet: AttributeSet?) : BaseStatusCardView(context, attributeSet) {
    private val binding = DyFundMainFundManagerBinding.inflate(LayoutInflater.from(context), this, true)

    private var viewModel: FundsMainViewModel? = null
    private var mTimer: SimpleTimer? = null

    private var rvAdapter: FundsManagerAdapter? = null
    private var listDataManager: ListDataManager<FundsManagerBean.FundManager>? = null

    /**
     * initView must run before initData: the observer writes through rvAdapter with safe calls, so
     * data arriving before the adapter exists would be silently dropped.
     */
    init {
        initView()
        initData()
    }

    /**
     * 初始化右侧跳转和列表
     */
    private fun initView() {
        // setBounds is required because setCompoundDrawables draws with the drawable's current
        // bounds, which are empty until set.
        if (DyFund.INSTANCE.isRobotFund) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.common_ic_arrow_right_blue_5)
            drawable?.let {
                it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                binding.btnMore.setCompoundDrawables(null, null, drawable, null)
            }
        }
        binding.btnMore.setTextColor(DyFund.INSTANCE.getFundBaseColor())
        binding.btnMore.setOnClickListener {
            ARouter.getInstance()
                    .build(Uri.parse("${DyFund.INSTANCE.getFundWebBaseUrl()}/fund/manager?hideNavBar=1"))
                    .navigation()
            
        }

        // Caps pooled views of view type 0 at three, the same group size passed to
        // ListDataManager.
        binding.rvManager.recycledViewPool.setMaxRecycledViews(0, 3)
        // rvAdapter is still null during init, so the elvis always builds a new adapter, which
        // apply stores in rvAdapter.
        binding.rvManager.adapter  = rvAdapter ?: FundsManagerAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                // getItem returns null for a position outside the data, so clicks on such
                // positions do nothing.
                if (item != null) {
                    ARouter.getInstance()
                            .build(Uri.parse("${DyFund.INSTANCE.getFundWebBaseUrl()}/fund/info?fundCode=${item.repFundCode}"))
                            .navigation()
                }
            }
            rvAdapter = this
        }

        rvAdapter?.setEmptyView(R.layout.dy_fund_item_empty_layout, binding.rvManager)
        rvAdapter?.emptyView?.findViewById<TextView>(R.id.tv_empty)?.text = "加载中..."
    }

    private fun startTimer() {
        // The null check keeps one timer across repeated list emissions; later lists only replace
        // listDataManager, which the running callback reads on its next tick.
        if (mTimer == null) {
            // Looper.myLooper() is the looper of the thread building the card; the first delay and
            // the period are both 8000.
            mTimer = SimpleTimer(Looper.myLooper()).also {
                it.setCallback {
                    LogUtils.i("FundHomePage-FundManagerCard timer callback")
                    displayNextData()
                }
                it.start(8000, 8000)
                LogUtils.i("FundHomePage-FundManagerCard timer start")
            }
        }
    }

    private fun displayNextData() {
        // post runs the adapter update on the view's UI thread, whatever thread SimpleTimer calls
        // back on.
        this.post {
            // The timer is only started after listDataManager is assigned, so the non-null
            // assertion holds on every tick.
            rvAdapter?.setNewData(listDataManager!!.nextDisplayDatas())
        }
    }

    private fun initData() {
        // If the context does not implement ViewModelStoreOwner, no view model is fetched and the
        // card keeps its loading text.
        if (viewModel == null && context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(FundsMainViewModel::class.java)
            if (context is LifecycleOwner) {
                viewModel?.fundManagerResource?.observe(context as LifecycleOwner, Observer { list: List<FundsManagerBean.FundManager>? ->
                    if (list == null || list.isEmpty()) {
                        rvAdapter?.setEmptyView(R.layout.dy_fund_item_empty_layout, binding.rvManager)
                    } else {
                        listDataManager = ListDataManager(list, 3)
                        rvAdapter?.setNewData(listDataManager!!.nextDisplayDatas())
                        startTimer()
                    }
                })
            }
        }
    }

    override fun visible() {
        super.visible()
        LogUtils.i("FundHomePage-FundManagerCard timer resume")
        mTimer?.resume()
    }

    override fun inVisible() {
        super.inVisible()
        LogUtils.i("FundHomePage-FundManagerCard timer pause")
        mTimer?.pause()
    }

    override fun destroy() {
        LogUtils.i("FundHomePage-FundManagerCard timer stop")
        mTimer?.stop()
        // Clearing the field lets a later list emission create and start a fresh timer.
        mTimer = null
    }

    private class FundsManagerAdapter(layoutResId: Int = R.layout.dy_fund_item_manager_layout) : BaseQuickAdapter<FundsManagerBean.FundManager, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder, item: FundsManagerBean.FundManager) {
            // Holds a color resource id: a negative yearly change picks color_G3, zero or above
            // picks color_R7.
            val drawableId = if (item.repFundYearlyChg < 0) R.color.color_G3 else R.color.color_R7

            helper.setText(R.id.tv_manager_name, item.name)
                    .setText(R.id.tv_edu, item.education)
                    .setText(R.id.tv_serve_years, item.careerYear.toString() + "年")
                    .setText(R.id.tv_serve_funds, (item.fundAssetStr ?: "--") + "元")
                    .setText(R.id.tv_company, item.partyShortName)
                    .setText(R.id.tv_year_income_ratio, item.careerAnnualReturnStr ?: "--")
                    .setText(R.id.tv_product, item.repFundName)
                    .setTextColor(R.id.tv_product, DyFund.INSTANCE.getFundBaseColor())
                    .setText(R.id.tv_chgPct, item.yearChgPctStr ?: "--")
                    .setTextColor(R.id.tv_chgPct, ContextCompat.getColor(Utils.getContext(), drawableId))
                    .setGone(R.id.iv_award, item.awardGoldenBullCount > 0)

            helper.getView<ImageView?>(R.id.iv_manager)?.run {
                // Setting the default image explicitly for a missing photo keeps a recycled row
                // from showing the previous manager's picture; Glide's error image covers failed
                // loads.
                if (item.photo.isNullOrEmpty()) {
                    setImageResource(R.drawable.common_ic_person_header)
                } else {
                    Glide.with(this).load(item.photo).dontAnimate().error(R.drawable.common_ic_person_header).into(this)
                }
            }

        }
    }
}
