/*
 * A custom title bar that inflates a fixed layout into itself and offers left and right buttons,
 * left and right text views, and a title with a subtitle. Construction sets default colours first,
 * then inflates and looks up the child views, then reads XML attributes and applies them. This
 * order lets attribute values override the defaults and land on views that already exist. The show
 * flags read from XML also gate the text setters later, so visibility and text stay linked after
 * construction. Clicks on the five interactive children are passed with this view to
 * RxJavaUtils.viewClick, and onClick forwards each one to the listener set through the matching
 * setter.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * This view serves as the click handler for its own children, so callers register per-child
 * listeners through the setters below instead of on the child views.
 */
public class DYTitleBar extends RelativeLayout implements View.OnClickListener{

    /**
     * These child views are found by id in inflateView and stay null until it runs, so the methods
     * below rely on the constructor having finished.
     */
    private RelativeLayout mTitleBarContainer;

    private RelativeLayout mTitleContainer;

    private TextView mLeftButton;

    private TextView mRightButton;

    private MarqueeTextView mTitleTextView;

    private TextView mSubTitleTextView;

    private TextView mLeftTextView;

    private TextView mRightTextView;

    /**
     * These values are read from XML in initParams. The text and icon fields stay null when their
     * attribute is absent, and the colour fields keep the constructor defaults.
     */
    private String mTitleText;

    private int mTitleTextColor;

    private int mRightButtonTextColor;

    private String mSubTitleText;

    private String mLeftText;

    private String mRightText;

    private int mBarColor;

    private Drawable mLeftIcon;

    private Drawable mRightIcon;

    private Drawable mRightSubIcon;

    /**
     * The show flags default to false, so each side view is hidden unless an attribute or a setter
     * turns it on. The text setters also check these flags.
     */
    private boolean mShowLeftButton;

    private boolean mShowRightButton;

    private boolean mShowLeftTextView;

    private boolean mShowRightTextView;

    private LinearLayout mRightContainer;

    private LinearLayout mLeftContainer;

    /**
     * These margins are in pixels. XML supplies them already as pixel sizes, while setRightBorder
     * and setLeftBorder convert from dp first. Zero means the layout's own margin is left
     * untouched.
     */
    private int mBorderRight = 0;

    private int mBorderLeft = 0;

    /**
     * onClick looks up these per-view listeners at click time, so they can be set or replaced at
     * any point. A null listener makes that click do nothing.
     */
    private OnClickListener mLeftButtonClickListener;

    private OnClickListener mRightButtonClickListener;

    private OnClickListener mTitleClickListener;

    private OnClickListener mLeftTextClickListener;

    private OnClickListener mRightTextClickListener;

    public DYTitleBar(Context context) {
        this(context, null);
    }

    public DYTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The defaults are resolved before initParams, so the attribute loop only has to overwrite a
     * field when that attribute is present.
     */
    public DYTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mBarColor = ContextCompat.getColor(getContext(), R.color.color_W1);
        mTitleTextColor = ContextCompat.getColor(getContext(), R.color.color_H9);
        mRightButtonTextColor = ContextCompat.getColor(getContext(), R.color.color_B13);

        // Inflation must come before initParams, which writes to the child views that inflation
        // looks up.
        inflateView(context);
        initParams(context, attrs);
    }

    private void inflateView(Context context) {
        // The layout is inflated with this view as parent and attached to it, so findViewById
        // below searches the inflated children.
        inflate(context, R.layout.title_bar_layout, this);
        mTitleBarContainer = findViewById(R.id.title_bar);
        mTitleContainer = findViewById(R.id.rl_titleContainer);
        mLeftButton = findViewById(R.id.leftButton);
        mRightButton = findViewById(R.id.rightButton);
        mTitleTextView = findViewById(R.id.titleTextView);
        mSubTitleTextView = findViewById(R.id.subTitleTextView);
        mLeftTextView = findViewById(R.id.leftTextView);
        mRightTextView = findViewById(R.id.rightTextView);
        mRightContainer = findViewById(R.id.rightContainer);
        mLeftContainer = findViewById(R.id.leftContainer);
        // This view is registered for all five interactive children, and onClick tells them apart
        // by view id.
        RxJavaUtils.viewClick(mLeftButton,this);
        RxJavaUtils.viewClick(mRightButton,this);
        RxJavaUtils.viewClick(mTitleTextView,this);
        RxJavaUtils.viewClick(mLeftTextView,this);
        RxJavaUtils.viewClick(mRightTextView,this);
    }

    private void initParams(Context context, AttributeSet attrs) {
        // getIndex walks only the attributes actually set, so any field not named there keeps its
        // default. When no attributes are set, the loop does nothing.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DYTitleBar);
        if (array != null && array.getIndexCount() > 0) {
            int n = array.getIndexCount();
            for (int i = 0; i < n; i++) {
                int attr = array.getIndex(i);
                if (attr == R.styleable.DYTitleBar_barColor) {
                    mBarColor = array.getColor(attr, ContextCompat.getColor(getContext(), R.color.color_W1));
                } else if (attr == R.styleable.DYTitleBar_titleText) {
                    mTitleText = array.getString(attr);
                } else if (attr == R.styleable.DYTitleBar_titleTextColor) {
                    mTitleTextColor = array.getColor(attr, ContextCompat.getColor(getContext(), R.color.color_H9));
                } else if (attr == R.styleable.DYTitleBar_subTitleText) {
                    mSubTitleText = array.getString(attr);
                } else if (attr == R.styleable.DYTitleBar_leftButtonText) {
                    mLeftText = array.getString(attr);
                } else if (attr == R.styleable.DYTitleBar_rightButtonText) {
                    mRightText = array.getString(attr);
                } else if (attr == R.styleable.DYTitleBar_rightButtonTextColor) {
                    mRightButtonTextColor = array.getColor(attr, ContextCompat.getColor(getContext(), R.color.color_B13));
                } else if (attr == R.styleable.DYTitleBar_leftIcon) {
                    mLeftIcon = array.getDrawable(attr);
                } else if (attr == R.styleable.DYTitleBar_rightIcon) {
                    mRightIcon = array.getDrawable(attr);
                } else if (attr == R.styleable.DYTitleBar_rightSubIcon) {
                    mRightSubIcon = array.getDrawable(attr);
                } else if (attr == R.styleable.DYTitleBar_showLeftButton) {
                    mShowLeftButton = array.getBoolean(attr, false);
                } else if (attr == R.styleable.DYTitleBar_showRightButton) {
                    mShowRightButton = array.getBoolean(attr, false);
                } else if (attr == R.styleable.DYTitleBar_showLeftTextView) {
                    mShowLeftTextView = array.getBoolean(attr, false);
                } else if (attr == R.styleable.DYTitleBar_showRightTextView) {
                    mShowRightTextView = array.getBoolean(attr, false);
                } else if (attr == R.styleable.DYTitleBar_borderRight) {
                    // This is read as a pixel size, so a value such as 12dp in XML arrives already
                    // converted for the screen density.
                    mBorderRight = array.getDimensionPixelSize(attr, 0);
                }else if (attr == R.styleable.DYTitleBar_borderLeft) {
                    mBorderLeft = array.getDimensionPixelSize(attr, 0);
                }
            }
        }

        // The typed array is recycled before the fields are applied, and nothing below reads it
        // again.
        if (array != null) {
            array.recycle();
        }

        mTitleBarContainer.setBackgroundColor(mBarColor);

        mTitleTextView.setTextColor(mTitleTextColor);

        mRightTextView.setTextColor(mRightButtonTextColor);

        if (!TextUtils.isEmpty(mTitleText)) {
            mTitleTextView.setText(mTitleText);
        }

        if (!TextUtils.isEmpty(mSubTitleText)) {
            mSubTitleTextView.setText(mSubTitleText);
        }

        if (mLeftIcon != null) {
            // setCompoundDrawables draws each drawable at its bounds, so the bounds are first
            // sized to the drawable's minimum size. Without this the icon would have empty bounds
            // and not show.
            mLeftIcon.setBounds(0, 0, mLeftIcon.getMinimumWidth(), mLeftIcon.getMinimumHeight());
            mLeftButton.setCompoundDrawables(mLeftIcon, null, null, null);
        }

        if (mRightIcon != null) {
            mRightIcon.setBounds(0, 0, mRightIcon.getMinimumWidth(), mRightIcon.getMinimumHeight());
            mRightButton.setCompoundDrawables(null, null, mRightIcon, null);
        }
        if (mRightSubIcon != null) {
            mRightSubIcon.setBounds(0, 0, mRightSubIcon.getMinimumWidth(), mRightSubIcon.getMinimumHeight());
            mRightTextView.setCompoundDrawables(null, null, mRightSubIcon, null);
        }

        // The cast needs the container's parent in the layout to be a RelativeLayout, otherwise it
        // throws ClassCastException. The params are edited in place during construction, before
        // the view is laid out.
        if(mBorderRight>0){
            LayoutParams mLay = (LayoutParams) mRightContainer.getLayoutParams();
            mLay.rightMargin = mBorderRight ;
        }
        if(mBorderLeft>0){
            LayoutParams mLay = (LayoutParams) mLeftContainer.getLayoutParams();
            mLay.leftMargin = mBorderLeft ;
        }
        // Each visibility change is passed to VdsAgent with the same value, and the visibility
        // setters below repeat this pairing.
        mLeftButton.setVisibility(mShowLeftButton ? VISIBLE : GONE);
        VdsAgent.onSetViewVisibility(mLeftButton, mShowLeftButton ? VISIBLE : GONE);
        mRightButton.setVisibility(mShowRightButton ? VISIBLE : GONE);
        VdsAgent.onSetViewVisibility(mRightButton, mShowRightButton ? VISIBLE : GONE);
        mLeftTextView.setVisibility(mShowLeftTextView ? VISIBLE : GONE);
        VdsAgent.onSetViewVisibility(mLeftTextView, mShowLeftTextView ? VISIBLE : GONE);
        mRightTextView.setVisibility(mShowRightTextView ? VISIBLE : GONE);
        VdsAgent.onSetViewVisibility(mRightTextView, mShowRightTextView ? VISIBLE : GONE);

        // These calls must run after the show flags are read, because these setters skip the text
        // unless the matching text view is shown. As a result, the left and right text from XML
        // goes to the text views, not to the buttons.
        setLeftText(mLeftText);
        setRightText(mRightText);
    }

    public RelativeLayout getTitleContainer() {
        return mTitleContainer;
    }

    /**
     * This takes a colour resource id and resolves it, unlike setTitleBarColor, which takes a
     * colour value directly.
     */
    public void setBarColor(int barColor) {
        mTitleBarContainer.setBackgroundColor(ContextCompat.getColor(getContext(), barColor));
    }

    public MarqueeTextView getTitleTextView() {
        return mTitleTextView;
    }

    public TextView getSubTitleTextView() {
        return mSubTitleTextView;
    }

    public TextView getLeftButton() {
        return mLeftButton;
    }

    public TextView getRightButton() {
        return mRightButton;
    }

    public TextView getLeftTextView() {
        return mLeftTextView;
    }

    public TextView getRightTextView() {
        return mRightTextView;
    }

    /**
     * This also updates the show flag, so later calls to setLeftText(int) start or stop writing to
     * the button.
     */
    public void setLeftButtonVisible(boolean visible){
        mShowLeftButton = visible;
        mLeftButton.setVisibility(visible ? VISIBLE : GONE);
        VdsAgent.onSetViewVisibility(mLeftButton, visible ? VISIBLE : GONE);
    }

    public void setRightButtonVisible(boolean visible){
        mShowRightButton = visible;
        mRightButton.setVisibility(visible ? VISIBLE : GONE);
        VdsAgent.onSetViewVisibility(mRightButton, visible ? VISIBLE : GONE);
    }

    /**
     * The flag update matters because setLeftText only writes to the text view while this flag is
     * true. Call this before setting the text.
     */
    public void setLeftTextVisible(boolean visible){
        mShowLeftTextView = visible;
        mLeftTextView.setVisibility(visible ? VISIBLE : GONE);
        VdsAgent.onSetViewVisibility(mLeftTextView, visible ? VISIBLE : GONE);
    }

    public void setRightTextVisible(boolean visible){
        mShowRightTextView = visible;
        mRightTextView.setVisibility(visible ? VISIBLE : GONE);
        VdsAgent.onSetViewVisibility(mRightTextView, visible ? VISIBLE : GONE);
    }


    public void setTitleBarColor(int color) {
        mTitleBarContainer.setBackgroundColor(color);
    }

    /**
     * This takes a colour resource id, resolves it, and keeps the result in mTitleTextColor.
     */
    public void setTitleTextColor(int color) {
        mTitleTextColor = ContextCompat.getColor(getContext(), color);
        mTitleTextView.setTextColor(mTitleTextColor);
    }

    public void setTitleText(String title) {
        // Null or empty titles are ignored, so this overload cannot clear the title. The
        // resource-id overload below sets the text without any check.
        if (!TextUtils.isEmpty(title)) {
            mTitleTextView.setText(title);
        }
    }

    public void setTitleText(int resId) {
        mTitleTextView.setText(resId);
    }

    public void setSubTitleText(String title) {
        // A non-empty subtitle also makes the subtitle view visible. The resource-id overload only
        // sets the text and leaves visibility as it is.
        if (!TextUtils.isEmpty(title)) {
            mSubTitleTextView.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mSubTitleTextView, VISIBLE);
            mSubTitleTextView.setText(title);
        }
    }

    public void setSubTitleText(int resId) {
        mSubTitleTextView.setText(resId);
    }

    public void setLeftText(String text) {
        if (!TextUtils.isEmpty(text) && mShowLeftTextView) {
            mLeftTextView.setText(text);
        }
    }

    /**
     * Unlike the String overload, this also writes to the left button, and each target is written
     * only when its own show flag is set. With both flags false the call does nothing.
     */
    public void setLeftText(int resId) {
        if (mShowLeftButton)
            mLeftButton.setText(resId);
        if (mShowLeftTextView)
            mLeftTextView.setText(resId);
    }

    public void setRightText(String text) {
        if (!TextUtils.isEmpty(text) && mShowRightTextView) {
            mRightTextView.setText(text);
        }
    }

    /**
     * This writes the text to the right button only when it is non-empty and mShowRightTextView,
     * rather than mShowRightButton, is set.
     */
    public void setRightBtnText(String text){
        if (!TextUtils.isEmpty(text) && mShowRightTextView) {
            mRightButton.setText(text);
        }
    }

    public void setRightText(int resId) {
        if (mShowRightTextView)
            mRightTextView.setText(resId);
    }

    public void setLeftButtonResource(int id) {
        // The icon goes on the left side of the button, sized to its minimum dimensions. If the
        // lookup returns null, the current icon stays in place.
        Drawable leftIcon = ContextCompat.getDrawable(getContext(), id);
        if (leftIcon != null) {
            leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth(), leftIcon.getMinimumHeight());
            mLeftButton.setCompoundDrawables(leftIcon, null, null, null);
        }
    }

    /**
     * The icon goes on the right side of the button and replaces any icon set from XML.
     */
    public void setRightButtonResource(int id) {
        Drawable rightIcon = ContextCompat.getDrawable(Utils.getContext(), id);
        if (rightIcon != null) {
            rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
            mRightButton.setCompoundDrawables(null, null, rightIcon, null);
        }
    }
    public void setRightTextResource(int id) {
        Drawable rightIcon = ContextCompat.getDrawable(Utils.getContext(), id);
        if (rightIcon != null) {
            rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
            mRightTextView.setCompoundDrawables(null, null, rightIcon, null);
        }
    }

    public void setLeftButtonClickListener(OnClickListener leftButtonClickListener) {
        this.mLeftButtonClickListener = leftButtonClickListener;
    }

    public void setRightButtonClickListener(OnClickListener rightButtonClickListener) {
        this.mRightButtonClickListener = rightButtonClickListener;
    }

    public void setTitleClickListener(OnClickListener titleClickListener) {
        this.mTitleClickListener = titleClickListener;
    }

    public void setLeftTextClickListener(OnClickListener leftTextClickListener) {
        this.mLeftTextClickListener = leftTextClickListener;
    }

    public void setRightTextClickListener(OnClickListener rightTextClickListener) {
        this.mRightTextClickListener = rightTextClickListener;
    }

    /**
     * This takes dp, unlike the borderRight attribute, which is already in pixels. Values of zero
     * or less are ignored, so this cannot remove a margin that is already set. For example, 16 at
     * density 2.0 becomes a 32 px right margin.
     */
    public void setRightBorder(int border){
        if(border>0){
            mBorderRight = dip2px(border) ;
            // The layout params are changed in place without requesting a new layout, so the
            // margin shows from the next layout pass.
            LayoutParams mLay = (LayoutParams) mRightContainer.getLayoutParams();
            mLay.rightMargin = mBorderRight;
        }
    }

    public void setLeftBorder(int border){
        if(border>0){
            mBorderLeft = dip2px(border) ;
            LayoutParams mLay = (LayoutParams) mLeftContainer.getLayoutParams();
            mLay.leftMargin = mBorderLeft;
        }
    }

    /**
     * This converts dp to pixels using the display density and truncates toward zero. For example,
     * 15 dp at density 1.5 gives 22.5, which is returned as 22.
     */
    private int dip2px(int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View view) {
        // VdsAgent receives the click before dispatch. The id comparison then picks the one
        // listener for the clicked child, and any other id is ignored.
        VdsAgent.onClick(this, view);
        int id = view.getId();
        if (id == R.id.leftButton) {
            if(mLeftButtonClickListener != null)
                mLeftButtonClickListener.onClick(view);
        } else if (id == R.id.rightButton) {
            if(mRightButtonClickListener != null)
                mRightButtonClickListener.onClick(view);
        } else if (id == R.id.titleTextView) {
            if(mTitleClickListener != null)
                mTitleClickListener.onClick(view);
        } else if (id == R.id.leftTextView) {
            if(mLeftTextClickListener != null)
                mLeftTextClickListener.onClick(view);
        } else if (id == R.id.rightTextView) {
            if(mRightTextClickListener != null)
                mRightTextClickListener.onClick(view);
        }
    }

}
