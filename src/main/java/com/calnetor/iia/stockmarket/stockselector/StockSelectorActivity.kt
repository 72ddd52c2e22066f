/*
 * An activity that lists the stocks described by its route arguments and lets the user sort them
 * by one of four column headers. onCreate injects the id, tickers and cstmKeys arguments, copies
 * them into the view model, gives the view model to RvWrapper, then requests page 1. When the view
 * model publishes the name of the dynamic column, that name becomes the first header's text and a
 * descending sort by it is scheduled. A header click sets every other header to NORMAL and asks
 * the view model to re-sort the wrapper's current list. The header's visible text is what the view
 * model matches to pick the field.
 */
package com.calnetor.iia.stockmarket.stockselector

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.inter.view.ISortView
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.common_view.widget.DYTitleBar
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.view.ChildSortTextView
import skin.support.annotation.Skinable

@Skinable
class StockSelectorActivity: BaseActivity() {

    private var viewModel: StockSelectorViewModel? = null
    /**
     * Owns the list view and the list that doSort reads back for re-sorting.
     */
    private var rvWrapper: RvWrapper? = null

    /**
     * Filled from the route key "id"; it stays -1 when the caller passes none.
     */
    @JvmField
    @Autowired(name = "id")
    var id_2 = -1L

    @JvmField
    @Autowired(name = "tickers")
    var tickers = ""

    @JvmField
    @Autowired(name = "cstmKeys")
    var cstmKeys = ""

    private var titleBar: DYTitleBar? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_activity_stock_selector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the view model is configured below, because the view model copies these
        // injected fields.
        ARouter.getInstance().inject(this)
        updateSkinStatusBar()
        window.decorView.setBackgroundColor(SkinColorUtils.getSkinColor(this, "background"))

        titleBar = findViewById(R.id.title_bar)
        RxJavaUtils.viewClick(titleBar?.leftButton) {
            finish()
        }
        if(rvWrapper == null){
            if(viewModel == null) {
                // ViewModelProvider may return an existing instance, so the request parameters are
                // reassigned from this activity's arguments either way.
                viewModel = ViewModelProvider(this).get(StockSelectorViewModel::class.java).apply {
                    this.id = id_2
                    this.tickers = this@StockSelectorActivity.tickers
                    this.cstmKeys = this@StockSelectorActivity.cstmKeys
                    // The observer is tied to this activity's lifecycle, so updates stop once it
                    // is destroyed.
                    this.dynamicKeyLiveData.observe(this@StockSelectorActivity) { dynamicKey ->
                        findViewById<TextView>(R.id.tv_dynamic_key).apply {
                            this.text = dynamicKey
                            // once the dynamic column is named, sort by it descending
                            rvWrapper?.recyclerView?.postDelayed({
                                doSort(this.text.toString(), ISortView.ESort.REVERSE)
                            }, 100)
                        }
                    }
                }
            }
            // viewModel was assigned just above, so the non-null assertion holds here.
            rvWrapper = RvWrapper(this, rootView, viewModel!!)
            rvWrapper?.recyclerView
        }


        setListHeader()
        rvWrapper?.showLoading()
        // The view model ignores the page number and loads everything in one request.
        viewModel?.startRequest(1)
        applySkin()
    }

    /**
     * Holds all four headers so resetSort can clear the ones that were not clicked.
     */
    private val sortHeaderList: MutableList<ChildSortTextView> = mutableListOf()
    private fun setListHeader() {
        // The dynamic header starts in REVERSE to match the automatic descending sort scheduled
        // once the key arrives.
        val headerDynamic = ChildSortTextView(this, this.findViewById(R.id.tv_dynamic_key), ISortView.ESort.REVERSE, true)
        val headerPrice = ChildSortTextView(this, this.findViewById(R.id.tv_price))
        val headerPriceChange = ChildSortTextView(this, this.findViewById(R.id.tv_price_change))
        val headerLastMonthChange = ChildSortTextView(this, this.findViewById(R.id.tv_last_month_change))
        sortHeaderList.add(headerDynamic)
        sortHeaderList.add(headerPrice)
        sortHeaderList.add(headerPriceChange)
        sortHeaderList.add(headerLastMonthChange)

        headerDynamic.setSortChangedListener {
            resetSort(headerDynamic)
            // The sort key is the header's current text, so the view model must compare against
            // that exact label.
            doSort(this.findViewById<TextView>(R.id.tv_dynamic_key).text.toString(), it)
        }
        headerPrice.setSortChangedListener {
            resetSort(headerPrice)
            doSort(this.findViewById<TextView>(R.id.tv_price).text.toString(), it)
        }
        headerPriceChange.setSortChangedListener {
            resetSort(headerPriceChange)
            doSort(this.findViewById<TextView>(R.id.tv_price_change).text.toString(), it)
        }
        headerLastMonthChange.setSortChangedListener {
            resetSort(headerLastMonthChange)
            doSort(this.findViewById<TextView>(R.id.tv_last_month_change).text.toString(), it)
        }
    }

    /**
     * Re-sorts the wrapper's current list locally instead of requesting data again. It returns
     * early when there is no wrapper or no list.
     */
    private fun doSort(sortText: String, sort: ISortView.ESort?) {
        val lastList = rvWrapper?.list ?: return
        viewModel?.sortField(lastList, sortText, sort)
    }

    /**
     * Leaves only the clicked header in a non-NORMAL state.
     */
    private fun resetSort(exclusive: ChildSortTextView) {
        sortHeaderList.forEach {
            if (it != exclusive) {
                it.sort = ISortView.ESort.NORMAL
            }
        }
    }

    override fun applySkin() {
        super.applySkin()
        // Reapplies the back icon after the base skin pass.
        titleBar?.setLeftButtonResource(R.drawable.common_theme_ic_nav_back)
    }

}
