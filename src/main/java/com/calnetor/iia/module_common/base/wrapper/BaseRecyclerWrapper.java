/*
 * Binds a RecyclerView found in the root view to a paged list. It installs an adapter whose items
 * are built by subclass hooks and fills it from lists passed to setList or observed from a page
 * view model. Status changes from the view model are routed to the inherited loading, failure and
 * empty handlers, and each of these hides the list. Only setList with a non-empty list shows it
 * again. The view-model constructor runs its steps in a fixed order: layout manager, then the list
 * and adapter, then the observers.
 */
package com.calnetor.iia.module_common.base.wrapper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.base.adapter.BaseRecyclerAdapter;
import com.calnetor.iia.module_common.base.holder.BaseRecyclerHolder;
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel;
import com.calnetor.iia.module_common.contract.IPageListContract;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

/**
 * 较为常用的RecyclerView的Wrapper
 * 应用场景自带处理刷新/更多逻辑
 */

public abstract class BaseRecyclerWrapper<T> extends BaseRefreshWrapper implements IPageListContract.IPageListView<T> {

    protected RecyclerView mRecyclerView;
    protected BaseRecyclerAdapter<T> mAdapter;
    /**
     * Typed copy of the presenter; setPresenter also hands the same object to the parent wrapper.
     */
    IPageContract.IPagePresenter<T> mPagePresenter;

    /**
     * Chosen at construction; null selects the default LinearLayoutManager in initRecyclerView.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Created lazily by the first setRecyclerPool call that finds a list, then reused for every
     * view type.
     */
    private RecyclerView.RecycledViewPool mRecyclePool;

    public BaseRecyclerWrapper(Context context, View rootview, EThemeColor mThemeColor) {
        // Passes a null layout manager, so the default linear layout is used; no view model is
        // given and no observers are registered.
        this(context, rootview, null, mThemeColor);
    }

    /**
     * Order matters: the list is built before the view model is observed, as a started owner gets
     * the data the view model already holds at once, and initLayoutManager is called here, while
     * the subclass's own fields are still unset, so an override must not rely on them.
     */
    public BaseRecyclerWrapper(Context context, View rootview, EThemeColor mThemeColor, BasePageViewModel<T> viewModel) {
        super(context, rootview, mThemeColor, viewModel);
        mLayoutManager = initLayoutManager();
        initRecyclerView();
        initViewModel();
    }

    /**
     * This path never calls initViewModel, so data reaches the list only through setList.
     */
    public BaseRecyclerWrapper(Context context, View rootview, RecyclerView.LayoutManager layoutManager, EThemeColor mThemeColor) {
        super(context, rootview, mThemeColor);
        this.mLayoutManager = layoutManager;
        initRecyclerView();
    }

    /**
     * Hook for the view-model constructor; returning null keeps the default linear layout.
     */
    protected RecyclerView.LayoutManager initLayoutManager() {
        return null;
    }

    protected void initRecyclerView() {
        // Looks the list up by id first, then by the tag "merge_pull_to_refresh". If neither
        // lookup yields a RecyclerView, mRecyclerView stays null, no adapter is created, getList
        // returns null and setList does nothing.
        View progress = mRootView.findViewById(R.id.common_recyclerview);
        if (progress instanceof RecyclerView) {
            mRecyclerView = (RecyclerView) progress;
        } else {
            progress = mRootView.findViewWithTag("merge_pull_to_refresh");
            if (progress instanceof RecyclerView) {
                mRecyclerView = (RecyclerView) progress;
            }
        }
        if (mRecyclerView != null) {
            // 设置adapter
            mAdapter = createAdapter();
            mRecyclerView.setAdapter(mAdapter);
            //设置LayoutManager
            if (mLayoutManager != null) {
                mRecyclerView.setLayoutManager(mLayoutManager);
            } else {
                // The default manager catches IndexOutOfBoundsException thrown while laying out
                // children and prints it, so the app does not crash.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
                    @Override
                    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                        try {
                            super.onLayoutChildren(recycler, state);
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    protected void initViewModel() {
        // Observers are registered only when a view model was supplied and the context is a
        // LifecycleOwner; otherwise the view model is never read here.
        if (mViewModel != null && mContext instanceof LifecycleOwner) {
            mViewModel.getStatus().observe((LifecycleOwner) mContext, status -> {
                // Only LOADING, FAIL and NO_DATA are acted on; any other status is ignored.
                switch ((BasePageViewModel.EStatus) status) {
                    case LOADING:
                        showLoading();
                        break;
                    case FAIL:
                        // Failures from the view model carry no throwable, so the handler always
                        // receives null.
                        onNetFail(null);
                        break;
                    case NO_DATA:
                        onNoDataFail();
                        break;
                    default:
                        break;
                }
            });
            mViewModel.getListData().observe((LifecycleOwner) mContext, list -> {
                // Page 1 means a fresh load, so only then is the refresh indicator ended. Every
                // delivery then restores the normal state and replaces the list.
                if (mViewModel.getCurPage() == 1) {
                    onRefreshComplete();
                }
                onNormal();
                setList((List<T>) list);
            });
        }
    }

    /**
     * Empty hook that both failure handlers call, so a subclass can end its load-more state here.
     */
    @Override
    public void onMoreComplete() {
    }

    /**
     * 创建适配器
     *
     * @param <A> 泛型A
     * @return 返回适配器
     */
    protected <A extends BaseRecyclerAdapter<T>> A createAdapter() {
        // Unchecked cast; an override must return an adapter of the type the caller expects.
        return (A) new Adapter();
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public IPageContract.IPagePresenter<T> getPresenter() {
        return mPagePresenter;
    }

    public void setPresenter(IPageContract.IPagePresenter<T> presenter) {
        super.setPresenter(presenter);
        this.mPagePresenter = presenter;
    }

    @Override
    public List<T> getList() {
        // Null when no adapter was created because no list was found.
        return mAdapter != null ? mAdapter.getList() : null;
    }

    /**
     * @param viewType          类型
     * @param loadPoolViewCount 最大回收
     */
    public void setRecyclerPool(int viewType, int loadPoolViewCount) {
        // The pool is attached once; later calls only change the limit for the given type. For
        // example, (2, 5) then (3, 4) gives one pool holding up to 5 holders of type 2 and 4 of
        // type 3.
        if (mRecyclePool == null && mRecyclerView != null) {
            mRecyclePool = new RecyclerView.RecycledViewPool();
            mRecyclerView.setRecycledViewPool(mRecyclePool);
        }
        if (mRecyclePool != null)
            mRecyclePool.setMaxRecycledViews(viewType, loadPoolViewCount);
    }

    /**
     * 将需要缓存的卡片提前创建并放入缓存
     *
     * @param viewType          类型
     * @param loadPoolViewCount 预加载缓存数量
     */
    public void loadPoolViewHolder(int viewType, int loadPoolViewCount) {
        // A count of zero or less does nothing. Otherwise the pool limit for the type is raised to
        // the count, and that many holders are created and stored ahead of use.
        if (loadPoolViewCount > 0) {
            if (mAdapter != null) {
                setRecyclerPool(viewType, loadPoolViewCount);
                for (int i = 0; i < loadPoolViewCount; i++) {
                    // Runs the adapter's onCreateViewHolder with the list as parent; mRecyclePool
                    // is non-null here because an adapter implies a list.
                    RecyclerView.ViewHolder holder = mAdapter.createViewHolder(mRecyclerView, viewType);
                    mRecyclePool.putRecycledView(holder);
                }
            }
        }
    }

    @Override
    protected View getcheckCanDoRefreshView() {
        // Gives the inherited refresh logic the view whose scroll position decides whether a pull
        // can start.
        return mRecyclerView;
    }

    @Override
    public void setList(List<T> list) {
        if (mAdapter != null) {
            // The adapter update is posted to the list's message queue and so runs later, while
            // the visibility change below happens at once.
            mRecyclerView.post(() -> mAdapter.setList(list));
        }
        // Null or empty lists leave visibility untouched, so a list hidden by loading or failure
        // stays hidden.
        if (mRecyclerView != null && list != null && !list.isEmpty()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mRecyclerView, View.VISIBLE);
        }
    }

    @Override
    public void refreshCell(int index) {
        if (mAdapter != null) {
            // The index is an adapter position in the current list.
            mAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        if (null != mRecyclerView) {
            mRecyclerView.scrollToPosition(position);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading(String... msg) {
        super.showLoading(msg);
        // Hides the list while loading; it reappears only when setList receives a non-empty list.
        if (getRecyclerView() != null) {
            RecyclerView recyclerView = getRecyclerView();
            recyclerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
        }
    }

    @Override
    public void onNetFail(Throwable err) {
        super.onNetFail(err);
        // Hides the list after the failure view is shown and lets a subclass end load-more through
        // onMoreComplete.
        onMoreComplete();
        if (getRecyclerView() != null) {
            RecyclerView recyclerView = getRecyclerView();
            recyclerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
        }
    }

    @Override
    public void onNoDataFail() {
        super.onNoDataFail();
        // Same as the network failure path, for an empty result.
        onMoreComplete();
        if (getRecyclerView() != null) {
            RecyclerView recyclerView = getRecyclerView();
            recyclerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
        }
    }

    /**
     * 创建Item的view
     */
    protected abstract View createItemView(Context context, ViewGroup parent, int type);

    /****
     * 创建子Holder
     * @param type 类型
     */
    protected abstract BaseHolder<T> createItemHolder(Context context, View convertView, int type, RecyclerView.ViewHolder holder);

    /**
     * Hook run after the adapter's own payload bind.
     */
    protected void viewholderBinded(BaseRecyclerHolder<T> holder, int position, List<Object> payloads) {
    }

    /**
     * Default gives every item type 0; override together with createItemView and createItemHolder
     * for several types.
     */
    protected int getItemViewType(int position, T mData) {
        return 0;
    }


    protected void onViewHolderDetachedFromWindow(BaseRecyclerHolder<T> holder) {
    }

    protected class Adapter extends BaseRecyclerAdapter<T> {

        @Override
        public void onBindViewHolder(BaseRecyclerHolder<T> holder, int position) {
            // Skips positions past the list's end and wrappers without an inner holder; otherwise
            // the item goes to the inner holder through setBean.
            if (getList() != null && getList().size() > position && holder.getHolder() != null) {
                holder.getHolder().setBean(getList().get(position));
            }
        }

        @Override
        public BaseRecyclerHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (mRecyclerView != null) {
                View views = createItemView(mRecyclerView.getContext(), parent, viewType);
                // The wrapper holder is built first so the inner holder can be given it when
                // created.
                BaseRecyclerHolder<T> baseRecyclerHolder = new BaseRecyclerHolder<>(views, null);
                baseRecyclerHolder.setHolder(createItemHolder(BaseRecyclerWrapper.this.mContext, views, viewType, baseRecyclerHolder));
                return baseRecyclerHolder;
            }
            return null;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerHolder<T> holder, int position, List<Object> payloads) {
            // The base adapter's payload bind runs first, then the subclass hook.
            super.onBindViewHolder(holder, position, payloads);
            viewholderBinded(holder, position, payloads);
        }

        @Override
        public int getItemViewType(int position) {
            // Passes the item at the position so the subclass can choose the type from its data.
            return BaseRecyclerWrapper.this.getItemViewType(position, getList().get(position));
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull BaseRecyclerHolder<T> holder) {
            // Forwards detach events to the overridable hook.
            BaseRecyclerWrapper.this.onViewHolderDetachedFromWindow(holder);
        }
    }

}
