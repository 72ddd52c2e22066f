/*
 * Builds a chart container: a RelativeLayout with four edge FrameLayouts (top, bottom, left,
 * right) around a central chart area, plus a mask layer over that area and a loading view covering
 * everything. The constructor reads optional chartWidth and chartHeight dimensions for the centre.
 * initFrame then builds the frame, and initLoading adds the loading view above it. Subclasses
 * supply the loading layout through getLoadingViewResId and fill the regions through the add*View
 * methods. showLoading, hideLoading, setMaskViewVisibility and clear only toggle visibility of the
 * loading and mask layers.
 */
package com.calnetor.common_chart.wrapper;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calnetor.common_chart.R;

public abstract class BaseChartWrapper extends FrameLayout {
    /**
     * Base Layout Params
     */
    protected RelativeLayout.LayoutParams mCenterParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Used for both direct children of this FrameLayout, mBaseLayout and mLoading, so each fills
     * the whole wrapper.
     */
    protected final FrameLayout.LayoutParams mMatchParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    protected Context mContext;

    /**
     * Layout Components
     */
    protected LinearLayout mLoading;
    /**
     * Root of the frame; its children are positioned with RelativeLayout rules that refer to the
     * ids TOP, BOTTOM, LEFT and RIGHT.
     */
    protected RelativeLayout mBaseLayout;
    protected FrameLayout mTopLayout;
    protected FrameLayout mLeftLayout;
    protected FrameLayout mBottomLayout;
    protected FrameLayout mRightLayout;
    /**
     * mChartLayout and mMaskLayout are laid out with the same mCenterParams instance and so occupy
     * the same rectangle; the mask is added later and is drawn over the chart.
     */
    protected LinearLayout mChartLayout;
    protected LinearLayout mMaskLayout;

    /**
     * These are set as view ids on the edge layouts so the RelativeLayout rules can reference
     * them, which requires the four values to stay distinct.
     */
    public static final int TOP = 0x101;
    public static final int BOTTOM = 0x102;
    public static final int LEFT = 0x103;
    public static final int RIGHT = 0x104;

    public BaseChartWrapper(Context context) {
        this(context, null);
    }

    public BaseChartWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * When an attribute is absent its size stays -1, the value of
     * ViewGroup.LayoutParams.MATCH_PARENT, so the centre fills the space left by the edges unless
     * a size is given.
     */
    public BaseChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float chartHeight = -1;
        float chartWidth = -1;
        TypedArray mTypedArr = context.obtainStyledAttributes(attrs, R.styleable.BaseChartWrapper);
        int count = mTypedArr.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = mTypedArr.getIndex(i);
            if(attr == R.styleable.BaseChartWrapper_chartHeight) {
                // getDimension returns pixels as a float; the int cast when mCenterParams is built
                // truncates it, e.g. 120.7 px becomes 120.
                chartHeight = mTypedArr.getDimension(attr, -1);
            }
            if(attr == R.styleable.BaseChartWrapper_chartWidth) {
                chartWidth = mTypedArr.getDimension(attr, -1);
            }
         }
        mTypedArr.recycle();
        // Replaces the field's initial value, so the rules added in initFrame go onto this sized
        // instance.
        mCenterParams = new RelativeLayout.LayoutParams((int) chartWidth, (int) chartHeight);
        // init runs inside this constructor, so getLoadingViewResId is called before a subclass's
        // field initializers and constructor body; an override must not rely on subclass fields.
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // initFrame runs first so the loading view is added last and is drawn above mBaseLayout in
        // this FrameLayout.
        initFrame();
        initLoading();
    }

    private void initFrame() {
        mBaseLayout = new RelativeLayout(getContext());

        // Top Layout
        mTopLayout = new FrameLayout(getContext());
        mTopLayout.setId(TOP);
        // Top and bottom span the full width at their content height; the side columns and the
        // centre are then placed between them.
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        // Bottom Layout
        mBottomLayout = new FrameLayout(getContext());
        mBottomLayout.setId(BOTTOM);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Left Layout
        mLeftLayout = new FrameLayout(getContext());
        mLeftLayout.setId(LEFT);
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // BELOW TOP and ABOVE BOTTOM keep the side column out of the top and bottom strips.
        leftParams.addRule(RelativeLayout.BELOW, TOP);
        leftParams.addRule(RelativeLayout.ABOVE, BOTTOM);

        // Right Layout
        mRightLayout = new FrameLayout(getContext());
        mRightLayout.setId(RIGHT);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParams.addRule(RelativeLayout.BELOW, TOP);
        rightParams.addRule(RelativeLayout.ABOVE, BOTTOM);

        mChartLayout = new LinearLayout(getContext());
        mChartLayout.setOrientation(LinearLayout.VERTICAL);
        // The centre is bounded on all four sides by the edge layouts; an edge with no children
        // wraps to zero size, so with empty edges and MATCH_PARENT size the centre takes the whole
        // area.
        mCenterParams.addRule(RelativeLayout.LEFT_OF, RIGHT);
        mCenterParams.addRule(RelativeLayout.RIGHT_OF, LEFT);
        mCenterParams.addRule(RelativeLayout.BELOW, TOP);
        mCenterParams.addRule(RelativeLayout.ABOVE, BOTTOM);

        mMaskLayout = new LinearLayout(getContext());
        mMaskLayout.setOrientation(LinearLayout.VERTICAL);
        // These calls set the same rules again on the same mCenterParams object; addRule replaces
        // the value stored for a verb, so the rules stay as set above.
        mCenterParams.addRule(RelativeLayout.LEFT_OF, RIGHT);
        mCenterParams.addRule(RelativeLayout.RIGHT_OF, LEFT);
        mCenterParams.addRule(RelativeLayout.BELOW, TOP);
        mCenterParams.addRule(RelativeLayout.ABOVE, BOTTOM);

        mBaseLayout.addView(mTopLayout, topParams);
        mBaseLayout.addView(mBottomLayout, bottomParams);
        mBaseLayout.addView(mLeftLayout, leftParams);
        mBaseLayout.addView(mRightLayout, rightParams);
        // Both views receive the same LayoutParams instance, so later changes to mCenterParams
        // affect both.
        mBaseLayout.addView(mChartLayout, mCenterParams);
        mBaseLayout.addView(mMaskLayout, mCenterParams);
        addView(mBaseLayout, mMatchParams);
    }

    private void initLoading() {
        // The inflated root must be a LinearLayout or the cast throws ClassCastException; it is
        // inflated without a parent and then given mMatchParams.
        mLoading = (LinearLayout) View.inflate(mContext, getLoadingViewResId(), null);
        addView(mLoading, mMatchParams);
    }

    public abstract int getLoadingViewResId();

    public void showLoading() {
        mLoading.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        mLoading.setVisibility(GONE);
    }

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both report false.
     */
    public boolean isLoading() {
        return mLoading.getVisibility() == VISIBLE;
    }

    /**
     * Hides both layers without removing any children; setMaskViewVisibility(VISIBLE) shows the
     * mask again.
     */
    public void clear() {
        mLoading.setVisibility(GONE);
        mMaskLayout.setVisibility(GONE);
    }

    public void setMaskViewVisibility(int state) {
        mMaskLayout.setVisibility(state);
    }

    /**
     * mMaskLayout is a vertical LinearLayout, so several mask views stack top to bottom.
     */
    public void addMaskView(View v) {
        mMaskLayout.addView(v);
    }

    public void addMaskView(View v, ViewGroup.LayoutParams params) {
        mMaskLayout.addView(v, params);
    }

    /**
     * Top
     */
    public void addTopView(View v) {
        // Edge regions are FrameLayouts, so several views added to one region overlap rather than
        // stack.
        mTopLayout.addView(v);
    }

    public void addTopView(View v, ViewGroup.LayoutParams params) {
        mTopLayout.addView(v, params);
    }

    /**
     * Bottom
     */
    public void addBottomView(View v) {
        mBottomLayout.addView(v);
    }

    public void addBottomView(View v, ViewGroup.LayoutParams params) {
        mBottomLayout.addView(v, params);
    }

    /**
     * Left
     */
    public void addLeftView(View v) {
        mLeftLayout.addView(v);
    }

    public void addLeftView(View v, ViewGroup.LayoutParams params) {
        mLeftLayout.addView(v, params);
    }

    /**
     * Right
     */
    public void addRightView(View v) {
        mRightLayout.addView(v);
    }

    public void addRightView(View v, ViewGroup.LayoutParams params) {
        mRightLayout.addView(v, params);
    }

    @Deprecated
    private static int dp2px(float dp) {
        // Converts dp to pixels with the system display metrics, i.e. dp times density; at density
        // 2.0, 12 dp gives 24 px, and the cast truncates any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
