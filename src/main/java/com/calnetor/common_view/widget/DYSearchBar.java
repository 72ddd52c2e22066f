package com.calnetor.common_view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calnetor.common_view.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * A search bar: a title bar (in the two-bar model) or the search box with a back button and a
 * cancel / search button. It reports its state (title bar, empty box, typing, showing a result),
 * each change of the text typed, and each search (the IME search key or the search button) with
 * the text to search; a text searched twice in a row is reported once.
 */
public class DYSearchBar extends FrameLayout {

    public enum ESearchStatus {
        /** The title bar is shown. */
        ON_TITLE_BAR,
        /** The search box is shown and empty. */
        ON_NORMAL,
        /** The search box holds text being typed. */
        ON_INPUT,
        /** A search has been made and its result is shown. */
        ON_RESULT
    }

    public enum EBarModel {
        /** Only the search box: leaving it closes the screen. */
        SINGLE_SEARCH_BAR,
        /** A title bar and the search box: leaving the box goes back to the title bar. */
        DOUBLE_TITLE_AND_SEARCH_BAR
    }

    public interface ISearchBarListener {
        void onSearchStatusChanged(ESearchStatus searchStatus);

        void onSearch(CharSequence searchWords);

        void onInputChanged(CharSequence input);
    }

    private EBarModel mCurBarModel = EBarModel.SINGLE_SEARCH_BAR;
    private ESearchStatus mCurSearchStatus = ESearchStatus.ON_NORMAL;

    private DYTitleBar mTitleBar;
    private View mSearchBarContainer;
    private TextView mBtnBack;
    private CEditText mEditText;
    private TextView mTextRight;
    private View mBottomLine;

    private CharSequence mInputStatusText;
    private ISearchBarListener mISearchBarListener;
    private String mLastSearchInput;

    public DYSearchBar(Context context) {
        super(context);
        initViews();
    }

    public DYSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DYSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.common_view_search_bar, this);
        mTitleBar = findViewById(R.id.dy_search_bar_title_bar);
        mTitleBar.getTitleTextView().setTextColor(Color.parseColor("#404040"));
        mTitleBar.setLeftButtonClickListener(v -> goBack());
        mTitleBar.setRightButtonClickListener(v -> setSearchBarStatus(ESearchStatus.ON_NORMAL));
        mSearchBarContainer = findViewById(R.id.dy_search_bar_ll);
        mBtnBack = findViewById(R.id.dy_search_bar_tv_left);
        mEditText = findViewById(R.id.dy_search_bar_edt_input);
        mTextRight = findViewById(R.id.dy_search_bar_tv_close);
        mBottomLine = findViewById(R.id.dy_search_bar_bottom_line);

        mEditText.setIme(EditorInfo.IME_ACTION_SEARCH, "搜索");
        mEditText.setActionListener((v, actionId, event) -> {
            doSearch(v.getText());
            return true;
        });
        mEditText.addWatcher(mEditTextWatcher);
        mTextRight.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            switch (mCurSearchStatus) {
                case ON_INPUT:
                    doSearch(mEditText.getText());
                    break;
                case ON_NORMAL:
                case ON_RESULT:
                    if (mCurBarModel == EBarModel.SINGLE_SEARCH_BAR) {
                        goBack();
                    } else {
                        setSearchBarStatus(ESearchStatus.ON_TITLE_BAR);
                    }
                    break;
                default:
                    break;
            }
        });
        mBtnBack.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            goBack();
        });
    }

    public DYTitleBar getTitleBar() {
        return mTitleBar;
    }

    public CEditText getEditText() {
        return mEditText;
    }

    public TextView getTextRight() {
        return mTextRight;
    }

    public EBarModel getBarModel() {
        return mCurBarModel;
    }

    /**
     * A new model starts over from the empty search box.
     */
    public void setBarModel(EBarModel barModel) {
        if (barModel == null || barModel == mCurBarModel) {
            return;
        }
        mCurBarModel = barModel;
        setSearchBarStatus(ESearchStatus.ON_NORMAL);
    }

    public ESearchStatus getSearchBarStatus() {
        return mCurSearchStatus;
    }

    public ISearchBarListener getISearchBarListener() {
        return mISearchBarListener;
    }

    public void setISearchBarListener(ISearchBarListener listener) {
        mISearchBarListener = listener;
    }

    /**
     * The right button's text while typing ("搜索" when none is set).
     */
    public void setInputStatusText(CharSequence inputStatusText) {
        mInputStatusText = inputStatusText;
    }

    public int getBtnBackVisible() {
        return mBtnBack.getVisibility();
    }

    public void setBtnBackVisible(int visibility) {
        setVisibility(mBtnBack, visibility);
        int padding = visibility == View.GONE ? dp2px(15) : 0;
        mEditText.setPadding(padding, 0, 0, 0);
    }

    public int getBottomVisibility() {
        return mBottomLine.getVisibility();
    }

    public void setBottomVisibility(int visibility) {
        setVisibility(mBottomLine, visibility);
    }

    public String getHintText() {
        return mEditText.getHit();
    }

    public void setHintText(String text) {
        mEditText.setHit(text);
    }

    public void setHintTextColor(int color) {
        mEditText.setHintTextColor(color);
    }

    public void setEditTextLength(int length) {
        mEditText.setLength(length);
    }

    public String getTitleBarTitle() {
        return mTitleBar.getTitleTextView().getText().toString();
    }

    public void setTitleBarTitle(String title) {
        mTitleBar.setTitleText(title);
    }

    public CharSequence getSearchKeywords() {
        return mEditText.getText();
    }

    /**
     * Fills the box from outside: the state does not change and the listener hears nothing.
     */
    public void setSearchKeywords(CharSequence text) {
        mEditText.removeWatcher(mEditTextWatcher);
        mEditText.setText(text == null ? "" : text.toString());
        mEditText.addWatcher(mEditTextWatcher);
    }

    /**
     * Shows a state; false (and no call to the listener) when it is already shown.
     */
    public boolean setSearchBarStatus(ESearchStatus searchBarStatus) {
        if (searchBarStatus == null || searchBarStatus == mCurSearchStatus) {
            return false;
        }
        ESearchStatus lastStatus = mCurSearchStatus;
        mCurSearchStatus = searchBarStatus;
        switch (searchBarStatus) {
            case ON_TITLE_BAR:
                setVisibility(mTitleBar, VISIBLE);
                setVisibility(mSearchBarContainer, GONE);
                mEditText.clearFocus();
                hideSoftInput();
                break;
            case ON_NORMAL:
                mTextRight.setText("取消");
                setVisibility(mTitleBar, GONE);
                setVisibility(mSearchBarContainer, VISIBLE);
                // Coming back from typing, the box already has the focus and the keyboard.
                if (lastStatus != ESearchStatus.ON_INPUT) {
                    mEditText.post(this::callUpTheKeyboard);
                }
                break;
            case ON_INPUT:
                mTextRight.setText(TextUtils.isEmpty(mInputStatusText) ? "搜索" : mInputStatusText);
                setVisibility(mTitleBar, GONE);
                setVisibility(mSearchBarContainer, VISIBLE);
                break;
            case ON_RESULT:
                mTextRight.setText("取消");
                setVisibility(mTitleBar, GONE);
                setVisibility(mSearchBarContainer, VISIBLE);
                mEditText.clearFocus();
                hideSoftInput();
                break;
            default:
                break;
        }
        if (mISearchBarListener != null) {
            mISearchBarListener.onSearchStatusChanged(mCurSearchStatus);
        }
        return true;
    }

    private void doSearch(CharSequence searchWords) {
        if (TextUtils.isEmpty(searchWords)) {
            return;
        }
        if (setSearchBarStatus(ESearchStatus.ON_RESULT)
                || !TextUtils.equals(searchWords.toString(), mLastSearchInput)) {
            mLastSearchInput = searchWords.toString();
            if (mISearchBarListener != null) {
                mISearchBarListener.onSearch(searchWords);
            }
        }
    }

    private void callUpTheKeyboard() {
        // posted: a result shown meanwhile (a search on opening) keeps the box without focus
        if (mCurSearchStatus != ESearchStatus.ON_NORMAL) {
            return;
        }
        mEditText.getEditText().requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getContext() instanceof Activity) {
            imm.showSoftInput(mEditText.getEditText(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    private void goBack() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    private int dp2px(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(view, visibility);
    }

    /**
     * Each edit maps the state again: empty text is ON_NORMAL, any other ON_INPUT (which also
     * leaves ON_RESULT as soon as a searched text is edited).
     */
    private final TextWatcher mEditTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setSearchBarStatus(TextUtils.isEmpty(s) ? ESearchStatus.ON_NORMAL : ESearchStatus.ON_INPUT);
            if (mISearchBarListener != null) {
                mISearchBarListener.onInputChanged(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
