/*
 * Lists analysts under sticky first-letter headers, with a side letter bar for jumping to a
 * letter. The user can sort by analyst name (101) or by organization (102), follow an analyst, or
 * open search. Data arrives through the IContract.IView callbacks. showListView fills the adapter,
 * clears mLetterMap and hands both the list and the map to the presenter's handleListData; the
 * side bar's letters arrive through showLetterView. The sort key is held in three places (this
 * activity, the adapter and the presenter calls), and switching sort updates all three. A follow
 * tap goes from the adapter to presenter.addAnalystAttention, and the result comes back through
 * onAttentionResult to adapter.updateItemData.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.model.e.ESort;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist.entity.AnalystEntity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.HashMap;
import java.util.List;

public class AnalystListActivity extends BaseActivity implements IContract.IView, View.OnClickListener {

    DYTitleBar mTitleBar;

    RelativeLayout mLlFilter0;
    RelativeLayout mLlFilter1;

    RecyclerView mRecyclerView;
    QuickSideBarTipsView mQuickSideBarTipsView;
    QuickSideBarView mQuickSideBarView;
    TextView mTvByName;
    TextView mTvByOrgName;

    private AnalystListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private IContract.IPresenter mPresenter;
    /**
     * 101 sorts by analyst name and 102 by organization name. The adapter must carry the same
     * value, or its headers will not match the order of the list.
     */
    private int mSortKey = 101;//分析师姓名或机构开头字母排序
    int mBlueColor, mGaryColor;

    /**
     * Maps a side-bar letter to the adapter position to scroll to. It is cleared on each list
     * update and filled again by handleListData.
     */
    HashMap<String, Integer> mLetterMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInnerContentView(R.layout.activity_analyst_list);

        // initView runs between creating the presenter and start(), so mAdapter already exists if
        // the first data comes back right away.
        mPresenter = new AnalystListPresenter(this, this);
        initView();
        mPresenter.start(mSortKey, ESort.NORMAL);
    }

    private void initView() {
        mTitleBar = findViewById(R.id.titleBar);
        mLlFilter0 = findViewById(R.id.ll_filter_0);
        mLlFilter1 = findViewById(R.id.ll_filter_1);
        mRecyclerView = findViewById(R.id.recyclerView);
        mTvByName = findViewById(R.id.tv_by_name);
        mTvByOrgName = findViewById(R.id.tv_by_orgName);
        mQuickSideBarTipsView = findViewById(R.id.quickSideBarTipsView);
        mQuickSideBarView = findViewById(R.id.quickSideBarView);
        mBlueColor = ContextCompat.getColor(this, R.color.color_B13);
        mGaryColor = ContextCompat.getColor(this, R.color.color_H8);
        mLlFilter0.setOnClickListener(this::onViewClicked);
        mLlFilter1.setOnClickListener(this::onViewClicked);

        mTitleBar.setLeftButtonClickListener(this);
        mTitleBar.setRightButtonClickListener(this);

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter starts with the same sort key. The sticky header decoration takes header ids
        // and header views from this adapter.
        mAdapter = new AnalystListAdapter(mSortKey);
        mRecyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(mAdapter));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        // Forwards the entity and its position to the presenter. The outcome returns through
        // onAttentionResult with the same position.
        mAdapter.setOnAttentionClickListener((view, data, position) -> mPresenter.addAnalystAttention(data, position));

        mQuickSideBarView.setOnQuickSideBarTouchListener(new OnQuickSideBarTouchListener() {
            @Override
            public void onLetterChanged(String letter, int position, float y) {
                mQuickSideBarTipsView.setText(letter, position, y);
                // Only letters present in the map scroll the list, to that letter's first row with
                // no offset. Other letters just update the tip.
                if (mLetterMap.containsKey(letter)) {
                    mLayoutManager.scrollToPositionWithOffset(mLetterMap.get(letter), 0);
                }
            }

            @Override
            public void onLetterTouching(boolean touching) {
                // The tip is shown only while the finger touches the bar. INVISIBLE rather than
                // GONE keeps its layout space.
                int visibility = touching ? View.VISIBLE : View.INVISIBLE;
                mQuickSideBarTipsView.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(mQuickSideBarTipsView, visibility);
            }
        });
    }

    public void onViewClicked(View view) {
        VdsAgent.lambdaOnClick(view);
        int id = view.getId();
        if (id == R.id.ll_filter_0) {
            // Tapping the active filter again does nothing, so no re-sort is requested.
            if (101 == mSortKey) return;
            mLayoutManager.scrollToPositionWithOffset(0, 0);
            mTvByName.setTextColor(mBlueColor);
            mTvByOrgName.setTextColor(mGaryColor);
            mSortKey = 101;
            // The adapter's sort key changes before doSort, so headers for the re-sorted list use
            // the new key.
            mAdapter.setSortType(mSortKey);
            mPresenter.doSort(mSortKey, ESort.NORMAL);
        } else if (id == R.id.ll_filter_1) {
            if (102 == mSortKey) return;
            mLayoutManager.scrollToPositionWithOffset(0, 0);
            mTvByName.setTextColor(mGaryColor);
            mTvByOrgName.setTextColor(mBlueColor);
            mSortKey = 102;
            mAdapter.setSortType(mSortKey);
            mPresenter.doSort(mSortKey, ESort.NORMAL);
        }
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        if (id == R.id.leftButton) {
            finish();
        } else if (id == R.id.rightButton) {//搜索分析师
            // Opens the analyst search screen by route path, using this activity as the navigation
            // context.
            ARouter.getInstance().build("/contact/analyst/search")
                    .navigation(this);
        }
    }

    @Override
    public void showListView(List<AnalystEntity> dataList, boolean isAppend) {
        // An append adds the new items after the current ones; otherwise the adapter's contents
        // are replaced.
        if (isAppend) {
            mAdapter.addList(dataList);
        } else {
            mAdapter.setList(dataList);
        }
        // The map is rebuilt from the whole adapter list, not just the new items, so appended
        // items also get letter positions.
        mLetterMap.clear();
        List<AnalystEntity> data = mAdapter.getList();
        // A null or empty adapter list hides both the side bar and the list.
        if (data != null && !data.isEmpty()) {
            mQuickSideBarView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mQuickSideBarView, View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mRecyclerView, View.VISIBLE);
            mPresenter.handleListData(data, mLetterMap);
        } else {
            showEmptyView();
        }
    }

    @Override
    public void showEmptyView() {
        mQuickSideBarView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mQuickSideBarView, View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRecyclerView, View.GONE);
    }

    @Override
    public void onAttentionResult(int position, boolean isSuccess) {
        // Sets the entity's followed flag from the result and rebinds that row. This replaces the
        // "已关注" label the adapter set at tap time when the request fails.
        mAdapter.updateItemData(position, isSuccess);
    }

    @Override
    public void showLoading(String... msg) {
        showWaitDialog("");
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }

    @Override
    public void showLetterView(final List<String> letterList) {
        // Posts the letter update to the UI thread so this callback may be called from any thread.
        // If it is already on the UI thread, the update runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mQuickSideBarView.setLetters(letterList);
            }
        });
    }
}
