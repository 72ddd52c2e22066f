/*
 * Shows a stock's company-profile card: region, listing date, staff count, profit per employee, an
 * expandable introduction, a pie chart of main-business shares with a legend list switched by
 * segment tabs, and a link card to a business review report. onViewCreated binds the views and
 * wires the tabs, list and header click, while attach stores the stock, view model and lifecycle
 * owner and subscribes to three observable resources on the view model. The first visible() call
 * made while the card is visible and a stock is set requests all three data sets. Each observer
 * then fills its own views. The pie chart and the legend list share colorArr by index, so a slice
 * and its legend row get the same colour.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.f10.cards

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv2.common.view.TitleMoreView
import com.calnetor.iia.stockmarket.marketv3.common.view.SimplePieChartView
import com.calnetor.iia.stockmarket.marketv3.stock.f10.F10BriefViewModel
import com.calnetor.iia.stockmarket.utils.StockMarketTrackUtils
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import com.flyco.tablayout.listener.OnTabSelectListener
import skin.support.flycotablayout.widget.SkinSegmentTabLayout
import skin.support.widget.SkinCompatCardView
import skin.support.widget.SkinCompatTextView
import kotlin.math.abs

/**
 * @Description 公司简介
 */
class CompanyProfileCardView(context: Context, attrs: AttributeSet) : BaseStatusCardView(context, attrs) {

    /**
     * Tab titles come from MainOperateEnum descriptions, and a tab's position is used directly as
     * the enum index.
     */
    private var tlMainType: SkinSegmentTabLayout? = null

    private var tvIntro: ExpandableTextView? = null

    private var rvMainOperate: RecyclerView? = null

    /**
     * Created once in onViewCreated and then kept; the main-business observer clears and refills
     * its dataList.
     */
    private var mainOperateAdapter: InnerAdapter? = null

    private var titleBrief: TitleMoreView? = null

    private var tvLocation: SkinCompatTextView? = null

    private var tvDate: SkinCompatTextView? = null

    private var tvPersonNum: SkinCompatTextView? = null

    private var tvProfitPer: AppCompatTextView? = null

    /**
     * lifecycleOwner, viewModel and stockBean are set only through attach, and the subscribe and
     * request paths do nothing while they are null.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    private var viewModel: F10BriefViewModel? = null

    private var stockBean: StockBean? = null

    /**
     * Becomes true only after the requests were sent with a non-null stock, so a card shown before
     * attach tries again on a later visible() call.
     */
    private var alreadyRequest: Boolean = false

    /**
     * Shown instead of the pie chart group when the main-business list is null or empty.
     */
    private var statusView: SkinCompatTextView? = null

    private var groupPieChat: Group? = null

    private var pieChartView: SimplePieChartView? = null

    private var tvReportTitle: SkinCompatTextView? = null

    private var tvReportContent: SkinCompatTextView? = null

    private var cvResReport: SkinCompatCardView? = null

    /**
     * Colours are picked by position: pie slice i and legend row i both read colorArr[i], which
     * keeps the chart and the list matched.
     */
    private val colorArr: Array<Int> = arrayOf(
            ContextCompat.getColor(context, R.color.color_B13),
            ContextCompat.getColor(context, R.color.color_Y7),
            ContextCompat.getColor(context, R.color.color_Y4),
            Color.parseColor("#FFD22B"),
            Color.parseColor("#4CCCAF")
    )

    /**
     * Subscribes right away, so the owner and view model passed here decide whether any data ever
     * reaches the views.
     */
    fun attach(stockBean: StockBean?, viewModel: F10BriefViewModel?, lifecycleOwner: LifecycleOwner?) {
        this.stockBean = stockBean
        this.viewModel = viewModel
        this.lifecycleOwner = lifecycleOwner
        initSubscribe()
    }

    override fun getLayout() = R.layout.stockmarket_f10_company_profile_layout

    /**
     * Looks up every child view in the inflated layout, then sets up the tabs, intro colour, list
     * adapter and header click; a null view leaves all fields null.
     */
    override fun onViewCreated(view: View?) {
        view?.let {
            tlMainType = it.findViewById(R.id.tlMainType)
            tvIntro = it.findViewById(R.id.tvIntro)
            rvMainOperate = it.findViewById(R.id.rvMainOperate)
            titleBrief = it.findViewById(R.id.title_brief)
            tvLocation = it.findViewById(R.id.tvLocation)
            tvDate = it.findViewById(R.id.tvDate)
            tvPersonNum = it.findViewById(R.id.tvPersonNum)
            tvProfitPer = it.findViewById(R.id.tvProfitPer)
            statusView = it.findViewById(R.id.statusView)
            groupPieChat = it.findViewById(R.id.groupPieChat)
            pieChartView = it.findViewById(R.id.pieChartView)
            tvReportTitle = it.findViewById(R.id.tvReportTitle)
            tvReportContent = it.findViewById(R.id.tvReportContent)
            cvResReport = it.findViewById(R.id.cvResReport)

            // 主营业务切换
            tlMainType?.apply {
                // Titles and positions are built from the same values() array, so tab n always
                // maps to the nth enum constant.
                setTabData(MainOperateEnum.values().map { it.desc }.toTypedArray())
                setOnTabSelectListener(object : OnTabSelectListener {
                    override fun onTabSelect(position: Int) {
                        stockBean?.let {
                            // Requesting new ratio data is enough here, because the ratio observer
                            // redraws both the chart and the list when the data arrives.
                            changePieData(MainOperateEnum.values()[position])
                        }
                    }

                    override fun onTabReselect(position: Int) {
                    }

                })
                // Selects the first tab to match the first enum constant that visible() requests.
                currentTab = 0
            }
            // 简介
            tvIntro?.setTextColor(SkinColorUtils.getSkinColor(it.context, "tc_70w1_676767"))
            // 主营
            rvMainOperate?.let { rootView ->
                rootView.layoutManager = LinearLayoutManager(rootView.context)
                // Reuses an existing adapter so its dataList survives a second onViewCreated.
                if (mainOperateAdapter == null) {
                    mainOperateAdapter = InnerAdapter()
                }
                rootView.adapter = mainOperateAdapter
            }
            // 更多
            titleBrief?.run {
                RxJavaUtils.viewClick(this) {
                    // Builds the company-info URL from the configured web base URL and the current
                    // stock code, then records the click.
                    ARouter.getInstance().build(Uri.parse("${CommonConfig.INSTANCE.mRobotWebBaseUrl}/stockf/info?tab=company&ticker=${stockBean?.code}")).navigation()
                    StockMarketTrackUtils.clickF10CardHeaderTrack("公司简介")
                }
            }
        }
    }

    override fun visible() {
        super.visible()
        // 滑动过来后，请求股票的所有接口
        if (!alreadyRequest) {
            // Requests only while the card is actually visible, so off-screen cards do not load;
            // the first tab's ratios are fetched together with the profile and the review.
            if (isVisible()) {
                stockBean?.let { stock ->
                    // 简介
                    viewModel?.requestCompanyProfileInfo(stock.code)
                    // 主营
                    changePieData(MainOperateEnum.values()[0])
                    // 报告
                    viewModel?.requestCompanyReviewInfo(stock.code)
                    // Set inside the stock check, so the requests go out at most once after a
                    // stock exists.
                    alreadyRequest = true
                }
            }
        }

        // Exposure is tracked on every visible call made while the card is visible, not just the
        // first one.
        if (isVisible()) {
            StockMarketTrackUtils.exposureF10CardTrack("公司简介")
        }
    }

    /**
     * 切换饼图
     */
    private fun changePieData(type: MainOperateEnum) {
        // Does nothing if either the stock or the view model is missing.
        stockBean?.let { viewModel?.requestMainOperateRatioInfo(type, it.code) }
    }


    /**
     * Registers three observers bound to the owner; each fills only its own views, so results can
     * arrive in any order.
     */
    private fun initSubscribe() {
        lifecycleOwner?.let { owner ->
            viewModel?.apply {

                // 公司简介
                companyProfileResource?.observe(owner, Observer { profileBean ->
                    // 简介
                    profileBean?.let { bean ->
                        // 地域
                        tvLocation?.text = bean.area ?: "--"
                        // 上市时间
                        tvDate?.text = bean.listDate ?: "--"
                        // 员工数
                        tvPersonNum?.text = bean.staffNum?.toString() ?: "--"
                        // 人均利润
                        var profitPer: Double? = null
                        // Needs both values and a positive staff count, which also rules out
                        // dividing by zero; for example, nincome 1,000,000 and staffNum 50 give
                        // 20,000.
                        if (null != bean.nincome && null != bean.staffNum && bean.staffNum!! > 0)
                            profitPer = bean.nincome!! / bean.staffNum!!
                        tvProfitPer?.apply {
                            // Negative results use color_G3 and all others use color_R7; when
                            // there is no result the text is empty.
                            text = profitPer?.let {
                                if (it < 0) {
                                    setTextColor(ContextCompat.getColor(context, R.color.color_G3))
                                } else {
                                    setTextColor(ContextCompat.getColor(context, R.color.color_R7))
                                }
                                // The absolute value is formatted and the minus sign is added back
                                // by hand, so -20,000 shows as 人均创利, then "-", then both formatted
                                // parts of 20,000, then 元.
                                val numArr = NumberFormatUtils.number2StringArray(abs(it))
                                "人均创利${if (it < 0)
                                    "-"
                                else
                                    ""}${numArr[0]}${numArr[1]}元"
                            } ?: ""
                        }
                        // 简介
                        tvIntro?.setContent(bean.profile)
                    }
                })
                // 主营饼图
                itemMainOperateRatioResource?.observe(owner, Observer { operateList ->
                    if (operateList.isNullOrEmpty()) {
                        // A null list and an empty list both switch to the status text and hide
                        // the chart group.
                        statusView?.visibility = View.VISIBLE
                        groupPieChat?.visibility = View.GONE
                    } else {
                        statusView?.visibility = View.GONE
                        groupPieChat?.visibility = View.VISIBLE
                        operateList.map {
                            // Dividing by 100 turns the percentage into a fraction, so
                            // revenuePctge 45.5 becomes 0.455 for both the slice and the legend
                            // row.
                            MainOperateViewBean(it.itemName, it.revenuePctge / 100f)
                        }.also { viewBeanList ->
                            viewBeanList.mapIndexed { index, viewBean ->
                                SimplePieChartView.PieChartModel(viewBean.percent, colorArr[index])
                            }.toMutableList().also { pieData ->
                                pieChartView?.setPieData(pieData)
                            }
                            // Replaces the legend data in place and redraws the whole list.
                            mainOperateAdapter?.dataList?.run {
                                clear()
                                addAll(viewBeanList)
                                mainOperateAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                })

                // 经营评述
                viewModel?.companyReviewResource?.observe(owner, Observer { bean ->
                    // 年份+公告
                    val year = if (bean?.year != null) "${bean.year}年" else ""
                    // Unknown types become an empty string, so the title can read just 经营评述 plus
                    // the year.
                    val type = formatReportType(bean?.reportType)
                    tvReportTitle?.text = "经营评述$year$type"
                    // A missing year leaves out the year text, and a missing stock name shows
                    // "--".
                    tvReportContent?.text = "快速掌握${stockBean?.name ?: "--"}${year}经营状况、业务模式和核心竞争力"
                    cvResReport?.let { view ->
                        RxJavaUtils.viewClick(view) {
                            // Clicks do nothing while the review is null; otherwise they open the
                            // web analysis page with the stock code, year and report type.
                            if (bean != null) {
                                ARouter.getInstance().build(Uri.parse("${CommonConfig.INSTANCE.mRobotWebBaseUrl}/stockf/analysis?ticker=${stockBean?.code}&year=${bean.year}&type=${bean.reportType}")).navigation()
                                StockMarketTrackUtils.clickF10CardExpandTrack("公司经营评述")
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * 格式化公告类型
     */
    private fun formatReportType(reportType: String?): String {
        // Q3 and CQ3 both map to the third-quarter label, and any other code, including null,
        // gives an empty string.
        return when (reportType) {
            "A" -> "年报"
            "Q1" -> "一季报"
            "S1" -> "中报"
            "Q3" -> "三季报"
            "CQ3" -> "三季报"
            else -> ""
        }
    }

    /**
     * Leaves all views and observers as they are.
     */
    override fun destroy() {
        // pass
    }


    /**
     * Legend list for the pie chart; row order matches slice order because both are built from the
     * same list.
     */
    private inner class InnerAdapter(val dataList: MutableList<MainOperateViewBean> = mutableListOf()) : RecyclerView.Adapter<InnerAdapter.ItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.stockmarket_item_f10_main_operate_layout, parent, false))
        }

        override fun getItemCount() = dataList.size

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // getOrNull skips a position with no data instead of throwing.
            dataList.getOrNull(position)?.also { data ->
                holder.tvType?.text = data.name
                holder.tvPercent?.text = NumberFormatUtils.anyNumber2StringWithPercent(data.percent.toDouble())

                // 小圆点
                if (position < colorArr.size) {
                    // Builds an 8dp square with 1dp corners in the row's colour as a leading dot;
                    // rows at or beyond colorArr.size get no dot.
                    val drawable = GradientDrawable()
                    drawable.shape = GradientDrawable.RECTANGLE
                    drawable.setColor(colorArr[position])
                    drawable.cornerRadius = ScreenUtils.dp2px(1f).toFloat()
                    drawable.setSize(ScreenUtils.dp2px(8f), ScreenUtils.dp2px(8f))
                    // setCompoundDrawables does not size the drawable itself, so the bounds are
                    // set here from the size given above.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    holder.tvType?.setCompoundDrawables(drawable, null, null, null)
                }
            }
        }

        /**
         * Finds both text views once per holder so that binding does not search the layout again.
         */
        private inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvType: SkinCompatTextView? = itemView.findViewById(R.id.tvType)
            val tvPercent: SkinCompatTextView? = itemView.findViewById(R.id.tvPercent)
        }
    }
}
