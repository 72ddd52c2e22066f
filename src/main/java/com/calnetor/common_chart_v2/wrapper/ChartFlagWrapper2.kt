/*
 * Draws text flags for the flagged points of a line data set and tracks which point the user
 * selected. setData installs a before-marker draw callback, so on each chart draw addFlagViews
 * walks the entries outward from the middle. addSingleFlag converts each flagged entry to pixels,
 * and setFlagParamas positions and draws one reused FlagView for it. Entries above the y midpoint
 * stack from the content middle and the others stack above their points, each stack wrapping at a
 * slot limit. The slot counters are reset at the start of every pass.
 */
package com.calnetor.common_chart_v2.wrapper

import android.graphics.Canvas
import android.text.TextUtils
import android.view.Gravity

import com.calnetor.common_chart_v2.data.CommonFlagLineEntry
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.listener.OnDrawMarkerListener
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class ChartFlagWrapper2(private var mChart: BarLineChartBase<*>) {

    private var mDataSet: LineDataSet? = null
    /**
     * Reused pixel buffer for one entry's x,y, overwritten for each flag.
     */
    private val mPositions = FloatArray(2)
    private var mDrawFlag: FlagView? = null

    /**
     * mCurDownFlagTimes is the next slot for entries above the y midpoint and mCurUpFlagTimes for
     * the rest; both are -1 until the first flag of a pass sets them to 1.
     */
    private var mCurUpFlagTimes = -1
    private var mCurDownFlagTimes = -1
    private var mMaxFlagTimes = -1

    var flagClickListener: OnChartValueSelectedListener? = null

    /**
     * The selected entry's x as an Int, or -1 when nothing is selected; a flag whose x matches is
     * drawn as selected.
     */
    var curSelectIndex = -1

    init {
        mDrawFlag = FlagView(mChart.context)

        // Replaces any value-selected listener already set on the chart; callers listen through
        // flagClickListener instead.
        mChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                curSelectIndex = e.x.toInt()
                flagClickListener?.onValueSelected(e, h)
            }

            override fun onNothingSelected() {
                curSelectIndex = -1
                flagClickListener?.onNothingSelected()
            }
        })
    }



    /**
     * A null argument is ignored and the previous data set is kept; use clear to stop drawing
     * flags. Each non-null call installs a new draw listener.
     */
    fun setData(lineDataSet: LineDataSet?) {
        if (lineDataSet != null) {
            mChart.setOnDrawListener(object : OnDrawMarkerListener {
                override fun beforeDrawMarker(canvas: Canvas?) {
                    canvas?.also {
                        addFlagViews(it)
                    }
                }

                override fun afterDrawMarker(canvas: Canvas?) {

                }
            })
            mDataSet = lineDataSet
        }
    }

    /**
     * The draw listener stays installed but draws nothing while mDataSet is null.
     */
    fun clear() {
        mDataSet = null
        mMaxFlagTimes = -1
        mCurUpFlagTimes = -1
        mCurDownFlagTimes = -1
    }

    private fun addFlagViews(canvas: Canvas) {
        mDataSet?.also { lineData ->
            mMaxFlagTimes = -1
            mCurUpFlagTimes = -1
            mCurDownFlagTimes = -1

            lineData.values.also { lineDataList ->
                if (lineDataList.isEmpty()) {
                    return
                }
                val trans: Transformer = mChart.getTransformer(mDataSet!!.axisDependency, mDataSet!!.axisDependencyIndex)
                val lineDataCount = lineDataList.size
                // For example, with 5 entries i is 2, so indices 1 and 0 are drawn first, then 2,
                // 3 and 4.
                var i: Int = lineDataList.size / 2
                // 从中间向两侧依次绘制旗标
                if (i > 0) {
                    var index = i - 1
                    while (index >= 0) {
                        val value = lineDataList[index]
                        addSingleFlag(canvas, value, trans, index)
                        --index
                    }
                }
                if (i < lineDataCount) {
                    while (i < lineDataCount) {
                        val value = lineDataList[i]
                        addSingleFlag(canvas, value, trans, i)
                        ++i
                    }
                }

            }
        }
    }

    private fun addSingleFlag(canvas: Canvas, lineEntry: Entry, trans: Transformer, index: Int) {
        if (lineEntry is CommonFlagLineEntry) {
            // Entries without text or with flagColor -1 get no flag and use no slot.
            if (TextUtils.isEmpty(lineEntry.flagText) || lineEntry.flagColor == -1) {
                return
            }
            mPositions[0] = lineEntry.x
            mPositions[1] = lineEntry.y
            mDrawFlag!!.setIsSelected(curSelectIndex == lineEntry.x.toInt())

            trans.pointValuesToPixel(mPositions)

            setFlagParamas(canvas, lineEntry, mPositions)
        }
    }

    private fun setFlagParamas(canvas: Canvas, flagEntry: CommonFlagLineEntry?, positions: FloatArray) {
        if (flagEntry == null || mDataSet == null) {
            return
        }
        mDrawFlag!!.setColor(flagEntry.flagColor).setPos(positions[0], positions[1]).setText(flagEntry.flagText)
        val viewPortHandler: ViewPortHandler = mChart.viewPortHandler
        val conentHeight = viewPortHandler.contentBottom() - viewPortHandler.contentTop()
        if (mMaxFlagTimes < 0) {
            // For example, a 400px content height and a 40px flag height give 5 slots. If the
            // content is shorter than two flags, this is 0 and every flag wraps to slot 1.
            mMaxFlagTimes = (conentHeight / (mDrawFlag!!.getFlagHeight() * 2)).toInt()
            mCurUpFlagTimes = 1
            mCurDownFlagTimes = 1
        }

        // maxX / 2 below is the midpoint of the x range; for example, xMin 0 and xMax 240 split at
        // 120. maxY is already the y midpoint.
        val maxX: Float = mDataSet!!.xMax + mDataSet!!.xMin
        val maxY: Float = (mDataSet!!.yMax + mDataSet!!.yMin) / 2F

        val alignGravity: Int
        alignGravity = if (flagEntry.x > maxX / 2F) {
            //居中偏右
            Gravity.LEFT
        } else {
            //居中偏左
            Gravity.RIGHT
        }
        if (flagEntry.y > maxY) {
            val gravity = Gravity.BOTTOM or alignGravity
            if (mCurDownFlagTimes > mMaxFlagTimes) {
                mCurDownFlagTimes = 1
            }
            // Slot n lies n - 1 flag heights below the content middle, given relative to the
            // point's pixel y.
            var yPos = conentHeight / 2F + mDrawFlag!!.getFlagHeight() * (mCurDownFlagTimes - 1) - positions[1]
            mDrawFlag!!.setGravity(gravity, yPos.toInt())
            mCurDownFlagTimes++
        } else {
            val gravity = Gravity.TOP or alignGravity
            if (mCurUpFlagTimes > mMaxFlagTimes) {
                mCurUpFlagTimes = 1
            }
            // Slot n lies n flag heights above the point, less the chart's extra top offset.
            val yPos = positions[1] - mDrawFlag!!.getFlagHeight() * mCurUpFlagTimes - mChart.extraTopOffset
            mDrawFlag!!.setGravity(gravity, yPos.toInt())
            mCurUpFlagTimes++
        }
        mDrawFlag!!.measureView()
        mDrawFlag!!.draw(canvas)
    }
}
