/*
 * Inflates the content layout without attaching it to the container, keeps it as mRootView, and
 * hands it to the one-argument onViewCreated hook. Visibility is tracked in mVisible through three
 * lifecycle calls: onResume, onPause and onHiddenChanged. All three go through changeVisible,
 * which calls onVisible(true) or onInvisible only when the state really changes.
 */
package com.calnetor.common_view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * A fragment built from one content layout that is told when it comes into view (resumed and not
 * hidden) and when it leaves it (paused or hidden).
 */
public abstract class BaseFragment extends RxFragment {

    protected View mRootView;
    private boolean mVisible = false;

    protected abstract int getContentLayoutRes();

    /**
     * Called once the content layout is inflated.
     */
    protected void onViewCreated(View rootView) {
    }

    /**
     * This is called only with true, each time the fragment comes into view; leaving view is
     * reported through onInvisible instead.
     */
    protected void onVisible(boolean visible) {
    }

    protected void onInvisible() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentLayoutRes(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }

    public View getRootView() {
        return mRootView;
    }

    public boolean isFragmentVisible() {
        return mVisible;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that resumes while hidden stays invisible until onHiddenChanged reveals it.
        if (!isHidden()) {
            changeVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        changeVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hide or show on a paused fragment changes nothing; the next onResume decides.
        if (isResumed()) {
            changeVisible(!hidden);
        }
    }

    private void changeVisible(boolean visible) {
        // Repeats are skipped, for example onPause after onHiddenChanged(true) has already made
        // the fragment invisible, so each hook fires once per change.
        if (mVisible == visible) {
            return;
        }
        mVisible = visible;
        if (visible) {
            onVisible(true);
        } else {
            onInvisible();
        }
    }
}
