/*
 * Splits a list of industry or stock fund-flow entries between two MoneyInflowCellView children by
 * position. The first three entries go to the inflow cell and every later one to the outflow cell,
 * each as a name and a float net inflow. Each constructor inflates the layout and finds both
 * cells, so setData can be called right after construction.
 */
package com.calnetor.iia.forecast.main.summary.summarydetail.summary03

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.calnetor.iia.forecast.R
import com.calnetor.iia.forecast.common.bean.response.FundInflowBean
import com.calnetor.iia.forecast.main.summary.common.MoneyInflowCellView

// 行业/股票 资金流入
class MoneyInflowView : FrameLayout {
    private val cellIn: com.calnetor.iia.forecast.main.summary.common.MoneyInflowCellView
    private val cellOut: com.calnetor.iia.forecast.main.summary.common.MoneyInflowCellView

    constructor(context: Context) : super(context) {
        val view =
            View.inflate(context, R.layout.forecast_view_money_inflow, this)
        cellIn = view.findViewById(R.id.cell_in)
        cellOut = view.findViewById(R.id.cell_out)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view =
            View.inflate(context, R.layout.forecast_view_money_inflow, this)
        cellIn = view.findViewById(R.id.cell_in)
        cellOut = view.findViewById(R.id.cell_out)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        val view =
            View.inflate(context, R.layout.forecast_view_money_inflow, this)
        cellIn = view.findViewById(R.id.cell_in)
        cellOut = view.findViewById(R.id.cell_out)
    }

    fun setData(list: List<FundInflowBean.IndustryBean>?) {
        try {
            // A null or empty list returns early, so both cells keep whatever they showed before.
            if (list == null || list.isEmpty()) {
                return
            }
            var index = 0
            val dataIn: MutableList<MoneyInflowCellView.CellData> = ArrayList()
            val dataOut: MutableList<MoneyInflowCellView.CellData> = ArrayList()
            for (bean in list) {
                // A null name is shown as "--".
                val name = bean.itemName ?: "--"
                // Position alone picks the cell, not the sign of netInflow. Five entries give
                // three to cellIn and two to cellOut, while two entries leave dataOut empty and
                // cellOut still receives that empty list.
                if (index < 3) {
                    dataIn.add(
                        MoneyInflowCellView.CellData(
                            name,
                            bean.netInflow.toFloat()
                        )
                    )
                } else {
                    dataOut.add(
                        MoneyInflowCellView.CellData(
                            name,
                            bean.netInflow.toFloat()
                        )
                    )
                }
                index++
            }
            // cellIn is set before cellOut, so an exception in the first call leaves the outflow
            // cell unchanged; any exception here is printed and not rethrown.
            cellIn.setData(dataIn)
            cellOut.setData(dataOut)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
