/*
 * Shows recommended clues in a horizontal list that snaps to one item at a time, inside a home
 * card. onViewCreated must run first to fetch the view model and set up the list. Each later
 * visible() call binds clueOnly1Bean's clueList from that view model.
 */
package com.calnetor.irr.home.main.clue.common.cards.only1

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.view.divider.VerticalDividerItemDecoration
import com.calnetor.irr.home.R
import com.calnetor.irr.home.main.clue.common.cards.BaseHomeCardV2
import com.calnetor.irr.home.main.clue.recommend.HomeRecommendFeedViewModel

internal class ClueRecommendCard(
    context: Context,
) : BaseHomeCardV2(context) {

    private var viewModel: HomeRecommendFeedViewModel? = null
    private var recyclerView: RecyclerView? = null

    override fun getLayout() = R.layout.home_item_top_clue_layout

    override fun onViewCreated(view: View?) {
        // Scoped to the hosting activity. If the context is not a FragmentActivity, this stays
        // null and visible() binds nothing.
        viewModel = (context as? FragmentActivity)?.let {
            ViewModelProvider(it).get(HomeRecommendFeedViewModel::class.java)
        }

        recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)?.also {
            it.addItemDecoration(
                VerticalDividerItemDecoration.Builder(it.context).color(ContextCompat.getColor(it.context, R.color.transparent)).size(ScreenUtils.dp2px(8f)).build()
            )
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            // Each fling settles on a single item, so the list pages.
            PagerSnapHelper().attachToRecyclerView(it)
        }
    }

    override fun destroy() {

    }

    override fun visible() {
        super.visible()
        viewModel?.clueOnly1Bean?.let {
            bindView(it)
        }
    }

    private fun bindView(bean: ClueRecommendViewBean) {
        // A null or empty clueList hides the whole list instead of showing an empty strip.
        if (bean.clueList.isNullOrEmpty()) {
            recyclerView?.visibility = View.GONE
        } else {
            recyclerView?.visibility = View.VISIBLE
            // An attached adapter only gets new data, so repeated visible() calls don't build new
            // adapters. The !! below is guarded by the non-empty check.
            if (recyclerView?.adapter is RecClueRvAdapter) {
                (recyclerView?.adapter as RecClueRvAdapter).setNewData(bean.clueList)
            } else {
                recyclerView?.adapter = RecClueRvAdapter(bean.clueList!!, itemClickBlock)
            }
        }
    }

}
