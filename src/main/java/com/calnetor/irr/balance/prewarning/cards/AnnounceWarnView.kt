/*
 * Renders the announcement-warning card as a timeline list, with an empty-state text as fallback.
 * It finds its views, then takes the StockPreWarningViewModel from the hosting context and
 * observes announceWarnRes, rebuilding the adapter or showing the empty text on each emission.
 * ViewModelProvider gives one instance per store owner, so the other warning cards in that host
 * share it.
 */
package com.calnetor.irr.balance.prewarning.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.prewarning.bean.EventWarnBean
import com.calnetor.irr.balance.prewarning.page.stock.StockPreWarningViewModel

/**
 * 预警 公告预警
 */
class AnnounceWarnView(ctx: Context, attrs: AttributeSet?) : BaseStatusCardView(ctx, attrs) {
    private var viewRecycler: RecyclerView? = null
    private var tvEmpty: AppCompatTextView? = null

    private var viewModel: StockPreWarningViewModel? = null

    override fun getLayout(): Int {
        return R.layout.balance_announce_warn_view
    }

    /**
     * Views are looked up before observing because LiveData may deliver a stored value at once,
     * and the callback reaches the views through null-safe calls that would silently skip any view
     * not yet set.
     */
    override fun onViewCreated(root: View?) {
        initView(root)
        initLiveData()
    }

    private fun initView(root: View?) {
        root?.let {
            viewRecycler = it.findViewById(R.id.view_recycler)
            tvEmpty = it.findViewById(R.id.tv_empty )
        }
    }

    private fun initLiveData() {
        // Without a ViewModelStoreOwner context, viewModel stays null and nothing is observed, so
        // the card keeps its layout's initial visibility.
        if (context is ViewModelStoreOwner) {
            val owner = context as ViewModelStoreOwner
            viewModel = ViewModelProvider(owner).get(StockPreWarningViewModel::class.java)
        }

        if (context is LifecycleOwner) {
            // Null and empty lists are treated alike and both fall through to the empty state.
            viewModel?.announceWarnRes?.observe(context as LifecycleOwner) { list ->
                if (!list.isNullOrEmpty()) {
                    render(list)
                    viewRecycler?.visibility = View.VISIBLE
                    tvEmpty?.visibility = View.GONE
                } else {
                    viewRecycler?.visibility = View.GONE
                    tvEmpty?.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun render(list: List<EventWarnBean.AnnounceWarnBean>) {
        viewRecycler?.adapter = InnerAdapter(list)
    }

    override fun destroy() {}

    private class InnerAdapter(data: List<EventWarnBean.AnnounceWarnBean>):
        BaseQuickAdapter<EventWarnBean.AnnounceWarnBean, BaseViewHolder>(R.layout.balance_item_announce_warn, data) {
        override fun convert(helper: BaseViewHolder, item: EventWarnBean.AnnounceWarnBean?) {
            if (item == null) return
            val resId = if(item.isActive) R.drawable.balance_oval_ff4439
            else R.drawable.balance_oval_999999
            // Active items get one oval background and inactive ones the other. Connector
            // visibility comes from each item's isFirst and isLast flags, not from adapter
            // position, so the data must set those flags for the timeline ends to draw as
            // intended.
            helper.setBackgroundRes( R.id.iv_circle, resId)
                .setText(R.id.tv_content, item.content)
                .setGone(R.id.dot_line_up, !item.isFirst)
                .setGone(R.id.dot_line_down, !item.isLast)
        }
    }
}
