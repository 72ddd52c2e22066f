/*
 * Runs the ownership search screen: a search bar, a history list with a clear-all action, a result
 * list and an empty-state view. The presenter decides which of these shows. onCreate binds the
 * views, creates OwnershipSearchPresenter with this activity, and then init sets the starting
 * layout and calls start. Search bar input, including each text change, goes to searchRelationMap,
 * or to handleEmptyInputText when the text is empty. The presenter answers through the IContract
 * view methods, and a tap in either list goes back to doJump, which may call
 * jumpRelationMapDetail.
 */
package com.calnetor.irr.gongyong.modules.relationmap.search.ownership;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseNetStateActivity;
import com.calnetor.irr.gongyong.comm.view.DYSearchBar;
import com.calnetor.irr.gongyong.comm.view.NetworkAbnormalStateView;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.modules.relationmap.search.EAdapterType;
import com.calnetor.irr.gongyong.modules.relationmap.search.RelationMapAdapter;
import com.calnetor.irr.gongyong.modules.relationmap.sqlite.RelationMapHintEntry;

import java.util.List;

@SuppressWarnings("checked")
public class OwnershipSearchActivity extends BaseNetStateActivity implements IContract.IOwnershipSearchView, DYSearchBar.ISearchBarListener{

    DYSearchBar mDYSearchBar;

    RecyclerView mRvHistory;
    RelativeLayout mRlHistoryContainer;

    RecyclerView mRvResult;
    NetworkAbnormalStateView mEmptyView;

    /**
     * Both adapters are created on first show and reused, so later calls only replace their lists.
     */
    private RelationMapAdapter mHistoryAdapter;
    private RelationMapAdapter mResultAdapter;
    private IContract.IOwnershipSearchPresenter mPresenter;
    /**
     * Built on the first clear tap and reused for later ones.
     */
    private AlertDialog mClearPromptDialog;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_ownership_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDYSearchBar = (DYSearchBar) findViewById(R.id.searchBar);
        mRvHistory = (RecyclerView) findViewById(R.id.rv_history);
        mRlHistoryContainer = (RelativeLayout) findViewById(R.id.rl_historyContainer);
        mRvResult = (RecyclerView) findViewById(R.id.rv_result);
        mEmptyView = (NetworkAbnormalStateView) findViewById(R.id.emptyView);
        findViewById(R.id.tv_clearHistory).setOnClickListener(this::onViewClicked);
        // Must follow the view lookups, because init uses both the views and the presenter.
        mPresenter = new OwnershipSearchPresenter(this, this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // The screen starts with history visible and results hidden, before the presenter fills
        // anything in.
        mRvResult.setVisibility(View.GONE);
        mRlHistoryContainer.setVisibility(View.VISIBLE);
        mDYSearchBar.setISearchBarListener(this);
        mDYSearchBar.setHintText(getString(R.string.input_company_or_ticker));
        mRvResult.setLayoutManager(new LinearLayoutManager(this));
        mRvHistory.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.start();
    }

    public void onViewClicked(View view) {
        if(view.getId() == R.id.tv_clearHistory){
            doClearOperation();
        }
    }

    /**
     * 清除历史记录
     */
    private void doClearOperation() {
        if(mClearPromptDialog == null){
            mClearPromptDialog = new AlertDialog.Builder(this, R.style.Irr_Theme_Dialog_Alert)
                    .setMessage(R.string.is_clear_history_record)
                    .setTitle(R.string.prompt_with_dot)
                    .setNegativeButton(R.string.cancel,null)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button clears anything; the negative button has no
                            // listener and just closes the dialog.
                            mPresenter.clearAllHistory();
                        }
                    })
                    .create();
        }
        mClearPromptDialog.show();
    }

    @Override
    public void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        // Shows the no-data state and hides both lists.
        mEmptyView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NO_SEARCH_DATA);
        mRlHistoryContainer.setVisibility(View.GONE);
        mRvResult.setVisibility(View.GONE);
    }

    @Override
    public void showResultListView(List<RelationMapHintEntry> list) {
        mRlHistoryContainer.setVisibility(View.GONE);
        mRvResult.setVisibility(View.VISIBLE);
        // The empty view's state is reset to NETWORK_DEFAULT here; its visibility is not changed.
        mEmptyView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_DEFAULT);
        if(mResultAdapter == null){
            mResultAdapter = new RelationMapAdapter(this, EAdapterType.OWNERSHIP);
            mResultAdapter.setOnItemClickListener(new OnItemClickListener<RelationMapHintEntry>() {
                @Override
                public void onItemClicked(View v, RelationMapHintEntry entry, int position) {
                    mPresenter.doJump(position, entry);
                }
            });
            mRvResult.setAdapter(mResultAdapter);
        }
        mResultAdapter.setList(list);

    }

    @Override
    public void jumpRelationMapDetail(RelationMapHintEntry item) {
        // Only an entry with a non-empty company id opens the detail route, passing that id as
        // "id"; any other entry is ignored.
        String companyId = item.getCompanyId();
        if(!TextUtils.isEmpty(companyId)){
            ARouter.getInstance().build("/relationmap/detail")
                    .withString("id", companyId)
                    .navigation();
        }
    }

    @Override
    public void showHistoryListView(List<RelationMapHintEntry> list) {
        mRlHistoryContainer.setVisibility(View.VISIBLE);
        mRvResult.setVisibility(View.GONE);
        if(mHistoryAdapter == null){
            mHistoryAdapter = new RelationMapAdapter(this, EAdapterType.OWNERSHIP_HISTORY);
            mHistoryAdapter.setOnItemClickListener(new OnItemClickListener<RelationMapHintEntry>() {
                @Override
                public void onItemClicked(View v, RelationMapHintEntry entry, int position) {
                    mPresenter.doJump(position, entry);
                }
            });
            mHistoryAdapter.setOnItemClearListener(new OnItemClickListener<RelationMapHintEntry>() {
                @Override
                public void onItemClicked(View v, RelationMapHintEntry entry, int position) {
                    // The presenter drops the record first, then the adapter is told the row at
                    // that position is gone, so just that row is removed.
                    mPresenter.clearItemHistory(entry, position);
                    mHistoryAdapter.notifyItemRemoved(position);
                }
            });
            mRvHistory.setAdapter(mHistoryAdapter);
        }
        mHistoryAdapter.setList(list);
    }

    @Override
    public void refreshHistoryListView(List<RelationMapHintEntry> list) {
        // Ignored until showHistoryListView has created the history adapter.
        if(mHistoryAdapter != null){
            mHistoryAdapter.setList(list);
        }
    }

    @Override
    public void showErrorToast() {

    }

    @Override
    public void hideInitView() {

    }

    @Override
    public void onSearch(CharSequence text) {
        // Empty text hands control back to the presenter to restore the earlier history state.
        if (TextUtils.isEmpty(text)) { //恢复之前的状态
            mPresenter.handleEmptyInputText();
        } else {
            mPresenter.searchRelationMap(text.toString());
        }
    }

    @Override
    public void onInputChanged(CharSequence text) {
        // Every text change searches, in the same way as an explicit search.
        onSearch(text);
    }

    @Override
    public void onSearchStatusChanged(DYSearchBar.ESearchStatus status) {

    }

}
