/*
 * A search header that switches between a title bar and a search input row, driven by a four-value
 * status. The text watcher moves the status between ON_NORMAL and ON_INPUT as the field empties or
 * fills. Submitting from the keyboard or the right button moves it to ON_RESULT. Cancelling either
 * finishes the host activity (single model) or returns to ON_TITLE_BAR (two-bar model). Every
 * status change goes through setSearchBarStatus, which sets visibility, the right button text and
 * the keyboard, then notifies the listener; init must run first because it inflates the layout and
 * finds the child views.
 */
package com.calnetor.iia.module_common.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.calnetor.common_view.widget.CEditText;
import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.module_common.R;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

import java.util.concurrent.TimeUnit;

/**
 * The bar starts in ON_NORMAL with the title bar hidden, but no keyboard is raised at construction
 * because no status change takes place.
 */
public class DYSearchBar extends FrameLayout {

    private static final String TAG = "DYSearchBar";

    //搜索状态的样式
    public enum ESearchStatus {
        ON_TITLE_BAR,   //展示标题栏
        ON_NORMAL,      //展示搜索栏且没有输入内容的状态
        ON_INPUT,       //展示搜索栏且有输入内容的状态
        ON_RESULT       //展示结果的状态
    }

    //搜索栏模式
    public enum EBarModel {
        SINGLE_SEARCH_BAR,  //单个搜索栏模式，退出直接销毁activity
        DOUBLE_TITLE_AND_SEARCH_BAR //两个栏模式，退出只会返回标题栏状态
    }

    //当前的搜索栏模式
    private EBarModel mCurBarModel = EBarModel.SINGLE_SEARCH_BAR;

    //当前的搜索状态
    private ESearchStatus mCurSearchStatus = ESearchStatus.ON_NORMAL;

    /**
     * Right-hand button whose label and click action follow the status: it submits in ON_INPUT and
     * cancels in ON_NORMAL or ON_RESULT.
     */
    private TextView mTextRight;
    protected DYTitleBar mTitleBar;
    private View mSearchBarContainer;
    private CEditText mEditText;
    private TextView mBtnBack;

    /**
     * Shown on the right button in ON_INPUT only when non-empty; otherwise the default label is
     * used.
     */
    private CharSequence mInputStatusText;//自定义编辑状态的文字

    private ISearchBarListener mISearchBarListener;

    /**
     * String copy of the last submitted query; doSearch compares against it so a repeat submit
     * while already in ON_RESULT does not fire onSearch again.
     */
    private CharSequence mLastSearchInput;
    
    /**
     * Every constructor ends in init; a null AttributeSet only skips attribute parsing.
     */
    public DYSearchBar(Context context) {
        super(context);
        init(null);
    }

    public DYSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DYSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Scales dp by the display density and truncates toward zero, so 15 dp at density 2.0 gives 30
     * px.
     */
    public static int dp2px(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    protected void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.common_search_bar, this);
        mTitleBar = findViewById(R.id.dy_search_bar_title_bar);
        mTitleBar.getTitleTextView().setTextColor(Color.parseColor("#404040"));
        mTitleBar.setLeftButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        // Hidden to match the initial ON_NORMAL status, where the search row is the visible part.
        mTitleBar.setVisibility(GONE);

        mSearchBarContainer = findViewById(R.id.dy_search_bar_ll);
        mBtnBack = findViewById(R.id.dy_search_bar_tv_left);
        mEditText = findViewById(R.id.dy_search_bar_edt_input);
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Fires only on gaining focus, not on losing it.
                if (hasFocus && mISearchBarListener != null) {
                    mISearchBarListener.onFocus();
                }
            }
        });
        mTextRight = findViewById(R.id.dy_search_bar_tv_close);

        //Edittext Init
        mEditText.setIme(EditorInfo.IME_ACTION_SEARCH, "搜索");
        // Any editor action triggers doSearch, whatever its actionId, and returning true consumes
        // it.
        mEditText.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                CharSequence searchWords = v.getText();
                doSearch(searchWords);
                return true;
            }
        });
        // The watcher is attached here for good; only setSearchKeywords detaches it briefly.
        mEditText.addWatcher(mEditTextWatcher);

        mTextRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mCurSearchStatus) {
                    case ON_INPUT:
                        doSearch(mEditText.getText());
                        break;
                    case ON_NORMAL:
                    case ON_RESULT:
                        // Single model leaves the screen, while two-bar model falls back to the
                        // title bar and keeps the activity.
                        if (mCurBarModel.equals(EBarModel.SINGLE_SEARCH_BAR)) {
                            goBack();
                        } else {
                            setSearchBarStatus(ESearchStatus.ON_TITLE_BAR);
                        }
                        break;
                    // ON_TITLE_BAR hides the container holding this button, so no action is taken
                    // there.
                    default:
                        break;
                }
            }
        });
        mBtnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        mTitleBar.setRightButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coming from ON_TITLE_BAR, this switch also raises the keyboard, because the
                // previous status is not ON_INPUT.
                setSearchBarStatus(ESearchStatus.ON_NORMAL);
            }
        });
        parseAttrs(attrs);
    }
    
    /**
     * Reads only the color_style attribute, walking just the indices actually set in XML.
     */
    private void parseAttrs(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DYSearchBar);
        if (typedArray != null && typedArray.getIndexCount() > 0) {
            for (int i = 0; i < typedArray.getIndexCount(); i++) {
                int index = typedArray.getIndex(i);
                if (index == R.styleable.DYSearchBar_color_style) {
                    // A missing value reads as 0, which initUiType ignores, leaving the layout's
                    // own colors.
                    initUiType(typedArray.getInt(index, 0));
                }
            }
        }
        if (typedArray != null) {
            typedArray.recycle();
        }
    }
    
    /**
     * Values 1 and 2 give the input the same rounded background for normal and selected states.
     * They differ in container, text and hint colors, and 2 also recolors the right button; any
     * other value changes nothing.
     */
    private void initUiType(int uiType) {
        switch (uiType) {
            case 1:
                mSearchBarContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_W1));
                mEditText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_H1));
                mEditText.setNormalBg(ContextCompat.getDrawable(getContext(), R.drawable.common_rect_solid_h1_corners_4));
                mEditText.setSelectBg(ContextCompat.getDrawable(getContext(), R.drawable.common_rect_solid_h1_corners_4));
                mEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_H18));
                mEditText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.color_H4));
                break;
            case 2:
                mSearchBarContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_H0));
                mEditText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_H1));
                mEditText.setNormalBg(ContextCompat.getDrawable(getContext(), R.drawable.common_rect_solid_h1_corners_4));
                mEditText.setSelectBg(ContextCompat.getDrawable(getContext(), R.drawable.common_rect_solid_h1_corners_4));
                mEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_H9));
                mEditText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.color_H8));
                mTextRight.setTextColor(ContextCompat.getColor(getContext(), R.color.color_W1));
                break;
            default:
                break;
        }
    }

    public TextView getTextRight() {
        return mTextRight;
    }

    /**
     * 搜索框模式：1、单个搜索栏模式，退出直接销毁activity；
     * 2、两个栏模式，退出只会返回标题栏状态；
     * 默认为单个搜索栏模式
     */
    public void setBarModel(EBarModel barModel) {
        // Null or the current model is ignored. Otherwise the status resets to ON_NORMAL, which
        // does nothing if it is already ON_NORMAL.
        if (barModel == null || barModel.equals(mCurBarModel)) {
            return;
        }
        mCurBarModel = barModel;
        setSearchBarStatus(ESearchStatus.ON_NORMAL);
    }

    public void setSearchBarBgColor(@ColorRes int colorBg) {
        // Colors the input field itself, not the container, and takes a color resource id rather
        // than a color value.
        mEditText.setBackgroundColor(ContextCompat.getColor(getContext(), colorBg));
    }

    public void setInputStatusText(CharSequence inputStatusText) {
        mInputStatusText = inputStatusText;
    }

    public void setISearchBarListener(ISearchBarListener iSearchBarListener) {
        mISearchBarListener = iSearchBarListener;
    }

    public DYTitleBar getTitleBar() {
        return mTitleBar;
    }

    public CEditText getEditText() {
        return mEditText;
    }

    /**
     * 是否需要显示后退按钮
     */
    public void setBtnBackVisible(int visibility) {
        if (mBtnBack != null) {
            mBtnBack.setVisibility(visibility);
            // Hiding the back button gives the field a 15 dp left inset. Any other visibility,
            // INVISIBLE included, zeroes all four paddings.
            if (visibility == View.GONE) {
                mEditText.setPadding(dp2px(getContext(), 15), 0, 0, 0);
            } else {
                mEditText.setPadding(0, 0, 0, 0);
            }
        }
    }

    public void setEditTextLength(int length) {
        if (mEditText != null) {
            mEditText.setLength(length);
        }
    }

    public void setHintText(String text) {
        if (mEditText != null) {
            mEditText.setHit(text);
        }
    }

    public void setHintTextColor(int color) {
        if (mEditText != null) {
            // Takes a resolved color value, unlike setSearchBarBgColor.
            mEditText.setHintTextColor(color);
        }
    }

    public void setTitleBarTitle(String title) {
        if (mTitleBar != null) {
            mTitleBar.setTitleText(title);
        }
    }

    public CharSequence getSearchKeywords() {
        if (mEditText != null) {
            // Returns the field's current text; the empty string covers a missing field.
            return mEditText.getText();
        }
        return "";
    }

    /**
     * 从外部设置搜索词
     */
    public void setSearchKeywords(CharSequence text) {
        if (mEditText != null) {
            // With the watcher off, this text change neither alters the status nor fires
            // onInputChanged. The text must be non-null, since toString is called on it.
            mEditText.removeWatcher(mEditTextWatcher);
            mEditText.setText(text.toString());
            mEditText.addWatcher(mEditTextWatcher);
        }
    }

    /**
     * 设置搜索栏状态
     */
    public boolean setSearchBarStatus(ESearchStatus searchBarStatus) {
        // An unchanged status returns false and skips the listener; doSearch relies on this return
        // value.
        if (mCurSearchStatus.equals(searchBarStatus)) {
            return false;
        }
        // The previous status decides below whether ON_NORMAL raises the keyboard.
        ESearchStatus lastSearchStatus = mCurSearchStatus;
        mCurSearchStatus = searchBarStatus;
        switch (mCurSearchStatus) {
            case ON_TITLE_BAR:
                mTitleBar.setVisibility(VISIBLE);
                mSearchBarContainer.setVisibility(GONE);
                mEditText.clearFocus();
                hideSoftInputFromWindow();
                break;
            case ON_NORMAL:
                mTextRight.setText("取消");
                mTitleBar.setVisibility(GONE);
                mSearchBarContainer.setVisibility(VISIBLE);
                // From ON_INPUT the user has just cleared the text and the keyboard is already in
                // use. Otherwise the raise is posted so it runs on a later UI pass after the
                // container is made visible.
                if (!lastSearchStatus.equals(ESearchStatus.ON_INPUT)) {
                    mEditText.post(new Runnable() {
                        @Override
                        public void run() {
                            callUpTheKeyboard();
                        }
                    });
                }
                break;
            case ON_INPUT:
                // TextUtils.isEmpty treats null as empty, so an unset custom text falls back to
                // the default label.
                mTextRight.setText(TextUtils.isEmpty(mInputStatusText) ? "搜索" : mInputStatusText);
                mTitleBar.setVisibility(GONE);
                mSearchBarContainer.setVisibility(VISIBLE);
                break;
            case ON_RESULT:
                mTextRight.setText("取消");
                mTitleBar.setVisibility(GONE);
                mSearchBarContainer.setVisibility(VISIBLE);
                mEditText.clearFocus();
                hideSoftInputFromWindow();
                break;
        }
        // The listener is told only after the views reflect the new status.
        if (mISearchBarListener != null) {
            mISearchBarListener.onSearchStatusChanged(mCurSearchStatus);
        }
        return true;
    }

    private void doSearch(CharSequence searchWords) {
        // Null or empty input is dropped, so no status change or callback happens.
        if (TextUtils.isEmpty(searchWords)) {
            return;
        }
        // Compare by content: the editor's Editable is the same instance on every search
        if (setSearchBarStatus(ESearchStatus.ON_RESULT)
                || !TextUtils.equals(searchWords.toString(), mLastSearchInput)) {
            mLastSearchInput = searchWords.toString();
            if (mISearchBarListener != null) {
                mISearchBarListener.onSearch(searchWords);
            }
        }
    }

    //唤起软键盘
    private void callUpTheKeyboard() {
        // Acts only for an Activity context. toggleSoftInput flips the keyboard rather than
        // forcing it open, so the keyboard is expected to be hidden when this runs.
        if (mEditText == null) {
            return;
        }
        final Context context = getContext();
        if (!(context instanceof Activity)) {
           return;
        }
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 外部如果强制需要唤起键盘，那么调用这个函数
     */
    public void delayCallUpTheKeyboard() {
        // Waits 400 ms on an RxJava timer, which runs off the UI thread, then posts through the
        // edit text so that focus and keyboard work happen on the UI thread.
        Completable.timer(400, TimeUnit.MILLISECONDS)
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        mEditText.post(new Runnable() {
                            @Override
                            public void run() {
                                callUpTheKeyboard();
                            }
                        });
                    }
                });
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInputFromWindow() {
        // Uses the edit text's window token, and acts only when the context is an Activity.
        Context context = getContext();
        if (context instanceof Activity) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            }
        }
    }

    /**
     * An Activity host is finished. Any other context runs the shell input command noted below,
     * and any exception from either path is ignored, leaving the screen as it was.
     */
    private void goBack() {
        try {
            Context context = getContext();
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            else {
                //注入回退
                Runtime.getRuntime().exec("input keyevent 4");
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * Keeps the status in step with user edits: empty text maps to ON_NORMAL, anything else to
     * ON_INPUT. Typing after a search therefore leaves ON_RESULT, while further typing in ON_INPUT
     * changes nothing but still reports each edit.
     */
    private final TextWatcher mEditTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            ESearchStatus searchBarStatus = TextUtils.isEmpty(s) ? ESearchStatus.ON_NORMAL : ESearchStatus.ON_INPUT;
            setSearchBarStatus(searchBarStatus);
            if (mISearchBarListener != null) {
                mISearchBarListener.onInputChanged(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Do nothing
        }
    };

    /**
     * onSearchStatusChanged follows each real status change, onSearch each accepted submit,
     * onFocus each focus gain, and onInputChanged each user edit to the field.
     */
    public interface ISearchBarListener {
        void onSearchStatusChanged(ESearchStatus searchStatus);

        void onSearch(CharSequence searchWords);

        void onFocus();

        void onInputChanged(CharSequence s);
    }

}
