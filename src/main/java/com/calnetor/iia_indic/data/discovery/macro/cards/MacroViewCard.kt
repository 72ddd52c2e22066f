/*
 * Shows a dated card of macro viewpoints as horizontally paged items with a page indicator and a
 * button that opens the full macro economy screen. onViewCreated finds the views, attaches a
 * ViewPagerWrapper to the RecyclerView so page changes move the indicator, and then calls
 * initData. initData takes MacroViewModel from the hosting context's ViewModelStore and observes
 * viewpointResource. Each emission sets the date text and builds a fresh adapter. A non-empty list
 * sets the indicator count and wrap-content height, while an empty one hides the indicator and
 * shows an empty view at a fixed 90dp height.
 */
package com.calnetor.iia_indic.data.discovery.macro.cards

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia_indic.R
import com.calnetor.iia_indic.common.beans.MacroViewsBean
import com.calnetor.iia_indic.common.widget.PagerIndicatorView
import com.calnetor.iia_indic.common.widget.ViewPagerWrapper
import com.calnetor.iia_indic.data.discovery.macro.MacroViewModel
import com.calnetor.iia_indic.data.macro.MacroEconomyActivity

class MacroViewCard constructor(context: Context, attributeSet: AttributeSet?) : BaseStatusCardView(context, attributeSet) {

    /**
     * Stays null unless the card's context is a ViewModelStoreOwner; it is then shared with
     * anything else asking that same owner for MacroViewModel.
     */
    private var viewModel: MacroViewModel? = null
    private var pagerWrapper: ViewPagerWrapper? = null
    private var indicatorView: PagerIndicatorView? = null
    private var timeView: TextView? = null

    override fun getLayout(): Int {
        return R.layout.indic_macro_view_card_layout
    }

    override fun onViewCreated(rootView: View?) {
        timeView = rootView?.findViewById(R.id.tv_time)
        indicatorView = rootView?.findViewById(R.id.indicatorView)
        rootView?.findViewById<RecyclerView>(R.id.vp_container)?.also {
            pagerWrapper = ViewPagerWrapper().attachToRecyclerView(it)
            pagerWrapper?.registerOnPageChangedCallback(object: ViewPagerWrapper.OnPageChangedCallback {
                override fun onPageChanged(position: Int) {
                    // Keeps the highlighted indicator dot on the page the pager has settled on.
                    indicatorView?.setCurrentIndicator(position)
                }
            })
        }
        rootView?.findViewById<View>(R.id.btn_more)?.setOnClickListener {
            context.startActivity(Intent(context, MacroEconomyActivity::class.java))
        }
        initData()
    }

    private fun initData() {
        // Guards against registering a second observer if onViewCreated runs again on this card.
        if (null == viewModel) {
            // If the context is a wrapper rather than the owner itself, viewModel stays null and
            // the observe call below does nothing.
            if (context is ViewModelStoreOwner) {
                viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(MacroViewModel::class.java)
            }
            if (context is LifecycleOwner) {
                viewModel?.viewpointResource?.observe(context as LifecycleOwner, Observer<MacroViewsBean?> {
                    timeView?.text = it?.dateStr
                    // A single viewpoint uses the full-width item layout
                    val adapter = if (it?.dataList != null && it.dataList.size <= 1) {
                        ViewpointCardAdapter(R.layout.indic_item_macro_viewpoint_layout_2)
                    }else{
                        ViewpointCardAdapter()
                    }
                    // The listener is attached to the new adapter on every emission, because the
                    // adapter itself is replaced each time.
                    adapter.setOnItemClickListener { adapter, _, position ->
                        val item = (adapter as ViewpointCardAdapter).getItem(position)
                        // Navigation happens only when the clicked item has a non-null id, which
                        // is passed under the key "id".
                        item?.id?.also { id->
                            ARouter.getInstance().build("/outreport/detail")
                                    .withLong("id", id)
                                    .navigation()
                        }

                    }
                    // Swapping the adapter drops the previous emission's items and empty view.
                    pagerWrapper?.recyclerView?.adapter = adapter
                    if (!it?.dataList.isNullOrEmpty()){
                        indicatorView?.visibility = View.VISIBLE
                        // The dot count matches the list, so 3 viewpoints give 3 dots.
                        indicatorView?.setIndicatorCount(it?.dataList?.size ?: 0)
                        pagerWrapper?.recyclerView?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        adapter.setNewData(it?.dataList)
                    } else {
                        indicatorView?.visibility = View.GONE
                        // The 90dp is converted to pixels because layout heights are in px, and it
                        // gives the empty view a fixed area instead of collapsing to wrap-content.
                        pagerWrapper?.recyclerView?.layoutParams?.height = ScreenUtils.dp2px(90f)
                        adapter.setEmptyView(R.layout.indic_item_empty_layout, pagerWrapper?.recyclerView)
                        adapter.emptyView?.findViewById<TextView>(R.id.tv_empty)?.text = "今日无机构发布宏观看法"
                    }
                })
            }
        }
    }

    override fun destroy() {

    }
}
