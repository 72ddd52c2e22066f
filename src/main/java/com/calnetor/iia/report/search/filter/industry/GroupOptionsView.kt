/*
 * Renders one FilterOptionGroup as a titled card holding a TagFlowLayout of selectable option
 * tags. bindData stores the group and installs an Adapter over its options. getSelectedOptions
 * then maps the flow layout's selected indices back to option strings. The Adapter treats the
 * first option as a select-all tag, keeping its own index set in step and pushing changes back
 * with setSelectedList. reset and selectOption change the selection from outside, as the filter
 * dialog does when clearing or restoring.
 */
package com.calnetor.iia.report.search.filter.industry

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.report.R
import com.calnetor.iia.report.search.filter.bean.FilterOptionGroup
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class GroupOptionsView : BaseStatusCardView {
    private var mData: FilterOptionGroup? = null
    private val flowLayout: TagFlowLayout? by lazy { findViewById<TagFlowLayout>(R.id.flow_layout) }

    constructor(ctx: Context) : super(ctx)

    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs)

    override fun getLayout() = R.layout.rrp_report_group_options_layout

    fun bindData(bean: FilterOptionGroup) {
        mData = bean
        findViewById<AppCompatTextView>(R.id.tv_group_title)?.apply {
            text = bean.groupName
        }
        // With null options no adapter is set, and the flow layout stays empty.
        bean.options?.apply {
            flowLayout?.adapter = Adapter(this)
        }
    }

    fun getGroupName() = mData?.groupName

    fun getOptions() = mData?.options

    fun getSelectedOptions(): List<String>? {
        // Returns null when no group is bound or its options are empty; otherwise each selected
        // index becomes its option string.
        mData?.options?.apply {
            if (this.isEmpty()) {
                return null
            }
            return flowLayout?.selectedList?.map {
                // An index outside the options maps to an empty string: index 5 with three options
                // gives "".
                if (it in 0..this.lastIndex) {
                    this[it]
                } else {
                    ""
                }
            }
        }
        return null
    }

    override fun destroy() {
    }

    fun reset() {
        (flowLayout?.adapter as? Adapter)?.selectedOptions?.clear()
        flowLayout?.adapter?.setSelectedList(emptySet())
    }

    fun selectOption(index: Int, t: String) {
        // Adds to the current selection instead of replacing it, so repeated calls accumulate.
        val selected = flowLayout?.selectedList
        selected?.add(index)
        flowLayout?.adapter?.setSelectedList(selected)
    }

    private class Adapter(private val datas: List<String>) : TagAdapter<String>(datas) {
        /**
         * Positions this adapter records as selected; the presence of 0 means select-all is
         * active.
         */
        var selectedOptions: MutableSet<Int> = mutableSetOf()

        override fun getView(parent: FlowLayout, position: Int, t: String): View {
            val rootView = LayoutInflater.from(parent.context).inflate(R.layout.rrp_report_item_group_option, parent, false)
            rootView.findViewById<AppCompatTextView>(R.id.tv_option)?.apply {
                text = t
            }
            return rootView
        }

        override fun onSelected(position: Int, view: View?) {
            // Index 0 is the select-all tag. Choosing it when it is not yet recorded selects every
            // index: options [All, A, B] give {0, 1, 2}.
            if (position == 0) {
                if (!selectedOptions.contains(0)) {
                    selectedOptions = mutableSetOf()
                    datas.forEachIndexed { index, _ ->
                        selectedOptions.add(index)
                    }
                    setSelectedList(selectedOptions)
                } else {
                    selectedOptions.add(position)
                }

            } else {
                selectedOptions.add(position)
            }
            view?.findViewById<AppCompatTextView>(R.id.tv_option)?.apply {
                isSelected = true
            }
        }

        override fun unSelected(position: Int, view: View?) {
            // Unticking select-all clears every tag. Unticking any other tag also drops
            // select-all: {0, 1, 2} minus B becomes {1}.
            if (position == 0 && selectedOptions.contains(0)) {
                selectedOptions.clear()
                setSelectedList(selectedOptions)
            } else {
                selectedOptions.remove(position)
                if (selectedOptions.contains(0)) {
                    selectedOptions.remove(0)
                    setSelectedList(selectedOptions)
                }
            }
            view?.findViewById<AppCompatTextView>(R.id.tv_option)?.apply {
                isSelected = false
            }
        }
    }
}
