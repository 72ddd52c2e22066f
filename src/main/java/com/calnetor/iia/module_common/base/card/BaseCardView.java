package com.calnetor.iia.module_common.base.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.calnetor.common_view.inter.view.ILifeView;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle3.RxLifecycle;

/**
 * A card of a page (a list row or a block of a scrolling page): its layout (getLayout) becomes
 * mRootView and onViewCreated finds its views. The card is told when it comes into sight
 * (visible) and leaves it (inVisible) by the page's wrapper, or, unless that is switched off
 * (setDetachAndAttachEnable), by being attached to and detached from the window. Requests bound to
 * it (bindToLifecycle) end when it leaves the window.
 */
public abstract class BaseCardView extends FrameLayout implements ILifeView {

    protected Context mContext;

    protected View mRootView;

    private boolean mVisible = false;

    private boolean mDetachAndAttachEnable = true;

    public BaseCardView(Context context) {
        super(context);
        init(context);
    }

    public BaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        init();
        onViewCreated(mRootView);
    }

    /**
     * Builds the card: inflates getLayout() (when not 0). A card that builds its own views
     * overrides this; onViewCreated runs after it either way, with the inflated layout (or null).
     */
    protected void init() {
        int layout = getLayout();
        if (layout != 0) {
            mRootView = LayoutInflater.from(mContext).inflate(layout, this, false);
            addView(mRootView);
        }
    }

    /** The card's layout; 0 for a card that builds its own views in init(). */
    protected int getLayout() {
        return 0;
    }

    /** Finds the card's views in its inflated layout; a card that finds none keeps this. */
    protected void onViewCreated(View view) {
    }

    /** Whether attaching to and detaching from the window shows and hides the card. */
    public void setDetachAndAttachEnable(boolean enable) {
        mDetachAndAttachEnable = enable;
    }

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Callers compose this before subscribeOn(io), so the detach signal is subscribed to on
        // the main thread, where a view's listeners may be added.
        return RxLifecycle.bind(RxView.detaches(this).subscribeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    @Override
    public void visible() {
        mVisible = true;
    }

    @Override
    public void inVisible() {
        mVisible = false;
    }

    /** Loads the card's content again. */
    public void refresh() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After the current pass: a fragment's view joins the window before its onViewCreated,
        // where the page's wrapper switches this off and the card gets its data (attach).
        post(() -> {
            if (mDetachAndAttachEnable && !mVisible && isAttachedToWindow()) {
                visible();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mDetachAndAttachEnable && mVisible) {
            inVisible();
        }
        super.onDetachedFromWindow();
    }
}
