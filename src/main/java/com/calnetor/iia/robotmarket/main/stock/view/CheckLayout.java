/*
 * A tappable title row that flips between a checked look (a blue up-arrow icon and a blue colour)
 * and an unchecked look (a grey down-arrow icon and a grey colour), driven by the view's selected
 * state. A click first toggles the selected state and then calls the caller's listener. Every
 * setSelected call redraws the inner TextView's right icon and text colour. The shown text is
 * either the default title or a select title, and an empty select title falls back to the default.
 */
package com.calnetor.iia.robotmarket.main.stock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.iia.robotmarket.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class CheckLayout extends FrameLayout {
    private TextView mTextView;
    private Drawable mCheckIcon;
    private Drawable mUnCheckIcon;
    private Paint mPaint;
    /**
     * The icon resources are resolved once in initAttrs, but the colour resources are looked up
     * again on every setSelected call.
     */
    private int checkIconRes = R.drawable.robotmarket_ic_trigger_blue_up;
    private int unCheckIconRes = R.drawable.robotmarket_ic_trigger_grey_down;
    private int checkColorRes = R.color.color_B13;
    private int unCheckColorRes = R.color.color_H9;
    private String mDefaultTitle;
    private String mSelectTitle;

    public CheckLayout(Context context) {
        this(context, null);
    }

    public CheckLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(5);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_B1));

        // With attachToRoot set to true, inflate returns this layout itself, so the lookup below
        // searches the newly added children.
        View view = LayoutInflater.from(context).inflate(R.layout.robotmarket_view_check_layout, this, true);
        mTextView = view.findViewById(R.id.tv);
        // Must run after mTextView is assigned, because initAttrs ends in setSelected, which
        // writes to mTextView.
        initAttrs();
    }

    private void initAttrs() {
        // FrameLayout skips onDraw by default, and this line turns that drawing back on.
        setWillNotDraw(false);
        mCheckIcon = ContextCompat.getDrawable(getContext(), checkIconRes);
        mUnCheckIcon = ContextCompat.getDrawable(getContext(), unCheckIconRes);
        // setCompoundDrawables uses each drawable's bounds exactly as set, so without these bounds
        // the icons would have zero size and not show.
        mCheckIcon.setBounds(0, 0, mCheckIcon.getMinimumWidth(), mCheckIcon.getMinimumHeight());
        mUnCheckIcon.setBounds(0, 0, mUnCheckIcon.getMinimumWidth(), mUnCheckIcon.getMinimumHeight());
        // The view always starts unchecked, with the grey icon and the grey text colour.
        setSelected(false);
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        // The toggle happens before the caller's listener runs, so inside onClick isSelected
        // already returns the new state. A null listener still gets the toggle.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                CheckLayout.this.setSelected(!CheckLayout.this.isSelected());
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (isSelected()) {
            // Passing null for the other three sides clears any left, top or bottom drawable on
            // the text view.
            mTextView.setCompoundDrawables(null, null, mCheckIcon, null);
            mTextView.setTextColor(ContextCompat.getColor(getContext(), checkColorRes));
        } else {
            mTextView.setCompoundDrawables(null, null, mUnCheckIcon, null);
            mTextView.setTextColor(ContextCompat.getColor(getContext(), unCheckColorRes));
        }
    }

    public void setDefaultTitle(String defaultTitle) {
        // A null or empty title is ignored, and the previous default title and text stay as they
        // were.
        if (TextUtils.isEmpty(defaultTitle)) {
            return;
        }
        this.mDefaultTitle = defaultTitle;
        mTextView.setText(defaultTitle);
    }

    public String getDefaultTitle(){
        return mDefaultTitle;
    }

    public void setSelectTitle(String selectTitle) {
        // If the select title is empty, the default title is shown instead. For example, after
        // setDefaultTitle("All"), calling setSelectTitle("") displays "All" but stores "" as the
        // select title.
        mTextView.setText(TextUtils.isEmpty(selectTitle) ? mDefaultTitle : selectTitle);
        this.mSelectTitle = selectTitle;
        // Re-applies the current state so that the icon and the colour are refreshed after the
        // text changes.
        setSelected(isSelected());
    }

    public String getSelectTitle() {
        return mSelectTitle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}
