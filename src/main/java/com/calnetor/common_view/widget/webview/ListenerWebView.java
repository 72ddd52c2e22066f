/*
 * Turns WebView scroll-position changes into deltas for one optional listener: onScrollChanged
 * first lets WebView do its own handling, then passes the new position minus the old one.
 */
package com.calnetor.common_view.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view that reports how far each scroll moved it.
 */
public class ListenerWebView extends WebView {

    public interface OnScrollChangedCallback {
        void onScroll(int dx, int dy);
    }

    private OnScrollChangedCallback mCallback;

    public ListenerWebView(Context context) {
        super(context);
    }

    public ListenerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mCallback != null) {
            // Example: scrolling from top 300 to 420 reports dy = 120; a negative value means
            // scrolling back up or left.
            mCallback.onScroll(l - oldl, t - oldt);
        }
    }
}
