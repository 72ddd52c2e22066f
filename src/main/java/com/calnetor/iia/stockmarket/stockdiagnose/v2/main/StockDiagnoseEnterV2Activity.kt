/*
 * Runs the stock-diagnosis entry screen: it inflates a view binding, sets up the title bar, scroll
 * fade, info link and clue list, then observes the view model's clue and hot-search streams and
 * the service's auth LiveData before calling start on the view model. A PointsTaskExecutor times
 * the visit; it is configured in attachBaseContext, started in onCreate, paused and resumed with
 * the activity, and cancelled in onDestroy. The diagnosis service is looked up through ARouter,
 * and every call on it is guarded with a safe call, so a null service skips the auth sync, detail
 * navigation and auth observation. Wrapper objects own the tips area, hot-stock row and dialog,
 * and the lifecycle callbacks toggle them.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.main

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.text.RichTextUtils
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.iia.module_common.view.points.PointsTaskExecutor
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockActivityStockDiagnoseEnterV2Binding
import com.calnetor.iia.stockmarket.marketv2.common.MarketTabEnum
import com.calnetor.iia.stockmarket.stockdiagnose.StockDiagnoseViewModel
import com.calnetor.iia.stockmarket.stockdiagnose.model.ClueStockInfoBean
import com.calnetor.iia.stockmarket.utils.StockMarketTrackUtils
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType
import com.calnetor.irr.rrp_api.selfstock.bean.DiagnoseAuthBean
import com.calnetor.irr.rrp_api.selfstock.diagnose.IStockDiagnoseService

class StockDiagnoseEnterV2Activity: BaseActivity() {
    /**
     * The viewModels delegate scopes the view model to this activity, so it survives configuration
     * changes.
     */
    private val viewModel by viewModels<StockDiagnoseViewModel>()
    private lateinit var binding: StockActivityStockDiagnoseEnterV2Binding
    /**
     * Stays null until initView creates it, which is why the clue observer reaches it through a
     * safe call.
     */
    private var rvAdapter: ClueAdapter? = null

    /**
     * This and searchHotStockWrapper are assigned at the end of initView; onResume runs after
     * onCreate, so they are normally set by then.
     */
    private var diagnoseTipsWrapper: DiagnoseTipsWrapper? = null
    private var searchHotStockWrapper: SearchHotStockWrapper? = null

    /**
     * Resolved lazily on first use and may be null if no provider is registered; every use below
     * goes through a safe call.
     */
    private val diagnoseService by lazy { ARouter.getInstance().navigation(IStockDiagnoseService::class.java) }
    private val taskExecutor by lazy { PointsTaskExecutor() }

    /**
     * Created lazily on its first access, which is the visible call in the first onResume.
     */
    private val diagnoseDialogWrapper by lazy { DiagnoseDialogWrapper(this) }
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Touching the lazy executor here creates and configures it before onCreate calls
        // startTask on it.
        taskExecutor.initTaskConfig(CowFeedingType.STOCK_DIAGNOSE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content is drawn under a translucent status bar, so initView pads the title bar by
        // the status bar height.
        StatusBarUtils.translucentStatusBar(this, true)
        StatusBarStyleUtils.setStatusBarStyleToLight(this)
        binding = StockActivityStockDiagnoseEnterV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        taskExecutor.startTask() //开始任务计时

        initView()
        // initLiveData must follow initView because its observers use rvAdapter and the wrappers
        // that initView creates.
        initLiveData()

        // 个股诊断入口页面埋点
        StockMarketTrackUtils.diagnoseV2MainTrack()
    }

    override fun onResume() {
        super.onResume()
        //获取权限
        diagnoseService?.syncAuthAndCache()?.subscribe(object : NextObserver<DiagnoseAuthBean>() {
            override fun onNext(t: DiagnoseAuthBean) {
            }
        })
        taskExecutor.resumeTask() //继续任务计时
        // The dialog wrapper is shown on resume but hidden only in onStop, while the hot-stock row
        // is hidden in onPause.
        diagnoseDialogWrapper.visible()
        searchHotStockWrapper?.visible()

    }

    override fun onPause() {
        super.onPause()
        taskExecutor.pauseTask() //停止任务计时
        searchHotStockWrapper?.invisible()
    }

    override fun onStop() {
        super.onStop()
        diagnoseDialogWrapper.invisible()
    }



    override fun onDestroy() {
        super.onDestroy()
        taskExecutor.cancelTask()
    }

    private fun initView() {
        binding.commonTitleBar.titleTextView.visibility = View.GONE
        binding.commonTitleBar.setPadding(
                0,
                StatusBarStyleUtils.getStatusBarHeight(binding.commonTitleBar.context),
                0,
                0
        )
        binding.commonTitleBar.setLeftButtonClickListener { finish() }
        binding.commonTitleBar.setRightButtonClickListener {
            binding.stockClBottomBar.doShare()
        }


        // Fades the title bar from transparent to white over the first 100dp of scroll. For
        // example, if that is 300px, scrollY 150 gives percent 0.5 and alpha 127, and the title
        // stays hidden. scrollY 270 gives 0.9, above 0.85, so the title is shown. From 300px on,
        // the bar is solid white.
        binding.stockNsv.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val scrollDistance = ScreenUtils.dp2px(100f)
            if (scrollY < scrollDistance) {
                val percent = scrollY * 1.0 / scrollDistance
                val alpha = (255 * percent).toInt()
                val color = Color.argb(alpha, 255, 255, 255)
                binding.commonTitleBar.setBackgroundColor(color)
                if (percent > 0.85) {
                    binding.commonTitleBar.titleTextView.visibility = View.VISIBLE //滑动到85%显示"萝卜诊股"字体
                } else {
                    binding.commonTitleBar.titleTextView.visibility = View.GONE //滑动到85%显示"萝卜诊股"字体
                }
            } else {
                binding.commonTitleBar.setBackgroundColor(Color.WHITE)
                binding.commonTitleBar.titleTextView.visibility = View.VISIBLE //滑动到85%显示"萝卜诊股"字体
            }
        })

        // Builds the intro text with a coloured span in the middle, using the application context
        // from Utils.
        binding.stockTvInfoContent.text =
                RichTextUtils.MultiBuilder(Utils.getContext())
                        .appendText("萝卜诊股")
                        .appendColorSpan("从公司质地、估值水平、机构观点、行业题材、短期走势和风险预警六大维度", R.color.color_R7)
                        .appendText("，对海量因子进行回测分析，精选优质因子，利用机器学习算法构建评价模型，对个股进行综合打分。")
                        .build()
        binding.stockIncludeDiagnoseExport.stockTvStep1.text =
                RichTextUtils.SingleBuilder(Utils.getContext(), R.string.stock_diagnose_tips_1).build()

        binding.stockIncludeDiagnoseExport.stockTvStep2.text =
                RichTextUtils.SingleBuilder(Utils.getContext(), R.string.stock_diagnose_tips_2).build()

        binding.stockTvInfoBtn.setOnClickListener {
            try {
                // Parsing and navigation run inside try, so any exception is only printed instead
                // of escaping the click handler.
                val uri = Uri.parse("https://app.example/pages/static?id=10046")
                ARouter.getInstance().build(uri).navigation()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Opens the ranking route and passes the HS tab as the serializable "type" extra.
        binding.stockTvDiagnoseClueRank.setOnClickListener {
            ARouter.getInstance()
                    .build("/stockmarket/market/hsranking")
                    .withSerializable("type", MarketTabEnum.HS)
                    .navigation()
        }
        // The transparent 10dp divider only adds spacing between clue cards.
        binding.stockRvDiagnoseClue.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(binding.root.context)
                        .color(Color.TRANSPARENT)
                        .size(ScreenUtils.dp2px(10f))
                        .build()
        )
        rvAdapter = ClueAdapter().apply {
            // getOrNull returns null for a position outside the current data, so no navigation
            // happens for it.
            setOnItemClickListener { _, _, position ->
                data.getOrNull(position)?.let {
                    diagnoseService?.jumpDiagnoseDetailPage(it.ticker, it.stockName)
                }
            }
            // Child clicks arrive only for views registered with addOnClickListener in convert,
            // here stock_tv_desc, which opens the clue detail by clueId.
            setOnItemChildClickListener { _, view, position ->
                //点击线索跳转
                val bean = data.getOrNull(position)
                when (view.id) {
                    R.id.stock_tv_desc -> {
                        bean?.let {
                            ARouter.getInstance().build("/news/clue/detail")
                                    .withLong("id", it.clueId)
                                    .navigation()
                        }
                    }
                }
            }
        }
        binding.stockRvDiagnoseClue.adapter = rvAdapter
        diagnoseTipsWrapper = DiagnoseTipsWrapper(binding.root)
        searchHotStockWrapper = SearchHotStockWrapper(binding.stockmarketTvHotStock, binding.stockmarketTvBtn)
    }

    private fun initLiveData() {
        // A non-empty list replaces the adapter data. An empty list shows the placeholder image
        // and hides the list instead.
        viewModel.hotStocksOfClueResource.observe(this) {
            if (it.isNotEmpty()) {
                binding.stockIvDiagnoseClueEmpty.visibility = View.GONE
                binding.stockRvDiagnoseClue.visibility = View.VISIBLE
                rvAdapter?.setNewData(it)
            } else {
                binding.stockIvDiagnoseClueEmpty.visibility = View.VISIBLE
                binding.stockRvDiagnoseClue.visibility = View.GONE
            }
        }
        viewModel.searchHotStockRes.observe(this){
            // A null or empty hot-search result returns early, so the wrapper keeps whatever it
            // was last bound with.
            if (it.isNullOrEmpty()) {
                return@observe
            } else {
                searchHotStockWrapper?.bindData(it)
            }
        }
        // Each auth update is forwarded to the tips wrapper. The observer is tied to this
        // activity's lifecycle.
        diagnoseService?.authLiveData?.observe(this) {
            diagnoseTipsWrapper?.bindData(it)
        }

        // The requests start only after every observer is registered.
        requestApi()
    }

    private fun requestApi() {
        viewModel.start()
    }


    /**
     * Binds each ClueStockInfoBean into the item layout. The activity supplies item and child
     * click handling.
     */
    private class ClueAdapter : BaseQuickAdapter<ClueStockInfoBean, BaseViewHolder>(R.layout.stock_item_stock_diagnose_layout) {
        override fun convert(holder: BaseViewHolder, bean: ClueStockInfoBean) {
            // The score is converted to a string, pct and chgColor are applied as given, and the
            // label shows only the first tag.
            holder.setText(R.id.stock_tv_title, bean.stockName)
                    .setText(R.id.stock_tv_subtitle, bean.ticker)
                    .setText(R.id.stock_tv_score, bean.score.toString())
                    .setText(R.id.stock_tv_ratio, bean.pct)
                    .setTextColor(R.id.stock_tv_ratio, bean.chgColor)
                    .setText(R.id.stock_tv_desc, bean.info)
                    .setText(R.id.stock_tv_label, bean.tags?.firstOrNull())
                    .setGone(R.id.stock_tv_label, !bean.tags.isNullOrEmpty())
            // Registering stock_tv_desc here is what routes its taps to
            // setOnItemChildClickListener in initView.
            holder.addOnClickListener(R.id.stock_tv_desc)
        }
    }
}
