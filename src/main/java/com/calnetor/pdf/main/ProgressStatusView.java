/*
 * Shows the PDF state over the reader: loading text with a progress bar, a failure message whose
 * text can be tapped to retry, or a not-found message. It inflates its layout into itself, and
 * each method switches the visibility of the container, the status text and the seek bar.
 */
package com.calnetor.pdf.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnetor.pdf.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class ProgressStatusView extends LinearLayout {

    private SeekBar mSeekBar;
    private TextView mTvStatus;

    public ProgressStatusView(Context context) {
        this(context, null);
    }

    public ProgressStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_pdf_progress_status_view, this, true);
        mTvStatus = findViewById(R.id.tvStatus);
        mSeekBar = findViewById(R.id.seekBar);
        // Returning true consumes every touch, so the seek bar shows progress but cannot be
        // dragged.
        mSeekBar.setOnTouchListener((v, event) -> true);
    }

    /**
     * The first element, if any, is parsed as an int, so a non-numeric string throws
     * NumberFormatException.
     */
    public void showLoading(String... percent) {
        this.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(this, View.VISIBLE);
        mTvStatus.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTvStatus, View.VISIBLE);
        mSeekBar.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mSeekBar, View.VISIBLE);
        mTvStatus.setText("正在打开PDF原文");
        if (percent != null && percent.length >= 1) {
            mSeekBar.setProgress(Integer.parseInt(percent[0]));
        }
    }

    public void hideLoading() {
        // Hides only the container; the children keep their visibility until the next state call
        // sets them.
        this.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this, View.GONE);
    }

    public void setRefreshStatusListener(View.OnClickListener listener) {
        // The listener stays on the text in every state, so a tap while loading also fires it.
        mTvStatus.setOnClickListener(listener);
    }

    public void onNetFail(Object obj) {
        // Unlike onEmptyData, this leaves the container's own visibility unchanged.
        mSeekBar.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mSeekBar, View.GONE);
        mTvStatus.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTvStatus, View.VISIBLE);
        mTvStatus.setText("PDF加载失败，点击重试");
    }

    public void onEmptyData() {
        this.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(this, View.VISIBLE);
        mSeekBar.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mSeekBar, View.GONE);
        mTvStatus.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTvStatus, View.VISIBLE);
        mTvStatus.setText("未发现原文PDF");
    }
}
