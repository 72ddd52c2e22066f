/*
 * Connects a page layout's recycler view, pull-to-refresh frame, network-state view and optional
 * tips stub to the page-view contract that a paging presenter drives. The constructor finds the
 * views and builds an adapter that hands item views, holders, view types and binding to subclass
 * hooks. It asks the presenter whether more pages can load and tells it when to load them. After
 * construction, setPresenter wires pull-to-refresh and the state view's retry button to the
 * presenter's refresh. The presenter then calls back showLoading, setList, onNetFail, onNoDataFail
 * and onNormal. These switch visibility between the list and the state view. Each view is
 * optional: a missing one turns the related calls into no-ops.
 */
package com.calnetor.irr.gongyong.comm.view.pulltorefresh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.contract.IStringBeanListContract;
import com.calnetor.irr.gongyong.comm.view.NetworkAbnormalStateView;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.net.UnknownHostException;
import java.util.List;

public abstract class BaseLoadMoreWrapper<T> implements IStringBeanListContract.IStringBeanPageView<T> {
    private Context mContext;
    private View mRootView;
    private PullToLoadMoreRecyclerView mCRecyclerView;
    private PullToLoadMoreAdapter mAdapter;
    private IPageContract.IPagePresenter<T> mPresenter;
    private NetworkAbnormalStateView mNetStateView;
    private PullToRefreshFrameLayout mPullToRefresh;
    private ListRefreshTips mListRefreshTips;
    private ViewStub mTipsViewStub;


    public BaseLoadMoreWrapper(Context context, View rootView) {
        mContext = context;
        mRootView = rootView;
        init();
    }

    /**
     * This runs from the constructor, so a subclass override runs before the subclass's own fields
     * are initialized. Without rv_recyclerView, mAdapter stays null: getList returns null and
     * every list update does nothing.
     */
    protected void init(){
        mCRecyclerView = mRootView.findViewById(R.id.rv_recyclerView);
        mNetStateView = mRootView.findViewById(R.id.net_state);
        mPullToRefresh = mRootView.findViewById(R.id.prf_refresh);
        if (mCRecyclerView != null) {
            mAdapter = new PullToLoadMoreAdapter(mContext, new PullToLoadMoreAdapter.BaseAdapter<RecyclerViewHolder>() {
                @Override
                protected RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // The wrapper holder is created first with no item holder. createItemHolder
                    // receives both its itemView and the wrapper itself, and the item holder is
                    // attached afterwards.
                    RecyclerViewHolder holder = new RecyclerViewHolder(createItemView(mContext, parent, viewType), null);
                    BaseHolder<T> itemHolder = createItemHolder(mContext, holder.itemView, viewType, holder);
                    holder.holder = itemHolder;
                    return holder;
                }

                @Override
                protected void onBindViewHolder(RecyclerViewHolder holder, int position) {
                    List<T> list = BaseLoadMoreWrapper.this.getList();
                    // Positions at or beyond the list size are left unbound, and
                    // onAfterBindViewHolder is not called for them.
                    if (list != null && list.size() > position) {
                        holder.getHolder().setBean(list.get(position));
                        onAfterBindViewHolder(position, holder.getHolder());
                    }
                }

                @Override
                public int getItemViewType(int position) {
                    List<Object> list = mAdapter.getList();
                    if (list != null && list.size() > position) {
                        // This is an unchecked cast to T. Positions outside the list fall back to
                        // the base adapter's view type.
                        return BaseLoadMoreWrapper.this.getItemViewType(position, (T) list.get(position));
                    }
                    return super.getItemViewType(position);
                }

                @Override
                protected boolean canLoadMore(List list) {
                    // With no presenter, more can always load. With a presenter, more can load
                    // until it reports that everything is loaded.
                    return mPresenter == null || !mPresenter.isAllLoaded();
                }

                @Override
                protected void onLoadMore() {
                    if (mPresenter != null) {
                        mPresenter.onMore();
                    }
                }
            });
            mCRecyclerView.setAdapter(mAdapter);
        }
    }

    public void setPresenter(IPageContract.IPagePresenter<T> presenter) {
        mPresenter = presenter;
        // Setting a null presenter leaves any handlers installed earlier in place. The refresh
        // handler reads mPresenter when it runs, so a later non-null presenter takes effect
        // without registering it again.
        if (mPresenter != null) {
            if (mPullToRefresh != null) {
                mPullToRefresh.setPtrHandler(new PtrDefaultHandler() {
                    @Override
                    public void onRefreshBegin(PtrFrameLayout frame) {
                        if (mPresenter != null) {
                            mPresenter.onRefresh();
                        }
                    }

                    @Override
                    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                        // The recycler view is passed as the content view, so the check for
                        // whether a refresh may start uses the list's scroll position.
                        return super.checkCanDoRefresh(frame, mCRecyclerView, header);
                    }
                });
            }
            if (mNetStateView != null) {
                mNetStateView.setBtnRefreshClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        mPresenter.onRefresh();
                    }
                });
            }
        }
    }

    public void setMoreEnable(boolean enable) {
        if (mAdapter != null) {
            mAdapter.setCanLoadMore(enable);
        }
    }
    public Context getContext() {
        return mContext;
    }
    @Override
    public List<T> getList() {
        return mAdapter != null? (List<T>) mAdapter.getList():null;
    }

    @Override
    public void onListAddCount(int count) {
        // The stub is inflated at most once, because after a successful lookup mTipsViewStub stays
        // non-null. If vs_tips is missing, the lookup is repeated on each call. If the stub exists
        // but has no tv_tips, no tips are ever shown.
        if (mListRefreshTips == null && mTipsViewStub == null) {
            mTipsViewStub = mRootView.findViewById(R.id.vs_tips);
            if (null != mTipsViewStub) {
                View view = mTipsViewStub.inflate();
                TextView textView = (TextView) view.findViewById(R.id.tv_tips);
                if (null != textView) {
                    mListRefreshTips = new ListRefreshTips(textView);
                }
            }
        }
        if (mListRefreshTips != null) {
            mListRefreshTips.showTips(count);
        }
    }

    public void resetTips() {
        if (mListRefreshTips != null) {
            mListRefreshTips.reset();
        }
    }

    @Override
    public void setList(List<T> list) {
        if (mAdapter != null) {
            // The adapter update is posted, so getList called right after setList still returns
            // the old list. The visibility change below happens at once.
            mCRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.setList((List<Object>) (List<?>) list);
                }
            });
        }
        // A null or empty list never hides the recycler view. Hiding is left to showLoading,
        // onNetFail and onNoDataFail.
        if (mCRecyclerView != null && list != null && !list.isEmpty()) {
            mCRecyclerView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mCRecyclerView, View.VISIBLE);
        }
    }

    /**
     * 获取RecycleView
     */
    public PullToLoadMoreRecyclerView getRecyclerView() {
        return mCRecyclerView;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void scrollToPosition(int position) {
        if (mCRecyclerView != null) {
            mCRecyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void refreshCell(int index) {
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(index);
        }
    }

    /**
     * The listener is ignored. Row clicks have to be handled by the holders that subclasses
     * create.
     */
    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {

    }

    @Override
    public void showLoading(String... hint) {
        if (mNetStateView != null) {
            mNetStateView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_LOADING);
            mNetStateView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mNetStateView, View.VISIBLE);
        }
        if (mCRecyclerView != null) {
            mCRecyclerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mCRecyclerView, View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        if (mNetStateView != null) {
            mNetStateView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_DEFAULT);
            mNetStateView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mNetStateView, View.GONE);
        }
    }

    @Override
    public void onRefreshComplete() {
        if (mPullToRefresh != null) {
            mPullToRefresh.refreshComplete();
        }
    }

    @Override
    public void onMoreComplete() {
        if (mCRecyclerView != null) {
            mCRecyclerView.onMoreComplete();
        }
    }

    @Override
    public void onNetFail(final Throwable error) {
        if (mNetStateView != null) {
            // The failure state appears after 50 ms, but the list is hidden at once. Until that
            // delay passes, isNormal may still return true. An UnknownHostException shows the
            // disconnected state, and any other error shows the general failure state.
            mNetStateView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (error instanceof UnknownHostException) {
                        mNetStateView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_DISCONNECT);
                    } else {
                        mNetStateView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_FAIL);
                    }
                    mNetStateView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mNetStateView, View.VISIBLE);
                }
            }, 50);
        }
        if (mCRecyclerView != null) {
            mCRecyclerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mCRecyclerView, View.GONE);
        }
        // The pull-to-refresh indicator is stopped whichever failure state is shown.
        onRefreshComplete();
    }

    @Override
    public void onNoDataFail() {
        // Like the other state methods, this one checks for null, so a layout without net_state
        // only skips the no-data state.
        if (mNetStateView != null) {
        mNetStateView.post(new Runnable() {
            @Override
            public void run() {
                mNetStateView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NO_SEARCH_DATA);
                mNetStateView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mNetStateView, View.VISIBLE);
            }
        });
        }
        // A null list goes to the adapter through the same posted update that setList uses.
        setList(null);
        if (mCRecyclerView != null) {
            mCRecyclerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mCRecyclerView, View.GONE);
        }
        onRefreshComplete();
    }

    @Override
    public void onNormal() {
        if (mNetStateView != null) {
            mNetStateView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_DEFAULT);
            mNetStateView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mNetStateView, View.GONE);
        }
        onRefreshComplete();
    }

    @Override
    public boolean isNormal() {
        // With no state view, the page counts as normal. Otherwise it is normal only in
        // NETWORK_DEFAULT, which hideLoading and onNormal set. After showLoading, it is not normal
        // until one of those runs.
        return mNetStateView == null || mNetStateView.getCurState().equals(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_DEFAULT);
    }

    protected abstract View createItemView(Context context, ViewGroup parent, int viewType);

    protected abstract BaseHolder<T> createItemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder holder);

    protected void onAfterBindViewHolder(int position, BaseHolder<T> holder) {

    }

    /**
     * Every row gets type 0 by default. Subclasses that override this get the returned value as
     * viewType in createItemView and createItemHolder.
     */
    public int getItemViewType(int position, T bean) {
        return 0;
    }

    /**
     * Pairs a RecyclerView holder with the BaseHolder that receives each bean. The holder field is
     * filled in after construction, in onCreateViewHolder.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        BaseHolder<T> holder;

        RecyclerViewHolder(View v, BaseHolder<T> h) {
            super(v);
            holder = h;
        }

        public BaseHolder<T> getHolder() {
            return holder;
        }
    }
}
