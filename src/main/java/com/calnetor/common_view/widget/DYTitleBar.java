/*
 * Builds a title bar from an inflated layout holding a title, a subtitle and, on each side, a
 * button and a text view. It is configured first from XML attributes and then through public
 * setters. Construction inflates and wires the child views, then reads the attributes into fields
 * and pushes them onto those views, so the fields mirror the starting state. Clicks on the five
 * child views all arrive at onClick here, which hands each one to the listener stored for that
 * view. The show flags gate the later text and icon setters, and when theme support is on,
 * applySkin overrides the bar background and title color from the current skin.
 */
package com.calnetor.common_view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.calnetor.common_view.R;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.common_view.widget.textview.MarqueeTextView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatSupportable;

/**
 * Acts as the click listener for its own children and as a skin-aware view, so both onClick and
 * applySkin are called from outside this class.
 */
public class DYTitleBar extends RelativeLayout implements View.OnClickListener, SkinCompatSupportable {

    private RelativeLayout mBarContainer;
    private RelativeLayout mTitleContainer;
    private LinearLayout mLeftContainer;
    private LinearLayout mRightContainer;

    private MarqueeTextView mTitleTextView;
    private AppCompatTextView mSubtitleTextView;
    private TextView mLeftButton;
    private TextView mLeftTextView;
    private TextView mRightButton;
    private TextView mRightTextView;

    private Drawable mLeftIcon;
    private Drawable mRightIcon;
    private Drawable mLeftTextIcon;
    private Drawable mRightTextIcon;

    private String mTitleText;
    private String mSubtitleText;
    private String mLeftText;
    private String mRightText;
    private String mLeftButtonText;
    private String mRightButtonText;

    /**
     * Read from XML and changed by the set...Visible methods; the text and icon setters for each
     * side do nothing while the matching flag is false.
     */
    private boolean mShowLeftButton;
    private boolean mShowRightButton;
    private boolean mShowLeftTextView;
    private boolean mShowRightTextView;

    /**
     * Defaults kept when the matching attribute is absent; initParams passes the same values as
     * fallbacks to getColor.
     */
    private int mBarColor = Color.parseColor("#ffffff");
    private int mTitleTextColor = Color.parseColor("#404040");
    private int mSubtitleTextColor = Color.parseColor("#404040");
    private int mLeftTextColor = Color.parseColor("#3d77c7");
    private int mLeftButtonTextColor = Color.parseColor("#3d77c7");
    private int mRightTextColor = Color.parseColor("#3d77c7");
    private int mRightButtonTextColor = Color.parseColor("#3d77c7");

    /**
     * Extra outer margins in pixels for the side containers; a value of zero or less leaves the
     * layout's own margin in place.
     */
    private int mBorderRight = 0;
    private int mBorderLeft = 0;

    /**
     * When true, applySkin recolors the bar and title, and the button icon setters load drawables
     * from the active skin instead of the app resources.
     */
    private boolean mSupportTheme = false;

    /**
     * Set by the listener setters and called from onClick; a null listener turns that click into a
     * no-op.
     */
    private OnClickListener mTitleClickListener;
    private OnClickListener mLeftButtonClickListener;
    private OnClickListener mRightButtonClickListener;
    private OnClickListener mLeftTextClickListener;
    private OnClickListener mRightTextClickListener;

    public DYTitleBar(Context context) {
        this(context, null);
    }

    public DYTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DYTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first, because initParams writes to the child views that inflateView
        // looks up.
        inflateView(context);
        initParams(context, attrs);
    }

    private void inflateView(Context context) {
        // Registers with the skin manager so that applySkin is called again when the skin changes.
        SkinCompatManager.addSkinView(context, this);
        // Inflates with this view as the parent, so the layout's children become children of this
        // RelativeLayout.
        inflate(context, R.layout.common_view_title_bar, this);
        mBarContainer = findViewById(R.id.dy_title_bar);
        mTitleContainer = findViewById(R.id.dy_rl_title_container);
        mLeftContainer = findViewById(R.id.dy_left_container);
        mRightContainer = findViewById(R.id.dy_right_container);
        mTitleTextView = findViewById(R.id.dy_title_text);
        mSubtitleTextView = findViewById(R.id.dy_subtitle_text);
        mLeftButton = findViewById(R.id.dy_left_button);
        mLeftTextView = findViewById(R.id.dy_left_text);
        mRightButton = findViewById(R.id.dy_right_button);
        mRightTextView = findViewById(R.id.dy_right_text);

        // All five clickable children report to this view, and onClick tells them apart by id.
        mTitleTextView.setOnClickListener(this);
        mTitleTextView.setMediumBoldEnable(true);
        mLeftTextView.setOnClickListener(this);
        mLeftButton.setOnClickListener(this);
        mRightTextView.setOnClickListener(this);
        mRightButton.setOnClickListener(this);
    }

    private void initParams(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DYTitleBar);
        // Only attributes actually set in XML appear in the index list, so any field not named
        // there keeps its initializer value.
        if (array != null && array.getIndexCount() > 0) {
            int count = array.getIndexCount();
            for (int i = 0; i < count; i++) {
                int index = array.getIndex(i);
                if (index == R.styleable.DYTitleBar_barColor) {
                    mBarColor = array.getColor(index, Color.parseColor("#ffffff"));
                } else if (index == R.styleable.DYTitleBar_titleText) {
                    mTitleText = array.getString(index);
                } else if (index == R.styleable.DYTitleBar_titleTextColor) {
                    mTitleTextColor = array.getColor(index, Color.parseColor("#404040"));
                } else if (index == R.styleable.DYTitleBar_subtitleText) {
                    mSubtitleText = array.getString(index);
                } else if (index == R.styleable.DYTitleBar_subtitleTextColor) {
                    mSubtitleTextColor = array.getColor(index, Color.parseColor("#404040"));
                } else if (index == R.styleable.DYTitleBar_leftText) {
                    mLeftText = array.getString(index);
                } else if (index == R.styleable.DYTitleBar_leftButtonText) {
                    mLeftButtonText = array.getString(index);
                } else if (index == R.styleable.DYTitleBar_leftTextColor) {
                    mLeftTextColor = array.getColor(index, Color.parseColor("#3d77c7"));
                } else if (index == R.styleable.DYTitleBar_leftButtonTextColor) {
                    mLeftButtonTextColor = array.getColor(index, Color.parseColor("#3d77c7"));
                } else if (index == R.styleable.DYTitleBar_rightText) {
                    mRightText = array.getString(index);
                } else if (index == R.styleable.DYTitleBar_rightButtonText) {
                    mRightButtonText = array.getString(index);
                } else if (index == R.styleable.DYTitleBar_rightTextColor) {
                    mRightTextColor = array.getColor(index, Color.parseColor("#3d77c7"));
                } else if (index == R.styleable.DYTitleBar_rightButtonTextColor) {
                    mRightButtonTextColor = array.getColor(index, Color.parseColor("#3d77c7"));
                } else if (index == R.styleable.DYTitleBar_leftIcon) {
                    mLeftIcon = array.getDrawable(index);
                } else if (index == R.styleable.DYTitleBar_rightIcon) {
                    mRightIcon = array.getDrawable(index);
                } else if (index == R.styleable.DYTitleBar_leftTextIcon) {
                    mLeftTextIcon = array.getDrawable(index);
                } else if (index == R.styleable.DYTitleBar_rightTextIcon) {
                    mRightTextIcon = array.getDrawable(index);
                } else if (index == R.styleable.DYTitleBar_showLeftButton) {
                    mShowLeftButton = array.getBoolean(index, false);
                } else if (index == R.styleable.DYTitleBar_showRightButton) {
                    mShowRightButton = array.getBoolean(index, false);
                } else if (index == R.styleable.DYTitleBar_showLeftTextView) {
                    mShowLeftTextView = array.getBoolean(index, false);
                } else if (index == R.styleable.DYTitleBar_showRightTextView) {
                    mShowRightTextView = array.getBoolean(index, false);
                } else if (index == R.styleable.DYTitleBar_borderRight) {
                    mBorderRight = array.getDimensionPixelSize(index, 0);
                } else if (index == R.styleable.DYTitleBar_borderLeft) {
                    mBorderLeft = array.getDimensionPixelSize(index, 0);
                } else if (index == R.styleable.DYTitleBar_title_supportThemeChange) {
                    mSupportTheme = array.getBoolean(index, false);
                }
            }
        }
        // The TypedArray is recycled once every value has been copied out into a field.
        if (array != null) {
            array.recycle();
        }

        // Colors are always applied, taken either from XML or from the field defaults.
        mBarContainer.setBackgroundColor(mBarColor);
        mTitleTextView.setTextColor(mTitleTextColor);
        mSubtitleTextView.setTextColor(mSubtitleTextColor);
        mLeftTextView.setTextColor(mLeftTextColor);
        mLeftButton.setTextColor(mLeftButtonTextColor);
        mRightTextView.setTextColor(mRightTextColor);
        mRightButton.setTextColor(mRightButtonTextColor);

        // An empty string leaves whatever text the layout already set.
        if (!TextUtils.isEmpty(mTitleText)) {
            mTitleTextView.setText(mTitleText);
        }
        if (!TextUtils.isEmpty(mSubtitleText)) {
            mSubtitleTextView.setText(mSubtitleText);
        }
        // setCompoundDrawables uses the drawable's current bounds, so each icon is first given its
        // minimum width and height. The left button's icon goes on its left side; the other three
        // icons go on the right.
        if (mLeftIcon != null) {
            mLeftIcon.setBounds(0, 0, mLeftIcon.getMinimumWidth(),
                    mLeftIcon.getMinimumHeight());
            mLeftButton.setCompoundDrawables(mLeftIcon, null, null, null);
        }
        if (mRightIcon != null) {
            mRightIcon.setBounds(0, 0, mRightIcon.getMinimumWidth(),
                    mRightIcon.getMinimumHeight());
            mRightButton.setCompoundDrawables(null, null, mRightIcon, null);
        }
        if (mLeftTextIcon != null) {
            mLeftTextIcon.setBounds(0, 0, mLeftTextIcon.getMinimumWidth(),
                    mLeftTextIcon.getMinimumHeight());
            mLeftTextView.setCompoundDrawables(null, null, mLeftTextIcon, null);
        }
        if (mRightTextIcon != null) {
            mRightTextIcon.setBounds(0, 0, mRightTextIcon.getMinimumWidth(),
                    mRightTextIcon.getMinimumHeight());
            mRightTextView.setCompoundDrawables(null, null, mRightTextIcon, null);
        }
        // Only a positive border replaces the margin; the cast assumes the containers sit in a
        // RelativeLayout.
        if (mBorderRight > 0) {
            ((LayoutParams) mRightContainer.getLayoutParams()).rightMargin = mBorderRight;
        }
        if (mBorderLeft > 0) {
            ((LayoutParams) mLeftContainer.getLayoutParams()).leftMargin = mBorderLeft;
        }

        // Each visibility change is also reported to VdsAgent with the same value.
        mLeftButton.setVisibility(mShowLeftButton ? VISIBLE : GONE);
        VdsAgent.onSetViewVisibility(mLeftButton, mShowLeftButton ? VISIBLE : GONE);
        mRightButton.setVisibility(mShowRightButton ? VISIBLE : GONE);
        VdsAgent.onSetViewVisibility(mRightButton, mShowRightButton ? VISIBLE : GONE);
        mLeftTextView.setVisibility(mShowLeftTextView ? VISIBLE : GONE);
        VdsAgent.onSetViewVisibility(mLeftTextView, mShowLeftTextView ? VISIBLE : GONE);
        mRightTextView.setVisibility(mShowRightTextView ? VISIBLE : GONE);
        VdsAgent.onSetViewVisibility(mRightTextView, mShowRightTextView ? VISIBLE : GONE);

        // These run after the show flags are read, because each one applies its text only while
        // the matching view is shown. Text given for a hidden view is dropped and is not restored
        // by a later set...Visible(true).
        setLeftText(mLeftText);
        setRightText(mRightText);
        setLeftBtnText(mLeftButtonText);
        setRightBtnText(mRightButtonText);

        // Runs last so that, with theme support on, skin colors replace the bar and title colors
        // from XML.
        applySkin();
    }

    public RelativeLayout getTitleContainer() {
        return mTitleContainer;
    }

    /**
     * Takes a color resource id, not a color value. mBarColor is not updated, and applySkin
     * repaints the background whenever theme support is on.
     */
    public void setBarColor(int colorId) {
        mBarContainer.setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
    }

    public RelativeLayout getBarContainer() {
        return mBarContainer;
    }

    public MarqueeTextView getTitleTextView() {
        return mTitleTextView;
    }

    public AppCompatTextView getSubtitleTextView() {
        return mSubtitleTextView;
    }

    public TextView getLeftButton() {
        return mLeftButton;
    }

    public TextView getRightButton() {
        return mRightButton;
    }

    public TextView getLeftTextView() { return mLeftTextView; }

    public TextView getRightTextView() {
        return mRightTextView;
    }

    /**
     * Updates the flag as well as the view, so later text and icon setters for this button follow
     * the new state.
     */
    public void setLeftButtonVisible(boolean visible) {
        mShowLeftButton = visible;
        mLeftButton.setVisibility(visible ? VISIBLE : GONE);
        VdsAgent.onSetViewVisibility(mLeftButton, visible ? VISIBLE : GONE);
    }

    public void setRightButtonVisible(boolean visible) {
        mShowRightButton = visible;
        mRightButton.setVisibility(visible ? VISIBLE : GONE);
        VdsAgent.onSetViewVisibility(mRightButton, visible ? VISIBLE : GONE);
    }

    public void setLeftTextVisible(boolean visible) {
        mShowLeftTextView = visible;
        mLeftTextView.setVisibility(visible ? VISIBLE : GONE);
        VdsAgent.onSetViewVisibility(mLeftTextView, visible ? VISIBLE : GONE);
    }

    public void setRightTextVisible(boolean visible) {
        mShowRightTextView = visible;
        mRightTextView.setVisibility(visible ? VISIBLE : GONE);
        VdsAgent.onSetViewVisibility(mRightTextView, visible ? VISIBLE : GONE);
    }

    /**
     * Resolves a color resource id and keeps the result in mTitleTextColor; applySkin overrides it
     * when theme support is on.
     */
    public void setTitleTextColor(int resId) {
        mTitleTextColor = ContextCompat.getColor(getContext(), resId);
        mTitleTextView.setTextColor(mTitleTextColor);
    }

    public void setSubtitleTextColor(int resId) {
        mSubtitleTextColor = ContextCompat.getColor(getContext(), resId);
        mSubtitleTextView.setTextColor(mSubtitleTextColor);
    }

    /**
     * Null or empty titles are ignored, so this overload cannot clear the title; the resource-id
     * overload has no such check.
     */
    public void setTitleText(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTitleTextView.setText(title);
        }
    }

    public void setTitleText(int resId) {
        mTitleTextView.setText(resId);
    }

    /**
     * A non-empty subtitle also makes the subtitle view visible; the resource-id overload below
     * does not touch visibility.
     */
    public void setSubtitleText(String title) {
        if (!TextUtils.isEmpty(title)) {
            mSubtitleTextView.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mSubtitleTextView, VISIBLE);
            mSubtitleTextView.setText(title);
        }
    }

    public void setSubtitleText(int resId) {
        mSubtitleTextView.setText(resId);
    }

    /**
     * Ignored while the left text view is hidden or when the text is null or empty.
     */
    public void setLeftText(String text) {
        if (!TextUtils.isEmpty(text) && mShowLeftTextView) {
            mLeftTextView.setText(text);
        }
    }

    /**
     * A resource id is applied without an empty check, but still only while the view is shown.
     */
    public void setLeftText(int resId) {
        if (mShowLeftTextView) {
            mLeftTextView.setText(resId);
        }
    }

    public void setLeftBtnText(String text) {
        if (!TextUtils.isEmpty(text) && mShowLeftButton) {
            mLeftButton.setText(text);
        }
    }

    public void setRightText(String text) {
        if (!TextUtils.isEmpty(text) && mShowRightTextView) {
            mRightTextView.setText(text);
        }
    }

    public void setRightText(int resId) {
        if (mShowRightTextView) {
            mRightTextView.setText(resId);
        }
    }

    public void setRightBtnText(String text) {
        if (!TextUtils.isEmpty(text) && mShowRightButton) {
            mRightButton.setText(text);
        }
    }

    /**
     * Ids of zero or less are ignored. With theme support on, the drawable comes from the skin
     * resources, so a skin can swap the icon; otherwise it comes from the app's own resources. The
     * icon sits left of the button text.
     */
    public void setLeftButtonResource(int resId) {
        if (resId > 0 && mShowLeftButton) {
            Drawable drawable;
            if (mSupportTheme) {
                drawable = SkinCompatResources.getInstance().getDrawable(resId);
            } else {
                drawable = ContextCompat.getDrawable(getContext(), resId);
            }
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mLeftButton.setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    /**
     * Follows the same rules as setLeftButtonResource, except that the icon sits right of the
     * text.
     */
    public void setRightButtonResource(int resId) {
        if (resId > 0 && mShowRightButton) {
            Drawable drawable;
            if (mSupportTheme) {
                drawable = SkinCompatResources.getInstance().getDrawable(resId);
            } else {
                drawable = ContextCompat.getDrawable(getContext(), resId);
            }
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mRightButton.setCompoundDrawables(null, null, drawable, null);
            }
        }
    }

    /**
     * Unlike the button versions, this always loads from the app resources, even with theme
     * support on; the icon goes right of the text.
     */
    public void setLeftTextResource(int resId) {
        if (resId > 0 && mShowLeftTextView) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mLeftTextView.setCompoundDrawables(null, null, drawable, null);
            }
        }
    }

    public void setRightTextResource(int resId) {
        if (resId > 0 && mShowRightTextView) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mRightTextView.setCompoundDrawables(null, null, drawable, null);
            }
        }
    }

    /**
     * The listener is read at click time, so it can be set or replaced at any point after
     * construction.
     */
    public void setTitleClickListener(OnClickListener listener) {
        mTitleClickListener = listener;
    }

    public void setLeftButtonClickListener(OnClickListener listener) {
        mLeftButtonClickListener = listener;
    }

    public void setRightButtonClickListener(OnClickListener listener) {
        mRightButtonClickListener = listener;
    }

    public OnClickListener getRightButtonClickListener() {
        return mRightButtonClickListener;
    }

    public void setLeftTextClickListener(OnClickListener listener) {
        mLeftTextClickListener = listener;
    }

    public void setRightTextClickListener(OnClickListener listener) {
        mRightTextClickListener = listener;
    }

    /**
     * Takes density-independent pixels and stores the converted pixel value. Zero or negative
     * input is ignored, so this cannot reset the margin to zero.
     */
    public void setLeftBorder(int leftBorderDp) {
        if (leftBorderDp > 0) {
            mBorderLeft = dp2px(leftBorderDp);
            ((LayoutParams) mLeftContainer.getLayoutParams()).leftMargin = mBorderLeft;
        }
    }

    public void setRightBorder(int rightBorderDp) {
        if (rightBorderDp > 0) {
            mBorderRight = dp2px(rightBorderDp);
            ((LayoutParams) mRightContainer.getLayoutParams()).rightMargin = mBorderRight;
        }
    }

    /**
     * Truncates toward zero: 10 dp at a density of 2.75 gives 27.5, which is returned as 27.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        // Reports the click to VdsAgent before dispatching it.
        VdsAgent.onClick(this, v);
        // Dispatch goes by child id; a click whose id has no listener set does nothing.
        int id = v.getId();
        if (id == R.id.dy_left_button) {
            if (mLeftButtonClickListener != null) {
                mLeftButtonClickListener.onClick(v);
            }

        } else if (id == R.id.dy_right_button) {
            if (mRightButtonClickListener != null) {
                mRightButtonClickListener.onClick(v);
            }

        } else if (id == R.id.dy_title_text) {
            if (mTitleClickListener != null) {
                mTitleClickListener.onClick(v);
            }

        } else if (id == R.id.dy_left_text) {
            if (mLeftTextClickListener != null) {
                mLeftTextClickListener.onClick(v);
            }

        } else if (id == R.id.dy_right_text) {
            if (mRightTextClickListener != null) {
                mRightTextClickListener.onClick(v);
            }

        }
    }

    /**
     * Only stores the flag. Call applySkin to repaint with skin colors right away; later button
     * icon loads use the new source.
     */
    public void setSupportTheme(boolean supportTheme) {
        mSupportTheme = supportTheme;
    }

    @Override
    public void applySkin() {
        // Only the bar background and the title color follow the skin, read under the keys
        // bg_title and tc_title; the subtitle and side colors stay as set.
        if (mSupportTheme) {
            mBarContainer.setBackgroundColor(SkinColorUtils.getSkinColor(getContext(), "bg_title"));
            mTitleTextView.setTextColor(SkinColorUtils.getSkinColor(getContext(), "tc_title"));
        }
    }
}
