/*
 * Shows a two-tab category filter in a drop-down popup under a filter button, with checkable lists
 * that live in the screen's shared ReportSearchMainViewModel. The button's click highlights
 * itself, calls dismissBlock(true) and shows the popup, which is built lazily on that first click.
 * The tabs switch filterLevel, and filterLevel decides which view-model list the single adapter
 * shows and how item clicks behave. Confirming caches the checked report-type titles, posts a
 * change signal and dismisses; every dismissal restores the button and calls dismissBlock(false).
 */
package com.calnetor.iia.report.search.filter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.view.checkfilter.CheckBoxBean
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.iia.report.R
import com.calnetor.iia.report.search.ReportSearchMainViewModel

/**
 * dismissBlock receives true when the popup opens and false whenever it closes, including after
 * confirm.
 */
class ReportCategoryFilterWrapper(context: Context, filterBtn: TextView?, val dismissBlock: (Boolean) -> Unit) {
    private var viewModel: ReportSearchMainViewModel? = null
    private val rvAdapter: InnerCateRvAdapter by lazy {
        InnerCateRvAdapter().apply {
            // Clicks change the shared CheckBoxBean objects in place, so selections stay in the
            // view model across tab switches and popup reopenings.
            setOnItemClickListener { _, _, position ->
                val cate = getItem(position)
                cate?.apply {
                    if (filterLevel == FilterLevelEnum.CHOSEN_REPORT) {
                        // Choosing "不限" always leaves it checked and unchecks every other entry,
                        // even when it was already checked.
                        if (title == "不限") {
                            //设置所有筛选条件：不限
                            viewModel?.reportChosenFilterList?.forEach { it.isChecked = it.title == "不限" }
                        } else {
                            // Stays true only while every entry other than "不限" is unchecked after
                            // the toggle.
                            var noLimitSelected = true //其他条件是否均未选中
                            viewModel?.reportChosenFilterList?.apply {
                                forEach {
                                    // Matches by title, so entries with the same title toggle
                                    // together.
                                    if (it.title == title) {
                                        it.isChecked = !it.isChecked
                                    }
                                    if (it.title != "不限") {
                                        noLimitSelected = noLimitSelected && !it.isChecked
                                    }
                                }
                                //如果其他条件都没被选中，则设置筛选条件：不限
                                get(0).isChecked = noLimitSelected
                            }
                        }
                        // Rebinds the whole list because several rows may have changed, not just
                        // the clicked one.
                        rvAdapter.replaceData(viewModel?.reportChosenFilterList ?: emptyList())
                    } else {
                        // Report types are independent multi-select items, so only the clicked row
                        // is redrawn.
                        isChecked = !this.isChecked
                        notifyItemChanged(position)
                    }
                }

            }
        }
    }
    /**
     * Starts at CHOSEN_REPORT to match the list initContentView binds first.
     */
    private var filterLevel: FilterLevelEnum = FilterLevelEnum.CHOSEN_REPORT

    private val normalDraw: Drawable by lazy {
        ContextCompat.getDrawable(Utils.getContext(), R.drawable.report_ic_filter_normal)?.apply {
            // Bounds must be set because setCompoundDrawables, unlike the intrinsic-bounds
            // variant, draws nothing without them; the !! throws if the resource cannot be loaded.
            this.setBounds(0, 0, this.minimumWidth, this.minimumHeight)
        }!!
    }

    private val highlightDraw: Drawable by lazy {
        ContextCompat.getDrawable(Utils.getContext(), R.drawable.report_ic_filter_highlight)?.apply {
            this.setBounds(0, 0, this.minimumWidth, this.minimumHeight)
        }!!
    }

    private val popupWindow: PopupWindow by lazy {
        val contentView = initContentView(context)
        // Full width and a fixed 450dp height, whatever the list length.
        PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(450f)).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
            isTouchable = true
            // Focusable plus outside-touchable lets a tap outside or the back key dismiss the
            // popup, which runs the listener below.
            isFocusable = true
            animationStyle = R.style.popupAnimation
            setOnDismissListener {
                filterBtn?.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.color_H8))
                filterBtn?.setCompoundDrawables(null, null, normalDraw, null)
                dismissBlock(false)
            }
        }
    }

    init {
        filterBtn?.setOnClickListener {
            dismissBlock(true)
            filterBtn?.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.color_B13))
            filterBtn.setCompoundDrawables(null, null, highlightDraw, null)
            // The first click here triggers the lazy popupWindow, and so initContentView, after
            // init has already set viewModel.
            PopupWindowCompat.showAsDropDown(popupWindow, filterBtn, 0, 0, 80)
        }

        if (context is ViewModelStoreOwner) {
            // Scoped to the context, so this is the same instance that other holders of that owner
            // use.
            viewModel = ViewModelProvider(context).get(ReportSearchMainViewModel::class.java)
            if (context is LifecycleOwner) {
                //报告种类数据更新时，若当前处于报告种类一级则刷新列表
                viewModel?.mReportTypeListData?.observe(context, Observer {
                    // A report-type list that changes while the chosen-report tab is showing is
                    // picked up later by changeFilterList.
                    if (filterLevel == FilterLevelEnum.REPORT_TYPE) {
                        rvAdapter.replaceData(viewModel?.mReportTypeFilterList ?: emptyList())
                    }
                })
            }
        }
    }

    private fun initContentView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.report_popup_category_filter_layout, null)
        val btnChosen = view.findViewById<CheckedTextView>(R.id.btn_chosen)
        val btnType = view.findViewById<CheckedTextView>(R.id.btn_type)
        val rvCategory = view.findViewById<RecyclerView>(R.id.rv_category)

        val btnOk = view.findViewById<View>(R.id.btn_ok)
        val btnReset = view.findViewById<View>(R.id.btn_reset)
        btnChosen?.setOnClickListener {
            // Re-tapping the active tab does nothing, so the list is not rebound needlessly.
            if (filterLevel != FilterLevelEnum.CHOSEN_REPORT) {
                btnChosen.isChecked = true
                btnChosen.typeface = Typeface.DEFAULT_BOLD
                btnType?.isChecked = false
                btnType?.typeface = Typeface.DEFAULT
                filterLevel = FilterLevelEnum.CHOSEN_REPORT
                changeFilterList()
            }
        }

        btnType?.setOnClickListener {
            if (filterLevel != FilterLevelEnum.REPORT_TYPE) {
                btnChosen?.isChecked = false
                btnChosen?.typeface = Typeface.DEFAULT
                btnType.isChecked = true
                btnType.typeface = Typeface.DEFAULT_BOLD
                filterLevel = FilterLevelEnum.REPORT_TYPE
                changeFilterList()
            }
        }

        rvCategory?.apply {
            addItemDecoration(HorizontalDividerItemDecoration.Builder(context).color(ContextCompat.getColor(context, R.color.color_H2)).size(ScreenUtils.dp2px(0.5f)).build())
            layoutManager = LinearLayoutManager(context)
            adapter = rvAdapter
            // Binds the chosen-report list by default; an empty list is shown if the context was
            // not a ViewModelStoreOwner.
            rvAdapter.replaceData(viewModel?.reportChosenFilterList ?: emptyList())
        }

        //确认按钮
        btnOk?.setOnClickListener {
            confirmFilter()
        }

        //重置按钮
        btnReset?.setOnClickListener {
            resetFilterDefault()
        }
        return view
    }

    /**
     *根据当前层级切换筛选列表
     */
    private fun changeFilterList() {
        // Only swaps the displayed list; check states live in the beans, so nothing is lost by
        // switching.
        when (filterLevel) {
            FilterLevelEnum.REPORT_TYPE -> {
                rvAdapter.replaceData(viewModel?.mReportTypeFilterList ?: emptyList())
            }
            FilterLevelEnum.CHOSEN_REPORT -> {
                rvAdapter.replaceData(viewModel?.reportChosenFilterList ?: emptyList())
            }
            else -> {}
        }
    }

    /**
     * 重置到各自初始化的默认状态
     */
    private fun resetFilterDefault() {
        // Resets only the list of the current tab; the other tab keeps its selections.
        when (filterLevel) {
            FilterLevelEnum.CHOSEN_REPORT -> {
                viewModel?.reportChosenFilterList?.forEach { it.isChecked = it.title == "不限" }
                rvAdapter.replaceData(viewModel?.reportChosenFilterList ?: emptyList())
            }
            FilterLevelEnum.REPORT_TYPE -> {
                viewModel?.mReportTypeFilterList?.forEach { it.isChecked = false }
                rvAdapter.replaceData(viewModel?.mReportTypeFilterList ?: emptyList())
            }
            else -> {

            }
        }
    }

    /**
     * 确认当前的筛选条件修改
     */
    private fun confirmFilter() {
        val viewModel: ReportSearchMainViewModel? = viewModel

        //将报告种类的选中条件放入缓存
        val cacheType = FilterCacheType.REPORT_TYPE_CACHE
        // Only checked report-type titles are cached; chosen-report selections remain only in the
        // view model's beans. With no view model the list passed is null.
        val dataList = viewModel?.mReportTypeFilterList?.filter { it.isChecked }?.map { it.title }?.toMutableList()
        // The cache write comes before the change signal so that observers of the signal can read
        // the new conditions.
        FilterCacheHelper.restoreFilterCondition(cacheType, dataList)

        //通知筛选条件已变更
        viewModel?.mFilterChangeNotify?.postValue(null)

        //触发关闭弹窗操作
        popupWindow.dismiss()
    }

    /**
     * Checked rows are drawn checked and bold, unchecked rows in the default typeface.
     */
    private class InnerCateRvAdapter(
        layoutResId: Int = R.layout.report_item_category_filter_layout
    ) : BaseQuickAdapter<CheckBoxBean, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder, item: CheckBoxBean) {
            helper.setText(R.id.tv_item_cate, item.title).setChecked(R.id.tv_item_cate, item.isChecked)
                    .getView<CheckedTextView>(R.id.tv_item_cate)?.typeface = if (item.isChecked) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }

    private enum class FilterLevelEnum {
        CHOSEN_REPORT, //精选报告
        REPORT_TYPE //报告种类
    }
}
