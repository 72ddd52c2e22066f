/*
 * Lets the user edit which stocks a tracking package subscribes to, with all changes kept in the
 * list until they are submitted. Router-injected extras give the package id, its name and the
 * starting tickers, which are loaded through the stock table service and shown in an
 * `EditStockListAdapter`. Taps on rows and on select-all keep `selectedStocks` in step with each
 * item's `selected` flag. Deleting and adding only rewrite the adapter data. `onComplete` sends
 * the final ticker list through the view model, whose result LiveData shows a toast and closes the
 * screen on success.
 */
package com.calnetor.iia.news.trace.edit

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.iia.news.R
import com.calnetor.iia.news.databinding.NewsSmartTraceEditActivityBinding
import com.calnetor.irr.rrp_api.servicestock.IStockTableService
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import com.calnetor.irr.rrp_api.trace.ISmartTraceService
import com.calnetor.iia.news.trace.self.SmartTraceSelfViewModel

class SmartTraceEditActivity : BaseActivity() {
    /**
     * Package id; -1 means no package was passed, and then deleting is blocked and completing just
     * closes the screen.
     */
    @JvmField
    @Autowired(name = "goodsId")
    var goodsId = -1

    @JvmField
    @Autowired(name = "goodsName")
    var goodsName = "追踪包"

    /**
     * Comma-separated tickers the package starts with, used for the first load and passed on to
     * the choice page.
     */
    @JvmField
    @Autowired(name = "tickers")
    var srcTickers = ""

    @JvmField
    @Autowired
    var stockTableService: IStockTableService? = null

    private val viewModel: SmartTraceSelfViewModel by viewModels()
    private val binding by lazy {
        NewsSmartTraceEditActivityBinding.inflate(layoutInflater)
    }

    /**
     * Codes of the checked rows, the source for the delete count and the select-all icon.
     */
    private val selectedStocks by lazy{
        mutableListOf<String>()
    }

    /**
     * Tracks only the select-all button's toggle; row taps and additions do not change it.
     */
    private var isSelectedAll = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before `initView` and `initLiveData`, which read `goodsName`,
        // `srcTickers` and `stockTableService`.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initLiveData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // request code 1 is the stock choice page opened from the "add" button
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            val tickerCode = data.getStringExtra("stock") ?: return
            val adapter = binding.newsRvSmartTraceEdit.adapter ?: return
            if (adapter is EditStockListAdapter) {
                // The returned code is resolved to a full bean; if the service is missing or finds
                // nothing, the result is ignored.
                val stockBean = stockTableService?.queryStock(tickerCode, null) ?: return
                val newCollection = mutableListOf<AdapterItemBean>()
                if (!adapter.data.isNullOrEmpty()) {
                    newCollection.addAll(adapter.data)
                }
                // The new row starts unchecked, so a fully checked list stops being full, e.g. 2
                // of 2 checked becomes 2 of 3 and the select-all icon turns off.
                newCollection.add(AdapterItemBean(false, stockBean))
                adapter.setNewData(newCollection)
                upgradeEmptyUI(newCollection.isNotEmpty())
                upgradeSelectAllUI(selectedStocks.size == newCollection.size)
            }
        }
    }

    private fun initView() = binding.run {
        commonTitleBar.setTitleText(goodsName + "订阅的股票")
        commonTitleBar.setLeftButtonClickListener {
            finish()
        }
        commonTitleBar.setRightTextClickListener {
            onComplete()
        }
        newsTvSelectAll.setOnClickListener {
            onSelectAll()
        }
        newsTvDelete.setOnClickListener {
            onDelSelectedStocks()
        }
        // Opens the choice page for request code 1, excluding the tickers already listed so they
        // cannot be picked twice.
        newsTvAddTo.setOnClickListener {
            ARouter.getInstance().build("/news/trace/choice")
                .withBoolean("editModel", true)
                .withString("editExceptTickers", obtainRetainStocks())
                .withString("editPackageTickers", srcTickers)
                .navigation(this@SmartTraceEditActivity, 1)
        }
        val decoration = HorizontalDividerItemDecoration.Builder(Utils.getContext())
            .color(Color.parseColor("#f3f3f3"))
            .size(ScreenUtils.dp2px(1f))
            .build()
        newsRvSmartTraceEdit.addItemDecoration(decoration)
    }

    /**
     * Joins the current rows' codes with commas, e.g. "A,B"; gives an empty string when no list
     * adapter is attached yet.
     */
    private fun obtainRetainStocks(): String = let {
        val adapter = binding.newsRvSmartTraceEdit.adapter
        var res = ""
        if (adapter is EditStockListAdapter) {
            res = adapter.data.joinToString(",") {
                it.stock.code
            }
        }
        res
    }

    private fun initLiveData() {
        // The load runs on the IO thread and is delivered on the main thread; null beans are
        // dropped, and a failure renders an empty list.
        stockTableService?.queryStockListSafe(
            srcTickers.split(",").toTypedArray(), null
        )?.compose(
            RxJavaUtils.observableIoToMain()
        )?.subscribe(
            object : NextErrorObserver<List<StockBean?>>() {
                override fun onError(e: Throwable) {
                    render(null)
                }

                override fun onNext(result: List<StockBean?>) {
                    val list = result.filterNotNull().map { stock ->
                        AdapterItemBean(false, stock)
                    }
                    render(list)
                }
            }
        )

        viewModel.traceChangeStockRes.observe(this) {
            if (it != null) {
                // A code of 1 means the change was accepted, so the subscribed-change flag is set
                // before the screen closes.
                if (it.code == 1) {
                    ToastUtils.showShortToastSafe(Utils.getContext(), "股票更换成功")
                    ARouter.getInstance().navigation(ISmartTraceService::class.java).setSubscribedChange(true)
                    finish()
                } else {
                    ToastUtils.showShortToastSafe(Utils.getContext(), it.message)
                }
            } else {
                ToastUtils.showShortToastSafe(Utils.getContext(), R.string.network_problem)
            }
        }
    }

    private fun render(stockList: List<AdapterItemBean>?) = binding.let {
        upgradeEmptyUI(!stockList.isNullOrEmpty())
        renderList(stockList)
    }

    /**
     * Builds a new adapter each time, so row clicks always act on this adapter's own data.
     */
    private fun renderList(stockList: List<AdapterItemBean>?) {
        // With no stocks, an empty adapter is still attached, so stocks added later are kept.
        val rv = binding.newsRvSmartTraceEdit
        val adapter = EditStockListAdapter(R.layout.news_item_smart_trace_edit)
        adapter.setNewData(stockList ?: mutableListOf())
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.news_cl_item_root && view is ConstraintLayout) {
                adapter.getItem(position)?.let { item ->
                    item.stock?.code?.let {
                        // Tapping a row toggles its code in `selectedStocks` and its `selected`
                        // flag together, and swaps the check icon on that view directly without
                        // rebinding.
                        val iconRes = if (selectedStocks.contains(it)) {
                            selectedStocks.remove(it)
                            item.selected = false
                            R.drawable.news_ic_rect_blue_unselect
                        } else {
                            selectedStocks.add(it)
                            item.selected = true
                            R.drawable.news_ic_rect_blue_select
                        }
                        view.findViewById<AppCompatImageView>(R.id.news_iv_trace_edit_select)
                            .setImageResource(iconRes)
                    }
                }
                // The select-all icon lights only when every row is checked, e.g. 3 checked of 3.
                upgradeSelectAllUI(selectedStocks.size == adapter.data?.size)
                upgradeDelBtnUI()
            }
        }
        rv.adapter = adapter
    }

    /**
     * Flips by the `isSelectedAll` flag rather than by counting, and rebuilds `selectedStocks`
     * from scratch; e.g. 3 rows with the flag false checks all 3 and sets the flag true.
     */
    private fun onSelectAll() {
        val adapter = binding.newsRvSmartTraceEdit.adapter
        if (adapter is EditStockListAdapter) {
            if (adapter.data.isNullOrEmpty()) {
                return
            }
            selectedStocks.clear()
            val newCollection = mutableListOf<AdapterItemBean>()
            newCollection.addAll(adapter.data)
            if (isSelectedAll) {
                newCollection.forEach {
                    it.selected = false
                }
            } else {
                newCollection.forEach {
                    it.selected = true
                }
                selectedStocks.addAll(newCollection.map { adapterItemBean -> adapterItemBean.stock.code })
            }
            isSelectedAll = !isSelectedAll
            adapter.setNewData(newCollection)
            upgradeDelBtnUI()
            upgradeSelectAllUI(selectedStocks.size == newCollection.size)
        }
    }

    /**
     * Removal changes only the local list; the server sees it only when `onComplete` submits the
     * remaining tickers.
     */
    private fun onDelSelectedStocks() {
        if (goodsId == -1) {
            return
        }
        if (selectedStocks.isNotEmpty()) {
            AlertDialog.Builder(this, R.style.Irr_Theme_Dialog_Alert)
                .setTitle("提示")
                .setMessage("是否确定删除这些股票？")
                .setCancelable(false)
                .setPositiveButton("删除") { _, _ ->
                    val adapter = binding.newsRvSmartTraceEdit.adapter
                    if (adapter is EditStockListAdapter) {
                        val newCollection = mutableListOf<AdapterItemBean>()
                        newCollection.addAll(adapter.data)
                        // For each checked code, only the first row with that code is removed.
                        selectedStocks.forEach { selectedCode ->
                            newCollection.firstOrNull {
                                it.stock.code == selectedCode
                            }?.let { adapterItemBean ->
                                newCollection.remove(adapterItemBean)
                            }
                        }
                        selectedStocks.clear()
                        adapter.setNewData(newCollection)
                        upgradeEmptyUI(newCollection.isNotEmpty())
                        upgradeDelBtnUI()
                        // Nothing is checked after deleting, so select-all is always shown as off.
                        upgradeSelectAllUI(false)
                    }
                }
                .setNegativeButton("取消", null)
                .show()
        }
    }

    /**
     * Submits the codes of every remaining row in list order, after confirmation; without a
     * package id or a list it just closes the screen.
     */
    private fun onComplete() {
        val adapter = binding.newsRvSmartTraceEdit.adapter
        if (adapter is EditStockListAdapter) {
            val tickers = adapter.data.map {
                it.stock.code
            }
            if (goodsId != -1) {
                AlertDialog.Builder(this, R.style.Irr_Theme_Dialog_Alert)
                    .setTitle("提示")
                    .setMessage("已完成订阅股票更换")
                    .setCancelable(false)
                    .setPositiveButton("确定") { _, _ ->
                        viewModel.fetchTraceChangeStock(goodsId, tickers)
                    }
                    .setNegativeButton("取消", null)
                    .show()
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    private fun upgradeSelectAllUI(isAll: Boolean) = binding.newsTvSelectAll.run {
        // The check icon is the start drawable of the select-all text.
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (isAll) {
                R.drawable.news_ic_rect_blue_select
            } else {
                R.drawable.news_ic_rect_blue_unselect
            }, 0, 0, 0
        )
    }

    private fun upgradeEmptyUI(hasData: Boolean) = binding.newsSvEmpty.run {
        // Loading is hidden in both cases; the no-data state is triggered only when the list is
        // empty.
        hideLoading()
        visibility = if (hasData) {
            View.GONE
        } else {
            onNoDataFail()
            View.VISIBLE
        }
    }

    private fun upgradeDelBtnUI() = binding.newsTvDelete.run {
        // The label shows the checked count, e.g. three checked rows give a count of 3, and the
        // colour changes with it.
        if (selectedStocks.size > 0) {
            text = "删除(${selectedStocks.size})"
            setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.color_B13))
        } else {
            text = "删除"
            setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.color_H7))
        }
    }
}
