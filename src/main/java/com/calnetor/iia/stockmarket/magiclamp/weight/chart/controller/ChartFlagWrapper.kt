/*
 * Draws text flags for the FlagEntry points of one line data set on top of an MPAndroidChart
 * chart, once after every chart draw pass. The constructor installs a selection listener that
 * records the selected entry and forwards events to an optional listener. setData installs a draw
 * listener whose onDrawFinished calls addFlagViews, which walks entries from the middle outward.
 * addSingleFlag converts each drawable entry to pixels, and setFlagParamas picks the flag's side
 * and vertical offset and draws it with a single reused FlagView. The up/down row counters and the
 * row limit are shared state, reset at the start of each pass and in clear().
 */
package com.calnetor.iia.stockmarket.magiclamp.weight.chart.controller

import android.graphics.Canvas
import android.text.TextUtils
import android.view.Gravity
import com.calnetor.common_chart_v2.data.FlagEntry
import com.calnetor.common_chart_v2.wrapper.FlagView
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.listener.OnDrawListener
import com.github.mikephil.charting.utils.Transformer

/**
 * 包装MPAndroidChart的FlagView
 */
class ChartFlagWrapper(chart: BarLineChartBase<*>) {
    /**
     * Entries flagged on each draw; while null, addFlagViews draws nothing even though the draw
     * listener stays installed.
     */
    private var mDataSet: LineDataSet? = null
    private var mFlagClickListener: OnChartValueSelectedListener? = null
    /**
     * Reused x/y buffer: filled with value coordinates, converted in place to pixels, then read by
     * setFlagParamas.
     */
    private val mPositions = FloatArray(2)

    private val mChart: BarLineChartBase<*> = chart
    /**
     * One FlagView serves every flag; each flag's selection, color, position, text and gravity are
     * set on it just before it is drawn.
     */
    private val mDrawFlag: FlagView = FlagView(chart.context)
    /**
     * Set by the selection listener and compared by reference, so only the exact Entry instance
     * held in the data set shows as selected.
     */
    private var mCurSelectEntry: Entry? = null // 默认没选中

    /**
     * -1 means not yet computed in this pass; the first drawn flag sets the limit and both
     * counters to 1.
     */
    private var mCurUpFlagTimes = -1 // 记录当前绘制在上方的flag条数
    private var mCurDownFlagTimes = -1 // 记录当前绘制在下方的flag条数
    private var mMaxFlagTimes = -1 // 记录最大的flag条数

    init {
        // Replaces any selection listener already on the chart; other code gets selection events
        // through setFlagClickListener.
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                // 保存当前选中的FlagEntry
                mCurSelectEntry = e
                if (mFlagClickListener != null) {
                    mFlagClickListener?.onValueSelected(e, h)
                }
            }

            override fun onNothingSelected() {
                // 默认没选中
                mCurSelectEntry = null
                if (mFlagClickListener != null) {
                    mFlagClickListener?.onNothingSelected()
                }
            }
        })
    }

    /**
     * A null argument is ignored, so the previous data set and draw listener stay in place; a
     * non-null one replaces the chart's draw listener.
     */
    fun setData(lineDataSet: LineDataSet?) {
        lineDataSet?.let { dataSet ->
            mChart.apply {
                setOnDrawListener(object : OnDrawListener {
                    override fun onEntryAdded(entry: Entry?) {
                    }

                    override fun onEntryMoved(entry: Entry?) {
                    }

                    override fun onDrawFinished(canvas: Canvas) {
                        addFlagViews(canvas)
                    }
                })

                mDataSet = dataSet
            }
        }
    }

    /**
     * Leaves the draw listener installed; later passes stop drawing because mDataSet is null.
     */
    fun clear() {
        mDataSet = null

        mMaxFlagTimes = -1
        mCurUpFlagTimes = -1
        mCurDownFlagTimes = -1
    }

    fun setFlagClickListener(listener: OnChartValueSelectedListener?) {
        mFlagClickListener = listener
    }

    private fun addFlagViews(canvas: Canvas) {
        if (mDataSet != null) {
            // 需要重置当前记录的flag条数
            mMaxFlagTimes = -1
            mCurUpFlagTimes = -1
            mCurDownFlagTimes = -1

            val ds = mDataSet
            val entries = ds?.values ?: return
            if (entries.isEmpty()) {
                return
            }

            val trans = mChart.getTransformer(ds.axisDependency, ds.axisDependencyIndex)

            // 从中间向两边绘制
            val len = entries.size
            // Order example: with 5 entries midIndex is 2, so indices 1 and 0 are drawn first,
            // then 2, 3 and 4; with 1 entry only index 0 is drawn.
            var midIndex = len / 2
            if (midIndex > 0) {
                var i = midIndex - 1
                while (i >= 0) {
                    val e = entries[i]
                    addSingleFlag(canvas, e, trans, i--)
                }
            }

            if (midIndex < len) {
                while (true) {
                    val e = entries[midIndex]
                    addSingleFlag(canvas, e, trans, midIndex++)
                    if (midIndex >= len) {
                        break
                    }
                }
            }
        }
    }

    private fun addSingleFlag(canvas: Canvas, entry: Entry, trans: Transformer, index: Int) {
        // Entries that are not FlagEntry are skipped without error.
        if (entry is FlagEntry) {
            // 只有存在Flag文字 && 设置了Flag颜色 时才能绘制
            if (!TextUtils.isEmpty(entry.flagText) && entry.flagColor != -1) {
                mPositions[0] = entry.x
                mPositions[1] = entry.y

                // 判断当前Flag是否选中
                mDrawFlag.setIsSelected(mCurSelectEntry === entry)

                // 转换成像素坐标
                trans.pointValuesToPixel(mPositions)
                setFlagParamas(canvas, entry, mPositions)
            }
        }
    }

    /**
     * Order matters: color, position and text are set, then the row limit, gravity and offset,
     * then measureView and draw.
     */
    private fun setFlagParamas(canvas: Canvas, flagEntry: FlagEntry?, positions: FloatArray) {
        val dataSet = mDataSet
        if (flagEntry != null && dataSet != null) {
            // 设置Flag的颜色、位置和文字
            mDrawFlag
                    .setColor(flagEntry.flagColor)
                    .setPos(positions[0], positions[1])
                    .setText(flagEntry.flagText)

            // 获取图表可视区高度，计算最多可绘制的flag条数
            val viewPortHandler = mChart.viewPortHandler
            val viewPortHeight = viewPortHandler.contentBottom() - viewPortHandler.contentTop()
            // Computed once per pass. Example: a 400 px tall content area with flagHeight 40 gives
            // 400 / 80 = 5 rows per side; if the area is shorter than two flags the limit is 0.
            if (mMaxFlagTimes < 0) {
                mMaxFlagTimes = (viewPortHeight / (2 * mDrawFlag.flagHeight)).toInt()

                mCurUpFlagTimes = 1
                mCurDownFlagTimes = 1
            }

            // 判断位置 - 上下左右

            val xCenter = (dataSet.xMax + dataSet.xMin) / 2
            val yCenter = (dataSet.yMax + dataSet.yMin) / 2
            var gravity = if (flagEntry.x > xCenter) {
                Gravity.LEFT
            } else {
                Gravity.RIGHT
            }

            // Entries above the y midpoint are combined with BOTTOM and use the down counter; the
            // rest get TOP and use the up counter.
            if (flagEntry.y > yCenter) {
                gravity = gravity or Gravity.BOTTOM

                // Rows wrap around: with a limit of 5 the sixth flag on this side reuses row 1;
                // with a limit of 0 every flag uses row 1.
                if (mCurDownFlagTimes > mMaxFlagTimes) {
                    mCurDownFlagTimes = 1
                }

                // Example: viewPortHeight 400, flagHeight 40, second down row, pixel y 150 gives
                // 200 + 40 − 150 = 90, and 40 is passed after subtracting 50.
                val tempMarin = (viewPortHeight / 2 + mDrawFlag.flagHeight * (mCurDownFlagTimes - 1) - positions[1])
                mDrawFlag.setGravity(gravity, (tempMarin - 50).toInt())
                mCurDownFlagTimes++
            } else {
                gravity = gravity or Gravity.TOP

                if (mCurUpFlagTimes > mMaxFlagTimes) {
                    mCurUpFlagTimes = 1
                }
                // Example: pixel y 300, flagHeight 40, first up row, extraTopOffset 10 gives 300 −
                // 40 − 10 = 250, and 200 is passed.
                val tempMarin = positions[1] - mDrawFlag.flagHeight * mCurUpFlagTimes - mChart.extraTopOffset
                mDrawFlag.setGravity(gravity, (tempMarin - 50).toInt())
                mCurUpFlagTimes++
            }

            // Measures after all setters so the draw uses this flag's text and gravity rather than
            // the previous flag's.
            mDrawFlag.measureView()

            mDrawFlag.draw(canvas)
        }
    }
}
