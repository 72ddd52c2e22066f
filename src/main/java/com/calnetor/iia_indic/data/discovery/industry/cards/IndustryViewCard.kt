/*
 * Shows industry viewpoints as a horizontally paged list, with a date label and a page indicator,
 * fed by an IndustryViewModel. onViewCreated looks up the views and attaches a ViewPagerWrapper
 * whose page changes move the indicator, then calls initData. initData takes the view model from
 * the hosting context and observes viewpointResource. Each emission builds a fresh adapter, routes
 * item clicks to a report detail page, and switches between an empty state and a filled pager with
 * a matching indicator count.
 */
package com.calnetor.iia_indic.data.discovery.industry.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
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
import com.calnetor.iia_indic.data.discovery.industry.IndustryViewModel
import com.calnetor.iia_indic.data.discovery.macro.cards.ViewpointCardAdapter

/**
 * 行业观点
 */
class IndustryViewCard: BaseStatusCardView {

    /**
     * Set once in initData; the null check there keeps a second onViewCreated call from adding
     * another observer.
     */
    private var viewModel: IndustryViewModel? = null
    private var timeView: TextView? = null
    private var pagerWrapper: ViewPagerWrapper? = null
    private var indicatorView: PagerIndicatorView? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayout(): Int {
        return R.layout.indic_industry_view_card_layout
    }

    override fun onViewCreated(view: View?) {
        timeView = view?.findViewById(R.id.tv_time)
        indicatorView = view?.findViewById(R.id.indicatorView)
        // Without the vp_container RecyclerView, pagerWrapper stays null and every later pager
        // call is skipped by its safe call.
        findViewById<RecyclerView>(R.id.vp_container)?.let {
            pagerWrapper = ViewPagerWrapper().attachToRecyclerView(it)
            pagerWrapper?.registerOnPageChangedCallback(object : ViewPagerWrapper.OnPageChangedCallback {
                override fun onPageChanged(position: Int) {
                    indicatorView?.setCurrentIndicator(position)
                }
            })
        }
        // Must run after the lookups above, because the observer writes into timeView,
        // pagerWrapper and indicatorView.
        initData()
    }

    private fun initData() {

        // ViewModelProvider scopes the instance to the context's ViewModelStore, so cards sharing
        // one host context get the same IndustryViewModel. If the context is not also a
        // LifecycleOwner, the model is fetched but nothing is observed.
        if (viewModel == null && context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider((context as ViewModelStoreOwner)).get(IndustryViewModel::class.java)
            if (context is LifecycleOwner) {
                viewModel?.viewpointResource?.observe(context as LifecycleOwner, Observer { bean ->
                    timeView?.text = bean?.dateStr
                    // a single viewpoint uses the alternate item layout
                    val adapter = if (bean?.dataList?.size ?: 5 <= 1) {
                        ViewpointCardAdapter(R.layout.indic_item_macro_viewpoint_layout_2)
                    } else {
                        ViewpointCardAdapter()
                    }

                    // The click reads the id of the item at the clicked position; a null id skips
                    // navigation, otherwise it goes to the route as the long extra "id".
                    adapter.setOnItemClickListener { _, _, position ->
                        val itemId = adapter.getItem(position)?.id
                        itemId?.let {
                            ARouter.getInstance().build("/outreport/detail")
                                    .withLong("id", it)
                                    .navigation()
                        }
                    }

                    // A new adapter replaces the previous one on every emission.
                    pagerWrapper?.recyclerView?.adapter = adapter
                    if (bean?.dataList.isNullOrEmpty()) {
                        indicatorView?.isVisible = false
                        // The empty state uses a fixed 90dp height and hides the indicator.
                        pagerWrapper?.recyclerView?.layoutParams?.height = ScreenUtils.dp2px(90f)
                        adapter.setEmptyView(R.layout.indic_item_empty_layout, pagerWrapper?.recyclerView)
                        adapter.emptyView?.findViewById<TextView>(R.id.tv_empty)?.text = "今日无机构发布行业相关看法"
                    } else {
                        indicatorView?.isVisible = true
                        // There is one indicator position per viewpoint, so 3 items give a count
                        // of 3; a null list falls back to 0.
                        indicatorView?.setIndicatorCount(bean?.dataList?.size ?: 0)
                        // This restores wrap-content height, since an earlier empty emission may
                        // have fixed it at 90dp.
                        pagerWrapper?.recyclerView?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        adapter.setNewData(bean?.dataList)
                    }

                })
            }
        }
    }

    override fun destroy() {

    }
}
