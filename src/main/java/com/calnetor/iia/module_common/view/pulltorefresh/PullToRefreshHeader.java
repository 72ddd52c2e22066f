/*
 * Header view for a PtrFrameLayout that switches between an image, a progress bar and a tip text
 * as the frame reports refresh stages. The layout from getLayoutRes is inflated into this view
 * once, and the three child views are looked up by id. The stages run in this order: onUIReset
 * hides everything, onUIRefreshPrepare shows the image and text, onUIRefreshBegin swaps the image
 * for the progress bar with refreshing text, and onUIRefreshComplete leaves only a blank text.
 * Visibility changes of the progress bar and text are also passed to VdsAgent.
 */
package com.calnetor.iia.module_common.view.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnetor.iia.module_common.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PullToRefreshHeader extends FrameLayout implements PtrUIHandler {

    public static final int DARK    = 0;
    public static final int LIGHT   = 1;

    private TextView    mTvContent;
    private ProgressBar mProgressBar;
    private ImageView   mImageView;

    public void setThemeColor(int one) {
    }

    public PullToRefreshHeader(Context context) {
        super(context);
        init();
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing this as root attaches the inflated layout to this view, so the returned view is
        // this view itself and the ids are found in its children.
        View view = LayoutInflater.from(getContext()).inflate(getLayoutRes(), this);

        mProgressBar = (ProgressBar) view.findViewById(R.id.head_progressBar);
        mTvContent = (TextView) view.findViewById(R.id.head_tipsTextView);
        mImageView = (ImageView) view.findViewById(R.id.iv_before_);
    }

    /**
     * Subclasses may return another layout, but it must contain the three ids looked up in init.
     */
    protected int getLayoutRes() {
        return R.layout.common_view_pull_to_refresh_head_light;
    }
    private void resetView() {
        mProgressBar.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mProgressBar, View.GONE);
        mTvContent.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(mTvContent, GONE);
        mImageView.setVisibility(View.GONE);
    }

    public void setFirstShowImage(Drawable drawable) {
        mImageView.setImageDrawable(drawable);
    }

    public void setProgressBarDrawable(Drawable drawable) {
        mProgressBar.setIndeterminateDrawable(drawable);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetView();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mImageView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mProgressBar, View.GONE);
        mTvContent.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTvContent, View.VISIBLE);

        // The text is set only in pull-to-refresh mode; otherwise it keeps whatever it showed
        // before.
        if (frame.isPullToRefresh()) {
            mTvContent.setText(R.string.drop_down_refresh);
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mImageView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mProgressBar, View.VISIBLE);
        mTvContent.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTvContent, View.VISIBLE);
        mTvContent.setText(R.string.refreshing_new);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mProgressBar.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mProgressBar, View.GONE);
        mImageView.setVisibility(View.GONE);
        mTvContent.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTvContent, View.VISIBLE);
        // The text view stays visible but is emptied, so its space is still taken until onUIReset
        // hides it.
        mTvContent.setText("");
    }

    /**
     * The header does not react to the pull distance; only stage changes update it.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
    }

}
