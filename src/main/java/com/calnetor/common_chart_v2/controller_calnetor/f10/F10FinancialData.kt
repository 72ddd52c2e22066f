/*
 * Builds combined data from a list of Points. The bars sit on the left axis, and the right axis
 * carries the growth lines, split into a solid set and a hollow set. An invisible line over the
 * bar entries is added on the left axis. calcMinMax then narrows the X range by 0.2 on each side.
 */
package com.calnetor.common_chart_v2.controller_calnetor.f10

import android.graphics.Color
import com.calnetor.common_chart_v2.controller_calnetor.f10.datasets.FinancialBarDataSet
import com.calnetor.common_chart_v2.controller_calnetor.f10.datasets.FinancialLineDataSet
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

class F10FinancialData : CombinedData() {

    fun initData(
        rawPoints: MutableList<Point>,
        drawAsHollow: Boolean,
        drawValueText:Boolean = true,
        barLabel:String = "",
        lineLabel: String = ""
    ) {
        val financialBarDataSet = FinancialBarDataSet(rawPoints, drawAsHollow, drawValueText,barLabel).apply {
            axisDependency = YAxis.AxisDependency.LEFT
        }
        setData(BarData(financialBarDataSet))
        // The width is in X units, so bars one index apart leave a 0.75 gap.
        barData?.barWidth = 0.25F

        //<editor-fold desc="增长率">
        val hollowPoints: MutableList<Point> = mutableListOf()
        val solidPoints: MutableList<Point> = mutableListOf()
        // Records the index of the solid point just before a hollow run. If there are several
        // runs, the last one wins, and the value is passed to the hollow data set.
        var nearISlide = 0
        // An empty list gives the range 0..-1, so the loop is skipped. Only the invisible line set
        // is then added.
        for (i in 0..rawPoints.size - 1) {
            val point = rawPoints.get(i)
            val preI = i - 1
            val preP: Point? = if (i >= 1) rawPoints.get(preI) else null

            // A solid point right before a hollow one is also added to the hollow list, so the
            // hollow segment starts where the solid one ends. For solid, solid, hollow, hollow:
            // solid is [p0,p1], hollow is [p1,p2,p3], and nearISlide is 1.
            if (point.isHollow) {
                if (null != preP && !preP.isHollow) {
                    nearISlide = preI
                    hollowPoints.add(preP)
                    hollowPoints.add(point)
                } else {
                    hollowPoints.add(point)
                }
            } else {
                solidPoints.add(point)
            }

        }

        val lineDataSets: MutableList<ILineDataSet> = mutableListOf()

        // Sets are added only when non-empty. The line data ends up with one to three sets, in the
        // order solid, hollow, invisible.
        if (solidPoints.isNotEmpty()){
            val solidDataSet = FinancialLineDataSet(solidPoints, 0,false,lineLabel).apply {
                axisDependency = YAxis.AxisDependency.RIGHT
            }
            lineDataSets.add(solidDataSet)
        }
        if (hollowPoints.isNotEmpty()){
            val hollowDataSet = FinancialLineDataSet(hollowPoints, nearISlide,true,lineLabel).apply {
                axisDependency = YAxis.AxisDependency.RIGHT
            }
            lineDataSets.add(hollowDataSet)
        }


        //<editor-fold desc="名称值">
        val xPoint = financialBarDataSet.values.toList()
        // A copy of the bar entry list, plotted on the left axis but never drawn because isVisible
        // is false.
        val lineDataSet = BaseLineDataSet(xPoint,barLabel).apply {
            axisDependency = YAxis.AxisDependency.LEFT
            setMode(LineDataSet.Mode.LINEAR)
            color = Color.parseColor("#3D7DFF")
            isVisible = false
        }
        lineDataSets.add(lineDataSet)

        //</editor-fold>

        setData(LineData(lineDataSets.toList()))
        //</editor-fold>
    }

    /**
     * Runs after the base computes the range from the entries. For example, an X range of 0 to 4
     * becomes 0.2 to 3.8.
     */
    override fun calcMinMax() {
        super.calcMinMax()
        mXMax -= 0.2f
        mXMin += 0.2f
    }


}
