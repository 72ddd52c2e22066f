/*
 * Adds a search history panel to an input-title list screen and switches between two states: state
 * 0 shows the history while the user edits, and state 1 shows the result list while searching.
 * Editing moves to state 0, while submitting or tapping a history item moves to state 1, and
 * submitted text is saved to the shared history store. The history adapter reads that store each
 * time state 0 is shown. Clear and delete events go back to the state recorded before the last
 * switch.
 */
package com.calnetor.irr.gongyong.comm.activity.searchhistroy;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.calnetor.common_utils.Utils;
import com.calnetor.common_view.widget.listview.HeightLimitListView;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseInputTitleListActivity;
import com.calnetor.irr.gongyong.comm.view.CEditText;
import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.calnetor.irr.gongyong.modules.globalsearch.model.SearchHistoryDataManager;

/**
 * <p/> activity capital subclass。
 *
 * @deprecated
 */
@Deprecated
public abstract class BaseSearchHistroyActivity<T extends CellBean, M extends StringListHolder> extends BaseInputTitleListActivity<T, M>
        implements CEditText.OnEditListener {

    /**
     * Holds the state that was current before the most recent refreshCurStateView call. Example:
     * after searching (1) then editing (0) it is 1, so deleting a history item switches the screen
     * back to results.
     */
    private int mBeforeState = 0;
    private View mHistoryContainer;
    private View mListContainer;

    private HeightLimitListView mHistoryListView;
    private GlobalSearchHistoryAdapter mHistoryAdapter;

    private TextView mTvClearHistory;
    private int mCurState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHistoryContainer = findViewById(R.id.ll_histroy_container);
        mListContainer = findViewById(R.id.ll_list_container);
        mHistoryListView = findViewById(R.id.lv_history);
        mTvClearHistory = findViewById(R.id.tv_clear_history);
        // All history setup depends on the edit field supplied by the parent layout; if it is
        // absent the adapter is never created.
        if (null != mCEditText) {
            mCEditText.setIme(EditorInfo.IME_ACTION_SEARCH, Utils.getContext().getString(R.string.search_text));
            mHistoryAdapter = new GlobalSearchHistoryAdapter(this);
            // Caps the history list at one third of the screen height.
            mHistoryListView.setMaxHeight(Resources.getSystem().getDisplayMetrics().heightPixels / 3);
            mHistoryListView.setAdapter(mHistoryAdapter);
            mHistoryAdapter.setSearchClearListener(data -> refreshCurStateView(mBeforeState));
            mHistoryAdapter.setSearchDeleteListener(data -> refreshCurStateView(mBeforeState));
            mHistoryAdapter.setSearchItemClickListener(data -> {
                mCEditText.setText(data.toString());
                refreshCurStateView(1);
                // Puts the history text into the field and passes it to the parent as input, so a
                // tapped entry runs the same search as typed text.
                setInput(mCEditText.getText());
            });
            mTvClearHistory.setOnClickListener(view -> {
                if (mHistoryAdapter.getCount() > 0) {
                    mHistoryAdapter.showClearAllDialog();
                }
            });
            refreshCurStateView(mBeforeState);

            // The history loads asynchronously; the result is applied only if the adapter exists,
            // the data is not null and the activity is not finishing, and redrawing the current
            // state makes the adapter read the refreshed cache.
            SearchHistoryDataManager.INSTANCE.sendGetSearchHistoryList(data -> {
                if (null != mHistoryAdapter) {
                    if (null != data && !isFinishing()) {
                        refreshCurStateView(mCurState);
                    }
                }
            });
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Switches to results before saving, and only non-empty text is added to the history.
        refreshCurStateView(1);
        String input = v.getText().toString();
        if(!TextUtils.isEmpty(input)){
            SearchHistoryDataManager.INSTANCE.add(input);
        }
        return super.onEditorAction(v, actionId, event);
    }

    @Override
    public void onEdit(boolean hasFocus) {
        refreshCurStateView(0);
        super.onEdit(hasFocus);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_base_histroy_search;
    }

    // 0：编辑中，显示历史记录；1：搜索中，显示结果列表
    private void refreshCurStateView(int state) {
        // INVISIBLE keeps each container's layout space, while the history list itself is GONE
        // when empty or out of state 0. Only state 1 shows the result list; state 0 also rereads
        // the store.
        mBeforeState = mCurState;
        mCurState = state;
        mHistoryContainer.setVisibility(mCurState == 0 ? View.VISIBLE : View.INVISIBLE);
        mListContainer.setVisibility(mCurState == 1 ? View.VISIBLE : View.INVISIBLE);
        if (mCurState == 0) {
            mHistoryAdapter.refreshList();
            mHistoryListView.setVisibility(mHistoryAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        } else {
            mHistoryListView.setVisibility(View.GONE);
        }
    }
}
