/*
 * Shows a dialog of recommended golden funds with the screen behind it left undimmed. The
 * ViewHolder hands its view to a GoldenFundWrapper, and convertView then asks that wrapper to
 * fetch its data. convertView also takes the RecommendFundViewModel owned by the host context, so
 * the dialog shares it with that host, and watches its addedFunds. When a non-negative count
 * arrives, the dialog closes itself. On dismissal the wrapper's added-fund count goes to
 * addedFundsCallback, and only then is the wrapper destroyed.
 */
package com.calnetor.iia.fund.selffund.recommend

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.calnetor.common_view.widget.dialog.BaseNiceDialog
import com.calnetor.common_view.widget.dialog.BaseNiceViewHolder
import com.calnetor.iia.fund.R
import com.growingio.android.sdk.autoburry.VdsAgent

class SmartGoldenFundDialog : BaseNiceDialog<SmartGoldenFundDialog.ViewHolder>() {

    private var viewModel: RecommendFundViewModel? = null
    private val fundWrapper = GoldenFundWrapper()

    override fun intLayoutId(): Int = R.layout.dy_fund_recommend_dialog

    override fun createViewHolder(view: View?): ViewHolder {
        return ViewHolder(view!!)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Showing a fragment that is already added throws, so a repeat call while the dialog is
        // open does nothing.
        if (!isAdded) {
            super.show(manager, tag)
            VdsAgent.showDialogFragment(this, manager, tag)
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window!!
        val params = window.attributes
        // A dimAmount of 0 leaves the content behind the dialog undimmed.
        params.dimAmount = 0f
        window.attributes = params
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs before destroy so the count is still read from a live wrapper.
        addedFundsCallback?.invoke(fundWrapper.addFundsCount)
        fundWrapper.destroy()
    }

    override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog<*>) {
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner)
                .get(RecommendFundViewModel::class.java)
                .apply {
                    // The ViewModel outlives this dialog, and LiveData hands its last value to a
                    // new observer. Without this reset, a count left by an earlier dialog would
                    // close this one at once.
                    addedFunds.value = null
                }
        }

        if (context is LifecycleOwner) {
            viewModel?.addedFunds?.observe(this, Observer {
                // Null is the reset value, and a negative count keeps the dialog open.
                if (it != null && it >= 0) {
                    this.dismissAllowingStateLoss()
                }
            })
        }

        fundWrapper.fetchData()
    }

    inner class ViewHolder(view: View) : BaseNiceViewHolder(view) {

        init {
            fundWrapper.inject(view)
        }

    }

    /**
     * Receives the wrapper's added-fund count when the dialog is dismissed.
     */
    var addedFundsCallback: ((Int) -> Unit)? = null

    companion object {

        fun getInstance(): SmartGoldenFundDialog {
            val fragment = SmartGoldenFundDialog()
            fragment.arguments = Bundle()
            fragment.setMargin(20)
            fragment.dialog?.apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
            return fragment
        }
    }
}
