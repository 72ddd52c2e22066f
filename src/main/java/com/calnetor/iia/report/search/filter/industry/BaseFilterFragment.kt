/*
 * Shows a full-height bottom-sheet filter whose option groups a subclass builds from the view
 * model's industry categories. onCreateDialog inflates the subclass layout, wires the buttons and
 * starts observing the data. Each non-null emission rebuilds the groups through createGroups and
 * reselects the strings held in selectionData. Confirming collects every group's selected strings
 * and hands them to filterListener as CheckBoxBean titles, while closing reports onCancel.
 * setSelectData has to run before the data arrives for those strings to appear selected.
 */
package com.calnetor.iia.report.search.filter.industry

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.calnetor.common_view.widget.DYTitleBar
import com.calnetor.iia.module_common.view.checkfilter.CheckBoxBean
import com.calnetor.iia.module_common.view.scrollview.ListenerScrollView
import com.calnetor.iia.report.R
import com.calnetor.iia.report.search.ReportSearchMainViewModel
import com.calnetor.iia.report.search.filter.base.OnFilterListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.growingio.android.sdk.autoburry.VdsAgent
import androidx.lifecycle.ViewModelProvider

abstract class BaseFilterFragment : BottomSheetDialogFragment() {

    /**
     * Receives onApply and onCancel; the title bar's left button and the OK button do nothing
     * while it is null.
     */
    var filterListener: OnFilterListener? = null
    private lateinit var rootView: View
    private val titleBar by lazy { rootView.findViewById<DYTitleBar>(R.id.common_title_bar) }
    private val scrollView by lazy { rootView.findViewById<ListenerScrollView>(R.id.scrollView) }
    protected val filterMenu by lazy { rootView.findViewById<LinearLayout>(R.id.filter_menu) }
    /**
     * Selected option strings: seeded by setSelectData, read by render to restore the selection,
     * and overwritten when OK is pressed.
     */
    private var selectionData: MutableList<String> = mutableListOf()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The lazy view lookups above all search this rootView, so it must be assigned before
        // initView runs.
        rootView = LayoutInflater.from(context).inflate(getLayout(), null)
        bottomSheetDialog.setContentView(rootView)
        initView()
        initLiveData()
        // Stretching the sheet container to MATCH_PARENT, and setting the peek height to its
        // measured height after layout, makes the sheet open at full height rather than partly
        // collapsed.
        val parent = bottomSheetDialog.window!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val bottomSheetBehavior = BottomSheetBehavior.from(parent)
        parent.layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        parent.post { bottomSheetBehavior.peekHeight = parent.measuredHeight }
        return bottomSheetDialog
    }

    abstract fun getLayout(): Int

    private fun initView() {
        titleBar.setLeftButtonClickListener {
            filterListener?.apply {
                onCancel()
                dismiss()
            }
        }
        // t is the vertical scroll offset, so the dialog can be cancelled, including by swiping
        // the sheet away, only while the content is scrolled to the top.
        scrollView.setScrollViewListener { _, _, t, _, _ ->
            if (t == 0) {
                dialog?.setCancelable(true)
            } else {
                dialog?.setCancelable(false)
            }
        }
        rootView.findViewById<View>(R.id.btn_ok)?.setOnClickListener {
            filterListener?.apply {
                //获取筛选条件
                selectionData.clear()
                // Groups are read in mViewList order; a group with no options adds nothing because
                // getSelectedOptions returns null for it.
                for (groupView in mViewList) {
                    groupView.getSelectedOptions()?.apply {
                        selectionData.addAll(this)
                    }
                }
                // Only the title of each CheckBoxBean is filled in.
                onApply(selectionData.map {
                    CheckBoxBean().apply {
                        title = it
                    }
                }.toList())
                dismiss()
            }
        }

        rootView.findViewById<View>(R.id.btn_reset)?.setOnClickListener {
            for (groupView in mViewList) {
                groupView.reset()
            }
        }
    }

    protected var viewModel: ReportSearchMainViewModel? = null
    private fun initLiveData() {
        // Scoped to this fragment, so each dialog instance gets its own view model.
        viewModel = ViewModelProvider(this)[ReportSearchMainViewModel::class.java]
        viewModel?.getIndustryCategory_2()
        viewModel?.industryCategory?.observe(this) { groups ->
            groups?.let {
                render()
            }
        }
    }

    protected val mViewList = ArrayList<GroupOptionsView>()
    private fun render() {
        createGroups(rootView)
        //恢复已选的筛选条件
        for (select in selectionData) {
            // For each saved string, every group is searched, and the first matching option in
            // each group is selected; return@apply only ends that group's search. Example: a saved
            // "A" with groups [All, A] and [A, B] selects index 1 in the first and index 0 in the
            // second.
            mViewList.forEach { groupView ->
                groupView.getOptions()?.apply {
                    forEachIndexed { index, s ->
                        if (select == s) {
                            groupView.selectOption(index, s)
                            return@apply
                        }
                    }
                }
            }
        }
    }

    abstract fun createGroups(view: View)

    /**
     * This runs on every dismissal, including the one after OK, so onCancel also follows onApply.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        filterListener?.onCancel()
    }

    fun setSelectData(selectionData: List<String>) {
        // Copied, so clearing the list on OK leaves the caller's list untouched.
        this.selectionData = selectionData.toMutableList()
    }

}
