/*
 * Builds a segmented control out of a RadioGroup. Each child RadioButton gets a state-list
 * background whose checked look fades between two recolored shape drawables, with corner radii
 * chosen by its position so the row or column reads as one rounded bar. Styling comes from XML
 * attributes, then from setters, and every change reruns updateBackground. That rebuilds each
 * child's drawables, refills mDrawableMap from view id to TransitionDrawable, and resets margins
 * so adjacent strokes overlap. An internal checked-change listener flips the newly and previously
 * checked transitions, then forwards to the listener given through setOnCheckedChangeListener.
 */
package com.calnetor.iia.module_common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calnetor.iia.module_common.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.HashMap;
import java.util.List;

public class SegmentedGroup extends RadioGroup {

    /**
     * Stroke width in pixels for every segment shape, also used as the overlap margin; the
     * fallback 6 is taken as pixels, and the int cast truncates attribute values, so 2.7px becomes
     * 2.
     */
    private int mMarginDp = 6;
    private int mTintColor = Color.GRAY;
    private int mUnCheckedTintColor = Color.BLUE;
    private int mCheckedTextColor = Color.WHITE;
    /**
     * Read by initAttrs before LayoutSelector is created, so the selector's radius arrays get the
     * styled value rather than 2f.
     */
    private Float mCornerRadius = 2f;
    private int mUnCheckedTextColor = Color.WHITE;
    private Resources resources;
    private LayoutSelector mLayoutSelector;
    private float mTextSize;
    private int mBorderColor;
    private float mItemMargin;
    /**
     * Keyed by child view id, so children need distinct ids; replaced wholesale on every
     * updateBackground pass and trimmed in onViewRemoved.
     */
    private HashMap<Integer, TransitionDrawable> mDrawableMap;
    private OnCheckedChangeListener mCheckedChangeListener;
    /**
     * Id of the child whose transition currently shows the selected layer, or NO_ID; the listener
     * flips this one back before recording the new id.
     */
    private int mLastCheckId = View.NO_ID;

    public SegmentedGroup(Context context) {
        super(context);
        resources = getResources();
        initAttrs(null);
        // LayoutSelector copies mCornerRadius into its arrays when built, so it must be created
        // after initAttrs has read the attribute.
        mLayoutSelector = new LayoutSelector(mCornerRadius);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        resources = getResources();
        initAttrs(attrs);
        mLayoutSelector = new LayoutSelector(mCornerRadius);
    }

    private void initAttrs(AttributeSet attrs) {
        // Attributes are read through the theme with no default style, and the TypedArray is
        // recycled in finally even if a lookup throws.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SegmentedGroup, 0, 0);

        try {
            mMarginDp = (int) typedArray.getDimension(R.styleable.SegmentedGroup_sc_border_width, mMarginDp);
            mCornerRadius = typedArray.getDimension(R.styleable.SegmentedGroup_sc_corner_radius, mCornerRadius);
            mTintColor = typedArray.getColor(R.styleable.SegmentedGroup_sc_tint_color, mTintColor);
            // The border color falls back to the tint color just read, so this lookup has to stay
            // after the tint lookup.
            mBorderColor = typedArray.getColor(R.styleable.SegmentedGroup_sc_border_color, mTintColor);
            mCheckedTextColor = typedArray.getColor(R.styleable.SegmentedGroup_sc_checked_text_color, getResources().getColor(android.R.color.white));
            mUnCheckedTextColor = typedArray.getColor(R.styleable.SegmentedGroup_sc_unchecked_text_color, mUnCheckedTextColor);
            mUnCheckedTintColor = typedArray.getColor(R.styleable.SegmentedGroup_sc_unchecked_tint_color, mUnCheckedTintColor);
            // The fallback 14 is a raw pixel value, not sp, because it reaches setTextSize with
            // COMPLEX_UNIT_PX; without the attribute the text is 14px at any density.
            mTextSize = typedArray.getDimension(R.styleable.SegmentedGroup_sc_text_size, 14);
            mItemMargin = typedArray.getDimension(R.styleable.SegmentedGroup_sc_view_margin, 0);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children declared in XML exist only once inflation finishes, so their backgrounds and
        // margins are applied here.
        updateBackground();
    }

    /**
     * Each setter stores its colors and rebuilds every child's drawables, so the checked child
     * reappears directly in its selected look rather than animating.
     */
    public void setTintColor(int tintColor) {
        this.mTintColor = tintColor;
        updateBackground();
    }

    public void setTintColor(int tintColor, int checkedTextColor) {
        this.mTintColor = tintColor;
        this.mCheckedTextColor = checkedTextColor;
        updateBackground();
    }

    public void setCheckedTextColor(int checkedTextColor) {
        this.mCheckedTextColor = checkedTextColor;
        updateBackground();
    }

    public void setUnCheckedTextColor(int textColor) {
        this.mUnCheckedTextColor = textColor;
        updateBackground();
    }

    public void setCheckOrUncheckTextColor(int textCheckColor, int textColor) {
        this.mCheckedTextColor = textCheckColor;
        this.mUnCheckedTextColor = textColor;
        updateBackground();
    }

    public void setUnCheckedTintColor(int tintColor, int textColor) {
        this.mUnCheckedTintColor = tintColor;
        this.mUnCheckedTextColor = textColor;
        updateBackground();
    }

    /**
     * Only the list's size is read here: one RadioButton per entry, with its index as id, so ids
     * run from 0 to size-1 and double as mDrawableMap keys. A null list leaves the current
     * children untouched, and an empty one removes them all and checks nothing.
     */
    public void setTitleList(List<String> titleList) {

        if (titleList != null) {
            removeAllViews();
            // Cleared before the rebuild so the listener does not try to flip a transition
            // belonging to the removed children.
            mLastCheckId = View.NO_ID;
            for (int i = 0; i < titleList.size(); i++) {

                RadioButton rb = new RadioButton(getContext());
                rb.setTextColor(mUnCheckedTextColor);
                rb.setId(i);
                // A null button drawable hides the radio circle, so the segment background alone
                // shows the state.
                rb.setButtonDrawable(null);
                rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
                rb.setGravity(Gravity.CENTER);
                // Zero width with weight 1 splits the group's width equally; the margin set here
                // is replaced by the params updateBackground builds.
                LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
                if (i < titleList.size() - 1) {
                    params.rightMargin = (int) mItemMargin;
                }
                params.weight = 1;
                addView(rb, params);
            }
            // Backgrounds are built while nothing is checked, so every transition starts on its
            // unselected layer; checking child 0 afterwards goes through the internal listener,
            // which moves that child to the selected layer.
            updateBackground();
            if (!titleList.isEmpty()) {
                ((RadioButton) getChildAt(0)).setChecked(true);
            }
        }
    }

    public void updateBackground() {
        // A fresh map each pass; updateBackground(View) adds one entry per child id.
        mDrawableMap = new HashMap<>();
        int count = super.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            updateBackground(child);
            if (i == count - 1) {
                //最后一个不设置负值
                break;
            }
            // Each child except the last gets the item margin as end margin, or, when none is set,
            // a negative end margin equal to the stroke width.
            // Neighbouring strokes overlap into one line; with width 6 each segment slides 6px
            // under the next.
            LayoutParams params = (LayoutParams)
                    child.getLayoutParams();
            // The new params keep only width, height and weight, so any other margins the child
            // had are dropped.
            params = new LayoutParams(params.width,
                    params.height, params.weight);
            int endMargin = mItemMargin != 0 ? (int) mItemMargin : -mMarginDp;
            if (getOrientation() == HORIZONTAL) {
                params.setMargins(0, 0, endMargin, 0);
            } else {
                params.setMargins(0, 0, 0, endMargin);
            }
            child.setLayoutParams(params);
        }
    }

    /**
     * Precondition: view is a RadioButton and both drawable resources are GradientDrawable shapes,
     * or the casts throw. Each loaded drawable is mutated so recoloring one child does not change
     * other users of the same resource.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void updateBackground(View view) {

        int selectedLayout = mLayoutSelector.getSelected();
        int unselectedLayout = mLayoutSelector.getUnselected();

        // The negated checked state is listed first, so an unchecked view matches it and a checked
        // view falls through to the second entry.
        final ColorStateList color = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
                new int[]{mUnCheckedTextColor, mCheckedTextColor});
        ((Button) view).setTextColor(color);

        Drawable layerDrawableSelected = resources.getDrawable(selectedLayout).mutate();
        Drawable layerDrawableUnSelected = resources.getDrawable(unselectedLayout).mutate();

        ((GradientDrawable) layerDrawableSelected).setColor(mTintColor);
        ((GradientDrawable) layerDrawableSelected).setStroke(mMarginDp, mBorderColor);

        ((GradientDrawable) layerDrawableUnSelected).setStroke(mMarginDp, mBorderColor);
        ((GradientDrawable) layerDrawableUnSelected).setColor(mUnCheckedTintColor);

        ((GradientDrawable) layerDrawableSelected).setCornerRadii(mLayoutSelector.getChildRadii(view));
        ((GradientDrawable) layerDrawableUnSelected).setCornerRadii(mLayoutSelector.getChildRadii(view));

        // A third unselected shape, styled the same way, is stacked on the first in ld, which is
        // shown only while an unchecked segment is pressed.
        GradientDrawable layerDrawable = (GradientDrawable) resources.getDrawable(unselectedLayout).mutate();
        layerDrawable.setStroke(mMarginDp, mBorderColor);
        layerDrawable.setColor(mUnCheckedTintColor);
        layerDrawable.setCornerRadii(mLayoutSelector.getChildRadii(view));

        LayerDrawable ld = new LayerDrawable(new Drawable[]{layerDrawableUnSelected, layerDrawable});

        // Layer 0 is unselected and layer 1 selected; a fresh TransitionDrawable shows layer 0,
        // and each reverseTransition call heads toward the other layer.
        TransitionDrawable transitionDrawable =
                new TransitionDrawable(new Drawable[]{layerDrawableUnSelected, layerDrawableSelected});


        // A duration of 0 jumps an already-checked child straight to the selected layer, and its
        // id becomes mLastCheckId so the next change flips it back.
        if (((RadioButton) view).isChecked()) {
            transitionDrawable.reverseTransition(0);
            mLastCheckId = view.getId();
        }

        // States match in order: pressed-but-unchecked gets ld, and everything else falls to the
        // wildcard transition, which keeps showing whichever layer the listener last moved it to.
        StateListDrawable listDrawable = new StateListDrawable();
        listDrawable.addState(new int[]{-android.R.attr.state_checked, android.R.attr.state_pressed}, ld);
        listDrawable.addState(StateSet.WILD_CARD, transitionDrawable);

        // Stored by id so the listener can reach this transition later; a later child with the
        // same id overwrites the entry.
        mDrawableMap.put(view.getId(), transitionDrawable);

        // setBackground exists from API 16; older releases need setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(listDrawable);
        } else {
            view.setBackgroundDrawable(listDrawable);
        }

        // Installed on the superclass once per child, each time replacing the previous identical
        // listener; the public setter is overridden, so callers cannot displace this one.
        super.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);
                // On clearCheck, checkedId is NO_ID, no entry matches, and only the previously
                // checked segment animates back.
                TransitionDrawable checkedDrawable = mDrawableMap.get(checkedId);
                if (checkedDrawable != null) {
                    checkedDrawable.reverseTransition(200);
                }
                if (mLastCheckId != View.NO_ID) {
                    TransitionDrawable drawable = mDrawableMap.get(mLastCheckId);
                    if (drawable != null) {
                        drawable.reverseTransition(200);
                    }
                }
                // Recorded after both flips so the next change knows which segment to turn back.
                mLastCheckId = checkedId;
                // The caller's listener runs after both animations have started and receives the
                // same group and id.
                if (mCheckedChangeListener != null) {
                    mCheckedChangeListener.onCheckedChanged(group, checkedId);
                }
            }
        });

    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Drops the removed child's transition so the listener cannot animate a view that is gone.
        mDrawableMap.remove(child.getId());
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Keeps the caller's listener for forwarding instead of passing it to RadioGroup, where it
        // would replace the internal listener that drives the transitions.
        this.mCheckedChangeListener = listener;
    }

    /**
     * Supplies the two shape resources and picks a child's corner radii from its index, the child
     * count and the group's orientation.
     */
    private class LayoutSelector {

        private final int SELECTED_LAYOUT = R.drawable.common_rect_stroke_50w1_solid_b3;
        private final int UNSELECTED_LAYOUT = R.drawable.common_rect_stroke_50w1_solid_g3;

        /**
         * 0.1dp in pixels, used for the corners meant to look square; at density 3 it is 0.3px.
         */
        private final float minRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.1f, getResources().getDisplayMetrics());

        /**
         * Each array holds the eight GradientDrawable radii, x and y for top-left, top-right,
         * bottom-right and bottom-left, so rLeft rounds only the two left corners.
         */
        private final float rLeft[];
        private final float rRight[];
        private final float rMiddle[];
        private final float rDefault[];
        private final float rTop[];
        private final float rBot[];
        /**
         * Count and index of the last lookup, -1 meaning none yet; a repeated pair skips
         * recomputing radii.
         */
        private int children = -1;
        private int child = -1;
        private float[] radii;
        private float r = 0;

        public LayoutSelector(float r) {
            this.r = r;
            rLeft = new float[]{r, r, minRadius, minRadius, minRadius, minRadius, r, r};
            rRight = new float[]{minRadius, minRadius, r, r, r, r, minRadius, minRadius};
            rMiddle = new float[]{minRadius, minRadius, minRadius, minRadius, minRadius, minRadius, minRadius, minRadius};
            rDefault = new float[]{r, r, r, r, r, r, r, r};
            rTop = new float[]{r, r, r, r, minRadius, minRadius, minRadius, minRadius};
            rBot = new float[]{minRadius, minRadius, minRadius, minRadius, r, r, r, r};
        }

        private int getChildren() {
            return SegmentedGroup.this.getChildCount();
        }

        private int getChildIndex(View child) {
            return SegmentedGroup.this.indexOfChild(child);
        }

        /**
         * A lone child is fully rounded before the first and last tests run. With three horizontal
         * children, index 0 gets rLeft, 1 gets rMiddle and 2 gets rRight; vertical groups use rTop
         * and rBot for the ends.
         */
        private void setChildRadii(int children, int child) {
            if (this.children == children && this.child == child) {
                return;
            }

            this.children = children;
            this.child = child;

            if (children == 1) {
                radii = rDefault;
            } else if (child == 0) {
                if (SegmentedGroup.this.getOrientation() == HORIZONTAL) {
                    radii = rLeft;
                } else {
                    radii = rTop;
                }
            } else if (child == children - 1) {
                if (SegmentedGroup.this.getOrientation() == HORIZONTAL) {
                    radii = rRight;
                } else {
                    radii = rBot;
                }
            } else {
                radii = rMiddle;
            }
        }

        public int getSelected() {
            return SELECTED_LAYOUT;
        }

        public int getUnselected() {
            return UNSELECTED_LAYOUT;
        }

        /**
         * Returns one of the shared preset arrays itself, so writing into it would change every
         * later segment in that position.
         */
        public float[] getChildRadii(View child) {
            setChildRadii(getChildren(), getChildIndex(child));
            return radii;
        }
    }

}
