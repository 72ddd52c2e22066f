/*
 * Presets PtrFrameLayout's pull resistance, trigger ratio and close durations, and installs a
 * PullToRefreshHeader as both header view and UI handler, so the header reacts to refresh stages.
 */
package com.calnetor.irr.gongyong.comm.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PullToRefreshFrameLayout extends PtrFrameLayout {
    private PullToRefreshHeader mHeader;

    public PullToRefreshFrameLayout(Context context) {
        super(context);
        init();
    }

    public PullToRefreshFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullToRefreshFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setResistance(2.0f);
        setRatioOfHeaderHeightToRefresh(1.3f);
        setDurationToClose(200);
        setDurationToCloseHeader(600);
        setPullToRefresh(true);
        setKeepHeaderWhenRefresh(true);
        mHeader = new PullToRefreshHeader(getContext());
        setHeaderView(mHeader);
        // Registering as a PtrUIHandler is what delivers the onUI callbacks; setHeaderView only
        // places the view.
        addPtrUIHandler(mHeader);
    }

    public PullToRefreshHeader getHeader() {
        return mHeader;
    }
}
