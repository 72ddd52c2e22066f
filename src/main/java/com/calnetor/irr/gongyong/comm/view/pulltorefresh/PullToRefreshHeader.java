/*
 * Header view inflated from list_head_new that switches an arrow image, a progress bar and a text
 * label as PtrFrameLayout reports refresh stages. Reset hides all three, prepare shows the arrow
 * and the pull hint, begin shows the spinner and refreshing text, and complete hides spinner and
 * arrow and clears the text. Position changes are ignored, so nothing follows the pull distance.
 */
package com.calnetor.irr.gongyong.comm.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新的Header组件
 */
public class PullToRefreshHeader extends FrameLayout implements PtrUIHandler {
    private ProgressBar mProgressBar;
    private TextView mTvContent;
    private ImageView mImageView;
    public PullToRefreshHeader(Context context) {
        super(context);
        init();
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Inflated with this view as parent and attached, so the returned view is this FrameLayout
        // and the lookups search its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.list_head_new, this);
        mProgressBar = view.findViewById(R.id.head_progressBar);
        mTvContent = view.findViewById(R.id.head_tipsTextView);
        mImageView = view.findViewById(R.id.iv_before_);
    }

    private void resetView() {
        mProgressBar.setVisibility(GONE);
        // Each ProgressBar and TextView visibility change in this header is followed by a
        // VdsAgent.onSetViewVisibility call with the same value; the ImageView changes are not.
        VdsAgent.onSetViewVisibility(mProgressBar, GONE);
        mTvContent.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(mTvContent, GONE);
        mImageView.setVisibility(GONE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetView();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mImageView.setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(mProgressBar, GONE);
        mTvContent.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(mTvContent, VISIBLE);
        // The hint text is set only in pull-to-refresh mode, which PullToRefreshFrameLayout turns
        // on; otherwise the previous text stays.
        if (frame.isPullToRefresh()) {
            mTvContent.setText(R.string.drop_down_refresh);
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mImageView.setVisibility(GONE);
        mProgressBar.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(mProgressBar, VISIBLE);
        mTvContent.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(mTvContent, VISIBLE);
        mTvContent.setText(R.string.refreshing_new);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mProgressBar.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(mProgressBar, GONE);
        mImageView.setVisibility(GONE);
        mTvContent.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(mTvContent, VISIBLE);
        // The label stays visible but empty, so it keeps its space while the header closes.
        mTvContent.setText("");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }
}
