/*
 * Fills two lists for one level-1 category: its level-2 categories on the left and the indicators
 * of the selected one on the right. The category key comes from the arguments that newInstance
 * sets. The view model comes from the activity's store, so sibling fragments share it. A tap on a
 * side row only asks the view model to switch. The change comes back through curMapResource, and
 * showSubCategory then marks the row and reloads the content list. A tree update refills the side
 * list and applies the current choice again.
 */
package com.calnetor.iia_indic.data.indicator

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia_indic.R
import com.calnetor.iia_indic.data.indicator.model.IndicCellEnum
import com.calnetor.iia_indic.data.indicator.model.IndicContentModel
import com.calnetor.iia_indic.data.indicator.model.IndicNavModel
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One level-1 category of the indicator library: its level-2 categories on the left, the
 * indicators of the selected one on the right. The data is the library's view model, shared
 * through the hosting activity.
 */
class IndicatorChildFragment : BaseFragment() {

    /**
     * The key into both of the view model's maps; it stays empty until onViewCreated reads the
     * argument.
     */
    private var category: String = ""
    /**
     * Stays null if the activity is not a ViewModelStoreOwner; then taps and loads do nothing.
     */
    private var viewModel: IndicatorLibViewModel? = null
    private val navAdapter = IndicAdapter(mutableListOf())
    private val contentAdapter = IndicAdapter(mutableListOf())

    override fun getContentLayoutRes(): Int {
        return R.layout.indic_indicator_child_fragment_layout
    }

    override fun onViewCreated(rootView: View?) {
        category = arguments?.getString(KEY_CATEGORY) ?: ""
        rootView?.findViewById<RecyclerView>(R.id.rv_nav)?.also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = navAdapter
        }
        rootView?.findViewById<RecyclerView>(R.id.rv_content)?.also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = contentAdapter
        }
        // The cast skips any row that is not a nav item, such as a hint row.
        navAdapter.setOnItemClickListener { _, _, position ->
            val nav = navAdapter.getItem(position) as? IndicNavModel ?: return@setOnItemClickListener
            // The screen is not changed here; the new choice arrives through the curMapResource
            // observer below.
            viewModel?.switchCurCategory(category, nav.name)
        }
        (activity as? ViewModelStoreOwner)?.also { owner ->
            viewModel = ViewModelProvider(owner).get(IndicatorLibViewModel::class.java)
            // Observers are tied to the view's lifecycle, so they stop when the view is destroyed.
            viewModel?.level1TreeResource?.observe(viewLifecycleOwner, Observer {
                // A category missing from the tree gives an empty side list.
                navAdapter.setNewData(it?.get(category)?.toMutableList() ?: mutableListOf())
                // setNewData replaced the rows, so the current choice is marked on the new rows
                // too.
                showSubCategory(viewModel?.curMapResource?.value?.get(category))
            })
            viewModel?.curMapResource?.observe(viewLifecycleOwner, Observer {
                // For example, a map {"A" to "B"} selects row "B" in the fragment for category
                // "A".
                showSubCategory(it?.get(category))
            })
        }
    }

    private fun showSubCategory(subCategory: String?) {
        // A null sub-category leaves both lists as they are.
        subCategory ?: return
        navAdapter.data.forEach {
            if (it is IndicNavModel) {
                // Each nav row is set by its name, so rows with the same name are all selected.
                it.selected = it.name == subCategory
            }
        }
        // The flags were changed in place, so the adapter has to be told to rebind.
        navAdapter.notifyDataSetChanged()
        contentAdapter.setNewData(viewModel?.fetchIndicListBySubCategory(subCategory)?.toMutableList() ?: mutableListOf())
    }

    private class IndicAdapter(data: MutableList<MultiItemEntity>) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

        /**
         * Each item's getItemType returns one of these ordinals, which picks the row layout; hint
         * rows have no binding in convert.
         */
        init {
            addItemType(IndicCellEnum.NAV_TYPE.ordinal, R.layout.indic_item_indicator_nav)
            addItemType(IndicCellEnum.CONTENT_TYPE.ordinal, R.layout.indic_item_indicator_content)
            addItemType(IndicCellEnum.HINT_TYPE.ordinal, R.layout.indic_item_indicator_hint)
        }

        override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
            when (item) {
                is IndicNavModel -> {
                    helper.setText(R.id.tv_name, item.name)
                    helper.itemView.isSelected = item.selected
                }
                is IndicContentModel -> helper.setText(R.id.tv_name, item.name)
            }
        }
    }

    companion object {
        private const val KEY_CATEGORY = "category"

        @JvmStatic
        fun newInstance(category: String): IndicatorChildFragment {
            // The argument lives in the Bundle, so it is there again when the system recreates the
            // fragment.
            return IndicatorChildFragment().also {
                it.arguments = Bundle().apply { putString(KEY_CATEGORY, category) }
            }
        }
    }
}
