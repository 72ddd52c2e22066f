package com.calnetor.iia.search.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.base.BaseActivity;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.main.common.BaseSearchFragment;
import com.calnetor.iia.search.main.typecast.TypeCastFragment;

/**
 * The complex search screen (route /searchv2/main): an input line over the result boxes
 * (TypeCastFragment). Typing searches once the input has rested for INPUT_DELAY_MILLIS; the
 * keyboard's search action searches at once. Extras: "keyword", searched for on opening, and
 * "basicInfo", the entity of the search this one was opened from.
 */
public class SearchMainActivity extends BaseActivity {

    private static final long INPUT_DELAY_MILLIS = 300L;

    private String mKeyword;
    private ComplexSearchBean.KMapBasicInfo mBasicInfo;

    private EditText mEtSearch;
    private BaseSearchFragment mResultFragment;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mSearchTask = () -> doSearch(mEtSearch.getText().toString());

    /** Opens the search screen searching for keyword; basicInfo is the entity it was opened from. */
    public static void navigation(String keyword, ComplexSearchBean.KMapBasicInfo basicInfo) {
        ARouter.getInstance().build("/searchv2/main")
                .withString("keyword", keyword)
                .withSerializable("basicInfo", basicInfo)
                .navigation();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_main_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mKeyword = getIntent().getStringExtra("keyword");
        Object basicInfo = getIntent().getSerializableExtra("basicInfo");
        if (basicInfo instanceof ComplexSearchBean.KMapBasicInfo) {
            mBasicInfo = (ComplexSearchBean.KMapBasicInfo) basicInfo;
        }

        mEtSearch = findViewById(R.id.et_search);
        mResultFragment = (BaseSearchFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (mResultFragment == null) {
            mResultFragment = new TypeCastFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, mResultFragment).commitNow();
        }

        if (!TextUtils.isEmpty(mKeyword)) {
            mEtSearch.setText(mKeyword);
            mEtSearch.setSelection(mKeyword.length());
            doSearch(mKeyword);
        }
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mHandler.removeCallbacks(mSearchTask);
                if (!TextUtils.isEmpty(s)) {
                    mHandler.postDelayed(mSearchTask, INPUT_DELAY_MILLIS);
                }
            }
        });
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mHandler.removeCallbacks(mSearchTask);
                doSearch(v.getText().toString());
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mSearchTask);
        super.onDestroy();
    }

    /** Hands input to the result page; empty input is ignored. */
    public void doSearch(String input) {
        if (!TextUtils.isEmpty(input) && mResultFragment != null) {
            mResultFragment.search(input.trim());
        }
    }

    /** The entity of the search this screen was opened from, or null. */
    public ComplexSearchBean.KMapBasicInfo getBasicInfo() {
        return mBasicInfo;
    }

    /** The keyword the screen was opened with (empty when the user types the search). */
    public String getInput() {
        return mKeyword;
    }
}
