/*
 * Lays out a DataSlotChart from R.layout.view_slot_chart_ext with a clickable legend area on each
 * side and a loading panel. Each legend label carries an 8dp square above its text, in a color set
 * through setLeftText or setRightText. Clicks on either legend area pass through onClick, which
 * routes them by view id to the listener registered for that side. setIsSingleChart hides both
 * legend areas together.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.container;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.DataSlotChart;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class SlotChartContainer extends LinearLayout implements View.OnClickListener{

    private View.OnClickListener mOnLeftClickListener;
    private View.OnClickListener mOnRightClickListener;
    private ShapeDrawable mLeftDraw;
    private ShapeDrawable mRightDraw;
    private TextView mLeftText;
    private RelativeLayout mLeftLayout;
    private RelativeLayout mRightLayout;
    private TextView mRightText;

    private DataSlotChart mChart;

    private ProgressBar mProgressBar;
    private LinearLayout mLlLoading;

    /**
     * The only constructor takes attributes, so the view is built from XML; the layout is inflated
     * into this view before initView looks up its children.
     */
    public SlotChartContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_slot_chart_ext, this);
        initView();
    }

    private void initView() {

        mLeftText = findViewById(R.id.leftText);
        mLeftLayout = findViewById(R.id.left_layout);
        mChart = findViewById(R.id.chart);
        mProgressBar = findViewById(R.id.pb_progressBar); // 进度条
        mLlLoading = findViewById(R.id.ll_loading_); // 加载进度条和加载字样的layout
        mRightText = findViewById(R.id.rightText);
        mRightLayout = findViewById(R.id.right_layout);

        mLeftLayout.setOnClickListener(this);
        mRightLayout.setOnClickListener(this);

        if (mLeftDraw == null) {
            mLeftDraw = new ShapeDrawable(new RectShape());
            // setCompoundDrawables draws with the drawable's own bounds, so the square needs its
            // size set here before it is attached.
            mLeftDraw.setBounds(0, 0, dip2px(8), dip2px(8));
        }

        if (mRightDraw == null) {
            mRightDraw = new ShapeDrawable(new RectShape());
            mRightDraw.setBounds(0, 0, dip2px(8), dip2px(8));
        }
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        mOnLeftClickListener = listener;
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        mOnRightClickListener = listener;
    }

    /**
     * A null str keeps the current text but still recolors the square; colorID goes straight to
     * Paint.setColor, so it must be an ARGB color value rather than a resource id.
     */
    public void setLeftText(String str, int colorID) {
        if (str != null) {
            mLeftText.setText(str);
        }

        mLeftDraw.getPaint().setColor(colorID);
        mLeftText.setCompoundDrawables(null, mLeftDraw, null, null);

    }

    public void setRightText(String str, int colorID) {
        if (str != null) {
            mRightText.setText(str);
        }

        mRightDraw.getPaint().setColor(colorID);
        mRightText.setCompoundDrawables(null, mRightDraw, null, null);
    }

    public void setIsSingleChart(boolean isSingleChart) {

        // GONE, so the hidden legend areas take no layout space.
        int visibility = isSingleChart ? View.GONE : View.VISIBLE;
        mLeftLayout.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mLeftLayout, visibility);
        mRightLayout.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mRightLayout, visibility);
    }

    //判断是否正在loading
    public boolean isLoading() {
        return mLlLoading.getVisibility() == View.VISIBLE;
    }

    public void showLoading() {
        mLlLoading.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mLlLoading, View.VISIBLE);
    }

    public void hideLoading() {
        mLlLoading.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mLlLoading, View.GONE);
    }

    public DataSlotChart getChart() {
        return mChart;
    }

    private int dip2px(int dip) {
        DisplayMetrics localDisplayMetrics = this.getResources().getDisplayMetrics();
        // At a density of 2.0, 8dp becomes 16px; any fraction is truncated by the int cast.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, localDisplayMetrics);
    }

    @Override
    public void onClick(View v) {
        // VdsAgent is told of the click on each call, even when that side has no listener set.
        VdsAgent.onClick(this, v);
        final int id = v.getId();
        // Both sides share this listener, so the view id decides which callback runs; nothing
        // happens if that side has no listener.
        if (id == R.id.left_layout) {
            if (mOnLeftClickListener != null) {
                mOnLeftClickListener.onClick(v);
            }
        } else if (id == R.id.right_layout) {
            if (mOnRightClickListener != null) {
                mOnRightClickListener.onClick(v);
            }
        }
    }
}
