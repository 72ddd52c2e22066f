/*
 * Runs a search screen for picking relationship entries: it shows saved history until text is
 * typed, then sends the keyword and the chosen company or person type to the presenter. The
 * presenter answers through the ISearchView callbacks, which switch between the history container,
 * the result list and the empty view. Both adapters report checked entries back into mSelections.
 * Once two or more entries are checked, the button text changes from cancel to completed. Tapping
 * completed either opens the relation list screen for a result or returns the selections to the
 * caller, and in both cases records them in history.
 */
package com.calnetor.irr.gongyong.modules.relationmap.search.relationship;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.view.CEditText;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;
import com.calnetor.irr.gongyong.comm.view.NetworkAbnormalStateView;
import com.calnetor.irr.gongyong.modules.relationmap.search.EAdapterType;
import com.calnetor.irr.gongyong.modules.relationmap.search.IContract;
import com.calnetor.irr.gongyong.modules.relationmap.search.RelationMapAdapter;
import com.calnetor.irr.gongyong.modules.relationmap.sqlite.RelationMapHintEntry;

import java.util.ArrayList;
import java.util.List;

public class RelationshipSearchActivity extends BaseActivity implements IContract.ISearchView,
        RadioGroup.OnCheckedChangeListener, RelationMapAdapter.OnSelectionChangedListener, View.OnTouchListener {
    public static final String RELATIONSHIP_LIST = "RelationshipListActivity";
    public static final String RELATION_MAP = "RelationMapMainActivity";
    DYTitleBar mTitleBar;
    CEditText mEditText;
    TextView mTvSelection;
    RecyclerView mRvHistory;
    RelativeLayout mRlHistoryContainer;
    RecyclerView mRvResult;
    NetworkAbnormalStateView mEmptyView;
    RadioGroup mRgGroup;

    private RelationshipSearchPresenter mPresenter;
    private RelationMapAdapter mResultAdapter;
    private RelationMapAdapter mHistoryAdapter;
    /**
     * Only RELATION_MAP is compared. Any other non-null "from" extra makes the completed button
     * return the selections with setResult instead of opening the list route.
     */
    private String mFrom = RELATION_MAP;
    /**
     * Holds "company" or "person", set by the radio group, and is sent with every search request.
     */
    private String mSearchType = "company";
    /**
     * Holds the checked entries shared with both adapters. Item-check callbacks and
     * onActivityResult replace it, and after init it is never null.
     */
    private ArrayList<RelationMapHintEntry> mSelections;
    private AlertDialog mClearPromptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInnerContentView(R.layout.activity_relationship_search);

        mTitleBar = findViewById(R.id.titleBar);
        mEditText = findViewById(R.id.customEditText);
        mTvSelection = findViewById(R.id.tv_selection);
        mRvHistory = findViewById(R.id.rv_history);
        mRlHistoryContainer = findViewById(R.id.rl_historyContainer);
        mRvResult = findViewById(R.id.rv_result);
        mEmptyView = findViewById(R.id.emptyView);
        mRgGroup = findViewById(R.id.rg_group);
        mTvSelection.setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_clearHistory).setOnClickListener(this::onViewClicked);
        mEditText.setActionListener((v, actionId, event) -> onEditorAction(v));
        mEditText.addWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onAfterTextChanged(s);
            }
        });
        // The presenter must exist before init(), because init() asks it for the history list
        // straight away.
        mPresenter = new RelationshipSearchPresenter(this, bindToLifecycle());

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.clear();
    }

    private void init() {
        if (getIntent() != null) {
            // This returns null when the caller sent no "selections" extra, which is covered just
            // below.
            mSelections = getIntent().getParcelableArrayListExtra("selections");
            String from = getIntent().getStringExtra("from");
            if (from != null) {
                mFrom = from;
            }
        }
        if (mSelections == null) {
            mSelections = new ArrayList<>();
        }
        mRvResult.setOnTouchListener(this);
        mTitleBar.setLeftButtonClickListener(v -> onBackPressed());
        mRgGroup.setOnCheckedChangeListener(this);

        // The screen starts in history mode: results are hidden and the stored history is loaded.
        mRvResult.setVisibility(View.GONE);
        mRlHistoryContainer.setVisibility(View.VISIBLE);
        mRvResult.setLayoutManager(new LinearLayoutManager(this));
        mRvHistory.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.getAllHistory();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_selection) {
            onSelectionClick();
        } else if (id == R.id.tv_clearHistory) {
            doClearOperation();
        }
    }

    /**
     * Worked cases: "abc" searches; " abc" or "abc " does nothing, so the current list stays on
     * screen; "" or "   " falls back to the history list.
     */
    void onAfterTextChanged(Editable s) {
        String text = s.toString();
        String trimText = s.toString().trim();
        // search only while the input has no leading or trailing whitespace
        if (!TextUtils.isEmpty(text) && text.length() == trimText.length()) {
            mPresenter.searchRelationMap(text, mSearchType);
        } else if (TextUtils.isEmpty(trimText)) {
            mPresenter.handleEmptyInputText();
        }
    }

    /**
     * Unlike typing, the keyboard action trims the text, so " abc" is searched as "abc". It
     * returns true for any non-null view, so the action is consumed even when nothing is searched.
     */
    public boolean onEditorAction(TextView v) {
        if (v != null) {
            if (v instanceof EditText) {
                String key = v.getText().toString().trim();
                if (!TextUtils.isEmpty(key)) {
                    mPresenter.searchRelationMap(key, mSearchType);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * The label reads completed only after the item-check and selection-changed callbacks have
     * seen two or more selections; otherwise it reads cancel and just goes back.
     */
    public void onSelectionClick() {
        hideInputMethod();
        if (mTvSelection.getText().toString().equals(getString(R.string.completed))) {
            if (mFrom.equals(RELATION_MAP)) {
                // Request code 100 routes the list screen's answer to onActivityResult, where it
                // replaces the current selections.
                ARouter.getInstance().build("/relationmap/search/list")
                        .withParcelableArrayList("selections", mSelections)
                        .withString("from", "RelationshipSearchActivity")
                        .navigation(this, 100);
            } else {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("selections", mSelections);
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
            // This runs after navigation or finishing is started, and only when the label reads
            // completed.
            mPresenter.addToHistory(mSelections);
        } else {
            onBackPressed();
        }
    }

    private void doClearOperation() {
        // The dialog is built on first use and then reused for later clear taps.
        if (mClearPromptDialog == null) {
            mClearPromptDialog = new AlertDialog.Builder(this, R.style.Irr_Theme_Dialog_Alert)
                    .setMessage(R.string.is_clear_history_record)
                    .setTitle(R.string.prompt_with_dot)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The presenter clears storage and then refreshes the history adapter
                            // in place.
                            mPresenter.clearAllHistory();
                        }
                    })
                    .create();
        }
        mClearPromptDialog.show();
    }

    @Override
    public void showEmptyView() {
        // The NO_SEARCH_DATA state is set, and both lists are hidden so only the empty view shows.
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NO_SEARCH_DATA);
        mRlHistoryContainer.setVisibility(View.GONE);
        mRvResult.setVisibility(View.GONE);
    }

    @Override
    public void showResultListView(List<RelationMapHintEntry> entries) {
        mRlHistoryContainer.setVisibility(View.GONE);
        mRvResult.setVisibility(View.VISIBLE);
        // The empty view is reset to its default state and hidden, alongside the result and
        // history containers toggled here.
        mEmptyView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_DEFAULT);
        mEmptyView.setVisibility(View.GONE);
        // The adapter is built on the first result, with whatever mSelections holds at that
        // moment. Later searches only swap its list through setList.
        if (mResultAdapter == null) {
            mResultAdapter = new RelationMapAdapter(this, EAdapterType.RELATIONSHIP, mSelections);
            mResultAdapter.setOnItemCheckListener(new RelationMapAdapter.OnItemCheckListener() {
                @Override
                public void onItemChecked(View view, List<RelationMapHintEntry> tmpSelections, int position) {
                    // For example, one checked entry keeps cancel, and a second one switches the
                    // label to completed.
                    if (tmpSelections.size() >= 2) {
                        mTvSelection.setText(getString(R.string.completed));
                    } else {
                        mTvSelection.setText(getString(R.string.cancel));
                    }
                    // This cast requires the adapter to hand back an ArrayList. The new list
                    // replaces the one that is later returned or stored in history.
                    mSelections = (ArrayList<RelationMapHintEntry>) tmpSelections;
                }
            });
            mResultAdapter.setOnSelectionChangedListener(this);
            mRvResult.setAdapter(mResultAdapter);
        }
        mResultAdapter.setList(entries);
    }

    @Override
    public void showLoadingView() {
    }

    @Override
    public void hideLoadingView() {
    }

    @Override
    public void hideInitView() {
    }

    @Override
    public void showErrorToast() {
        ToastUtils.showShortToastSafe(this, getString(R.string.request_fail));
    }

    @Override
    public void showHistoryListView(List<RelationMapHintEntry> entries) {
        mEmptyView.setVisibility(View.GONE);
        mRlHistoryContainer.setVisibility(View.VISIBLE);
        mRvResult.setVisibility(View.GONE);
        // This mirrors the result adapter but uses the RELATIONSHIP_HISTORY type, so checks made
        // in either list feed the same label and mSelections.
        if (mHistoryAdapter == null) {
            mHistoryAdapter = new RelationMapAdapter(this, EAdapterType.RELATIONSHIP_HISTORY, mSelections);
            mHistoryAdapter.setOnItemCheckListener(new RelationMapAdapter.OnItemCheckListener() {
                @Override
                public void onItemChecked(View view, List<RelationMapHintEntry> tmpSelections, int position) {
                    if (tmpSelections.size() >= 2) {
                        mTvSelection.setText(getString(R.string.completed));
                    } else {
                        mTvSelection.setText(getString(R.string.cancel));
                    }
                    mSelections = (ArrayList<RelationMapHintEntry>) tmpSelections;
                }
            });
            mHistoryAdapter.setOnSelectionChangedListener(this);
            mRvHistory.setAdapter(mHistoryAdapter);
        }
        mHistoryAdapter.setList(entries);
    }

    @Override
    public void jumpRelationMapDetail(RelationMapHintEntry entry) {
        // 关系查询跳转关系图界面什么都不做
    }

    @Override
    public void refreshHistoryListView(List<RelationMapHintEntry> entries) {
        // The list is updated only if history was shown before. Visibility is not changed here,
        // unlike showHistoryListView.
        if (mHistoryAdapter != null) {
            mHistoryAdapter.setList(entries);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK is accepted. The returned selections overwrite the local
        // ones and are pushed into both adapters, so their check marks match what the list screen
        // kept.
        if (resultCode == RESULT_OK) {
            mSelections = data.getParcelableArrayListExtra("selections");
            if (mSelections == null) {
                mSelections = new ArrayList<>();
            }
            if (mResultAdapter != null) {
                mResultAdapter.setSelection(mSelections);
            }
            if (mHistoryAdapter != null) {
                mHistoryAdapter.setSelection(mSelections);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.btn_company) {
            mSearchType = "company";
        } else if (checkedId == R.id.btn_person) {
            mSearchType = "person";
        }
        // Switching the type re-runs the search with the current text untrimmed. Empty text only
        // updates mSearchType.
        String text = mEditText.getText();
        if (!TextUtils.isEmpty(text)) {
            mPresenter.searchRelationMap(text, mSearchType);
        }
    }

    @Override
    public void onSelectionChanged(int selectCount) {
        // This uses the same two-entry threshold as the item-check callbacks.
        if (selectCount >= 2) {
            mTvSelection.setText(getString(R.string.completed));
        } else {
            mTvSelection.setText(getString(R.string.cancel));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v instanceof RecyclerView) {
            hideInputMethod();
        }
        // Returning false leaves the touch to the RecyclerView, so scrolling still works while the
        // keyboard is hidden.
        return false;
    }
}
