/*
 * Drives the research-institution filter button on the report search screen. Its label comes from
 * generateFilterText over the view model's institution filter list: when the result equals the
 * default label it is drawn in H8, otherwise in B14. A click highlights the button with an up
 * arrow and opens ReportBrokerFilterFragment. On dismiss the arrow flips back and the label and
 * colour are recomputed from the view model, so any change the dialog made is picked up.
 */
package com.calnetor.iia.report.search.filter.broker

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.calnetor.iia.report.R
import com.calnetor.iia.report.search.ReportSearchMainViewModel
import com.calnetor.iia.report.search.filter.generateFilterText

class ReportBrokerWrapper(
        rootView: View, manager: FragmentManager,
        val viewModel: ReportSearchMainViewModel
) {

    val mFilterBtn: TextView = rootView.findViewById(R.id.tv_org_filter)

    init {
        mFilterBtn.also {
            it.text = generateFilterText(viewModel.mInstitutionFilterList, "研究机构")
            if (it.text == "研究机构") {
                it.setTextColor(ContextCompat.getColor(rootView.context, R.color.color_H8))
            } else {
                it.setTextColor(ContextCompat.getColor(rootView.context, R.color.color_B14))
            }

            it.setOnClickListener { v ->
                if (v is TextView) {
                    // B14 and the up arrow mark the button as active for as long as the dialog is
                    // open.
                    v.setTextColor(ContextCompat.getColor(v.context, R.color.color_B14))
                    v.setCompoundDrawables(null, null, highlightDraw, null)
                    ReportBrokerFilterFragment.show(manager).also { f ->
                        f.setOnDismissListener {
                            // H8 is set first, then replaced by B14 below if the recomputed text
                            // is not the default label.
                            mFilterBtn.setTextColor(ContextCompat.getColor(rootView.context, R.color.color_H8))
                            mFilterBtn.setCompoundDrawables(null, null, normalDraw, null)
                            mFilterBtn.text = generateFilterText(viewModel.mInstitutionFilterList, "研究机构")

                            if (mFilterBtn.text == "研究机构") {
                                mFilterBtn.setTextColor(ContextCompat.getColor(rootView.context, R.color.color_H8))
                            } else {
                                mFilterBtn.setTextColor(ContextCompat.getColor(rootView.context, R.color.color_B14))
                            }
                        }
                    }
                }
            }
        }

    }

    // Bounds are set so the drawable can be used with setCompoundDrawables
    protected val highlightDraw: Drawable by lazy {
        // These lazy delegates are created after the init block runs, so the drawables must only
        // be read later, as in the click and dismiss listeners, and never directly inside init.
        ContextCompat.getDrawable(rootView.context, R.drawable.rrp_ic_filter_arrow_up)!!.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }

    protected val normalDraw: Drawable by lazy {
        // The !! turns a null drawable into a NullPointerException the first time normalDraw is
        // read, which is on the first dismiss.
        ContextCompat.getDrawable(rootView.context, R.drawable.rrp_ic_filter_arrow_down)!!.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }
}
