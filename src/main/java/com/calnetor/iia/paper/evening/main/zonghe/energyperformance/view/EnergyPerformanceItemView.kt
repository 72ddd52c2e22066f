/*
 * A tappable row that shows one energy performance cell in four columns and opens the
 * "/stock/detail" route for its ticker. Each constructor inflates the same layout into this view,
 * caches the four TextViews and installs a click handler. setData then stores the bean and fills
 * the columns. Taps before the first setData do nothing, because the handler reads the stored bean
 * only when a tap happens.
 */
package com.calnetor.iia.paper.evening.main.zonghe.energyperformance.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.evening.main.zonghe.energyperformance.EnergyPerformanceCellBean

class EnergyPerformanceItemView : LinearLayout {

    private var tv0: TextView? = null
    private var tv1: TextView? = null
    private var tv2: TextView? = null
    private var tv3: TextView? = null

    /**
     * Read by the click handler at tap time, so navigation always uses the bean from the latest
     * setData call. It stays null until then.
     */
    private var data: EnergyPerformanceCellBean? = null

    constructor (context: Context) : super(context) {
        View.inflate(context, R.layout.paper_evening_4_value_item_2, this)
        tv0 = findViewById(R.id.tv_value_0)
        tv1 = findViewById(R.id.tv_value_1)
        tv2 = findViewById(R.id.tv_value_2)
        tv3 = findViewById(R.id.tv_value_3)
        // The handler is installed once, but it reads data when tapped rather than when installed,
        // so rebinding the row needs no new listener.
        RxJavaUtils.viewClick(this) {
            data?.let {
                ARouter.getInstance().build("/stock/detail").withSerializable("ticker", it.ticker).navigation()
            }

        }
    }


    /**
     * Performs the same setup as the one-argument constructor. Layout inflation from XML uses this
     * constructor.
     */
    constructor (context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.paper_evening_4_value_item_2, this)
        tv0 = findViewById(R.id.tv_value_0)
        tv1 = findViewById(R.id.tv_value_1)
        tv2 = findViewById(R.id.tv_value_2)
        tv3 = findViewById(R.id.tv_value_3)
        RxJavaUtils.viewClick(this) {
            data?.let {
                ARouter.getInstance().build("/stock/detail").withSerializable("ticker", it.ticker).navigation()
            }
        }
    }

    constructor (context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.paper_evening_4_value_item_2, this)
        tv0 = findViewById(R.id.tv_value_0)
        tv1 = findViewById(R.id.tv_value_1)
        tv2 = findViewById(R.id.tv_value_2)
        tv3 = findViewById(R.id.tv_value_3)
        RxJavaUtils.viewClick(this) {
            data?.let {
                ARouter.getInstance().build("/stock/detail").withSerializable("ticker", it.ticker).navigation()
            }
        }
    }

    /**
     * Replaces the bound bean and writes name, relation, latest rise and last-10 rise into columns
     * 0 to 3. Each TextView field is nullable, so a layout lacking one of the ids just skips that
     * column.
     */
    fun setData(data: EnergyPerformanceCellBean) {
        this.data = data
        tv0?.text = data.name
        tv1?.text = data.relation
        tv2?.text = data.latestRise
        tv3?.text = data.last10Rise
    }


}
