/*
 * Adds a search box above the string list. In search mode the title is hidden and an edit box is
 * shown with a right-hand button that reads cancel or search. Otherwise the incoming keyword is
 * shown as the title. Typing switches that button to search. Pressing it, or the keyboard's action
 * key, submits non-empty text through setInput, which calls the subclass's onInputChanged, scrolls
 * to the top, hides the keyboard and sets the button back to cancel.
 */
package com.calnetor.irr.gongyong.comm.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.CEditText;
import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * [输入框标题List] [标题List]
 * 1. [实现搜索手机键盘监控] [标题List] 标识为搜索性质[输入框标题List]
 */
@Deprecated
public abstract class BaseInputTitleListActivity<T extends CellBean, M extends StringListHolder>
        extends BaseStringBeanListActivity<T, M>
        implements TextView.OnEditorActionListener, CEditText.OnEditListener {

    protected CEditText mCEditText;
    protected TextView mCloseText;
    protected View mEditContainer;

    protected String mInitInput;

    /**
     * Defaults to search mode when the intent carries no searchType extra.
     */
    boolean mIsSearchType = true;
    /**
     * Package-private, not private, so the generated injector can write it.
     */
    String mSearchKeyword;

    /**
     * Guards onStart so the delayed keyboard pop-up happens only on the first start, not when the
     * user comes back from another screen.
     */
    private boolean isKeyboardShowed_ = false;
    /**
     * true means the right button reads search and submits the text. false means it reads cancel
     * and finishes the activity.
     */
    private boolean mRightBtnFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here. In title mode it becomes the title.
        mInitInput = mSearchKeyword;

        mCEditText = (CEditText)findViewById(R.id.cet_textInput);
        mEditContainer = findViewById(R.id.ll_title);
        mCloseText = (TextView)findViewById(R.id.tv_close);
        if (mCloseText != null) {
            mCloseText.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                if (mRightBtnFlag) {
                    // Submits with action id 0 and no key event, the same path the keyboard's
                    // action key takes.
                    onEditorAction(mCEditText.getEditText(), 0, null);
                } else {
                    finish();
                }
            });
        }
        if (mCEditText != null) {
            mCEditText.setActionListener(this);
            mCEditText.setOnEditListener(this);
        }

        // Title and edit box are shown one at a time: searchType true shows the box, false shows
        // the title text.
        setTitleVisible(mIsSearchType ? View.GONE : View.VISIBLE);
        setEditTextVisible(mIsSearchType ? View.VISIBLE : View.GONE);
        if(!mIsSearchType){
            setTitle(mInitInput);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 只在第一次时获取焦点
        if (!isKeyboardShowed_) {
            isKeyboardShowed_ = true;
            // 延迟弹出键盘后再恢复触摸获取焦点
            mCEditText.setFocusableInTouchMode(false);
            // Touch focus stays off for 200 ms while the keyboard is raised, then it is turned
            // back on.
            new Handler().postDelayed(() -> {
                GlobalUtil.callUpTheKeyboard(BaseInputTitleListActivity.this);
                mCEditText.setFocusableInTouchMode(true);
            }, 200);
        }
    }

    @Override
    public void onEdit(boolean focus) {
        // Every edit event checks the button against the current text. The focus flag is ignored.
        setRightBtnContextWhenSearch(true);
    }

    /**
     * 根据搜索框文字内容设置右侧的按钮状态
     */
    private void setRightBtnContextWhenSearch(boolean hasInput) {
        String keyword = mCEditText.getText();
        // Example: text "abc" with hasInput true gives search. Text that GlobalUtil treats as
        // empty, or hasInput false after a submit, gives cancel.
        if (hasInput && !GlobalUtil.checkStringEmpty(keyword)) {
            // 有输入，按钮改为“搜索”
            mCloseText.setText(getString(R.string.search_text));
            mRightBtnFlag = true;
        } else {
            // 没输入
            mCloseText.setText(getString(R.string.cancel));
            mRightBtnFlag = false;
        }
    }

    public String getInitInput() {
        return mInitInput;
    }

    /**
     * 设置搜索栏可见
     */
    protected void setEditTextVisible(int visibility) {
        if (mCloseText != null) {
            mCloseText.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(mCloseText, visibility);
        }
        if (mEditContainer != null) {
            mEditContainer.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(mEditContainer, visibility);
        }
        if (mCEditText != null) {
            mCEditText.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(mCEditText, visibility);
        }
    }

    /**
     * 软键盘回车按钮监听
     *
     * @param v        当前编辑的EditText
     * @param actionId 操作标识
     * @param event    键盘事件
     * @return 结果
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Empty text is ignored. The method returns false in both cases, so this listener never
        // marks the editor action as consumed.
        String keyword = v.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            setInput(keyword);
        }
        return false;
    }

    /**
     * 设置输入
     *
     * @param keyword 输入
     */
    public void setInput(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            onInputChanged(keyword);
            // Moves the list back to the first row at offset 0, so new results start at the top.
            setSelectionFromTop(0,0);
            GlobalUtil.hideSoftInputFromWindow(this, mCEditText);
            // Passing false puts the button back to cancel even though the box still holds the
            // keyword.
            setRightBtnContextWhenSearch(false);
        }
    }

    /**
     * 输入变化回调
     *
     * @param input 输入内容
     */
    protected abstract void onInputChanged(String input);
}
