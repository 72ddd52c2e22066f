/*
 * Shows a rank board for one date. It takes the date from the route, shows a loading state and
 * asks the view model to fetch rows. When the view model posts its list, a null or empty result
 * hides the header and list and shows the no-data status. Otherwise the adapter receives the rows.
 */
package com.calnetor.iia.paper.evening.main.zonghe.fundsreview.more

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.module_common.view.statusview.StatusView
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.evening.main.zonghe.fundsreview.RankBoardAdapter

class RankBoardActivity : BaseTitleActivity() {
    /**
     * Set from the route extras by the inject call in onCreate; it starts empty.
     */
    @Autowired
    @JvmField
    var date = ""

    private val viewModel: RankBoardViewModel by viewModels()

    private val statusView: StatusView? by lazy {
        findViewById(R.id.common_status_view)
    }

    private val headerView: View? by lazy {
        findViewById(R.id.ll_header)
    }

    private val recyclerView: RecyclerView? by lazy {
        findViewById(R.id.common_recyclerview)
    }

    private val rvAdapter: RankBoardAdapter by lazy {
        RankBoardAdapter(ArrayList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before init, because init passes date to the fetch.
        ARouter.getInstance().inject(this)
        init()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.paper_rank_board_activity
    }

    private fun init() {
        // The loading state stays until the first posted list hides the status view or switches it
        // to no-data.
        statusView?.showLoading()
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rvAdapter
        }
        // The observer is bound to this activity's lifecycle, so values posted from background
        // work arrive on the main thread.
        viewModel.rankListResource.observe(this, {
            if (it.isNullOrEmpty()) {
                headerView?.visibility = View.GONE
                recyclerView?.visibility = View.GONE
                statusView?.visibility = View.VISIBLE
                statusView?.onNoDataFail()
            } else {
                headerView?.visibility = View.VISIBLE
                recyclerView?.visibility = View.VISIBLE
                statusView?.visibility = View.GONE
                rvAdapter.setNewData(it)
            }
        })
        viewModel.fetchRankBoardList(date)
    }
}
