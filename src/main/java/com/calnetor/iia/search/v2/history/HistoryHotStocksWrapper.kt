/*
 * Binds the hot report stocks section of the search history screen: the constructor finds a group,
 * eight cell views and a "more" button under rootView, then observes the view model's
 * hotReportStocks. Calling onVisible asks the view model to load, and each emitted list either
 * hides the group when null or empty, or fills the cells through refreshUi, refreshCell and
 * refreshAddStock and shows it. Each cell opens a stock detail route on click, and its add button
 * toggles the stock in the self-stock service. With a null rootView, every lookup is skipped.
 */
package com.calnetor.iia.search.v2.history

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.search.R
import com.calnetor.iia.search.v2.common.beans.HotReportStockBean
import com.calnetor.iia.search.v2.utils.SearchTrackUtils
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService

class HistoryHotStocksWrapper(private val rootView: View?,
                              lifecycleOwner: LifecycleOwner,
                              private val viewModel: SearchHistoryViewModel?) {
    private var groupHotStocks : Group? = null
    /**
     * Cells in display order, index 0 to 7; the list's size caps how many items get bound.
     */
    private val cellList = ArrayList<View>()

    /**
     * Resolved through ARouter on first use; if it is null, add buttons get neither a selected
     * state nor a listener.
     */
    private val selfStockService: ISelfStockService? by lazy {
        ARouter.getInstance().navigation(ISelfStockService::class.java)
    }

    init {
        groupHotStocks = rootView?.findViewById(R.id.group_hot_stocks)
        rootView?.let {
            cellList.add(it.findViewById(R.id.item_hot_stock_cell_0))
            cellList.add(it.findViewById(R.id.item_hot_stock_cell_1))
            cellList.add(it.findViewById(R.id.item_hot_stock_cell_2))
            cellList.add(it.findViewById(R.id.item_hot_stock_cell_3))
            cellList.add(it.findViewById(R.id.item_hot_stock_cell_4))
            cellList.add(it.findViewById(R.id.item_hot_stock_cell_5))
            cellList.add(it.findViewById(R.id.item_hot_stock_cell_6))
            cellList.add(it.findViewById(R.id.item_hot_stock_cell_7))
        }
        // The "more" button logs the click, then opens the hot research route with tab index 0.
        rootView?.findViewById<View?>(R.id.btn_more)?.setOnClickListener {
            SearchTrackUtils.searchHistoryClick("热门排行","热门排行")
            //热门研报
            ARouter.getInstance().build("/report_rrp/hot/research/tab").withInt("tab", 0).navigation()
        }
        viewModel?.hotReportStocks?.observe(lifecycleOwner, Observer { list ->
            groupHotStocks?.apply {
                // The also block runs only for a non-empty list, so cells are refreshed before the
                // group turns visible; an empty list only hides the group and leaves old cell
                // content in place.
                visibility = if(list.isNullOrEmpty()) View.GONE else View.VISIBLE.also {
                    refreshUi(list)
                }
            }
        })

    }

    /**
     * Only starts the fetch; results arrive through the observer registered in init.
     */
    fun onVisible(){
        viewModel?.getHotReportStocks_2()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshUi(stars: List<HotReportStockBean>){
        // The outer container is made visible on every non-empty refresh, separately from the
        // group.
        rootView?.findViewById<View?>(R.id.fl_report_hot_stock_container)?.visibility = View.VISIBLE
        // Only the first cellList.size entries are shown; with the eight cells found in init, a
        // ninth item is dropped. With fewer items than cells, the extra cells are hidden.
        cellList.forEachIndexed { index, cell ->
            cell.visibility = if (index < stars.size) View.VISIBLE else View.INVISIBLE
        }
        // Example: with 3 items, cells 0 to 2 are bound, while cells 3 to 7 are INVISIBLE, still
        // take layout space and keep their earlier listeners.
        stars.forEachIndexed { index, star ->
            if(index < cellList.size){
                refreshCell(cellList[index], star)
            }
        }
    }

    private fun refreshCell(view: View?, star: HotReportStockBean) {
        // The click listener is replaced on each refresh, so it captures the item currently bound
        // to this cell.
        view?.setOnClickListener {
            SearchTrackUtils.searchHistoryClick("研报热股","研报热股")
            ARouter.getInstance().build("/stock/detail").withString("ticker", star.statKey).navigation()
        }
        view?.findViewById<TextView?>(R.id.tv_stock_name)?.text = star.statName
        view?.findViewById<TextView?>(R.id.tv_stock_report_count)?.text = "${star.resReportNum}篇研报 ${star.orgNum}家机构"

        view?.findViewById<TextView?>(R.id.tv_stock_change_pac)?.let {
            it.text = star.appliesStr
            // Text comes from appliesStr while the color follows the sign of applies, so the two
            // are read from separate fields; zero uses the default color.
            val colorId = when {
                star.applies > 0 -> R.color.tc_market_zhang_light
                star.applies < 0 -> R.color.tc_market_die_light
                else -> R.color.tc_market_default_light
            }
            it.setTextColor(ContextCompat.getColor(it.context, colorId))
        }
        refreshAddStock(view, star)
    }

    private fun refreshAddStock(view: View?, star: HotReportStockBean) {
        // A cell without the add button is left with no add behavior.
        val addButton = view?.findViewById<View>(R.id.iv_btn_add_stock) ?: return
        selfStockService?.let { selfStockService->
            addButton.isSelected = selfStockService.isContainsSelfStock(star.statKey)
            addButton.setOnClickListener {
                SearchTrackUtils.searchHistoryClick("加自选","加自选")
                // Membership is read again at click time rather than taken from isSelected, so the
                // action follows the service's current state.
                val selected = selfStockService.isContainsSelfStock(star.statKey)
                if(selected){
                    selfStockService.removeSelfStock(addButton.context, star.statKey)
                            .compose(RxJavaUtils.observableIoToMain())
                            .subscribe(object : NextErrorObserver<Boolean>() {
                                override fun onNext(t: Boolean) {
                                    if(t){
                                        Toast.makeText(addButton.context, "删除成功", Toast.LENGTH_SHORT).show()
                                        addButton.isSelected = false
                                    }else{
                                        // A false result goes through onError, so the user sees
                                        // the failure toast and the selected state is left
                                        // unchanged.
                                        onError(Throwable(""))
                                    }
                                }
                                override fun onError(e: Throwable) {
                                    Toast.makeText(addButton.context, "删除失败", Toast.LENGTH_SHORT).show()
                                }
                            })
                }else{
                    selfStockService.addSelfStockStock(addButton.context, star.statKey)
                            .compose(RxJavaUtils.observableIoToMain())
                            .subscribe(object : NextErrorObserver<Boolean>() {
                                override fun onNext(t: Boolean) {
                                    if(t){
                                        Toast.makeText(addButton.context, "添加成功", Toast.LENGTH_SHORT).show()
                                        addButton.isSelected = true
                                    }else{
                                        // Same as removal: a false result shows the failure toast
                                        // and keeps the button unselected.
                                        onError(Throwable(""))
                                    }
                                }
                                override fun onError(e: Throwable) {
                                    Toast.makeText(addButton.context, "添加失败", Toast.LENGTH_SHORT).show()
                                }
                            })
                }
            }
        }
    }
}
