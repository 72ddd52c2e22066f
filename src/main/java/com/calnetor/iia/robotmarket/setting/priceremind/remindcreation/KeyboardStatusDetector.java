package com.calnetor.iia.robotmarket.setting.priceremind.remindcreation;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes over a registered view: on each layout of the
 * view's tree it compares the window's visible height with the root view's height; a gap of more
 * than a quarter of the root counts as the keyboard.
 */
public class KeyboardStatusDetector {

    private View mView;
    private KeyboardVisibilityListener mListener;
    private boolean mKeyboardVisible = false;

    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (mView == null) {
                return;
            }
            View root = mView.getRootView();
            Rect visible = new Rect();
            mView.getWindowVisibleDisplayFrame(visible);
            int rootHeight = root.getHeight();
            boolean keyboardVisible = rootHeight > 0 && rootHeight - visible.height() > rootHeight / 4;
            if (keyboardVisible != mKeyboardVisible) {
                mKeyboardVisible = keyboardVisible;
                if (mListener != null) {
                    mListener.onVisibilityChanged(keyboardVisible);
                }
            }
        }
    };

    public KeyboardStatusDetector registerView(View view) {
        unregister();
        mView = view;
        view.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        return this;
    }

    public KeyboardStatusDetector setVisibilityListener(KeyboardVisibilityListener listener) {
        mListener = listener;
        return this;
    }

    public void unregister() {
        if (mView != null) {
            mView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
            mView = null;
        }
    }

    public interface KeyboardVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }
}
