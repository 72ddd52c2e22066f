/*
 * Shows a floating marker with the time and candle value of the highlighted point on a combined
 * chart. On each highlight, refreshContent makes sure a tagged value row exists and hides every
 * row in the container. It then fills and shows the time and value for the first candle set's
 * entries at the highlighted x, before the base marker measures itself. getOffsetForDrawingAtPoint
 * keeps the marker inside the chart horizontally and at a fixed height.
 */
package com.calnetor.common_chart_v2.marker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.calnetor.common_chart.ChartTool
import com.calnetor.common_chart.R
import com.calnetor.common_chart_v2.data.DyCandleEntry
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils

class CommonCandleMarker(
        private val chart: BarLineChartBase<*>,
        context: Context?,
) : MarkerView(context, R.layout.common_chart_deault_marker_black) {

    private var mTvTime: TextView? = null
    private var mContainer: LinearLayout? = null

    /**
     * Views come from the inflated layout, and the time shows a placeholder until an entry is
     * highlighted.
     */
    init {
        mContainer = findViewById(R.id.ll_common_chart_marker_container)
        mTvTime = findViewById(R.id.tv_time)
        mTvTime?.text = "--"
    }

    /**
     * The value row must exist before the rows are hidden, and hiding must come before
     * refreshCandle so that rows with no match stay hidden; the super call comes last so the
     * marker is measured with the new text.
     */
    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        initMarkerContainer()
        hideContainerChildren()
        refreshCandle(e?.x)

        super.refreshContent(e, highlight)
    }

    /**
     * The value row is only created when the chart holds candle data with a first set.
     */
    private fun initMarkerContainer() {
        val candleData = getCandleData() ?: return
        val candleDataSet = candleData.getDataSetByIndex(0) ?: return
        getTextView()
    }

    private fun hideContainerChildren() {
        try {
            val childCount = mContainer!!.childCount
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    mContainer!!.getChildAt(i).visibility = GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only a CombinedChart can supply candle data; any other chart gives null, and the rows then
     * stay hidden.
     */
    private fun getCandleData(): CandleData? {
        return if (chart is CombinedChart) chart.candleData else null
    }

    private fun refreshCandle(x: Float?) {
        val candleData = getCandleData() ?: return
        if (x == null) {
            return
        }
        // Only the first candle set is read, and every matching entry at x writes into the same
        // row, so the last one wins.
        val candleDataSet = candleData.getDataSetByIndex(0)
        val entries = candleDataSet.getEntriesForXValue(x)
        for (i in entries.indices) {
            val e = entries[i]
            if (isInBoundsX(e, candleDataSet)) {
                refreshContent(candleDataSet, e)
            }
        }
    }

    private fun refreshContent(dataSet: ICandleDataSet, entry: CandleEntry) {
        try {
            // Only DyCandleEntry carries the preformatted xStr and yStr; any other entry leaves
            // the rows hidden.
            if (entry !is DyCandleEntry) {
                return
            }
            if (mTvTime!!.text !== entry.xStr) {
                mTvTime!!.text = entry.xStr
            }
            mTvTime!!.visibility = VISIBLE
            // For a set labelled Price this gives "Price: " followed by the entry's yStr.
            val valueStr = dataSet.label.toString() + ": " + entry.yStr
            // Found by the tag that getTextView assigned; a missing view makes the next line
            // throw, and the catch below takes it.
            val textView = findViewWithTag<TextView>("marker_value_index")
            if (textView.text !== valueStr) {
                textView.visibility = VISIBLE
                textView.text = valueStr
                textView.setCompoundDrawables(getColorDrawable(dataSet, entry), null, null, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getColorDrawable(dataSet: ICandleDataSet, entry: DyCandleEntry): Drawable {
        // A falling candle (open above close) takes the set's decreasing color, a rising one the
        // increasing color, and a flat one a fixed color.
        val color = when {
            entry.open > entry.close -> dataSet.decreasingColor
            entry.open < entry.close -> dataSet.increasingColor
            else -> Color.parseColor("#3d7dff")
        }
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(color)
        drawable.cornerRadius = Utils.convertDpToPixel(2f)
        // setCompoundDrawables draws with the drawable's own bounds, so a 20 by 20 pixel size is
        // set here.
        drawable.setBounds(0, 0, 20, 20)
        return drawable
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        val offsetX: Float
        // Puts the marker's top at (chart height - marker height) / 2 - 40 whatever posY is: a
        // chart 600 tall and a marker 100 tall give a top of 210.
        val offsetY = -posY + (chart.height - height) / 2f - 40
        // With a chart 1000 wide and a marker 200 wide: posX 900 overflows and gives -100 (flush
        // right, 800 to 1000), posX 600 gives +20, posX 300 gives -220 (80 to 280), and posX 100
        // gives -100 (flush left, 0 to 200).
        if (posX > chart.width.toFloat() / 2) {
            if (posX + width + 20 > chart.width) {
                offsetX = (chart.width - width) - posX
            } else {
                offsetX = 20f
            }
        } else {
            offsetX = if (posX < width + 20) (-posX) else {
                0f - (width + 20)
            }
        }
        return MPPointF(offsetX, offsetY)
    }

    /**
     * Returns the existing tagged row, or builds one styled like the time row and adds it to the
     * container.
     */
    private fun getTextView(): TextView? {
        var textView = mContainer!!.findViewWithTag<TextView>("marker_value_index")
        if (textView == null) {
            try {
                textView = AppCompatTextView(chart.context)
                textView.tag = "marker_value_index"
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.topMargin = ChartTool.dp2px(3f)
                textView.layoutParams = params
                textView.text = "--"
                textView.maxLines = 1
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11F)
                textView.compoundDrawablePadding = mTvTime!!.compoundDrawablePadding
                textView.setTextColor(ContextCompat.getColor(chart.context, R.color.color_W1))
                mContainer!!.addView(textView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return textView
    }

    private fun isInBoundsX(e: CandleEntry?, set: ICandleDataSet): Boolean {
        e ?: return false
        // Skips entries an X animation has not yet revealed: with 100 entries and phaseX 0.5, only
        // indices below 50 pass, and at phaseX 1 every entry passes.
        return set.getEntryIndex(e as Entry) < set.entryCount * chart.animator.phaseX
    }

}
