/*
 * Shows a card of signal stocks with two tabs, one by pattern and one by stock, and passes the tab
 * position to the shared view model as the fetch argument. After the views are bound, startRequest
 * subscribes to the view model's signal stock result and asks for tab 0. Each result either shows
 * the no-data state or replaces the adapter's rows. Rows are mixed item kinds from SignalStockEnum
 * on a four-column grid, where stock cells take one column and every other row spans all four.
 * Stock rows open the stock detail route by ticker.
 */
package com.calnetor.iia.paper.evening.main.zonghe.signalstock

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.iia.module_common.view.statusview.BaseStatusView
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.evening.main.zonghe.EveningZongHeViewModel
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

/**
 * 信号股卡片，可按形态或按个股查看
 */
class SignalStockCard(context: Context) : BaseStatusCardView(context) {
    private var recyclerView: RecyclerView? = null
    private var statusView: BaseStatusView? = null
    /**
     * Stays null unless the context is both a LifecycleOwner and a ViewModelStoreOwner; while it
     * is null, tab selections and the first request make no fetch.
     */
    private var viewModel: EveningZongHeViewModel? = null
    private var rvAdapter: InnerRvAdapter? = null

    override fun getLayout(): Int = R.layout.paper_stock_signal_card_layout

    override fun onViewCreated(view: View?) {
        view?.let { root ->
            recyclerView = root.findViewById(R.id.recyclerView)
            statusView = root.findViewById(R.id.statusView)
            root.findViewById<CommonTabLayout>(R.id.tabLayout)?.let { tabLayout ->
                tabLayout.setTabData(arrayListOf(object : CustomTabEntity{
                    override fun getTabUnselectedIcon(): Int = R.drawable.ic_launcher

                    override fun getTabSelectedIcon(): Int = R.drawable.ic_launcher

                    override fun getTabTitle(): String = "按形态查看"
                }, object : CustomTabEntity{
                    override fun getTabUnselectedIcon(): Int = R.drawable.ic_launcher

                    override fun getTabSelectedIcon(): Int = R.drawable.ic_launcher

                    override fun getTabTitle(): String = "按个股查看"
                }))
                tabLayout.setOnTabSelectListener(object : OnTabSelectListener{
                    // Hides the current rows and shows loading before fetching, so the other tab's
                    // data is not shown while the view model loads; positions 0 and 1 follow the
                    // tab order above.
                    override fun onTabSelect(position: Int) {
                        recyclerView?.isVisible = false
                        statusView?.showLoading()
                        viewModel?.fetchSignalStockData(position)
                    }

                    override fun onTabReselect(position: Int) {
                    }
                })
                tabLayout.currentTab = 0
            }
            recyclerView?.let {
                val layoutManager = GridLayoutManager(it.context, 4).also { manager -> manager.orientation = RecyclerView.VERTICAL }
                it.layoutManager = layoutManager
                // Reuses an existing adapter if onViewCreated runs again, so its rows are kept.
                if (rvAdapter == null){
                    rvAdapter = InnerRvAdapter()
                }
                it.adapter = rvAdapter
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
                    override fun getSpanSize(position: Int): Int {
                        // Worked case: rows [section, 5 stocks] give a full-width header row, a
                        // row of four stocks and a row with the fifth stock; positions with no
                        // item fall back to the full width of 4.
                        return if (rvAdapter?.data?.getOrNull(position)?.itemType == SignalStockEnum.STOCK_CONTENT.ordinal){
                            1
                        }else{
                            4
                        }
                    }
                }
            }
            root.findViewById<View>(R.id.tvJumpMore)?.let {
                RxJavaUtils.viewClick(it){
                    ARouter.getInstance().build("/feed/column/list")
                        .withString("keyword", "技术形态").navigation()
                }
            }
        }

        // Runs after the views and adapter are bound, because the observer writes to statusView,
        // recyclerView and rvAdapter.
        startRequest()
    }

    private fun startRequest() {
        if (context is LifecycleOwner){
            // ViewModelProvider returns the same instance for the same owner and class, so this
            // card shares the view model with anything else that uses that owner.
            viewModel = if (context is ViewModelStoreOwner){
                ViewModelProvider(context as ViewModelStoreOwner).get(EveningZongHeViewModel::class.java)
            }else {
                null
            }
            viewModel?.signalStockResource?.observe(context as LifecycleOwner, {
                statusView?.hideLoading()
                // Null and empty results are both treated as no data.
                if (it.isNullOrEmpty()){
                    statusView?.onNoDataFail()
                    recyclerView?.isVisible = false
                }else{
                    statusView?.onNormal()
                    recyclerView?.isVisible = true
                    // replaceData swaps the whole list, so each result fully defines the rows
                    // shown.
                    rvAdapter?.replaceData(it)
                }
            })
            viewModel?.fetchSignalStockData(0)
        }
    }

    override fun destroy() {

    }

    /**
     * Registers one layout per SignalStockEnum constant, keyed by its ordinal, which is the value
     * each entity returns from getItemType. DIVIDER has no branch in convert, so its rows show
     * their layout as inflated.
     */
    private class InnerRvAdapter(dataList: MutableList<MultiItemEntity> = ArrayList()) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(dataList) {

        init {
            for (item in SignalStockEnum.values()){
                addItemType(item.ordinal, item.itemResId)
            }
        }

        override fun convert(
            helper: BaseViewHolder,
            item: MultiItemEntity
        ) {
            when(item){
                is SignalSectionInfo -> {
                    helper.setText(R.id.tvContent, item.signal)
                    helper.getView<TextView>(R.id.tvContent)?.setCompoundDrawables(ovalDraw, null, null, null)
                }
                is StockItemInfo -> {
                    helper.setText(R.id.tvContent, item.name)
                    helper.setOnClickListener(R.id.tvContent){
                        // An empty ticker makes the cell do nothing on tap instead of opening a
                        // detail page without a ticker.
                        if (item.ticker.isNotEmpty()){
                            ARouter.getInstance().build("/stock/detail")
                                .withString("ticker", item.ticker).navigation()
                        }
                    }
                }
                is StockSectionInfo -> {
                    helper.setText(R.id.tvContent, item.name)
                    helper.getView<TextView>(R.id.tvContent)?.setCompoundDrawables(ovalDraw, null, null, null)
                    helper.setOnClickListener(R.id.tvContent){
                        ARouter.getInstance().build("/stock/detail")
                            .withString("ticker", item.ticker).navigation()
                    }
                }
                is SignalContentInfo -> {
                    helper.getView<FlexboxLayout>(R.id.signalLayout)?.let { layout ->
                        layout.removeAllViews()
                        layout.flexWrap = FlexWrap.WRAP
                        // Sets a 5 dp margin on every side, so adjacent tags sit 10 dp apart.
                        val dp5 = ScreenUtils.dp2px(5f)
                        item.signalList.forEach { signal ->
                            layout.addView(AppCompatTextView(layout.context).apply {
                                text = signal
                                this.setTextSize(13f)
                                setTextColor(Color.WHITE)
                                layoutParams = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT).apply {
                                    setMargins(dp5, dp5, dp5, dp5)
                                }
                            })
                        }
                    }
                }
            }
        }

        /**
         * Built once per adapter on first use, and the same Drawable is set on every section row's
         * text.
         */
        private val ovalDraw: Drawable by lazy {
            ShapeUtils.createOvalShape(Color.parseColor("#FF9200"), ScreenUtils.dp2px(6f), ScreenUtils.dp2px(6f))
        }
    }

}
