/*
 * The card forwards each status call to a status view it looks up in mRootView and keeps that view
 * once found. Alongside, it keeps its own normal flag, so isNormal answers from the calls made
 * even when the layout has no status view. The lookup needs mRootView, so it finds nothing for a
 * card whose getLayout() is 0 unless init sets mRootView itself. Subclasses load their content and
 * must write destroy.
 */
package com.calnetor.iia.module_common.base.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calnetor.common_view.inter.contract.IStatusContract;
import com.calnetor.iia.module_common.R;

/**
 * A card with the loading, no-data and failure states of the status view its layout holds (id
 * common_status_view); without one the states only keep the content shown or hidden.
 */
public abstract class BaseStatusCardView extends BaseCardView implements IStatusContract.IStatusView {

    /**
     * Filled by statusView() on the first lookup that succeeds; while it stays null, each status
     * call searches the layout again.
     */
    private IStatusContract.IStatusView mStatusView;

    /**
     * Set only by onNormal, and cleared by showLoading, onNetFail and onNoDataFail; hideLoading
     * leaves it as it was. It starts false, so a card that has not loaded yet is not normal.
     */
    private boolean mNormal = false;

    public BaseStatusCardView(Context context) {
        super(context);
    }

    public BaseStatusCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseStatusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseStatusCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private IStatusContract.IStatusView statusView() {
        if (mStatusView == null && mRootView != null) {
            View view = mRootView.findViewById(R.id.common_status_view);
            // A view with this id that does not implement IStatusView is passed over, and the call
            // does nothing on screen.
            if (view instanceof IStatusContract.IStatusView) {
                mStatusView = (IStatusContract.IStatusView) view;
            }
        }
        return mStatusView;
    }

    @Override
    public void setRefreshStatusListener(View.OnClickListener listener) {
        if (statusView() != null) {
            statusView().setRefreshStatusListener(listener);
        }
    }

    @Override
    public void showLoading(String... message) {
        // The flag is cleared before the view check, so isNormal follows the calls even when no
        // status view exists.
        mNormal = false;
        if (statusView() != null) {
            statusView().showLoading(message);
        }
    }

    @Override
    public void hideLoading() {
        if (statusView() != null) {
            statusView().hideLoading();
        }
    }

    @Override
    public void onNormal() {
        mNormal = true;
        if (statusView() != null) {
            statusView().onNormal();
        }
    }

    @Override
    public void onNetFail(Throwable e) {
        mNormal = false;
        if (statusView() != null) {
            statusView().onNetFail(e);
        }
    }

    @Override
    public void onNoDataFail() {
        mNormal = false;
        if (statusView() != null) {
            statusView().onNoDataFail();
        }
    }

    @Override
    public boolean isNormal() {
        return mNormal;
    }

    /** The card leaves the page for good: its requests and listeners end. */
    public abstract void destroy();
}
