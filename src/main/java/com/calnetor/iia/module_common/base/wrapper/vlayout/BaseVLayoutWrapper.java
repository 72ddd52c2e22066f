/*
 * Shows a list of items in one RecyclerView, one vlayout sub-adapter per item, with
 * pull-to-refresh state handled by the base wrapper. init must run first: it builds the list view,
 * a VirtualLayoutManager, a private RecycledViewPool and the DelegateAdapter. After that, setList
 * turns each item into a sub-adapter through the abstract getSubAdapter, passes the result through
 * beforeSetAdapters, and hands it to the DelegateAdapter. mAdapters is shared by setList,
 * refreshCell, stop and getAdapters, so its indices are the cell positions. Loading, network-fail
 * and no-data states hide the list, and the next non-empty setList shows it again.
 */
package com.calnetor.iia.module_common.base.wrapper.vlayout;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.base.adapter.vlayout.BaseSubAdapter;
import com.calnetor.iia.module_common.base.wrapper.BaseRefreshWrapper;
import com.calnetor.iia.module_common.contract.IPageListContract;
import com.calnetor.iia.module_common.view.EThemeColor;

import java.util.LinkedList;
import java.util.List;

/**
 * @Desc: 实现VLayout Adapter 首先提交基类
 */

public abstract class BaseVLayoutWrapper<T> extends BaseRefreshWrapper implements IPageListContract.IPageListView<T> {
    protected RecyclerView mRecyclerView;
    protected DelegateAdapter mDelegateAdapter;
    protected RecyclerView.RecycledViewPool mViewPool;
    protected IPageContract.IPagePresenter<T> mPagePresenter;
    protected List<T> mList;
    /**
     * Cleared and refilled by every setList, and then replaced by whatever beforeSetAdapters
     * returns, so callers of getAdapters should not keep the old reference.
     */
    protected List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();

    public BaseVLayoutWrapper(Context context, View rootView, EThemeColor themeColor) {
        super(context, rootView, themeColor);
    }

    @Override
    public void setPresenter(IPageContract.IPagePresenter<T> presenter) {
        super.setPresenter(presenter);
        // Kept here as well as in the base class so that subclasses get the presenter typed to T.
        mPagePresenter = presenter;
    }

    @Override
    protected void init() {
        super.init();
        // The root view may lack common_recyclerview; then the list view stays null and every
        // later use below is guarded.
        mRecyclerView = mRootView.findViewById(R.id.common_recyclerview);
        if (mRecyclerView != null) {
            // With no item animator, notifyDataSetChanged and per-cell refreshes redraw at once
            // instead of animating.
            mRecyclerView.setItemAnimator(null);
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
            mRecyclerView.setLayoutManager(layoutManager);
            // A private pool, so setViewPool and loadPoolViewHolder can set holder limits per view
            // type.
            mViewPool = new RecyclerView.RecycledViewPool();
            mRecyclerView.setRecycledViewPool(mViewPool);
            // 各子Adapter使用一致的itemType
            mDelegateAdapter = new DelegateAdapter(layoutManager, true);
            mRecyclerView.setAdapter(mDelegateAdapter);
        }
    }

    /**
     * 描述: 获取数据中的Adapters<br>
     */
    public List<DelegateAdapter.Adapter> getAdapters() {
        return mAdapters;
    }

    /**
     * Does nothing before init, or when the root view has no list view.
     */
    public void setViewPool(int viewType, int max) {
        if (mViewPool != null) {
            mViewPool.setMaxRecycledViews(viewType, max);
        }
    }

    /**
     * Passes null as the RecyclerView, so every sub-adapter's onDetachedFromRecyclerView override
     * has to accept null.
     */
    public void stop(){
        if (mAdapters != null) {
            for (DelegateAdapter.Adapter adapter : mAdapters) {
                adapter.onDetachedFromRecyclerView(null);
            }
        }
    }

    @Override
    protected View getcheckCanDoRefreshView() {
        return mRecyclerView;
    }

    @Override
    public List<T> getList() {
        return mList;
    }

    @Override
    public void setList(List<T> list) {
        // Clearing first means a null list ends with no adapters, which hides the list view below.
        mAdapters.clear();
        mList = list;
        if (list != null) {
            for (T t : list) {
                // Items whose sub-adapter is null are skipped, so adapter indices can drift from
                // list positions. For example, with 3 items and a null for the middle one there
                // are 2 adapters, and refreshCell(1) refreshes the third item.
                BaseSubAdapter subAdapter = getSubAdapter(t);
                if (subAdapter != null) {
                    mAdapters.add(subAdapter);
                }
            }
        }
        // The hook's return value becomes mAdapters, so an override can reorder, add or drop
        // sub-adapters before display.
        mAdapters = beforeSetAdapters(mAdapters);
        if (mRecyclerView != null) {
            if (mAdapters == null || mAdapters.isEmpty()) {
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
        if (mDelegateAdapter != null) {
            mDelegateAdapter.setAdapters(mAdapters);
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * 描述: 提交Adapter 之前做一些判断<br>
     */
    protected List<DelegateAdapter.Adapter> beforeSetAdapters(List<DelegateAdapter.Adapter> adapters) {
        return adapters;
    }

    @Override
    public void refreshCell(int position){
        // A position at or past the adapter count is ignored. Only that one sub-adapter is
        // notified, not the whole list.
        if(mAdapters.size() > position){
            DelegateAdapter.Adapter adapter = mAdapters.get(position);
            if(null != adapter){
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 描述: 提供一个全局刷新的接口<br>
     */
    @Override
    public void notifyDataSetChanged() {
        // Every sub-adapter is detached through stop before the DelegateAdapter redraws all cells.
        this.stop();
        if (mDelegateAdapter != null) {
            mDelegateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void scrollToPosition(int position) {

    }

    protected abstract BaseSubAdapter getSubAdapter(T t);

    public DelegateAdapter getDelegateAdapter() {
        return mDelegateAdapter;
    }

    /**
     * 描述: 根据传递的Adapter提前加载Pool中的ViewHolder <br>
     */
    protected DelegateAdapter.Adapter loadPoolViewHolder(DelegateAdapter.Adapter adapter, final int count) {
        // Takes the view type from item 0 only. If the pool already holds any holder of that type,
        // nothing is created. Otherwise the pool limit for that type is set to count, and count
        // holders are created against mRecyclerView before any are pooled. For example, count 3
        // with an empty pool gives a limit of 3 and 3 holders in the pool. mViewPool is not
        // null-checked, so init must already have built the list view.
        if (adapter != null) {
            RecyclerView.ViewHolder[] viewHolders = new RecyclerView.ViewHolder[count];
            int type = adapter.getItemViewType(0);
            if (mViewPool.getRecycledViewCount(type) > 0) {
                return adapter;
            }
            mViewPool.setMaxRecycledViews(type, count);
            for (int i = 0; i < count; i++) {
                viewHolders[i] = adapter.createViewHolder(mRecyclerView, type);
            }
            for (int i = 0; i < count; i++) {
                mViewPool.putRecycledView(viewHolders[i]);
            }
        }
        return adapter;
    }

    @Override
    public void showLoading(String... message) {
        // The list stays hidden until a setList call with at least one adapter makes it visible
        // again.
        super.showLoading(message);
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetFail(Throwable e) {
        super.onNetFail(e);
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNoDataFail() {
        super.onNoDataFail();
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMoreComplete() {
        
    }
}
