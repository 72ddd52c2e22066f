/*
 * Keeps a list of KlineAxisController objects in the order they were added; addChart installs a
 * gesture listener and a value-selected listener on each chart. Every pan, zoom or gesture end
 * goes through syncFrom, which copies the moving chart's x scale and x translation onto the others
 * and refits each y axis. A highlight is passed on by x value through highlightX. The zoom and
 * move buttons act on the first controller added and then sync the others from it, so at least one
 * chart must be added before they do anything.
 */
package com.calnetor.common_chart_v2.controller_calnetor.kline

import android.graphics.Matrix
import android.view.MotionEvent
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

/**
 * Joins the K-line main chart and its sub charts: panning or zooming one moves the others the same
 * way (and refits every y axis to the bars in view), a highlight on one shows the same bar on the
 * others, and the gestures are reported to the listener. The control bar's buttons zoom and move
 * all charts at once.
 */
class CombinedKlineAxisWrapper(private val listener: IKlineGestureListener?) {

    /**
     * onKlinePosChanged receives the lowest visible x of the chart the others were synced from.
     */
    interface IKlineGestureListener {
        fun onHighlightHide(chart: Chart<*>?)
        fun onHighlightSelected(chart: Chart<*>, entry: Entry?, h: Highlight)
        fun onChartGestureEnd(chart: Chart<*>?)
        fun onChartSingleTapped(chart: Chart<*>?)
        fun onKlinePosChanged(low: Float)
    }

    /**
     * There is no duplicate check, so the same controller added twice is synced and highlighted
     * twice.
     */
    private val controllers = mutableListOf<KlineAxisController>()

    fun addChart(controller: KlineAxisController?) {
        controller ?: return
        controllers.add(controller)
        val chart = controller.chart
        chart.onChartGestureListener = object : OnChartGestureListener {
            override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}

            // Scale and translate already sync while the finger moves; the gesture end syncs once
            // more for the final position.
            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                syncFrom(chart)
                listener?.onChartGestureEnd(chart)
            }

            override fun onChartLongPressed(me: MotionEvent?) {}

            override fun onChartDoubleTapped(me: MotionEvent?) {}

            override fun onChartSingleTapped(me: MotionEvent?) {
                listener?.onChartSingleTapped(chart)
            }

            override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {}

            override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
                syncFrom(chart)
            }

            override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
                syncFrom(chart)
            }
        }
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (e == null || h == null) return
                // The other charts are highlighted with highlightValue(…, false), which does not
                // call their own value-selected listeners, so the highlight does not bounce back.
                controllers.filter { it.chart !== chart }.forEach { highlightX(it.chart, e.x) }
                listener?.onHighlightSelected(chart, e, h)
            }

            override fun onNothingSelected() {
                // The other charts' highlights are cleared without calling their listeners, for
                // the same reason.
                controllers.filter { it.chart !== chart }.forEach { it.chart.highlightValue(null, false) }
                listener?.onHighlightHide(chart)
            }
        })
    }

    /** Gives every other chart the x scale and x position of source, refits the y axes and reports the left edge. */
    private fun syncFrom(source: BarLineChartBase<*>) {
        val values = FloatArray(9)
        source.viewPortHandler.matrixTouch.getValues(values)
        controllers.forEach {
            val chart = it.chart
            if (chart !== source) {
                val target = FloatArray(9)
                chart.viewPortHandler.matrixTouch.getValues(target)
                // Only the x scale and x translation are copied; each chart keeps its own y scale
                // and y translation. For example, a source at scale 4 and translation -1200 px
                // gives every other chart scale 4 and translation -1200 px.
                target[Matrix.MSCALE_X] = values[Matrix.MSCALE_X]
                target[Matrix.MTRANS_X] = values[Matrix.MTRANS_X]
                val matrix = Matrix()
                matrix.setValues(target)
                // The view port is refreshed without invalidating the chart; the redraw comes
                // after the y axis refit below.
                chart.viewPortHandler.refresh(matrix, chart, false)
            }
            // The source's y axis is refit too, since its visible bars changed.
            it.refreshYAxis()
            chart.invalidate()
        }
        listener?.onKlinePosChanged(source.lowestVisibleX)
    }

    /** Zooms in around the newest bar in view. */
    fun zoomIn() {
        // 1.25 and 0.8 are reciprocals, so one zoom in followed by one zoom out returns to the
        // same scale.
        zoom(1.25f)
    }

    fun zoomOut() {
        zoom(0.8f)
    }

    private fun zoom(scale: Float) {
        val first = controllers.firstOrNull() ?: return
        val chart = first.chart
        val right = chart.highestVisibleX
        // The right edge is read before zooming and restored afterwards, so the newest bar in view
        // stays at the right edge. For example, with a window of 40..100 (60 bars), zooming by
        // 1.25 leaves 48 bars, and moveToX(100) gives 52..100.
        chart.zoom(scale, 1f, chart.viewPortHandler.contentRight(), 0f)
        first.moveToX(right)
        syncFrom(chart)
    }

    /** Moves the window a quarter of its width to older bars. */
    fun moveLeft() {
        // For example, a window of 40..100 has a width of 60, so its left edge moves to 40 - 15 =
        // 25; moveRight moves it to 55. No bound check is made here.
        move(-0.25f)
    }

    fun moveRight() {
        move(0.25f)
    }

    private fun move(part: Float) {
        val first = controllers.firstOrNull() ?: return
        val chart = first.chart
        val low = chart.lowestVisibleX
        val width = chart.highestVisibleX - low
        first.moveLowestTo(low + width * part)
        syncFrom(chart)
    }

    /** Highlights the bar at index on every chart, without telling the listener. */
    fun showChartHighLight(index: Int) {
        // The index is used as the x value, so this matches bars placed at x = index.
        controllers.forEach { highlightX(it.chart, index.toFloat()) }
    }

    fun hideAllHighlight() {
        controllers.forEach { it.chart.highlightValue(null, false) }
    }

    private fun highlightX(chart: BarLineChartBase<*>, x: Float) {
        val data = chart.data ?: return
        val parts: List<ChartData<*>> = if (data is CombinedData) data.allData else listOf(data)
        parts.forEachIndexed { dataIndex, part ->
            for (i in 0 until part.dataSetCount) {
                val set = part.getDataSetByIndex(i) as? IBarLineScatterCandleBubbleDataSet<*> ?: continue
                // Entries whose y is NaN are skipped, so a set with no value at this x gives way
                // to the next set.
                val entry = set.getEntriesForXValue(x).firstOrNull { !it.y.isNaN() } ?: continue
                val pixel = chart.getTransformer(set.axisDependency, set.axisDependencyIndex).getPixelForValues(entry.x, entry.y)
                // The pixel position of the entry is stored in the highlight, so the marker is
                // drawn at the entry itself rather than at the touch point.
                val highlight = Highlight(entry.x, entry.y, pixel.x.toFloat(), pixel.y.toFloat(), i, set.axisDependency)
                // For combined data, dataIndex records which sub data (as ordered by allData)
                // holds the set, and i is the set's index within that sub data.
                if (data is CombinedData) highlight.dataIndex = dataIndex
                chart.highlightValue(highlight, false)
                // Only the first match is used, so each chart gets at most one highlight.
                return
            }
        }
        // When no set has a valued entry at x, the chart's highlight is cleared.
        chart.highlightValue(null, false)
    }
}
