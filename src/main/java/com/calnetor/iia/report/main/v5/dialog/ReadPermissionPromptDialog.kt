/*
 * Prompts the user about free report reads and, on confirm, asks the activity's ReportViewModel to
 * free-unlock one report. getInstance puts reportId into the arguments. onCreate moves it into a
 * field, clears the arguments, and falls back to the saved state, which onSaveInstanceState
 * writes. freeCount is read once in onCreate from the view model and handed to the view holder.
 * The holder shows the count, dismisses on close or cancel, and runs the unlock callback before
 * dismissing on confirm.
 */
package com.calnetor.iia.report.main.v5.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.calnetor.common_view.widget.dialog.BaseNiceDialog
import com.calnetor.common_view.widget.dialog.BaseNiceViewHolder
import com.calnetor.iia.report.R
import com.calnetor.iia.report.main.v5.page.main.ReportViewModel

class ReadPermissionPromptDialog : BaseNiceDialog<ReadPermissionPromptDialog.ReadPermissionPromptViewHolder>() {

    private var freeCount = 0
    private var viewModel: ReportViewModel? = null
    private var reportId: String? = null

    companion object {
        private const val KEY_REPORT_ID = "KEY_REPORT_ID"

        fun getInstance(reportId : String): ReadPermissionPromptDialog {
            return ReadPermissionPromptDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_REPORT_ID, reportId)
                }
                setMargin(20)
                isCancelable = false
                // This block only acts if a dialog object already exists at this point. The
                // fragment-level isCancelable above is set regardless.
                dialog?.run {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            if (containsKey(KEY_REPORT_ID)){
                reportId = getString(KEY_REPORT_ID)
            }
            // The arguments are cleared once reportId is read; a re-created dialog takes reportId
            // from its saved state instead.
            clear()
        }
        // This is reached when the arguments were already cleared, such as after re-creation. In
        // that case reportId comes from the value saved in onSaveInstanceState.
        if (reportId == null) reportId = savedInstanceState?.getString(KEY_REPORT_ID)

        context.let {
            // The view model is scoped to the activity, so its state is shared with other users in
            // that activity. If the context is not a FragmentActivity, viewModel stays null and
            // freeCount stays 0, so confirm only dismisses.
            if(it is FragmentActivity){
                viewModel = ViewModelProvider(it)[ReportViewModel::class.java]
                freeCount = viewModel?.productAuthResource?.value?.freeTimes ?: 0
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_REPORT_ID, reportId)
    }

    override fun intLayoutId(): Int = R.layout.report_dialog_read_permission_prompt

    override fun convertView(holder: ReadPermissionPromptViewHolder?, dialog: BaseNiceDialog<*>) {
        holder?.render(dialog)
    }

    override fun createViewHolder(view: View): ReadPermissionPromptViewHolder = ReadPermissionPromptViewHolder(view, freeCount) {
        // Unlock requires a non-null reportId and a positive count. For example, with freeCount 0
        // the confirm button just closes the dialog.
        reportId?.run {
            if (freeCount > 0) viewModel?.freeUnLock(this)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing when the fragment is already added, so repeated calls do not add it twice.
        if (!isAdded) {
            super.show(manager, tag)
        }
    }

    class ReadPermissionPromptViewHolder(view: View, private val freeCount: Int, private val block: () -> Unit) : BaseNiceViewHolder(view) {

        fun render(dialog: BaseNiceDialog<*>?) {
            setText(R.id.tv_content, "你有${freeCount}篇免费研报阅读权限")
            val listener = View.OnClickListener {
                dialog?.dismissAllowingStateLoss()
            }
            setOnClickListener(R.id.iv_close, listener)
            setOnClickListener(R.id.tv_cancel, listener)
            setOnClickListener(R.id.tv_confirm){
                block()
                dialog?.dismissAllowingStateLoss()
            }
        }
    }
}
