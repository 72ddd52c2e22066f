/*
 * Draws a treemap of pre-positioned tiles and reports taps on them to a listener.
 * setRectTreeMapList copies the tiles in and redraws, while setEmptyData drops them and shows a
 * centered hint instead. onMeasure keeps the smaller side as mViewSize, and onDraw scales each
 * tile's area against it to decide whether, and how large, to draw its label. Touch handling
 * treats a down followed by an up within RECT_CLICK_EVENT_TIME_OFFSET as a click and hit-tests the
 * up position against every tile.
 */
package com.calnetor.iia.stockmarket.marketv2.hs.segment.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.iia.module_common.view.recttree.RectTreeMapModel;
import com.calnetor.iia.module_common.view.recttree.RectTreeMapPositionModel;

import java.util.ArrayList;
import java.util.List;

import skin.support.SkinCompatManager;
import skin.support.widget.SkinCompatSupportable;

public class RectTreeMapView extends View implements SkinCompatSupportable {

    private Paint mPaint;
    private TextPaint mTextPaint;
    /**
     * Null until the first setRectTreeMapList and again after setEmptyData; isEmpty treats null
     * and an empty list alike.
     */
    private List<RectTreeMapPositionModel> mRectTreeMapModels;
    private OnReactItemClickListener mOnReactItemClickListener;
    /**
     * Smaller of the measured width and height in pixels, so tile areas are compared against a
     * square of this side.
     */
    private int mViewSize;

    /**
     * When the list is empty, the hint is drawn only if this is true; an empty list without
     * setEmptyData draws nothing.
     */
    private boolean mShouldEmpty = false;
    private String mEmptyText = "暂无数据";

    public RectTreeMapView(Context context) {
        super(context);
        mPaint = new Paint();
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        // With center alignment each StaticLayout line is centered on x = 0, which onDraw
        // translates to the tile's horizontal center.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public RectTreeMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Only this constructor registers with the skin manager, which is what leads to applySkin
        // calls.
        SkinCompatManager.addSkinView(context, this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // measureWidth gives 0 for an UNSPECIFIED spec, but height takes the spec size in every
        // mode; e.g. width EXACTLY 1080 and height AT_MOST 600 give mViewSize 600.
        int viewWidth = measureWidth(widthMeasureSpec);
        int viewHeight = measureHeight(heightMeasureSpec);
        mViewSize = Math.min(viewWidth, viewHeight);
    }

    /**
     * Returns the spec size for AT_MOST or EXACTLY, otherwise 0.
     */
    private int measureWidth(int measureHeight) {
        int mode = MeasureSpec.getMode(measureHeight);
        int viewWidth = MeasureSpec.getSize(measureHeight);
        return (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) ? viewWidth : 0;
    }

    private int measureHeight(int measureHeight) {
        return MeasureSpec.getSize(measureHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setAntiAlias(true);

        if (!isEmpty()) {
            mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                    getResources().getDisplayMetrics()));

            for (RectTreeMapPositionModel positionModel : mRectTreeMapModels) {
                Rect rect = positionModel.getPosition();
                RectTreeMapModel dataModel = positionModel.getDataModel();

                int centerX = (rect.left + rect.right)/2;
                Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
                // Top of the text block: the tile midpoint minus 0.75 of the line height from the
                // text size currently on mTextPaint; e.g. top 0, bottom 200, line height 40 gives
                // (200 - 60) / 2 = 70.
                int centerY = (int)((rect.top + rect.bottom - (fontMetrics.bottom - fontMetrics.top) * 1.5) / 2);

                // Fill in the model's color, then a 1.5dp outline in the skin background color,
                // read on each draw so a new skin takes effect on redraw.
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(dataModel.getColor());
                canvas.drawRect(rect, mPaint);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(ScreenUtils.dp2px(1.5f));
                mPaint.setColor(SkinColorUtils.getSkinColor(getContext(), "background"));
                canvas.drawRect(rect, mPaint);

                // E.g. a 300x200 tile with mViewSize 1000 gives 0.06, so it gets an 8sp label;
                // 400x400 gives 0.16 and 12sp; below 0.025 no label is drawn.
                float areaRatio = (1.0f * (rect.right - rect.left) * (rect.bottom - rect.top)) / (mViewSize * mViewSize);
                // 使用矩形块面积 / 绘图区域总面积得到比率，根据情况决定是否显示文字&文字大小
                if (areaRatio > 0.025f) {
                    int fontSize = 8;
                    if (areaRatio > 0.125f) {
                        fontSize = 12;
                    } else if (areaRatio > 0.0625f) {
                        fontSize = 10;
                    }
                    mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize,
                            getResources().getDisplayMetrics()));

                    // save and restore keep this tile's translation from shifting the next tile's
                    // text.
                    canvas.save();
                    StaticLayout staticLayout = getStaticLayout(rect, dataModel.getDesc());
                    canvas.translate(centerX, centerY);
                    staticLayout.draw(canvas);
                    canvas.restore();
                }
            }
        } else if (mShouldEmpty) {
            // The empty text is drawn on every pass until setRectTreeMapList clears the flag.
            // Reset drops the fill or stroke style and color left by data drawing before text is
            // drawn with this paint.
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.parseColor("#a5a5a5"));
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, getResources().getDisplayMetrics()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mEmptyText, getMeasuredWidth() / 2, getMeasuredHeight() / 2, mPaint);
        }
    }

    /**
     * Wraps the text to the tile's width, with a line spacing multiplier of 1, no extra spacing
     * and font padding included.
     */
    private StaticLayout getStaticLayout(Rect rect, CharSequence text) {
        int textWidth = rect.right - rect.left;
        return new StaticLayout(text, mTextPaint, textWidth, Layout.Alignment.ALIGN_NORMAL,
                1.0F, 0.0F, true);
    }

    /**
     * Wall-clock time of the last ACTION_DOWN, compared on ACTION_UP.
     */
    private long mDownTs;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without tiles, every touch goes to the default View handling.
        if (mRectTreeMapModels == null || mRectTreeMapModels.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownTs = System.currentTimeMillis();
                // Returning true on down is what makes the view receive the matching up.
                return true;
            case MotionEvent.ACTION_UP:
                long upTs = System.currentTimeMillis();
                // 小于 500ms 看做是 click 事件
                if (upTs - mDownTs < RECT_CLICK_EVENT_TIME_OFFSET) {
                    final float touchX = event.getX();
                    float touchY = event.getY();
                    for (RectTreeMapPositionModel rectPositionModel : mRectTreeMapModels) {
                        final Rect rect = rectPositionModel.getPosition();
                        // Left and top are inclusive, right and bottom exclusive, so a point on a
                        // shared edge matches one side only; the loop doesn't stop, so overlapping
                        // tiles would each be reported.
                        if (touchX >= rect.left
                                && touchX < rect.right
                                && touchY >= rect.top
                                && touchY < rect.bottom) {
                            if (mOnReactItemClickListener != null) {
                                mOnReactItemClickListener.onRectItemClicked(rectPositionModel.getDataModel());
                            }
                        }
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 区划内点击事件
     */
    public void setOnRectItemClickListener(OnReactItemClickListener listener) {
        mOnReactItemClickListener = listener;
    }

    /**
     * Copies the elements into the view's own list, so the caller's list object isn't kept.
     */
    public void setRectTreeMapList(List<RectTreeMapPositionModel> rectTreeMapModelList) {
        if (mRectTreeMapModels == null) {
            mRectTreeMapModels = new ArrayList<>();
        }
        mRectTreeMapModels.clear();
        mRectTreeMapModels.addAll(rectTreeMapModelList);
        mShouldEmpty = false;
        invalidate();
    }

    public boolean isEmpty() {
        return mRectTreeMapModels == null || mRectTreeMapModels.isEmpty();
    }

    public void setEmptyData(String emptyTips) {
        mEmptyText = emptyTips;
        mShouldEmpty = true;
        // Nulling the list also makes onTouchEvent fall through to default handling.
        mRectTreeMapModels = null;
        invalidate();
    }

    public interface OnReactItemClickListener {
        void onRectItemClicked(RectTreeMapModel rectTreeMapModel);
    }

    /**
     * 按下到抬起的最长时间（毫秒），超过则不视为点击
     */
    public static final int RECT_CLICK_EVENT_TIME_OFFSET = 500;

    @Override
    public void applySkin() {
        // postInvalidate schedules the redraw that re-reads the skin background color.
        postInvalidate();
    }
}
