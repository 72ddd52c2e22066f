package com.calnetor.iia.forecast.limitupclue.common.view

import android.content.Context
import android.view.View
import com.calnetor.iia.module_common.view.SortTextView

/**
 * A sortable column header of the limit-up screens: a tap on the header's text cycles its sort
 * (module_common's SortTextView on that view).
 */
class CustomSortView(context: Context, sortView: View?) : SortTextView(context, sortView)
