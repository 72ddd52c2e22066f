package com.calnetor.iia.news.stockclue.main

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.news.R
import com.calnetor.iia.news.stockclue.main.infos.EmptyClueItemInfo
import com.calnetor.iia.news.stockclue.main.infos.StockClueItemInfo
import com.calnetor.iia.news.stockclue.main.providers.EmptyClueItemProvider
import com.calnetor.iia.news.stockclue.main.providers.StockClueItemProvider
import com.calnetor.iia.news.stockclue.main.topinfo.StockClueTopInfoViewModel

/**
 * A stock's clue screen (route /news/stock/clue, opened from the "more" button of the stock
 * page's clue section): the head card of the watched stocks and the stock's market value and
 * money flow over the period `time` (1 day, 2 week, 3 month, 4 quarter), over every clue group of
 * the stock. A group whose server holds more than its one clue asks for the rest when expanded
 * and then shows it opened.
 */
@Route(path = "/news/stock/clue")
class StockClueMainActivity : BaseTitleActivity() {

    @JvmField
    @Autowired(name = "ticker")
    var ticker: String? = null

    @JvmField
    @Autowired(name = "name")
    var name: String? = null

    @JvmField
    @Autowired(name = "time")
    var time: Int = 1

    private lateinit var viewModel: StockClueMainViewModel
    private lateinit var adapter: ClueListAdapter

    override fun getContentLayoutRes(): Int = R.layout.news_stock_clue_main_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        setTitleStr(if (name.isNullOrEmpty()) "个股线索" else "${name}线索")

        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return StockClueMainViewModel(ticker) as T
            }
        }).get(StockClueMainViewModel::class.java)
        // the head card takes this screen's model of the same class
        ViewModelProvider(this).get(StockClueTopInfoViewModel::class.java).refresh(ticker ?: "", time)

        adapter = ClueListAdapter(mutableListOf(EmptyClueItemInfo(false)))
        findViewById<RecyclerView>(R.id.rv_clues).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }

        viewModel.clueListResource.observe(this) { list ->
            adapter.setNewData(if (list.isNullOrEmpty()) mutableListOf(EmptyClueItemInfo(true)) else list.toMutableList())
        }
        viewModel.stockClueExpandResource.observe(this) { groupBean ->
            if (groupBean == null) return@observe
            adapter.data.forEach {
                if (it is StockClueItemInfo && it.clueBean.subType == groupBean.subType) {
                    it.shouldExpand = true
                }
            }
            adapter.notifyDataSetChanged()
        }
        viewModel.startRequest()
    }

    private inner class ClueListAdapter(data: MutableList<MultiItemEntity>) :
        MultipleItemRvAdapter<MultiItemEntity, BaseViewHolder>(data) {

        init {
            finishInitialize()
        }

        override fun getViewType(t: MultiItemEntity): Int = t.itemType

        override fun registerItemProvider() {
            mProviderDelegate.registerProvider(EmptyClueItemProvider())
            mProviderDelegate.registerProvider(StockClueItemProvider(viewModel))
        }
    }
}
