/*
 * Builds one list row from an inflated layout: a left label that can carry a small round colored
 * marker, a right label, a trailing arrow icon, a red notice dot and a bottom divider. initView
 * reads the XML attributes into the fields, then pushes each one through the public setters, so
 * XML and code take the same path. The row registers its own click listener, which hides the
 * notice dot before passing the click on to the listener set with setOnItemClickListener.
 */
package com.calnetor.iia.announce.event.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.iia.announce.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 文章描述：标题View
 */


public class NoticeItemView extends RelativeLayout {

    private TextView mLeftTextView;
    private TextView mRightTextView;
    private ImageView mNoticeDotView;
    private ImageView mMoreView;
    private View mBottomLine;

    private String mLeftText;
    private String mRightText;
    private boolean mShowLegend = true;
    /**
     * Only the TypedArray branch assigns this, so it stays 0 when the view is built without
     * attributes; the legend is still shown then, because mShowLegend defaults to true.
     */
    private int mLegendColor;
    private boolean mShowRightIcon = true;
    private boolean mShowNoticeDot = false;
    private boolean mShowBottomLine = true;

    private Drawable mMoreDraw;

    //条目的点击监听器
    private OnClickListener mOnClickListener;

    public NoticeItemView(Context context) {
        super(context);
        initView(context, null);
    }

    public NoticeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * 设置各种属性
     */
    private void initView(Context context, AttributeSet attrs) {
        // Inflates with this as the parent, so the layout's views sit directly under this
        // RelativeLayout and the findViewById calls below can find them.
        View.inflate(context, R.layout.announce_notice_item_view, this);

        mLeftTextView = findViewById(R.id.tv_left_text);
        mRightTextView = findViewById(R.id.tv_right_text);
        mNoticeDotView = findViewById(R.id.iv_notice_dot);
        mMoreView = findViewById(R.id.iv_more);
        mBottomLine = findViewById(R.id.view_bottom_divider);

        TypedArray ta = null;
        if (attrs != null) {
            ta = context.obtainStyledAttributes(attrs, R.styleable.NoticeItemView);
        }

        if (ta != null) {
            mLeftText = ta.getString(R.styleable.NoticeItemView_leftText);
            mRightText = ta.getString(R.styleable.NoticeItemView_rightText);
            mShowLegend = ta.getBoolean(R.styleable.NoticeItemView_showLegend, true);
            mShowRightIcon = ta.getBoolean(R.styleable.NoticeItemView_showRightIcon, true);
            mShowNoticeDot = ta.getBoolean(R.styleable.NoticeItemView_showNotice, false);
            mShowBottomLine = ta.getBoolean(R.styleable.NoticeItemView_showBottomLine, true);

            mLegendColor = ta.getColor(R.styleable.NoticeItemView_legendColor,
                    ContextCompat.getColor(context, R.color.color_Y8));

            // Recycled only in the branch where it was obtained, and only after every getter above
            // has run.
            ta.recycle();
        }

        mMoreDraw = ContextCompat.getDrawable(context, R.drawable.common_ic_arrow__gray_more_right);
        if (mMoreDraw != null) {
            mMoreDraw.setBounds(0, 0, mMoreDraw.getMinimumWidth(), mMoreDraw.getMinimumHeight());
        }

        setLeftText(mLeftText);
        setRightText(mRightText);
        setLegendVisible(mShowLegend);
        setRightIconVisible(mShowRightIcon);
        setNoticeDotVisible(mShowNoticeDot);

        setBottomLineVisible(mShowBottomLine);

        // Registers the internal listener on the row itself; callers should use
        // setOnItemClickListener, because calling setOnClickListener later replaces this listener
        // and the dot would then stay visible after a click.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                VdsAgent.onClick(this, v);
                //点击后隐藏小红点
                mShowNoticeDot = false;
                setNoticeDotVisible(mShowNoticeDot);

                // The outside listener runs after the dot is hidden; when none is set, the click
                // only hides the dot.
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * 设置控件左边的文字
     */
    public void setLeftText(String text) {
        mLeftTextView.setText(text);
    }

    private void setLeftTextSize(int size) {
        mLeftTextView.setTextSize(size);
    }

    private void setLeftTextColor(int color) {
        mLeftTextView.setTextColor(color);
    }


    private void setRightTextSize(int size) {
        mRightTextView.setTextSize(size);
    }

    private void setRightTextColor(int color) {
        mRightTextView.setTextColor(color);
    }

    /**
     * 设置控件右边的文字
     */
    public void setRightText(String text) {
        mRightTextView.setText(text);
    }

    /**
     * 设置控件左边的图标是否需要
     */
    public void setLegendVisible(boolean visible) {
        // A new drawable is built on each call, so it picks up the current mLegendColor; hiding
        // clears all four compound drawables of the left label.
        if (visible) {
            GradientDrawable legendDraw = createLegendDrawable();
            mLeftTextView.setCompoundDrawables(legendDraw, null, null, null);
        } else {
            mLeftTextView.setCompoundDrawables(null, null, null, null);
        }
    }

    private GradientDrawable createLegendDrawable() {
        GradientDrawable legendDraw = new GradientDrawable();
        legendDraw.setColor(mLegendColor);
        legendDraw.setShape(GradientDrawable.OVAL);
        // 6 dp is converted to pixels and truncated, e.g. density 2.0 gives 12 px and density 1.5
        // gives 9 px. setBounds is required because setCompoundDrawables uses the bounds rather
        // than the intrinsic size.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        legendDraw.setSize(size, size);
        legendDraw.setBounds(0, 0, size, size);
        return legendDraw;
    }

    /**
     * Always shows the legend in the new color, even after setLegendVisible(false).
     */
    public void setLegendColor(int color) {
        mLegendColor = color;
        GradientDrawable legendDraw = createLegendDrawable();
        mLeftTextView.setCompoundDrawables(legendDraw, null, null, null);
    }

    /**
     * 设置右边更多图标
     */
    public void setRightIconVisible(boolean visible) {
        // Uses INVISIBLE rather than GONE, so the icon keeps its space in the layout.
        mMoreView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * 设置是否显示红点
     */
    public void setNoticeDotVisible(boolean visible) {
        mNoticeDotView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }


    /**
     * 设置控件下面的分割线
     */
    public void setBottomLineVisible(boolean visible) {
        int visibility = visible ? VISIBLE : INVISIBLE;
        mBottomLine.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mBottomLine, visibility);
    }

    public void setOnItemClickListener(OnClickListener onItemClickListener){
        mOnClickListener = onItemClickListener;
    }
}
