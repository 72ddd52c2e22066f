package com.calnetor.common_view.widget.notice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * A notice bar that shows its adapter's notices one after another, each scrolling up into view
 * after the one before has been shown for a while.
 */
public class AutoScrollNoticeView extends ViewFlipper {

    private static final long INTERVAL = 3000;
    private static final long ANIMATION_DURATION = 500;

    private AutoScrollNoticeAdapter mAdapter;
    private int mPosition = 0;
    private boolean mRunning = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            showNextNotice();
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollNoticeView(Context context) {
        super(context);
        init();
    }

    public AutoScrollNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIMATION_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIMATION_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public AutoScrollNoticeAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Shows the adapter's first notice (nothing when it has none).
     */
    public void setAdapter(AutoScrollNoticeAdapter adapter) {
        stop();
        mAdapter = adapter;
        mPosition = 0;
        removeAllViews();
        if (adapter != null && adapter.getCount() > 0) {
            // Two views take turns: the one shown and the one that comes in next.
            for (int i = 0; i < 2; i++) {
                addView(adapter.getView(this));
            }
            adapter.bindData(getChildAt(0), adapter.getItem(0));
            setDisplayedChild(0);
        }
    }

    /**
     * Starts scrolling through the notices when there is more than one.
     */
    public void start() {
        if (mRunning || mAdapter == null || mAdapter.getCount() < 2) {
            return;
        }
        mRunning = true;
        mHandler.postDelayed(mNext, INTERVAL);
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mNext);
    }

    public boolean isScrolling() {
        return mRunning;
    }

    /**
     * The position of the notice shown.
     */
    public int getCurrentPosition() {
        return mPosition;
    }

    private void showNextNotice() {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        mPosition = (mPosition + 1) % mAdapter.getCount();
        View next = getChildAt((getDisplayedChild() + 1) % getChildCount());
        mAdapter.bindData(next, mAdapter.getItem(mPosition));
        showNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
