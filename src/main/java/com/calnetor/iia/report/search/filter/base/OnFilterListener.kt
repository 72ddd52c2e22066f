package com.calnetor.iia.report.search.filter.base

import com.calnetor.iia.module_common.view.checkfilter.CheckBoxBean

/** What a filter of the report search reports: the choice applied, reset, or the filter left. */
interface OnFilterListener {
    fun onApply(selection: List<CheckBoxBean?>)

    fun onReset() {
    }

    fun onCancel() {
    }
}
