/*
 * Draws a two-sided horizontal chart. An orange circle marked "0" sits at the bottom centre, a
 * blue axis runs to its left for the decrease entries, and a red axis runs to its right for the
 * growth entries, each with its own tick values. setEntries sorts both lists by x and stores them.
 * In onDraw, each side derives tick values from its smallest and largest x, turns them into a
 * pixels-per-unit factor in mScaleX, draws the ticks (which also sets mOffsetX) and then draws
 * markers that reuse both fields, so these three steps must run in this order for each side. Each
 * marker is a vertical stem, a dot and a two-line label whose rectangle is recorded, so a tap on
 * ACTION_UP can be traced back to its entry and reported through onStockListener.
 */
package com.calnetor.iia.paper.morning.main.heatgrowthrate.v2

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import java.text.DecimalFormat
import java.util.Arrays
import java.util.Collections
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.pow

class HeatGrowthAndDecreaseRateView : View {

    companion object {

        private const val TAG = "HeatDecreaseRateView"

        /**
         * Number of vertical bands the marker dots cycle through in calculateYPosition; the sixth
         * entry reuses the first band.
         */
        private const val DIVIDE_PARTS = 5

        private const val GRANULARITY = 2

        /**
         * Floats stored per point in transform: an x value followed by a y value.
         */
        private const val AXIS_COUNT = 2
    }

    /**
     * Pixel shift added to scaled x values. It is written by drawDecreaseAxis or drawGrowthAxis
     * and read by the marker drawing that follows, so it holds the value of whichever side drew
     * its axis last.
     */
    private var mOffsetX = 0f

    /**View 实际高度*/
    private var mViewHeight = 0f

    /**View 实际宽度*/
    private var mViewWidth = 0f

    data class RateRect(
        /**起始点 X 坐标*/
        var startX: Float,
        /**结束点 X 坐标*/
        var endX: Float
    )

    /**
     * Invoked on a tap with the tapped entry's value and data.
     */
    var onStockListener: ((String?, Any?) -> Unit)? = null

    /**
     * Holds the decrease entries followed by the growth entries. This matches the order in which
     * onDraw records label rectangles in mTextAreaBoundsList, so a rectangle's index selects its
     * entry here.
     */
    private val mEntries: MutableList<Entry> = mutableListOf()

    private var mGrowthEntries: List<Entry>? = null

    private var mDecreaseEntries: List<Entry>? = null

    private val mTextBounds = Rect()

    private val mRectBounds = RectF()

    /**
     * Pixels per x unit for the side currently being drawn; set by calculateDecreaseScaleX or
     * calculateGrowthScaleX and applied by transform.
     */
    private var mScaleX = 1f

    /**默认文字的尺寸：12sp*/
    private var mDefaultTextSize = sp2px(12f).toFloat()

    /**蓝色 - 空方*/
    private var mColorB3 = Color.parseColor("#3d7dff")

    /**红色 - 多方*/
    private var mColorR3 = Color.parseColor("#e6190d")

    /**橙色 - 0*/
    private var mColorO3 = Color.parseColor("#FF950A")

    /**灰色 - 坐标轴文字*/
    private var mColorH7 = Color.parseColor("#7e7e7e")

    /**蓝色 - 左侧坐标轴*/
    private var mColorB2 = Color.parseColor("#3d7dff")

    /**红色 - 右侧坐标轴*/
    private var mColorR2 = Color.parseColor("#fd796e")

    /**白色*/
    private var mColorW1 = Color.parseColor("#ffffff")

    /**灰色*/
    private var mColorH5 = Color.parseColor("#a5a5a5")

    /**黑色 - 标题*/
    private var mColorTitle = Color.parseColor("#333333")

    /**浅绿色 - 情感利空*/
    private var mColorDesc1 = Color.parseColor("#17B449")

    /**灰色 - 情感中性*/
    private var mColorDesc2 = Color.parseColor("#666666")

    /**浅红色 - 情感利好*/
    private var mColorDesc3 = Color.parseColor("#FF4439")

    /**中心圆半径*/
    private var mCircleRadius = dp2px(8f).toFloat()

    /**坐标轴下方刻度文字区域高度：11dp*/
    private var mScaleValueHeight = dp2px(11f).toFloat()

    /**点半径*/
    private var mPointRadius = dp2px(3f).toFloat()

    private var dp05 = dp2px(0.5f).toFloat()

    private var dp1 = dp2px(1f).toFloat()

    private var dp2 = dp2px(2f).toFloat()

    private var dp3 = dp2px(3f).toFloat()

    private var dp4 = dp2px(4f).toFloat()

    private var dp5 = dp2px(5f).toFloat()

    private var dp6 = dp2px(6f).toFloat()

    /**
     * Hit rectangles of the marker labels, one per drawn marker, in draw order; cleared at the
     * start of every onDraw.
     */
    private val mTextAreaBoundsList = mutableListOf<RectF>()

    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Shared by lines and filled dots. Each user sets style and colour before drawing, so no call
     * may rely on the state left by another.
     */
    private lateinit var mPaint: Paint

    /**
     * Every constructor sets up both paints the same way; mPaint is lateinit and must be assigned
     * here before the first draw.
     */
    constructor(context: Context?) : super(context) {
        mTextPaint.style = Paint.Style.FILL
        mTextPaint.textSize = mDefaultTextSize
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        mTextPaint.style = Paint.Style.FILL
        mTextPaint.textSize = mDefaultTextSize
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mTextPaint.style = Paint.Style.FILL
        mTextPaint.textSize = mDefaultTextSize
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    }

    /**
     * Rounds to one significant digit; d is the power of ten that moves the first digit just left
     * of the decimal point. Example: 123.0 gives log10 2.09, ceil 3, d = -2; 123 × 0.01 rounds to
     * 1, and dividing back gives 100. For 0.0456, d = 2, 4.56 rounds to 5 and the result is 0.05.
     * Zero, NaN and infinity give 0.
     */
    fun Double.roundToNextSignificant(): Float {
        if (isInfinite() || isNaN() || this == 0.0) {
            return 0f
        }

        val absValue = abs(this)

        val d = 1 - ceil(log10(absValue)).toFloat().toInt()
        val pw = 10.0.pow(d.toDouble()).toFloat()
        return Math.round(this * pw) / pw
    }

    /**
     * Returns the next representable double above this one by stepping the raw bit pattern: one
     * step up for non-negative values, and one step down in bits for negatives, which moves them
     * toward zero. Adding 0.0 first turns -0.0 into +0.0, so the step goes upward.
     */
    fun Double.nextUp(): Double {
        if (this == Double.POSITIVE_INFINITY) {
            return this
        } else {
            val d = this + 0.0
            return java.lang.Double.longBitsToDouble(java.lang.Double.doubleToRawLongBits(d) + if (d >= 0.0) 1L else -1L)
        }
    }

    fun setEntries(decreaseEntries: List<Entry>?, growthEntries: List<Entry>?) {
        // When both lists are null or empty the call is ignored and the previously set entries
        // stay on screen.
        if ((growthEntries.isNullOrEmpty() && decreaseEntries.isNullOrEmpty())) {
            return
        }

        mEntries.clear()
        mTextAreaBoundsList.clear()
        mDecreaseEntries = null
        mGrowthEntries = null

        decreaseEntries?.let {
            if (it.isNotEmpty()) {
                // Sorts the caller's list in place by x, so its first and last items are the
                // minimum and maximum later read by calculateAxisValues.
                Collections.sort(it) { pre, next -> pre.x.compareTo(next.x) }

                mDecreaseEntries = it
                mEntries.addAll(it)
            }
        }

        growthEntries?.let {
            if (it.isNotEmpty()) {
                Collections.sort(it) { pre, next -> pre.x.compareTo(next.x) }

                mGrowthEntries = it
                mEntries.addAll(it)
            }
        }

        // Requests a redraw; postInvalidate may be called off the UI thread.
        postInvalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var defaultW = dp2px(300f)
        var defaultH = dp2px(188f)

        // resolveSize uses the spec size for an exact spec, the smaller of default and spec for an
        // at-most spec, and the default (300dp by 188dp) when unspecified; the result is then
        // raised to the suggested minimum.
        val measureW = View.resolveSize(defaultW, widthMeasureSpec).coerceAtLeast(suggestedMinimumWidth)
        val measureH = View.resolveSize(defaultH, heightMeasureSpec).coerceAtLeast(suggestedMinimumHeight)

        setMeasuredDimension(measureW, measureH)
    }

    override fun onDraw(canvas: Canvas) {
        // Cleared here because renderMarker appends one rectangle per marker during this pass;
        // leftover rectangles would shift the indices against mEntries.
        mTextAreaBoundsList.clear()

        mViewWidth = width.toFloat()
        mViewHeight = height.toFloat()

        // 绘制坐标轴
        drawCircle(canvas)
        drawAxisLine(canvas)

        // 绘制空方
        mDecreaseEntries?.let {
            if (it.isNotEmpty()) {
                // Each side computes its own tick values and scale, so the same x value can land
                // at different distances from the centre on the two sides.
                val axisSaleValues = calculateAxisValues(it)

                calculateDecreaseScaleX(axisSaleValues)

                drawDecreaseAxis(canvas, axisSaleValues)

                drawDecreaseMarkers(canvas, it)
            }
        }

        // 绘制多方
        mGrowthEntries?.let {
            if (it.isNotEmpty()) {
                val axisSaleValues = calculateAxisValues(it)

                calculateGrowthScaleX(axisSaleValues)

                drawGrowthAxis(canvas, axisSaleValues)

                drawGrowthMarkers(canvas, it)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {

            // Returning true for DOWN and MOVE keeps the gesture coming to this view so that the
            // UP event arrives.
            MotionEvent.ACTION_DOWN -> true

            MotionEvent.ACTION_UP -> handlerTouchUp(event)

            MotionEvent.ACTION_MOVE -> true

            else -> super.onTouchEvent(event)
        }
    }

    /**
     * Tests the UP position against every stored label rectangle; where rectangles overlap, each
     * one fires the listener for its own entry. The event is consumed even when nothing is hit.
     */
    fun handlerTouchUp(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        mTextAreaBoundsList.forEachIndexed { index, bound ->
            if (bound.contains(x, y)) {
                // Skips any rectangle whose index has no matching entry.
                if (mEntries.size > index) {
                    val entry = mEntries[index]
                    onStockListener?.invoke(entry.value, entry.data)
                }
            }
        }

        return true
    }

    /**
     * Usable width of the left axis runs from the left edge to just before the circle, and the
     * full tick span is mapped onto it. Example: width 1080, radius 24 and dp1 3 give 513 px, so
     * ticks 0..12 give 42.75 px per unit. Null or empty values leave mScaleX unchanged.
     */
    private fun calculateDecreaseScaleX(axisValues: FloatArray?) {
        val viewPortWidth = mViewWidth / 2 - mCircleRadius - dp1 - 0

        // 缩放系数
        if (axisValues != null && axisValues.isNotEmpty()) {

            val axisRange = axisValues[axisValues.size - 1] - axisValues[0]

            mScaleX = viewPortWidth / axisRange
        }
    }

    private fun calculateGrowthScaleX(axisValues: FloatArray?) {
        // Width to the right of the circle: the whole width minus the centre, the radius and 1dp,
        // using the same span-to-width mapping as the left side.
        val viewPortWidth = mViewWidth - (mViewWidth / 2 + mCircleRadius + dp1)

        // 缩放系数
        if (axisValues != null && axisValues.isNotEmpty()) {

            val axisRange = axisValues[axisValues.size - 1] - axisValues[0]

            mScaleX = viewPortWidth / axisRange
        }
    }

    /**绘制空方 蓝色坐标轴刻度*/
    private fun drawDecreaseAxis(canvas: Canvas, values: FloatArray?) {
        // Baseline of both axes, leaving room below for the circle and the tick labels; every
        // drawing method uses this same expression.
        val axisTop = mViewHeight - mCircleRadius - dp3 - mScaleValueHeight

        if (values != null && values.isNotEmpty()) {
            val xPoints = transform(values)
            // Shifts the points so the smallest tick lands at twice the circle radius from the
            // left edge; every other tick lands at that position plus (value - smallest) ×
            // mScaleX.
            mOffsetX = mCircleRadius * 2 - values[0] * mScaleX

            if (xPoints != null && xPoints.isNotEmpty()) {
                var valueIndex = 0
                var i = 0

                while (i < xPoints.size) {
                    // xPoints holds x,y pairs, so i == size - 2 is the last tick, the one nearest
                    // the circle. It is skipped, but valueIndex still advances to keep values and
                    // points paired.
                    if (i == xPoints.size - 2) {
                        i += 2
                        valueIndex++
                        continue
                    }

                    drawLine(
                        DrawLineParams(
                            canvas = canvas,
                            posX = xPoints[i] + mOffsetX,
                            posY = axisTop,
                            lineEndX = xPoints[i] + mOffsetX,
                            lineEndY = axisTop - dp2px(4f),
                            color = mColorB2,
                            lineWidth = dp1,
                        )
                    )

                    val value = values[valueIndex]
                    // Shows one or two decimals: 4 becomes "4.0", 0.25 stays "0.25" and 1.234
                    // becomes "1.23".
                    val valueStr = DecimalFormat("##0.0#").format(value.toDouble())

                    val textWidth = getTextWidth(valueStr)
                    val textHeight = getTextHeight()
                    drawText(
                        DrawTextParams(
                            canvas = canvas,
                            text = valueStr,
                            posX = xPoints[i] + mOffsetX - (textWidth / 2),
                            posY = axisTop + textHeight,
                            color = mColorH7,
                            isBold = false,
                        )
                    )

                    i += 2
                    valueIndex++
                }
            }
        }
    }

    /**绘制多方 红色坐标轴刻度*/
    private fun drawGrowthAxis(canvas: Canvas, values: FloatArray?) {
        val axisTop = mViewHeight - mCircleRadius - dp3 - mScaleValueHeight

        if (values != null && values.isNotEmpty()) {
            val xPoints = transform(values)
            // Places the smallest tick one radius left of the centre.
            mOffsetX = mViewWidth / 2 - values[0] * mScaleX - mCircleRadius

            if (xPoints != null && xPoints.isNotEmpty()) {
                var valueIndex = 0
                var i = 0

                while (i < xPoints.size) {
                    // Skips the first tick, the one nearest the circle, while still advancing
                    // valueIndex.
                    if (i == 0) {
                        i += 2
                        valueIndex++
                        continue
                    }

                    drawLine(
                        DrawLineParams(
                            canvas = canvas,
                            posX = xPoints[i] + mOffsetX,
                            posY = axisTop,
                            lineEndX = xPoints[i] + mOffsetX,
                            lineEndY = axisTop - dp2px(4f),
                            color = mColorR2,
                            lineWidth = dp1,
                        )
                    )

                    val value = values[valueIndex]
                    val valueStr = DecimalFormat("##0.0#").format(value.toDouble())

                    val textWidth = getTextWidth(valueStr)
                    val textHeight = getTextHeight()
                    drawText(
                        DrawTextParams(
                            canvas = canvas,
                            text = valueStr,
                            posX = xPoints[i] + mOffsetX - (textWidth / 2),
                            posY = axisTop + textHeight,
                            color = mColorH7,
                            isBold = false,
                        )
                    )

                    i += 2
                    valueIndex++
                }
            }
        }
    }

    /**绘制左侧空方标记*/
    private fun drawDecreaseMarkers(canvas: Canvas, entries: List<Entry>?) {
        if (entries.isNullOrEmpty()) {
            return
        }

        // Marker x positions go through the same transform and mOffsetX as the axis ticks just
        // drawn, so the markers line up with the blue ticks.
        val values = FloatArray(entries.size) {
            entries[it].x
        }

        val xPoints = transform(values)

        if (xPoints != null && xPoints.isNotEmpty()) {
            val renderPts = FloatArray(xPoints.size)
            var i = 0
            var count = 0

            while (i < xPoints.size) {
                // 更改坐标位置便于绘制
                val posX = xPoints[i] + mOffsetX
                // Each stem starts at the axis and rises to a height that depends only on the
                // entry's position in the sorted list.
                val topY = mViewHeight - mCircleRadius - dp3 - mScaleValueHeight
                val bottomY = calculateYPosition(count)

                // 选定点画垂线
                drawLine(
                    DrawLineParams(
                        canvas = canvas,
                        posX = posX,
                        posY = topY,
                        lineEndX = posX,
                        lineEndY = bottomY,
                        color = mColorB3,
                        lineWidth = dp05,
                    )
                )

                // 垂线端点绘制点
                mPaint.apply {
                    style = Paint.Style.FILL
                    color = mColorB3
                }
                canvas.drawCircle(posX, bottomY, mPointRadius, mPaint)

                // Stores each dot's pixel position as an x,y pair for renderMarker, which walks
                // the same pairs in the same order as entries.
                renderPts[i] = posX
                renderPts[i + 1] = bottomY

                i += 2
                count++
            }

            // Keeps left-side labels from extending past the left axis end toward the circle.
            val markerLimitWidth = mViewWidth / 2 - mCircleRadius - dp1
            renderMarker(canvas, markerLimitWidth, renderPts, entries)
        }
    }

    /**绘制右侧多方标记*/
    private fun drawGrowthMarkers(canvas: Canvas, entries: List<Entry>?) {
        if (entries.isNullOrEmpty()) {
            return
        }

        val values = FloatArray(entries.size) {
            entries[it].x
        }

        val xPoints = transform(values)

        if (xPoints != null && xPoints.isNotEmpty()) {
            val renderPts = FloatArray(xPoints.size)
            var i = 0
            var count = 0

            while (i < xPoints.size) {
                // 更改坐标位置便于绘制
                val posX = xPoints[i] + mOffsetX + mCircleRadius + dp1
                val topY = mViewHeight - mCircleRadius - dp3 - mScaleValueHeight
                val bottomY = calculateYPosition(count)

                // 选定点画垂线
                drawLine(
                    DrawLineParams(
                        canvas = canvas,
                        posX = posX,
                        posY = topY,
                        lineEndX = posX,
                        lineEndY = bottomY,
                        color = mColorR3,
                        lineWidth = dp05,
                    )
                )

                // 垂线端点绘制点
                mPaint.apply {
                    style = Paint.Style.FILL
                    color = mColorR3
                }
                canvas.drawCircle(posX, bottomY, mPointRadius, mPaint)

                renderPts[i] = posX
                renderPts[i + 1] = bottomY

                i += 2
                count++
            }

            // Right-side labels may extend up to the view's right edge.
            val markerLimitWidth = mViewWidth - 0
            renderMarker(canvas, markerLimitWidth, renderPts, entries)
        }
    }

    /**
     * A null sentiment gives null, so no subtitle is drawn; otherwise only the sign of the value
     * picks one of three labels.
     */
    private fun getDesc(sentiment: Double?): String? {
        return if (sentiment == null) {
            null
        } else when {
            sentiment < 0 -> "情感：利空偏向"
            sentiment > 0 -> "情感：利好偏向"
            else -> "情感：中性"
        }
    }

    /**
     * Colour paired with getDesc: green for negative, red for positive, grey for zero, and null
     * when there is no sentiment.
     */
    private fun getDescColor(sentiment: Double?): Int? {
        return if (sentiment == null) {
            null
        } else when {
            sentiment < 0 -> mColorDesc1
            sentiment > 0 -> mColorDesc3
            else -> mColorDesc2
        }
    }

    /**
     * Lays out one two-line label per dot, with the title above the sentiment line. The label
     * width is the wider of the two lines; if the label would run past limitWidth, it is slid left
     * by the overflow. Example: a dot at 900 with width 250 and limit 1080 would end at 1150, so
     * it starts at 830 instead. Each label adds exactly one rectangle to mTextAreaBoundsList,
     * which keeps the tap index aligned with mEntries.
     */
    private fun renderMarker(canvas: Canvas, limitWidth: Float, dstPts: FloatArray, entries: List<Entry>?) {
        var i = 0
        var entriesIndex = 0

        while (i < dstPts.size) {
            val posX = dstPts[i]
            // dstPts holds x,y pairs, so entriesIndex advances by one while i advances by two.
            val posY = dstPts[i + 1]

            if (!entries.isNullOrEmpty()) {
                val entry = entries[entriesIndex]

                // 计算点击区域
                val sentiment = entry.sentiment
                val sentimentDesc = getDesc(sentiment)
                val sentimentDescColor = getDescColor(sentiment)

                val name = entry.value
                val nameWidth = getTextWidth(name ?: "")
                val descWidth = getTextWidth(sentimentDesc ?: "")

                val itemWidth = max(nameWidth, descWidth)
                val itemHeight = getTextHeight() * 2

                var startX = posX
                var endX = posX + itemWidth

                if (endX > limitWidth) {
                    val offset = endX - limitWidth
                    startX -= offset
                }

                val markerRectWidth = itemWidth

                // The hit rectangle runs vertically from 6dp plus one text height plus 1dp above
                // the dot to 6dp below it, and horizontally from startX across the label width.
                val markerBGTop = posY - dp6 - (itemHeight / 2) - dp1
                val markerBGBottom = posY + dp6

                var rectStartY = markerBGTop
                var rectEndY = markerBGBottom
                var rectStartX = startX
                var rectEndX = startX + markerRectWidth

                mRectBounds.set(rectStartX, rectStartY, rectEndX, rectEndY)
                // A new RectF is stored for each label because mRectBounds is reused and
                // overwritten by the next one.
                val rectBounds = RectF(rectStartX, rectStartY, rectEndX, rectEndY)
                mTextAreaBoundsList.add(rectBounds)

                // 打标 - 副标题（情感利空 情感利好 情感中性）
                drawText(
                    DrawTextParams(
                        canvas = canvas,
                        text = sentimentDesc ?: "",      // 副标题
                        posX = startX - (dp6 * 2),
                        posY = posY - dp6,
                        color = sentimentDescColor ?: mColorDesc2,
                        isBold = false,
                    )
                )

                // 打标 - 标题
                drawText(
                    DrawTextParams(
                        canvas = canvas,
                        text = name ?: "",  // 标题
                        posX = startX - (dp6 * 2),
                        posY = posY - dp6 - itemHeight / 2 - dp1,
                        color = mColorTitle,
                        isBold = false,
                    )
                )
            }

            i += 2
            entriesIndex++
        }
    }

    private fun drawCircle(canvas: Canvas) {
        // The circle's centre is the shared origin of both axes: horizontally centred and on the
        // axis baseline.
        val cx = mViewWidth / 2
        val cy = mViewHeight - mCircleRadius - dp3 - mScaleValueHeight

        mPaint.apply {
            style = Paint.Style.FILL
            color = mColorO3
        }
        canvas.drawCircle(cx, cy, mCircleRadius, mPaint)

        val text = "0"
        val textWidth = getTextWidth(text)
        val textHeight = getTextHeight()
        val posX = cx - textWidth / 2
        // The baseline of the "0" label is 3dp above the bottom edge, below the circle.
        val posY = mViewHeight - dp3
        drawText(
            DrawTextParams(
                canvas = canvas,
                text = text,
                posX = posX,
                posY = posY,
                color = mColorH7,
                isBold = false
            )
        )
    }

    /**绘制坐标轴*/
    private fun drawAxisLine(canvas: Canvas) {
        // Both segments stop one radius plus 1dp short of the centre, leaving a gap around the
        // circle.
        val height = mViewHeight - mCircleRadius - dp3 - mScaleValueHeight

        // 左侧坐标轴
        drawLine(
            DrawLineParams(
                canvas = canvas,
                posX = 0f,
                posY = height,
                lineEndX = mViewWidth / 2 - mCircleRadius - dp1,
                lineEndY = height,
                color = mColorB2,
                lineWidth = dp2,
            )
        )

        // 右侧坐标轴
        drawLine(
            DrawLineParams(
                canvas = canvas,
                posX = mViewWidth / 2 + mCircleRadius + dp1,
                posY = height,
                lineEndX = mViewWidth,
                lineEndY = height,
                color = mColorR2,
                lineWidth = dp2,
            )
        )
    }

    /**计算X轴刻度*/
    private fun calculateAxisValues(entries: List<Entry>): FloatArray? {
        // After the sort in setEntries these are the smallest and largest x values, and two is
        // passed as the interval count. An empty list gives 0 and 0, which widens to ticks -1, 0
        // and 1.
        val min = if (entries.isEmpty()) 0f else entries[0].x
        val max = if (entries.isEmpty()) 0f else entries[entries.size - 1].x
        return computeAxisValues(min, max, 2)
    }

    /**计算点的 Y 轴坐标*/
    private fun calculateYPosition(index: Int): Float {
        // Indices wrap every DIVIDE_PARTS, so the dots cycle through five bands. Example: an axis
        // baseline of 500 gives bands 100 high, so index 0 sits at 450, index 1 at 350, index 4 at
        // 50, and index 5 returns to 450.
        var i = index
        if (i >= DIVIDE_PARTS) {
            i %= DIVIDE_PARTS
        }

        val totalHeight = mViewHeight - mCircleRadius - dp3 - mScaleValueHeight
        // 总共5份，每份的高度
        val partHeight = totalHeight / DIVIDE_PARTS
        // 取第 i 份的中间位置
        val position = i + 0.5f
        // 位置 * 每份的高度
        // 总高度减去已有的距离
        return totalHeight - partHeight * position
    }

    /**转换坐标到实际位置*/
    private fun transform(xPoints: FloatArray?): FloatArray? {
        if (xPoints == null || xPoints.isEmpty()) {
            return null
        }

        // 绘制的点
        val pts = FloatArray(xPoints.size * AXIS_COUNT)

        for (i in xPoints.indices) {
            pts[i * AXIS_COUNT] = xPoints[i]
            // y 值
            pts[i * AXIS_COUNT + 1] = 0f
        }

        val matrix = Matrix()
        // Only x is scaled, by the current mScaleX, with no translation; callers add mOffsetX
        // themselves.
        matrix.setScale(mScaleX, 1f)

        Log.i(TAG, "before: ${Arrays.toString(pts)}")
        // 点绘制的位置（像素）
        matrix.mapPoints(pts)
        Log.i(TAG, "after : ${Arrays.toString(pts)}")

        return pts
    }

    /**
     * dp转px
     *
     * @param dpVal dp值
     * @return 转换后的px值
     */
    fun dp2px(dpVal: Float): Int {
        // Uses the system display metrics rather than the view's context, and truncates the result
        // to whole pixels.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dpVal,
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    /**
     * sp转px
     *
     * @param spVal sp值
     * @return  转换后的px值
     */
    fun sp2px(spVal: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            spVal, Resources.getSystem().displayMetrics
        ).toInt()
    }


    private fun drawText(params: DrawTextParams) {
        // Empty text is not drawn at all.
        if (TextUtils.isEmpty(params.text)) {
            return
        }

        mTextPaint.getTextBounds(params.text, 0, params.text.length, mTextBounds)
        mTextPaint.color = params.color
        mTextPaint.isFakeBoldText = params.isBold

        params.canvas.drawText(params.text, params.posX, params.posY, mTextPaint)
    }

    private fun drawLine(params: DrawLineParams) {
        mPaint.apply {
            // Switches the shared paint to stroke mode; dots drawn afterwards set it back to FILL.
            style = Paint.Style.STROKE
            strokeWidth = params.lineWidth  // 实线线宽
            color = params.color
            params.canvas.drawLine(
                params.posX, params.posY,
                params.lineEndX, params.lineEndY, this
            )
        }
    }

    private fun getTextWidth(text: String): Float {
        return if (TextUtils.isEmpty(text)) {
            0f
        } else {
            mTextPaint.measureText(text, 0, text.length)
        }
    }

    private fun getTextHeight(): Float {
        val fontMetrics = mTextPaint.fontMetrics
        // Full line height from ascent to descent at the current text size, used for label spacing
        // and for the hit-rectangle height.
        return fontMetrics.descent - fontMetrics.ascent
    }

    /**计算刻度*/
    private fun computeAxisValues(min: Float, max: Float, labelCount: Int): FloatArray? {
        // Builds evenly spaced tick values that cover min..max. Example: 1.2 to 8.7 with two
        // intervals gives range 7.5, and interval 3.75 rounds to 4. The start is floor(1.2/4)×4 =
        // 0 and the end is ceil(8.7/4)×4 = 12, so the ticks are 0, 4, 8 and 12.
        var yMin = min
        var yMax = max
        var range = abs(yMax - yMin).toDouble()

        // 最大最小值相同时，上下各扩展 1
        if (range == 0.0) {
            // Equal ends would give a zero interval, so they are widened; for example, 3 and 3
            // become 2 and 4, which gives ticks 2, 3 and 4.
            yMax = (ceil(yMax.toDouble()) + 1.0).toFloat()
            yMin = (floor(yMin.toDouble()) - 1.0).toFloat()
            range = abs(yMax - yMin).toDouble()
        }

        var values = FloatArray(0)
        if (labelCount == 0 || range < 0.0 || java.lang.Double.isInfinite(range)) {
            return null
        }

        var interval = (range / labelCount).roundToNextSignificant().toDouble()
        val mostSignificantDecimal = 10.0.pow(log10(interval)).roundToNextSignificant().toDouble()
        if ((interval / mostSignificantDecimal).toInt() > 5) {
            interval = floor(10 * mostSignificantDecimal)
        }

        var axisMinimum = if (interval == 0.0) 0.0 else floor(yMin / interval) * interval
        // nextUp raises the upper end by one representable step, so rounding accumulated in the
        // counting loop still includes the last tick.
        val axisMaximum = if (interval == 0.0) 0.0 else (ceil(yMax / interval) * interval).nextUp()

        var n = 0
        if (interval != 0.0) {
            var x = axisMinimum
            // Counts ticks by stepping exactly as the fill loop below does, so n matches the
            // number of values written.
            while (x <= axisMaximum) {
                ++n
                x += interval
            }
        }

        if (n > 0) {
            values = FloatArray(n)
        }
        for (i in 0 until n) {
            // 避免出现 -0.0
            if (axisMinimum == 0.0) {
                axisMinimum = 0.0
            }
            values[i] = axisMinimum.toFloat()
            axisMinimum += interval
        }
        return values
    }
}
