/*
 * Drives the report search date filter. Tapping the filter text highlights it and opens a date
 * range picker on the view model's current begin and end dates. A picked range is written back to
 * the view model and announced through its filter change notifier. The click and dismiss listeners
 * set here come after the base class's and replace them, so the base dropdown display and the
 * onPopupDismiss hook are not used.
 */
package com.calnetor.iia.report.search.filter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calnetor.iia.module_common.view.datepicker.DatePickerPopupWindow
import com.calnetor.iia.module_common.view.datepicker.bean.DateBean
import com.calnetor.iia.report.R
import com.calnetor.iia.report.search.ReportSearchMainViewModel
import com.calnetor.iia.report.search.filter.base.BaseFilterWrapper

class ReportDateFilterWrapper(filterView: TextView?, private val viewModel: ReportSearchMainViewModel)
    : BaseFilterWrapper<DatePickerPopupWindow>(filterView) {

    private var periodChanged = false

    override fun createPopupWindow(): DatePickerPopupWindow {
        return DatePickerPopupWindow(context).apply {
            setDateChangedListener(object : DatePickerPopupWindow.IDateChangeListener {
                override fun getInitBeginDate(): DateBean {
                    return initBeginPeriodDate()
                }

                override fun getInitEndDate(): DateBean {
                    return initEndPeriodDate()
                }

                // A null end date means one day was picked, so end falls back to begin: picking
                // only one day stores that day as both begin and end. The notifier is posted null,
                // so the range itself is held only in mBeginDateBean and mEndDateBean.
                override fun onDateRangeChanged(firstModel: DateBean?, lastModel: DateBean?) {
                    viewModel.mBeginDateBean = firstModel
                    viewModel.mEndDateBean = lastModel ?: firstModel
                    periodChanged = true
                    viewModel.mFilterChangeNotify.postValue(null)
                }
            })
        }
    }

    init {
        filterView?.setOnClickListener {
            if (it is TextView) {
                it.setTextColor(ContextCompat.getColor(it.context, R.color.color_B13))
                it.setCompoundDrawables(null, null, highlightDraw, null)
                // Passing the stored range makes the picker reopen on the last chosen dates.
                popupWindow.show(it, viewModel.mBeginDateBean, viewModel.mEndDateBean)
            }
        }
        //弹层重置按钮复位文字
        popupWindow.contentView.findViewById<TextView>(R.id.btn_replace)?.apply {
            text = "恢复默认"
            setTextColor(ContextCompat.getColor(context, R.color.color_H7))
        }

        popupWindow.setOnDismissListener {
            filterView?.setTextColor(ContextCompat.getColor(filterView.context, R.color.color_H8))
            filterView?.setCompoundDrawables(null, null, normalDraw, null)
        }
    }

}
