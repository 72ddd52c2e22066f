/*
 * Draws a treemap from precomputed cells: each cell is filled with its item's color, outlined in
 * white and, when large enough, labelled with its description. It also reports taps on cells to a
 * listener. setRectTreeMapList copies the cells and clears the empty flag. setEmptyData drops the
 * cells so that onDraw shows centred grey text instead. The size computed in onMeasure serves as
 * the reference area for choosing label sizes. A tap is a down followed by an up within 500 ms.
 */
package com.calnetor.iia.module_common.view.recttree;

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

import java.util.ArrayList;
import java.util.List;

public class RectTreeMapView extends View {

    /**
     * Maximum milliseconds between down and up for the touch to count as a click.
     */
    public static final int RECT_CLICK_EVENT_TIME_OFFSET = 500;

    /**
     * Smaller of measured width and height; its square is the reference area for label sizing.
     */
    private int mViewSize;
    private boolean mShouldEmpty = false;
    private String mEmptyText = "暂无数据";
    private Paint mPaint;
    private TextPaint mTextPaint;
    private List<RectTreeMapPositionModel> mRectTreeMapModels;
    private long mDownTs;
    private OnReactItemClickListener mOnReactItemClickListener;

    public RectTreeMapView(Context context) {
        super(context);
        mPaint = new Paint();
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public RectTreeMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = measureWidth(widthMeasureSpec);
        final int height = measureHeight(heightMeasureSpec);
        // The measured dimensions come from super; only the smaller side is kept here. An
        // unspecified width yields 0.
        mViewSize = Math.min(width, height);
    }

    private int measureWidth(int measureSpec) {
        int specSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.EXACTLY) {
            return specSize;
        }
        return 0;
    }

    private int measureHeight(int measureSpec) {
        return MeasureSpec.getSize(measureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setAntiAlias(true);
        if (isEmpty()) {
            // The empty text is drawn on every pass until setRectTreeMapList clears the flag.
            if (mShouldEmpty) {
                // Reset drops the style and stroke settings left over from drawing cells.
                mPaint.reset();
                mPaint.setAntiAlias(true);
                mPaint.setColor(Color.parseColor("#a5a5a5"));
                mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mEmptyText, getMeasuredWidth() / 2, getMeasuredHeight() / 2, mPaint);
            }
        } else {
            mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
            for (RectTreeMapPositionModel model : mRectTreeMapModels) {
                Rect pos = model.getPosition();
                RectTreeMapModel data = model.getDataModel();
                final int cellCenterX = (pos.left + pos.right) / 2;
                final Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
                // Lifts the label's origin by three quarters of a text line. Example: top 0,
                // bottom 200, line height 20 gives (200 - 30) / 2 = 85.
                final int cellCenterY = (int) ((pos.top + pos.bottom - (metrics.bottom - metrics.top) * 1.5) / 2);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(data.getColor());
                // Fill first, then the white outline over the same rectangle, so the outline
                // separates neighbouring cells.
                canvas.drawRect(pos, mPaint);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(ScreenUtils.dp2px(1.5f));
                mPaint.setColor(Color.parseColor("#ffffff"));
                canvas.drawRect(pos, mPaint);
                // Share of the reference square. Example: a 100x100 cell with mViewSize 400 gives
                // 10000 / 160000 = 0.0625, which passes 0.025 but not 0.0625, so it gets 8 sp.
                float percent = (pos.right - pos.left) * 1.0f * (pos.bottom - pos.top) / (mViewSize * mViewSize);
                if (percent > 0.025f) {
                    int fontSize = 8;
                    if (percent > 0.125f) {
                        fontSize = 12;
                    } else if (percent > 0.0625f) {
                        fontSize = 10;
                    }
                    mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize, getResources().getDisplayMetrics()));
                    canvas.save();
                    // Wraps the description to the cell width; the canvas is then moved so the
                    // layout starts at the cell's centre x and adjusted y.
                    StaticLayout staticLayout = getStaticLayout(pos, data.getDesc());
                    canvas.translate(cellCenterX, cellCenterY);
                    staticLayout.draw(canvas);
                    canvas.restore();
                }
            }
        }
    }

    private StaticLayout getStaticLayout(Rect position, CharSequence desc) {
        return new StaticLayout(desc, mTextPaint, position.right - position.left, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without cells, touches go to default handling and are not consumed here.
        if (mRectTreeMapModels == null || mRectTreeMapModels.isEmpty()) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                long time = System.currentTimeMillis() - mDownTs;
                if (time < RECT_CLICK_EVENT_TIME_OFFSET) {
                    float x = event.getX();
                    float y = event.getY();
                    for (RectTreeMapPositionModel model : mRectTreeMapModels) {
                        Rect rect = model.getPosition();
                        // Left and top are inclusive, right and bottom exclusive, so a point on an
                        // edge shared by two non-overlapping cells matches only one. Every
                        // matching cell triggers a callback.
                        if (x >= rect.left && x < rect.right && y >= rect.top && y < rect.bottom) {
                            if (null != mOnReactItemClickListener) {
                                mOnReactItemClickListener.onRectItemClicked(model.getDataModel());
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Consuming the down event is needed for the later up event to reach this view.
                mDownTs = System.currentTimeMillis();
                break;
            default:
                // Moves and cancels go to default handling.
                return super.onTouchEvent(event);
        }
        return true;
    }


    public void setOnRectItemClickListener(OnReactItemClickListener listener) {
        this.mOnReactItemClickListener = listener;
    }

    public interface OnReactItemClickListener {
        void onRectItemClicked(RectTreeMapModel view);
    }

    /**
     * 为rectTreeMap设置数据
     *
     * @param rectTreeMapModels
     */
    public void setRectTreeMapList(List<RectTreeMapPositionModel> rectTreeMapModels) {
        // The list is created lazily and the caller's items are copied, so later changes to the
        // caller's list do not show here; a null argument throws.
        if (mRectTreeMapModels == null) {
            mRectTreeMapModels = new ArrayList<>();
        }
        mRectTreeMapModels.clear();
        mRectTreeMapModels.addAll(rectTreeMapModels);
        mShouldEmpty = false;
        invalidate();
    }

    public boolean isEmpty() {
        return mRectTreeMapModels == null || mRectTreeMapModels.isEmpty();
    }

    public void setEmptyData(String emptyText) {
        mEmptyText = emptyText;
        mShouldEmpty = true;
        // With the cells gone, isEmpty is true and the next draw shows the empty text.
        mRectTreeMapModels = null;
        invalidate();
    }
}
