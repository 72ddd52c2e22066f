/*
 * Gives PDFView a draggable page indicator: a small rounded view pinned to the right edge of the
 * viewer that shows "page/total". The viewer attaches it through setupLayout and moves it through
 * setScroll as the document scrolls, and the fragment updates its text through setScrollView on
 * each page change. Dragging it moves the handle along the scroll axis and sets the document's
 * offset to match. A Handler runnable hides it 5 seconds after it is built and 5 seconds after a
 * drag ends. relativeHandlerMiddle is shared by setPosition, calculateMiddle and onTouchEvent, and
 * it keeps the handle's position and the document offset in proportion.
 */
package com.calnetor.pdf.main;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.pdf.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.Util;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class PdfViewScrollHandle extends RelativeLayout implements ScrollHandle {

    private static final int DEFAULT_TEXT_SIZE = 14;
    /**
     * Milliseconds before the handle hides after it is built or released.
     */
    private static final int DEFAULT_DELAY_HIDE = 5000;

    /**
     * Handle size in dp, 46 wide and 24 high in setupLayout; setPosition also uses HANDLE_SHORT as
     * the length for clamping.
     */
    private static final int HANDLE_LONG = 46;
    private static final int HANDLE_SHORT = 24;

    protected Context context;
    protected TextView textView;

    private PDFView pdfView;
    private boolean inverted;
    /**
     * Gap between the finger's raw coordinate and the handle's edge at touch down, so the handle
     * does not jump under the finger while moving.
     */
    private float currentPos;
    /**
     * Set by calculateMiddle after each move, subtracted again in setPosition, and added back in
     * onTouchEvent.
     */
    private float relativeHandlerMiddle = 0f;

    private Handler handler = new Handler();

    public PdfViewScrollHandle(Context context) {
        this(context, false);
    }

    public PdfViewScrollHandle(Context context, boolean inverted) {
        super(context);
        this.context = context;
        this.inverted = inverted;
        textView = new TextView(context);

        // 默认
        setVisibility(INVISIBLE);
        VdsAgent.onSetViewVisibility(this, INVISIBLE);
        setTextColor(ContextCompat.getColor(context, R.color.color_W1));
        setTextSize(DEFAULT_TEXT_SIZE);

        // Starts the hide timer at once, although the view already starts invisible.
        hideDelayed();
    }

    @Override
    public void setScroll(float position) {
        // When hidden, it is shown and any pending hide is left to run; when already shown, the
        // pending hide is cancelled.
        if (!shown()) {
            show();
        } else {
            handler.removeCallbacks(hidePageScrollerRunnable);
        }
        // Turns the scroll fraction into pixels along the swipe axis; for example, 0.5 of a 2000
        // px tall viewer gives 1000 px.
        int size = pdfView.isSwipeVertical() ? pdfView.getHeight() : pdfView.getWidth();
        setPosition(size * position);
    }

    @Override
    public void setPageNum(int pageNum) {
    }

    @Override
    public boolean shown() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(this, VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
        VdsAgent.onSetViewVisibility(this, INVISIBLE);
    }

    @Override
    public void setupLayout(PDFView pdfView) {
        int align;
        int width = HANDLE_LONG;
        int height = HANDLE_SHORT;
        setBackground(ContextCompat.getDrawable(context, R.drawable.common_rect_solid_b1_corners_left_12_46_24));
        align = RelativeLayout.ALIGN_PARENT_RIGHT;
        LayoutParams lp = new LayoutParams(Util.getDP(context, width), Util.getDP(context, height));
        lp.setMargins(0, 0, 0, 0);
        LayoutParams tvlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvlp.addRule(CENTER_IN_PARENT, -1);

        // Clears the old text view so setupLayout can run again without adding textView a second
        // time.
        if (getChildCount() != 0) {
            removeAllViews();
        }
        addView(textView, tvlp);

        lp.addRule(align);
        pdfView.addView(this, lp);

        this.pdfView = pdfView;
    }

    @Override
    public void destroyLayout() {
        // Works only after setupLayout has set pdfView.
        pdfView.removeView(this);
    }

    public void setScrollView(int posPage, int pageSize) {
        // posPage is zero-based. Page 9 of 120 gives "10/120", which has 6 characters and so drops
        // to 10 sp, while "9/99" stays at 14 sp.
        String text = String.format("%s/%s", posPage + 1, pageSize);
        if (!TextUtils.equals(textView.getText(), text)) {
            textView.setText(text);
            if (text.length() > 5) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE - 4);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
            }
        }
    }

    private void setPosition(float pos) {
        // Positions that are not finite leave the handle where it was.
        if (Float.isInfinite(pos) || Float.isNaN(pos)) {
            return;
        }
        float pdfViewSize;
        if (pdfView.isSwipeVertical()) {
            pdfViewSize = pdfView.getHeight();
        } else {
            pdfViewSize = pdfView.getWidth();
        }
        float realPos = pos - relativeHandlerMiddle;
        // Keeps the handle inside the viewer; with a 1000 px viewer and 24 dp equal to 48 px,
        // realPos stays between 0 and 952.
        if (realPos < 0f) {
            realPos = 0f;
        } else if (realPos > pdfViewSize - Util.getDP(context, HANDLE_SHORT)) {
            realPos = pdfViewSize - Util.getDP(context, HANDLE_SHORT);
        }
        if (pdfView.isSwipeVertical()) {
            setY(realPos);
        } else {
            setX(realPos);
        }
        calculateMiddle();
        invalidate();
    }

    private void calculateMiddle() {
        float pos;
        int viewSize;
        float pdfViewSize;

        if (pdfView.isSwipeVertical()) {
            pos = getY();
            viewSize = getHeight();
            pdfViewSize = pdfView.getHeight();
        } else {
            pos = getX();
            viewSize = getWidth();
            pdfViewSize = pdfView.getWidth();
        }
        // Scales the handle's position to its own size. Example: pos 500 and a middle of 0 in a
        // 1000 px viewer with a 48 px handle give 24, so the middle runs from 0 at the start
        // toward the handle size at the end.
        relativeHandlerMiddle = ((pos + relativeHandlerMiddle) / pdfViewSize) * viewSize;
    }

    private Runnable hidePageScrollerRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    @Override
    public void hideDelayed() {
        handler.postDelayed(hidePageScrollerRunnable, DEFAULT_DELAY_HIDE);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * @param size sp
     */
    public void setTextSize(int size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    private boolean isPDFViewReady() {
        // Dragging works only when a document has pages and does not fit the view, that is, when
        // it can scroll.
        return pdfView != null && pdfView.getPageCount() > 0 && !pdfView.documentFitsView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPDFViewReady()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Stops any fling so the document does not keep moving while the handle is
                // dragged.
                pdfView.stopFling();
                handler.removeCallbacks(hidePageScrollerRunnable);
                if (pdfView.isSwipeVertical()) {
                    currentPos = event.getRawY() - getY();
                } else {
                    currentPos = event.getRawX() - getX();
                }
                // no break
            case MotionEvent.ACTION_MOVE:
                if (pdfView.isSwipeVertical()) {
                    setPosition(event.getRawY() - currentPos + relativeHandlerMiddle);
                    // The offset is middle over handle size; in the example above, 24/48 gives
                    // 0.5, which scrolls the document halfway.
                    pdfView.setPositionOffset(relativeHandlerMiddle / getHeight(), false);
                } else {
                    setPosition(event.getRawX() - currentPos + relativeHandlerMiddle);
                    pdfView.setPositionOffset(relativeHandlerMiddle / getWidth(), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                // Hides the handle 5 seconds after the finger lifts.
                hideDelayed();
                return true;
        }

        return super.onTouchEvent(event);
    }
}
