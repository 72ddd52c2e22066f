/*
 * Shows a card of important macro data as a paged list where each adapter item is one page of up
 * to three indicator entries. onViewCreated builds the RecyclerView, its adapter, a
 * ViewPagerWrapper and a page indicator, then calls initData. initData observes MacroViewModel's
 * importantDataResource, and each emission resizes the list, swaps in the pages or an empty view,
 * syncs the indicator and rewrites the title. The observer finds the adapter through pagerWrapper,
 * so the wrapper must be attached before initData runs. Tapping an entry opens its web page
 * through ARouter.
 */
package com.calnetor.iia_indic.data.discovery.macro.cards

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia_indic.R
import com.calnetor.iia_indic.common.beans.MacroImportDataBean
import com.calnetor.iia_indic.common.widget.PagerIndicatorView
import com.calnetor.iia_indic.common.widget.ViewPagerWrapper
import com.calnetor.iia_indic.data.discovery.macro.MacroViewModel
import com.calnetor.iia_indic.data.weekly.WeeklyMacroDataActivity
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * Inflates its layout through BaseStatusCardView, which calls getLayout and then onViewCreated
 * with the inflated view.
 */
class ImportantDataCard(
    context: Context,
    attrs: AttributeSet?) : BaseStatusCardView(context, attrs) {

    /**
     * Shows one dot per page; it is hidden (INVISIBLE) when there is no data.
     */
    private var indicatorView: PagerIndicatorView? = null

    /**
     * Holds the RecyclerView that the observer in initData uses to reach the adapter; it stays
     * null if vp_container is missing, and then data updates do nothing.
     */
    private var pagerWrapper: ViewPagerWrapper? = null
    /**
     * Set once in initData; being non-null stops a second observer from being registered.
     */
    private var viewModel: MacroViewModel? = null
    override fun getLayout() = R.layout.indic_important_macro_data_card_layout

    override fun destroy() {}
    override fun onViewCreated(view: View?) {
        indicatorView = view?.findViewById<PagerIndicatorView>(R.id.indicatorView)
        view?.findViewById<RecyclerView>(R.id.vp_container)?.let { vpContainer ->
            vpContainer.layoutManager = LinearLayoutManager(vpContainer.context)
            val adapter = MacroDataPageAdapter()
            // Each adapter item is a page list, so the clicked slot id picks index 0, 1 or 2
            // inside the page at position; slots with no bean or a blank indicId do nothing.
            adapter.setOnItemChildClickListener { _, view, position ->
                val item = adapter.getItem(position)
                item?.let {
                    when (view.id) {
                        R.id.indic_layout_1 -> {
                            it.getOrNull(0)?.let {
                                if (it.indicId.isNullOrBlank().not()) {
                                    // For indicId "X" the route is the React web base URL followed
                                    // by "/slotindic/X".
                                    val url =
                                        CommonConfig.INSTANCE.getReactWebBaseUrl() + "/slotindic/${it.indicId}"
                                    ARouter.getInstance().build(Uri.parse(url)).navigation()
                                }
                            }
                        }
                        R.id.indic_layout_2 -> {
                            it.getOrNull(1)?.let {
                                if (it.indicId.isNullOrBlank().not()) {
                                    val url =
                                        CommonConfig.INSTANCE.getReactWebBaseUrl() + "/slotindic/${it.indicId}"
                                    ARouter.getInstance().build(Uri.parse(url)).navigation()
                                }
                            }
                        }
                        R.id.indic_layout_3 -> {
                            it.getOrNull(2)?.let {
                                if (it.indicId.isNullOrBlank().not()) {
                                    val url =
                                        CommonConfig.INSTANCE.getReactWebBaseUrl() + "/slotindic/${it.indicId}"
                                    ARouter.getInstance().build(Uri.parse(url)).navigation()
                                }
                            }
                        }
                    }
                }
            }
            vpContainer.adapter = adapter
            // The adapter is set before attaching, so the wrapper starts with the adapter already
            // in place.
            pagerWrapper = ViewPagerWrapper().attachToRecyclerView(vpContainer)
            pagerWrapper?.registerOnPageChangedCallback(object : ViewPagerWrapper.OnPageChangedCallback {
                override fun onPageChanged(position: Int) {
                    // Keeps the indicator dot in step with the page the wrapper reports as
                    // current.
                    indicatorView?.setCurrentIndicator(position)
                }
            })
            // Runs with default arguments (isInit true, size 0), which sets WRAP_CONTENT until
            // data arrives.
            resetViewHeight(vpContainer)
        }

        findViewById<View>(R.id.btn_more)?.setOnClickListener {
            context?.apply {
                startActivity(Intent(this@ImportantDataCard.context, WeeklyMacroDataActivity::class.java))
            }
        }

        // Runs last so pagerWrapper and indicatorView exist before the first emission reaches the
        // observer.
        initData()
    }

    private fun initData() {
        // The ViewModel is scoped to the context's store, so every caller using the same owner
        // gets the same MacroViewModel instance. If the context is not both a ViewModelStoreOwner
        // and a LifecycleOwner, no data is ever loaded.
        if (viewModel == null && context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(MacroViewModel::class.java)
            if (context is LifecycleOwner) {
                viewModel?.importantDataResource?.observe(context as LifecycleOwner, Observer<ImportantDataCardInfo?> { info ->
                    (pagerWrapper?.recyclerView?.adapter as? MacroDataPageAdapter)?.also {
                        // A null info means no data and selects the fixed 90dp height. Otherwise
                        // info.size decides between a one-page height and WRAP_CONTENT.
                        resetViewHeight(pagerWrapper?.recyclerView, info != null, info?.size ?: 0)
                        if (info == null) {
                            // Clearing the data before setting the empty view is what makes the
                            // adapter show that empty layout.
                            it.setNewData(null)
                            it.setEmptyView(R.layout.indic_item_empty_layout, pagerWrapper?.recyclerView)
                            it.emptyView?.findViewById<TextView>(R.id.tv_empty)?.text = "暂无重要宏观最新数据"
                            indicatorView?.visibility = View.INVISIBLE
                        } else {
                            indicatorView?.visibility = View.VISIBLE
                            // The dot count follows the number of pages in info.list, not
                            // info.size.
                            indicatorView?.setIndicatorCount(info.list.size)
                            it.setNewData(info.list)
                        }

                        // A null info gives a count of 0.
                        setTitle(info?.size ?: 0)
                    }
                })
            }
        }
    }

    /**
     * Builds a title such as "5条" followed by the fixed caption, with the number drawn at 18sp.
     */
    private fun setTitle(count: Int) {
        val numString = count.toString() + "条"
        val text = SpannableStringBuilder()
        // SpannableStringBuilder.append with a span exists only from API 21. Below that the number
        // is left out and only the caption shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            text.append(numString,
                AbsoluteSizeSpan(ScreenUtils.sp2px(18f)),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        text.append("重要宏观最新数据已发布")
        findViewById<TextView>(R.id.tv_title)?.text = SpannedString(text)
    }

    /**
     * Sets the list's layoutParams height. With data (isInit true), a size above 3 pins the height
     * to one measured page row; for example, size 5 gives the row's measured height and size 2
     * gives WRAP_CONTENT. Without data, the height is 90dp for the empty view.
     */
    private fun resetViewHeight(recyclerView: RecyclerView?, isInit: Boolean = true, size: Int = 0) {
        if (isInit) {
            val itemView = LayoutInflater.from(context).inflate(R.layout.indic_item_macro_import_data_layout, this, false)
            // Measuring with 0 specs (UNSPECIFIED) gives the row's natural height without
            // attaching it to this card.
            itemView.measure(0,0)
            recyclerView?.layoutParams?.apply {
                if (size > 3) {
                    height = itemView.measuredHeight
                } else {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        } else {
            recyclerView?.layoutParams?.apply {
                height = ScreenUtils.dp2px(90f)
            }
        }

    }

    /**
     * Binds one page, a list of up to three CollectionBean, into the three fixed slots of the item
     * layout.
     */
    private class MacroDataPageAdapter(layoutResId: Int = R.layout.indic_item_macro_import_data_layout) :
        BaseQuickAdapter<List<MacroImportDataBean.CollectionBean>, BaseViewHolder>(layoutResId) {

        override fun convert(helper: BaseViewHolder, item: List<MacroImportDataBean.CollectionBean>) {
            val item1 = item.getOrNull(0)
            val item2 = item.getOrNull(1)
            val item3 = item.getOrNull(2)

            if (item1 != null) {
                helper.setText(R.id.tv_indic1, item1.title)
                    .setText(R.id.tv_value11, item1.actValueStr)
                    .setText(R.id.tv_value12, item1.preValueStr)
                    .setText(R.id.tv_value13, item1.valueLyStr)
                    .setText(R.id.tv_unit1, "单位：${item1.unit}")

                // data holds all pages. With more than one page, a missing slot is made INVISIBLE
                // so it keeps its space. With a single page, setGone with false removes the slot
                // from the layout instead.
                if (data.size > 1) {
                    helper.setVisible(R.id.indic_layout_1, true)
                } else {
                    helper.setGone(R.id.indic_layout_1, true)
                }
            } else {
                if (data.size > 1) {
                    helper.setVisible(R.id.indic_layout_1, false)
                } else {
                    helper.setGone(R.id.indic_layout_1, false)
                }
            }

            if (item2 != null) {
                helper.setText(R.id.tv_indic2, item2.title)
                    .setText(R.id.tv_value21, item2.actValueStr)
                    .setText(R.id.tv_value22, item2.preValueStr)
                    .setText(R.id.tv_value23, item2.valueLyStr)
                    .setText(R.id.tv_unit2, "单位：${item2.unit}")

                if (data.size > 1) {
                    helper.setVisible(R.id.indic_layout_2, true)
                } else {
                    helper.setGone(R.id.indic_layout_2, true)
                }

                // The divider before slot 2 shows only when a second entry exists.
                helper.setGone(R.id.dividerView1, true)
            } else {
                if (data.size > 1) {
                    helper.setVisible(R.id.indic_layout_2, false)
                } else {
                    helper.setGone(R.id.indic_layout_2, false)
                }

                helper.setGone(R.id.dividerView1, false)
            }

            if (item3 != null) {
                helper.setText(R.id.tv_indic3, item3.title)
                    .setText(R.id.tv_value31, item3.actValueStr)
                    .setText(R.id.tv_value32, item3.preValueStr)
                    .setText(R.id.tv_value33, item3.valueLyStr)
                    .setText(R.id.tv_unit_3, "单位：${item3.unit}")

                if (data.size > 1) {
                    helper.setVisible(R.id.indic_layout_3, true)
                } else {
                    helper.setGone(R.id.indic_layout_3, true)
                }

                // The divider before slot 3 shows only when a third entry exists.
                helper.setGone(R.id.dividerView2, true)
            } else {
                if (data.size > 1) {
                    helper.setVisible(R.id.indic_layout_3, false)
                } else {
                    helper.setGone(R.id.indic_layout_3, false)
                }

                helper.setGone(R.id.dividerView2, false)
            }

            // Registers the three slots for the adapter's child-click listener set up in
            // onViewCreated.
            helper.addOnClickListener(R.id.indic_layout_1, R.id.indic_layout_2, R.id.indic_layout_3)

        }
    }
}
