/*
 * Draws the cross-hair marker itself on the canvas instead of inflating a view. refreshContent
 * runs first for each highlight and stores the value text, the time text and the ball color; draw
 * then paints the ball at the point it is given and the two boxes. Their positions come from the
 * chart's content rectangle, and the value and time texts are also exposed through getters.
 */
package com.calnetor.common_chart_v2.controller_calnetor.kline.kline;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.calnetor.common_chart_v2.controller_calnetor.kline.KLineBean;
import com.calnetor.common_chart_v2.controller_calnetor.kline.KlineUtils;
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingBean;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * Cross-hair marker of the K-line and time-sharing charts: a ball on the highlighted point, the
 * point's value in a box at the left edge of the content and its time (a TimeSharingBean's time,
 * a KLineBean's date) in a box at the bottom edge.
 */
public class KlineMarkerView implements IMarker {

    private final BarLineChartBase mChart;
    /**
     * The offset stays at (0, 0) for both offset methods, so draw receives the point itself and
     * does all of its own positioning.
     */
    private final MPPointF mOffset = new MPPointF();
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mPadding;
    private String mValueText = "";
    private String mTimeText = "";
    /**
     * The default ball color, used until a highlight gives a data set color and again whenever
     * that lookup fails.
     */
    private int mBallColor = Color.parseColor("#3D7DFF");

    public KlineMarkerView(BarLineChartBase chart) {
        mChart = chart;
        mPadding = Utils.convertDpToPixel(3f);
        mBoxPaint.setColor(Color.parseColor("#7E7E7E"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(Utils.convertDpToPixel(10f));
    }

    @Override
    public MPPointF getOffset() {
        return mOffset;
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        return mOffset;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // A null entry clears both texts, so draw paints only the ball.
        if (e == null) {
            mValueText = "";
            mTimeText = "";
            return;
        }
        // A NaN y gives "--" through formatPrice.
        mValueText = KlineUtils.formatPrice(e.getY());
        Object data = e.getData();
        if (data instanceof TimeSharingBean) {
            mTimeText = ((TimeSharingBean) data).getTime();
        } else if (data instanceof KLineBean) {
            mTimeText = ((KLineBean) data).getDate();
        } else {
            mTimeText = "";
        }
        // The ball takes the color of the data set at the highlight's data set index in the
        // chart's data; any exception from this lookup, such as an index with no set, falls back
        // to the default color.
        if (highlight != null && mChart.getData() != null) {
            try {
                mBallColor = mChart.getData().getDataSetByIndex(highlight.getDataSetIndex()).getColor();
            } catch (Exception ignored) {
                mBallColor = Color.parseColor("#3D7DFF");
            }
        }
    }

    /** The text of the value box, for instance "12.35". */
    public String getValueText() {
        return mValueText;
    }

    /** The text of the time box. */
    public String getTimeText() {
        return mTimeText;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        float radius = Utils.convertDpToPixel(3f);
        mBallPaint.setColor(mBallColor);
        canvas.drawCircle(posX, posY, radius, mBallPaint);

        float left = mChart.getViewPortHandler().contentLeft();
        float bottom = mChart.getViewPortHandler().contentBottom();
        // The height of "0" is used for both boxes, so the box height does not depend on the text.
        float textHeight = Utils.calcTextHeight(mTextPaint, "0");
        if (!TextUtils.isEmpty(mValueText)) {
            float width = Utils.calcTextWidth(mTextPaint, mValueText) + mPadding * 2;
            // The value box sits against the content's left edge and is centered on the point's y.
            // For example, with posY 100, a text height of 20 and padding 6, it spans 84 to 116.
            RectF box = new RectF(left, posY - textHeight / 2 - mPadding, left + width, posY + textHeight / 2 + mPadding);
            canvas.drawRect(box, mBoxPaint);
            // The text baseline is one padding above the box bottom.
            canvas.drawText(mValueText, box.left + mPadding, box.bottom - mPadding, mTextPaint);
        }
        if (!TextUtils.isEmpty(mTimeText)) {
            float width = Utils.calcTextWidth(mTextPaint, mTimeText) + mPadding * 2;
            // The time box is centered on the point's x, pushed left so it ends at the content's
            // right edge, then pushed right so it starts at the content's left edge. For example,
            // with left 0, right 300, width 80 and posX 290, boxLeft is min(250, 220) = 220. If
            // the box is wider than the content, the left edge wins.
            float boxLeft = Math.max(left, Math.min(posX - width / 2, mChart.getViewPortHandler().contentRight() - width));
            // The box sits on the content's bottom edge, inside the content.
            RectF box = new RectF(boxLeft, bottom - textHeight - mPadding * 2, boxLeft + width, bottom);
            canvas.drawRect(box, mBoxPaint);
            canvas.drawText(mTimeText, box.left + mPadding, box.bottom - mPadding, mTextPaint);
        }
    }
}
