package com.calnetor.common_view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.common_view.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * An input box: a text (or icon) on the left, the edit text, a clear button shown while there is
 * text, and an optional button on the right. Its background follows the focus (setNormalBg,
 * setSelectBg), and a listener hears whether there is text to clear after each edit.
 */
public class CEditText extends LinearLayout {

    public interface OnEditListener {
        /**
         * @param enableClean whether the box holds text (the clear button is shown)
         */
        void onEdit(boolean enableClean);
    }

    private View mInputLayout;
    private TextView mTextLeft;
    private EditText mEditText;
    private ImageView mClearBtn;
    private TextView mRightBtn;
    private Drawable mNormalBg;
    private Drawable mSelectBg;
    private OnEditListener mOnEditListener;
    private OnClickListener mClearClick;
    private OnFocusChangeListener mFocusChangeListener;

    public CEditText(Context context) {
        super(context);
        init();
    }

    public CEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.common_view_edit_text, this);
        mInputLayout = findViewById(R.id.common_view_dy_input_layout);
        mTextLeft = findViewById(R.id.common_view_dy_text_left);
        mEditText = findViewById(R.id.common_view_dy_edit_text);
        mClearBtn = findViewById(R.id.common_view_dy_clear_btn);
        mRightBtn = findViewById(R.id.common_view_dy_right_btn);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean enableClean = !TextUtils.isEmpty(s);
                setVisible(mClearBtn, enableClean);
                if (mOnEditListener != null) {
                    mOnEditListener.onEdit(enableClean);
                }
            }
        });
        mEditText.setOnFocusChangeListener((v, hasFocus) -> {
            refreshBackground(hasFocus);
            if (mFocusChangeListener != null) {
                mFocusChangeListener.onFocusChange(this, hasFocus);
            }
        });
        mClearBtn.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            clearText();
            if (mClearClick != null) {
                mClearClick.onClick(v);
            }
        });
    }

    public EditText getEditText() {
        return mEditText;
    }

    public TextView getTextLeft() {
        return mTextLeft;
    }

    public ImageView getClearBtn() {
        return mClearBtn;
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    /**
     * Sets the text and puts the cursor after it.
     */
    public void setText(String text) {
        mEditText.setText(text);
        setSelection();
    }

    public void clearText() {
        mEditText.setText("");
    }

    /**
     * Puts the cursor at the end of the text.
     */
    public void setSelection() {
        mEditText.setSelection(mEditText.getText().length());
    }

    /**
     * The IME action key (e.g. EditorInfo.IME_ACTION_SEARCH) and its label.
     */
    public void setIme(int imeAction, String label) {
        mEditText.setSingleLine(true);
        mEditText.setImeOptions(imeAction);
        mEditText.setImeActionLabel(label, imeAction);
    }

    public void setActionListener(TextView.OnEditorActionListener listener) {
        mEditText.setOnEditorActionListener(listener);
    }

    public void addWatcher(TextWatcher watcher) {
        mEditText.addTextChangedListener(watcher);
    }

    public void removeWatcher(TextWatcher watcher) {
        mEditText.removeTextChangedListener(watcher);
    }

    public void setOnEditListener(OnEditListener listener) {
        mOnEditListener = listener;
    }

    /**
     * Also called after the clear button has emptied the box.
     */
    public void setClearClick(OnClickListener listener) {
        mClearClick = listener;
    }

    /**
     * Shows the right button, which calls listener.
     */
    public void setRightBtnClick(OnClickListener listener) {
        setVisible(mRightBtn, true);
        mRightBtn.setOnClickListener(listener);
    }

    /**
     * Hears the focus of the edit text (this box is the view passed on).
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        mFocusChangeListener = listener;
    }

    /**
     * Takes the focus from the edit text too.
     */
    @Override
    public void clearFocus() {
        mEditText.clearFocus();
        super.clearFocus();
    }

    /**
     * Hears the focus of the edit text, as setOnFocusChangeListener.
     */
    public void setFocusChange(OnFocusChangeListener listener) {
        setOnFocusChangeListener(listener);
    }

    public void setNormalBg(Drawable drawable) {
        mNormalBg = drawable;
        refreshBackground(mEditText.hasFocus());
    }

    public void setSelectBg(Drawable drawable) {
        mSelectBg = drawable;
        refreshBackground(mEditText.hasFocus());
    }

    public void setTextColor(int color) {
        mEditText.setTextColor(color);
    }

    public void setHintTextColor(int color) {
        mEditText.setHintTextColor(color);
    }

    public void setHit(String hint) {
        mEditText.setHint(hint);
    }

    public String getHit() {
        CharSequence hint = mEditText.getHint();
        return hint == null ? null : hint.toString();
    }

    /**
     * The most characters the box takes.
     */
    public void setLength(int length) {
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    private void refreshBackground(boolean hasFocus) {
        Drawable background = hasFocus && mSelectBg != null ? mSelectBg : mNormalBg;
        if (background != null) {
            mInputLayout.setBackground(background);
        }
    }

    private static void setVisible(View view, boolean visible) {
        int visibility = visible ? VISIBLE : GONE;
        view.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(view, visibility);
    }
}
