/*
 * A settings row with a title, a content line, a bottom divider and a switch on the right. Tapping
 * anywhere on the row flips the switch. The hsv_* attributes supply the left icon, the title, the
 * content and whether to hide the divider. The view registers itself as its own click listener, so
 * setOnClickListener only stores the caller's listener, and that listener runs after the switch
 * has changed.
 */
package com.calnetor.iia.robotmarket.main.stock.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.iia.module_common.view.button.SwitchButton;
import com.calnetor.iia.robotmarket.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 带提示的开关控件
 *
 */
public class HintSetView extends RelativeLayout implements View.OnClickListener {
    private TextView mTvTitle;
    private TextView mTvContent;
    private SwitchButton mSwtRight;
    private View mLineView;
    private int mLeftIconRes;
    private String mTitle;
    private String mContent;
    /**
     * The caller's listener, called after the switch toggles. While it is null, a click only flips
     * the switch.
     */
    private OnClickListener mClickListener;

    public HintSetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HintSetView(Context context) {
        this(context, null);
    }

    public HintSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public HintSetView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.robotmarket_view_hint_set, this, true);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvContent = view.findViewById(R.id.tv_content);
        mLineView = view.findViewById(R.id.line);
        mSwtRight = view.findViewById(R.id.swt_right);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HintSetView);
        // The default of -1 means "no icon", and setLeftDrawable skips any id that is not
        // positive.
        mLeftIconRes = array.getResourceId(R.styleable.HintSetView_hsv_left_icon, -1);
        mTitle = array.getString(R.styleable.HintSetView_hsv_title);
        mContent = array.getString(R.styleable.HintSetView_hsv_content);
        // The divider is hidden only when the attribute is true; otherwise the layout's own
        // visibility is kept.
        boolean isHide = array.getBoolean(R.styleable.HintSetView_hsv_hide_line, false);
        if (isHide) {
            mLineView.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mLineView, GONE);
        }
        setLeftDrawable();
        // setText skips null or empty values, so any text set in the layout remains when an
        // attribute is missing.
        setText(mContent, mTvContent);
        setText(mTitle, mTvTitle);

        // The array must not be read after it is recycled, so every attribute is read above this
        // line.
        array.recycle();
        // Registering the view as its own listener here makes the row toggle the switch even if no
        // caller ever sets a listener.
        super.setOnClickListener(this);
    }

    private void setLeftDrawable() {
        // Valid resource ids are positive. Because of this, setLeftIconRes(0) or -1 leaves the
        // current icon in place instead of clearing it.
        if (mLeftIconRes > 0) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), mLeftIconRes);
            // Bounds must be set for setCompoundDrawables to show the icon at its natural size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvTitle.setCompoundDrawables(drawable, null, null, null);
        }
    }


    /**
     * Writes to whichever TextView is passed in, despite the parameter's name. Null or empty text
     * leaves that view unchanged.
     */
    public void setText(String text, TextView mTvTitle) {
        if (!TextUtils.isEmpty(text)) {
            mTvTitle.setText(text);
        }

    }

    public SwitchButton getRightSwtBtn() {
        return mSwtRight;
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Unlike setText, this also applies null or empty titles, which clears the shown text.
     */
    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
        mTvTitle.setText(mTitle);
    }

    public void setContent(String mContentText) {
        mTvContent.setText(mContentText);
    }

    public void setLeftIconRes(int leftIconRes) {
        this.mLeftIconRes = leftIconRes;
        setLeftDrawable();
    }

    /**
     * A programmatic change: it does not call mClickListener.
     */
    public void checkSwtBtn(boolean isCheck) {
        mSwtRight.setChecked(isCheck);
    }

    public boolean isCheck() {
        return mSwtRight.isChecked();
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The switch flips first, so the caller's listener can read the new value through isCheck.
        mSwtRight.setChecked(!mSwtRight.isChecked());
        if (mClickListener != null) {
            mClickListener.onClick(v);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mClickListener = l;
        // The view re-registers itself so that the toggle survives. Passing null removes only the
        // caller's callback.
        super.setOnClickListener(this);
    }
}
