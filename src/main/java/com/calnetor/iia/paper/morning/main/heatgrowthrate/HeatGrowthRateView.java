/*
 * Draws a horizontal chart: a filled circle at the bottom-left holding two captions, an axis line
 * with rounded tick values, and, for each entry, a dot on the axis joined by a vertical line to a
 * boxed text label at a staggered height. setEntries sorts the entries by x and triggers a redraw.
 * onDraw must run calculateAxisValues, then calculateScaleX (sets mScaleX), then drawAxis
 * (drawGraduate sets mOffsetX), then drawMarkers, which reads both values. renderMarker rebuilds
 * mTextAreaBoundsList so that position i matches entry i, and onTouchEvent uses that match on
 * ACTION_UP to report the tapped entry to the listener.
 */
package com.calnetor.iia.paper.morning.main.heatgrowthrate;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * @Description 热度上升情况图
 */
public class HeatGrowthRateView extends View {
    /**
     * Log tag used by the before and after dumps in transform.
     */
    public static final String TAG = "HeatGrowthRateView";

    /**
     * Kept sorted ascending by x: calculateAxisValues reads its first and last items as min and
     * max, and its positions match the positions in mTextAreaBoundsList.
     */
    protected List<Entry> mEntries = new ArrayList<>();
    private OnMarkerClickListener mListener;

    public static final String HEAT = "热度";
    public static final String RISE = "上升";

    public static final int DIVIDE_PARTS = 5;
    public static final int GRANULARITY = 2;

    /**
     * Rebuilt on every draw in renderMarker, one rectangle per label in entry order, and read by
     * onTouchEvent for hit testing.
     */
    private List<RectF> mTextAreaBoundsList = new ArrayList<>();
    private Rect mTextBounds = new Rect();
    private RectF mRectBounds = new RectF();

    /**
     * Pixels per axis unit, set by calculateScaleX. mOffsetX is set by drawGraduate so that the
     * first axis value lands at the circle's right edge.
     */
    private float mScaleX = 1f;
    private float mOffsetX;
    // View的宽高，在onDraw中更新
    private float mViewWidth;
    private float mViewHeight;

    // 默认文本字体大小
    private float mDefaultTextSize = sp2px(12);
    // 大图坐标系起始点圆圈半径
    private float mCircleRadius = dp2px(22);
    // 大图中每个尖端半径
    private float mPointRadius = dp2px(3);

    // 以像素为单位的常用尺寸
    private float dp05 = dp2px(0.5f);
    private float dp1 = dp2px(1);
    private float dp2 = dp2px(2);
    private float dp3 = dp2px(3);
    private float dp4 = dp2px(4);
    private float dp5 = dp2px(5);
    private float dp6 = dp2px(6);

    // 颜色常量
    private int mColorR2 = Color.parseColor("#fd796e");
    /**
     * Roles: R2 for the circle, axis line and ticks; R3 for dots, leader lines and label borders;
     * W1 for the captions and label fill; H7 for tick text; H5 for the empty-state text.
     */
    private int mColorR3 = Color.parseColor("#e6190d");
    private int mColorH7 = Color.parseColor("#7e7e7e");
    private int mColorW1 = Color.parseColor("#ffffff");
    private int mColorH5 = Color.parseColor("#a5a5a5");

    private Paint mTextPaint;
    /**
     * One shared shape paint, so every drawing step sets the style, colour and stroke it needs
     * before drawing.
     */
    private Paint mPaint;

    public HeatGrowthRateView(Context context) {
        this(context, null);
    }

    public HeatGrowthRateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeatGrowthRateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(mDefaultTextSize);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        init();
    }

    private void init() {

    }

    /**
     * 外部注入数据
     */
    public void setEntries(List<Entry> list) {
        // A null or empty list is ignored, so the previous entries stay on screen; this method
        // cannot clear the chart.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // Sorts the caller's list in place, and the view keeps that same list object, so later
        // changes the caller makes to it show up on the next draw.
        Collections.sort(list, (entry1, entry2) -> Float.compare(entry1.getX(), entry2.getX()));
        mEntries = list;
        invalidate();
    }

    /**
     * Asks for 300x188 dp; resolveSize uses the spec size under EXACTLY, the smaller of the two
     * under AT_MOST, and the desired size under UNSPECIFIED.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = dp2px(300);
        int height = dp2px(188);

        setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), resolveSize(width, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(height, heightMeasureSpec)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 更新View尺寸
        mViewWidth = getWidth();
        mViewHeight = getHeight();

        if (mEntries == null || mEntries.size() <= 0) {
            // 若无数据，绘制空数据展示
            drawEmpty(canvas);
        } else {
            // 绘制坐标轴
            float[] axisValues = calculateAxisValues();
            // Order matters: drawGraduate transforms with mScaleX, and drawMarkers needs the
            // mOffsetX that drawGraduate sets.
            calculateScaleX(axisValues);
            drawAxis(canvas, axisValues);
            // 绘制大图
            drawMarkers(canvas);
        }
    }

    /**
     * DOWN and MOVE are consumed so that the gesture's UP reaches this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                // 坐标x,y
                float x = event.getX();
                float y = event.getY();
                if (mTextAreaBoundsList != null) {
                    int index = 0;
                    // The first rectangle containing the point wins, and its position is the entry
                    // position. A tap outside every label is still consumed.
                    for (RectF rect : mTextAreaBoundsList) {
                        if (rect.contains(x, y)) {
                            // Guards against the entry list having been replaced with a shorter
                            // one since the last draw.
                            if (mEntries != null && mEntries.size() > index) {
                                Entry entry = mEntries.get(index);
                                if (mListener != null) {
                                    mListener.onClick(entry.getValue(), entry.getData());
                                }
                            }
                            return true;
                        }
                        index++;
                    }
                    return true;
                } else {
                    return true;
                }
            default:
        }
        return super.onTouchEvent(event);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mListener = listener;
    }

    /**
     * 计算坐标轴数值到像素的横向缩放比
     */
    private void calculateScaleX(float[] axisValues) {
        // The axis runs from the circle's right edge (2r) to the view's right edge. For example, a
        // width of 900 px and r = 66 give a content width of 768; axis values 0 to 100 give 7.68
        // px per unit.
        float offset = mCircleRadius * 2f;
        float contentWidth = mViewWidth - offset;
        if (axisValues != null && axisValues.length > 0) {
            mScaleX = contentWidth / (axisValues[axisValues.length - 1] - axisValues[0]);
        }
    }

    /**
     * 绘制坐标轴
     */
    private void drawAxis(Canvas canvas, float[] axisValues) {
        drawCircle(canvas);
        drawAxisLine(canvas);
        drawDescription(canvas);
        drawGraduate(canvas, axisValues);

    }

    /**
     * 绘制大图标注
     */
    private void drawMarkers(Canvas canvas) {
        if (mEntries == null || mEntries.size() <= 0) {
            return;
        }

        // Entry x values in sorted order; transform returns them as interleaved (scaled x, 0)
        // pairs, twice as long.
        float[] sources = new float[mEntries.size()];
        for (int i = 0; i < mEntries.size(); i++) {
            sources[i] = mEntries.get(i).getX();
        }

        float[] values = transform(sources);

        if (values != null && values.length > 0) {
            // 标签坐标数组，x 与 y 交替存放
            float[] markerArray = new float[values.length];

            float radius = mPointRadius;
            float x, y;
            // i walks the pairs and index counts entries, so index selects both the label height
            // and the entry.
            for (int i = 0, index = 0; i < values.length; i += 2, index++) {
                // 绘制每个小尖端
                x = values[i] + mOffsetX;
                // Dots sit on the axis line, at the circle centre's height.
                y = mViewHeight - mCircleRadius;
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mColorR3);
                canvas.drawCircle(x, y, radius, mPaint);

                // 小尖端与大标签的直线
                float x1 = x;
                float y1 = y;
                float y2 = calculateYPosition(index);

                drawLine(canvas, x1, y1, x, y2, mColorR3, dp05);

                // 将计算后的坐标存入数组，用于渲染大图标签
                markerArray[i] = x;
                markerArray[i + 1] = y2;
            }
            // 渲染每个大图标签
            renderMarker(canvas, markerArray);
        }
    }

    /**
     * 根据数据渲染大图标签
     */
    private void renderMarker(Canvas canvas, float[] pointArray) {
        float x, y; // 标签的锚点坐标
        float textWidth, textHeight; // 标签的文本宽度与高度
        // 点击区域与当前绘制的标签一一对应
        mTextAreaBoundsList.clear();
        int pos = 0;
        for (int i = 0; i < pointArray.length; i += 2) {
            x = pointArray[i];
            y = pointArray[i + 1];
            // 获取标签的文本区域
            if (mEntries != null && mEntries.size() > 0) {
                Entry entry = mEntries.get(pos);
                String text = entry.getValue();
                textWidth = getTextWidth(text);
                textHeight = getTextHeight();

                // 判断是否超过右边图表区域界限
                if (x + textWidth + 2 * dp6 > mViewWidth) {
                    x -= (x + textWidth + 2 * dp6 - mViewWidth);
                }
                // 矩形区域RectF坐标位置
                float sx = x, sy = y - textHeight / 2f - dp3, ex = x + textWidth + 2 * dp6,
                        ey = y + textHeight / 2f + dp3;
                // 更新 mRectBounds 用于绘制外边框
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp05);
                mPaint.setColor(mColorR3);
                mRectBounds.set(sx, sy, ex, ey);
                // Copied into a new RectF because mRectBounds is changed again straight after for
                // the inner fill.
                mTextAreaBoundsList.add(new RectF(sx, sy, ex, ey));
                canvas.drawRect(mRectBounds, mPaint);
                // 等比缩小 mRectBounds 用于绘制内部清除矩形
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mColorW1);
                // The white fill, inset by half a dp, leaves only a thin red border and covers the
                // top of the leader line and any earlier label under the box.
                mRectBounds.set(sx + dp05, sy + dp05, ex - dp05, ey - dp05);
                canvas.drawRect(mRectBounds, mPaint);
                // 绘制文本
                drawText(canvas, text, x + dp6, y + dp3 + dp1, mColorR3, false);
                pos++;
            }
        }
    }

    /**
     * 绘制圆形图
     */
    private void drawCircle(Canvas canvas) {
        // Circle of radius r tangent to the left and bottom edges, centred at (r, height - r).
        float x, y, radius;
        radius = mCircleRadius;
        x = mCircleRadius;
        y = mViewHeight - radius;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mColorR2);
        canvas.drawCircle(x, y, radius, mPaint);
    }

    /**
     * 绘制坐标轴横线
     */
    private void drawAxisLine(Canvas canvas) {
        float sx, sy, ex, ey;
        float y = mCircleRadius;
        // The variable y holds the radius, so the line starts at the circle's right edge.
        sx = y * 2;
        sy = mViewHeight - y;
        ex = mViewWidth;
        ey = sy;

        drawLine(canvas, sx, sy, ex, ey, mColorR2, dp2);
    }

    /**
     * 绘制坐标轴文本
     */
    private void drawDescription(Canvas canvas) {
        float x, y;
        float textWidth, textHeight;

        float offset = mCircleRadius;

        x = offset;
        y = mViewHeight - offset;

        // Both captions are centred using HEAT's width. The first baseline is dp3 above the circle
        // centre; the second is half a text height plus dp3 below it.
        textWidth = getTextWidth(HEAT);
        textHeight = getTextHeight();

        // 绘制第一个文本
        drawText(canvas, HEAT, x - textWidth / 2f, y - dp3, mColorW1, true);

        // 绘制第二个文本
        drawText(canvas, RISE, x - textWidth / 2f, y + textHeight / 2f + dp3, mColorW1, true);
    }

    /**
     * 绘制坐标轴刻度
     */
    private void drawGraduate(Canvas canvas, float[] axisValues) {
        float sx, sy, ex, ey;
        String text;

        sy = mViewHeight - mCircleRadius;
        ey = sy;

        if (axisValues != null && axisValues.length > 0) {
            float[] values = transform(axisValues);
            sx = mCircleRadius * 2f;
            // transform yields axisValues[i] * mScaleX, so adding this offset maps the first axis
            // value to 2r and the last to the view width.
            mOffsetX = sx - axisValues[0] * mScaleX;

            if (values != null && values.length > 0) {
                for (int i = 0, index = 0; i < values.length; i += 2, index++) {
                    // The first and last ticks are skipped; they would fall at the circle edge and
                    // at the right edge of the view.
                    if (i == 0 || i == values.length - 2) {
                        continue;
                    }
                    sx = values[i] + mOffsetX;
                    ex = sx;

                    // 绘制竖线
                    mPaint.setStrokeWidth(dp2px(1));
                    canvas.drawLine(sx, sy, ex, sy - dp2px(4), mPaint);

                    // 绘制文本
                    text = NumberFormatUtils.anyNumber2StringWithUnit(axisValues[index]);
                    float textWidth = getTextWidth(text);
                    float textHeight = getTextHeight();
                    float x = sx - textWidth / 2f;
                    // The baseline sits one text height below the axis, so the label hangs just
                    // under its tick.
                    float y = sy + textHeight;

                    drawText(canvas, text, x, y, mColorH7, false);
                }
            }
        }
    }

    /**
     * 计算坐标轴上的每个刻度值
     */
    private float[] calculateAxisValues() {
        // An empty list gives 0 and 0, which computeAxisValues widens to a range of -1 to 1.
        float minValue = 0f;
        float maxValue = 0f;

        if (mEntries != null && mEntries.size() > 0) {
            minValue = mEntries.get(0).getX();
            maxValue = mEntries.get(mEntries.size() - 1).getX();
        }
        return computeAxisValues(minValue, maxValue, DIVIDE_PARTS);
    }

    /**
     * 计算小尖端与大Marker之间竖线的y坐标值
     */
    private float calculateYPosition(int count) {
        // Labels cycle through five height bands. For example, baseY 500 gives bands 100 high, so
        // indexes 0 to 4 give y 450, 350, 250, 150 and 50, and index 5 wraps back to 450.
        count = count % DIVIDE_PARTS;
        float baseY = mViewHeight - mCircleRadius;
        float average = (float) baseY / DIVIDE_PARTS;
        return baseY - (average / 2f + count * average);
    }

    /**
     * 计算输入点坐标数组的映射坐标
     */
    private float[] transform(float[] sources) {
        if (sources != null && sources.length > 0) {
            float[] dest = new float[sources.length * 2];
            for (int i = 0; i < sources.length; i++) {
                dest[i * 2] = sources[i];
                dest[i * 2 + 1] = 0f;
            }
            // The scale-only matrix multiplies x by mScaleX and leaves y at 0; the offset is added
            // by the callers.
            Matrix matrix = new Matrix();
            matrix.setScale(mScaleX, 1f);

            Log.i(TAG, "before: " + Arrays.toString(dest));
            matrix.mapPoints(dest);
            Log.i(TAG, "after : " + Arrays.toString(dest));

            return dest;
        } else {
            return null;
        }
    }

    private void drawEmpty(Canvas canvas) {
        float x, y;
        float textWidth, textHeight;

        x = mViewWidth / 2f;
        y = mViewHeight / 2f;

        String text = "目前好像没发生什么...\n多关注些股票信息量会大些";
        // 获取文本的占位区域
        textWidth = getTextWidth(text);
        textHeight = getTextHeight();

        // 空数据提示使用较大字号
        mTextPaint.setTextSize(sp2px(13));
        // 绘制文本
        drawText(canvas, text, x - textWidth / 2f, y + textHeight / 2f, mColorH5, false);

        // Restores the default size because mTextPaint is shared with every other text drawn.
        mTextPaint.setTextSize(mDefaultTextSize);
    }

    private void drawText(Canvas canvas, String text, float x, float y, int color, boolean fakeBold) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Fills mTextBounds, which nothing here reads back.
        mTextPaint.getTextBounds(text, 0, text.length(), mTextBounds);
        mTextPaint.setColor(color);
        mTextPaint.setFakeBoldText(fakeBold);

        canvas.drawText(text, x, y, mTextPaint);
    }

    private void drawLine(Canvas canvas, float sx, float sy, float ex, float ey, int color, float strokeWidth) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(color);
        canvas.drawLine(sx, sy, ex, ey, mPaint);
    }

    private float getTextWidth(String text) {
        if (!TextUtils.isEmpty(text)) {
            return mTextPaint.measureText(text, 0, text.length());
        } else {
            return 0;
        }
    }

    private float getTextHeight() {
        // Full line height, from ascent to descent, at the paint's current text size.
        return mTextPaint.getFontMetrics().descent - mTextPaint.getFontMetrics().ascent;
    }

    /**
     * Builds evenly spaced, rounded tick values that enclose min and max. For example, 3 and 97
     * with 5 labels give a range of 94 and a step of 18.8, rounded to 20; first = 0, last = 100,
     * so the ticks are 0, 20, 40, 60, 80 and 100.
     */
    protected float[] computeAxisValues(float min, float max, int fixLabelCount) {
        double range = Math.abs(max - min);
        // A zero range is widened to the surrounding integers. For example, 3.4 and 3.4 become 2
        // and 5.
        if (range == 0.0) {
            max = (float) (Math.ceil(max) + 1);
            min = (float) (Math.floor(min) - 1);
            range = Math.abs(max - min);
        }

        if (fixLabelCount == 0 || range < 0 || Double.isInfinite(range)) {
            return null;
        }

        double interval = roundToNextSignificant(range / fixLabelCount);

        double intervalMagnitude = roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        int intervalSigDigit = (int) (interval / intervalMagnitude);
        // A leading digit above 5 moves the step up to the next power of ten. For example, a step
        // of 7 becomes 10.
        if (intervalSigDigit > 5) {
            interval = Math.floor(10 * intervalMagnitude);
        }

        double first = (interval == 0.0) ? 0.0 : Math.floor(min / interval) * interval;
        // nextUp raises last by the smallest amount, so the loop below still counts the final
        // multiple despite rounding error.
        double last = (interval == 0.0) ? 0.0 : nextUp(Math.ceil(max / interval) * interval);

        double f;
        int n = 0;
        if (interval != 0.0) {
            for (f = first; f <= last; f += interval) {
                ++n;
            }
        }

        float[] markers = n > 0 ? new float[n] : new float[0];
        for (int i = 0; i < markers.length; i++) {
            // 将 -0.0 转为 0.0
            if (first == 0.0) {
                first = 0.0;
            }
            markers[i] = (float) first;
            first += interval;
        }

        return markers;
    }

    /**
     * Rounds to one significant digit. For example, 18.8 gives log10 1.27, ceiling 2 and a
     * multiplier of 0.1, so round(1.88) / 0.1 = 20; 0.034 gives a multiplier of 100 and rounds to
     * 0.03. Infinity, NaN and 0 return 0.
     */
    public static float roundToNextSignificant(double permille) {
        if (Double.isInfinite(permille) || Double.isNaN(permille) || permille == 0.0) {
            return 0;
        }

        final float d = (float) Math.ceil((float) Math.log10(permille < 0 ? -permille : permille));
        final int pw = 1 - (int) d;
        final float magnitude = (float) Math.pow(10, pw);

        return Math.round(permille * magnitude) / magnitude;
    }

    public static double nextUp(double d) {
        if (d == Double.POSITIVE_INFINITY) {
            return d;
        } else {
            // Adding 0.0 turns -0.0 into +0.0. Stepping the raw bits by one then moves a
            // non-negative value to the next larger double, and a negative value toward zero,
            // which is also upward.
            d += 0.0d;
            return Double.longBitsToDouble(Double.doubleToRawLongBits(d) + ((d >= 0.0d) ? +1 : -1));
        }
    }

    public static int dp2px(float dpValue) {
        // Uses the system display metrics, not the view's context, and truncates to an int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().getDisplayMetrics());
    }

    public static int sp2px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, Resources.getSystem().getDisplayMetrics());
    }

    public interface OnMarkerClickListener {
        /**
         * 回调当前点击的点数据
         *
         * @param value 文本
         * @param data  文本数据对象
         */
        void onClick(String value, Object data);
    }

    /**
     * 属性数据对象：点坐标 + Value
     */
    public static class Entry {
        /**
         * x is the axis position used for sorting and scaling; value is the label text and the
         * first callback argument; data is null when the two-argument constructor is used.
         */
        private float x;
        private String value;
        private Object data;

        public Entry(float x, String value) {
            this.x = x;
            this.value = value;
        }

        public Entry(float x, String value, Object data) {
            this.x = x;
            this.value = value;
            this.data = data;
        }

        public float getX() {
            return x;
        }

        public String getValue() {
            return value;
        }

        public Object getData() {
            return data;
        }
    }
}
