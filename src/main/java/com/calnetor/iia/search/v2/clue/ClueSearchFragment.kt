/*
 * Shows the clue tab's results from a ClueSearchViewModel scoped to the activity. doSearch stores
 * the keyword, shows loading and starts the view model's search. The observer set in onViewCreated
 * then switches between the list and the no-data state, and reports exposure once every part of
 * the search is done. A tap on a row opens a column's or a clue's page. Child taps follow a column
 * or open a clue's stock or keyword.
 */
package com.calnetor.iia.search.v2.clue

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.view.statusview.StatusView
import com.calnetor.iia.search.R
import com.calnetor.iia.search.v2.clue.model.ClueResultModel
import com.calnetor.iia.search.v2.clue.model.ClueSearchCellEnum
import com.calnetor.iia.search.v2.clue.model.ColumnResultModel
import com.calnetor.iia.search.v2.main.BaseSearchFragment
import com.calnetor.iia.search.v2.utils.SearchTrackUtils
import com.calnetor.irr.rrp_api.feed.IFeedService
import com.calnetor.irr.rrp_api.feed.bean.FeedTargetBean

/**
 * The clue tab of the search: the columns and the clues found for the keyword
 * (ClueSearchViewModel, shared with the screen: a column feed search sets its column first). A
 * column opens its page, a clue its detail; a column's follow button follows or unfollows it.
 */
class ClueSearchFragment : BaseSearchFragment() {

    private var statusView: StatusView? = null
    private var rvResult: RecyclerView? = null
    private var rvAdapter: ClueSearchRvAdapter? = null
    /**
     * Kept for the tracking calls, which report clicks and exposure against the last keyword
     * searched.
     */
    private var searchInput = ""

    private val clueViewModel: ClueSearchViewModel by lazy {
        // Scoped to the activity, so this fragment shares results and state with every other user
        // of this view model on the screen. The cast throws if the fragment is not attached to a
        // FragmentActivity.
        ViewModelProvider(activity as FragmentActivity).get(ClueSearchViewModel::class.java)
    }

    override fun getContentLayoutRes() = R.layout.search_clue_fragment

    override fun onViewCreated(rootView: View) {
        super.onViewCreated(rootView)
        statusView = rootView.findViewById(R.id.status_view)
        rvResult = rootView.findViewById<RecyclerView?>(R.id.rv_result)?.apply {
            // The adapter survives view recreation, so a rebuilt view reuses the same adapter and
            // its data.
            if (rvAdapter == null) {
                rvAdapter = createRvAdapter()
            }
            adapter = rvAdapter
        }
        // Bound to the view's lifecycle, so a recreated view gets a fresh observer instead of
        // stacking a second one.
        clueViewModel.searchClueResource.observe(viewLifecycleOwner) { (status, list) ->
            val completed = clueViewModel.checkAllCompleted(status)
            // An empty result shows no data only after all parts finish; while some are still
            // running, the loading state stays.
            if (list.isEmpty()) {
                if (completed) {
                    rvResult?.visibility = View.GONE
                    statusView?.onNoDataFail()
                }
            } else {
                rvResult?.visibility = View.VISIBLE
                statusView?.onNormal()
                // The adapter receives a copy of the list, so its changes do not touch the view
                // model's list.
                rvAdapter?.setNewData(list.toMutableList())
                if (completed) {
                    // Exposure is reported only when the search is complete, against the list just
                    // shown.
                    rvResult?.let { SearchTrackUtils.exposureFeedSearch(searchInput, it, list) }
                }
            }
        }
    }

    override fun doSearch(input: String) {
        searchInput = input
        statusView?.showLoading()
        clueViewModel.search(input)
    }

    private fun createRvAdapter(): ClueSearchRvAdapter {
        val adapter = ClueSearchRvAdapter()
        // A null item, a divider row or a null payload matches neither branch and does nothing.
        adapter.setOnItemClickListener { _, _, position ->
            when (val model = adapter.getItem(position)?.t) {
                is ColumnResultModel -> {
                    SearchTrackUtils.clickFeedTrack(searchInput, ClueSearchCellEnum.COLUMN, model)
                    ARouter.getInstance().build("/feed/goods/detail/column")
                        .withLong("columnId", model.columnId)
                        .navigation()
                }
                is ClueResultModel -> {
                    SearchTrackUtils.clickFeedTrack(searchInput, ClueSearchCellEnum.CLUE, model)
                    ARouter.getInstance().build("/news/clue/detail")
                        .withLong("id", model.clueId)
                        .navigation()
                }
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            when (val model = adapter.getItem(position)?.t) {
                is ColumnResultModel -> if (view.id == R.id.btnFollow) {
                    // The follow result updates the model and redraws only its own row; the
                    // callback's first argument is ignored.
                    clueViewModel.doFollowAction(model.columnId) { _, isFollow ->
                        model.isFollow = isFollow
                        adapter.notifyItemChanged(position)
                    }
                }
                is ClueResultModel -> {
                    // A view id belongs to at most one of the two tag groups; for other child
                    // views both indexes are -1.
                    val stockIndex = adapter.stockIndex(view.id)
                    val keywordIndex = adapter.keywordIndex(view.id)
                    if (stockIndex >= 0) {
                        // getOrNull skips a tag index that is beyond the model's list.
                        model.stockList?.getOrNull(stockIndex)?.let {
                            ARouter.getInstance().build("/stock/detail")
                                .withString("ticker", it.second.targetId)
                                .navigation()
                        }
                    } else if (keywordIndex >= 0) {
                        model.keywordList?.getOrNull(keywordIndex)?.let {
                            // The keyword's tag, type, target id and the pair's first value go to
                            // the feed service; nothing happens if no service is found.
                            ARouter.getInstance().navigation(IFeedService::class.java)?.onTargetClick(
                                FeedTargetBean(it.second.tag.toString(), it.second.type, it.second.targetId, it.first)
                            )
                        }
                    }
                }
            }
        }
        return adapter
    }

    companion object {
        fun newInstance(): ClueSearchFragment {
            return ClueSearchFragment()
        }
    }
}
