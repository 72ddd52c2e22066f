/*
 * Shows one similar-k-line result as a row of three text cells (name, latest rise, rise over the
 * next ten) and opens the stock detail page for that row's ticker when tapped. Each constructor
 * inflates the same layout and registers the same click handler, and setData fills the cells and
 * stores the bean the handler reads. Taps before the first setData call do nothing.
 */
package com.calnetor.iia.paper.evening.main.zonghe.similarkline.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.evening.main.zonghe.similarkline.SimilarKLineCellBean

class SimilarKLineItemView : LinearLayout {
    private var tv0: TextView? = null
    private var tv1: TextView? = null
    private var tv2: TextView? = null
    /**
     * Stays null until setData runs; the click handler reads it at tap time, so rebinding the row
     * changes the target without registering a new listener.
     */
    private var data: SimilarKLineCellBean? = null

    constructor(context: Context) : super(context) {
        // Inflating with this view as the parent attaches the layout's children directly to this
        // LinearLayout, so the lookups below find them.
        val view = View.inflate(context, R.layout.paper_evening_3_value_item_2, this)
        tv0 = view.findViewById(R.id.tv_value_0)
        tv1 = view.findViewById(R.id.tv_value_1)
        tv2 = view.findViewById(R.id.tv_value_2)
        // The lambda checks data at tap time, so a tap on a row that was never bound gives no
        // navigation.
        RxJavaUtils.viewClick(this) {
            data?.let { v ->
                ARouter.getInstance()
                        .build("/stock/detail")
                        .withSerializable("ticker", v.ticker)
                        .navigation()
            }
        }
    }

    /**
     * Runs the same steps as the one-argument constructor, for inflation from XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view = View.inflate(context, R.layout.paper_evening_3_value_item_2, this)
        tv0 = view.findViewById(R.id.tv_value_0)
        tv1 = view.findViewById(R.id.tv_value_1)
        tv2 = view.findViewById(R.id.tv_value_2)
        RxJavaUtils.viewClick(this) {
            data?.let { v ->
                ARouter.getInstance()
                        .build("/stock/detail")
                        .withSerializable("ticker", v.ticker)
                        .navigation()
            }
        }
    }

    /**
     * Runs the same steps again, for a style attribute.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = View.inflate(context, R.layout.paper_evening_3_value_item_2, this)
        tv0 = view.findViewById(R.id.tv_value_0)
        tv1 = view.findViewById(R.id.tv_value_1)
        tv2 = view.findViewById(R.id.tv_value_2)
        RxJavaUtils.viewClick(this) {
            data?.let { v ->
                ARouter.getInstance()
                        .build("/stock/detail")
                        .withSerializable("ticker", v.ticker)
                        .navigation()
            }
        }
    }

    fun setData(data: SimilarKLineCellBean) {
        this.data = data
        tv0?.text = data.name
        // The name cell always uses one fixed colour resource, while the two rise cells take
        // theirs from the bean.
        tv0?.setTextColor(ContextCompat.getColor(context, R.color.color_B13))
        tv1?.text = data.latestRise
        // The bean's colour values are passed to ContextCompat.getColor, so they must be colour
        // resource ids, not ARGB values.
        tv1?.setTextColor(ContextCompat.getColor(context, data.latestRiseColor))
        tv2?.text = data.future10Rise
        tv2?.setTextColor(ContextCompat.getColor(context, data.future10RiseColor))
    }

}
