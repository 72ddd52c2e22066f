/*
 * Extends the recycler wrapper with paging. When the layout's recycler view is a
 * PullToLoadMoreRecyclerView, createAdapter builds a LoadMoreAdapter and registers it with that
 * view; otherwise the parent's adapter is used. The inner adapter builds rows through the
 * wrapper's createItemView and createItemHolder and binds list items by position. It asks the page
 * presenter first, and otherwise the view model, whether more pages exist and which of them loads
 * the next one. onMoreComplete and the two setters act only when the load-more view or adapter is
 * in use.
 */
package com.calnetor.iia.module_common.base.wrapper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.iia.module_common.base.adapter.BaseRecyclerAdapter;
import com.calnetor.iia.module_common.base.holder.BaseRecyclerHolder;
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.pulltorefresh.PullToLoadMoreAdapter;
import com.calnetor.iia.module_common.view.pulltorefresh.PullToLoadMoreRecyclerView;

import java.util.List;

/**
 * @description: 加载更多的封装
 */
public abstract class BaseMoreRecyclerWrapper<T> extends BaseRecyclerWrapper<T> {

    public BaseMoreRecyclerWrapper(Context context, View rootView, EThemeColor eThemeColor) {
        super(context, rootView, eThemeColor);

    }

    public BaseMoreRecyclerWrapper(Context context, View rootView, RecyclerView.LayoutManager layoutManager, EThemeColor eThemeColor) {
        super(context, rootView, layoutManager, eThemeColor);
    }

    public BaseMoreRecyclerWrapper(Context context, View rootView, EThemeColor eThemeColor, BasePageViewModel<T> viewModel) {
        super(context, rootView, eThemeColor, viewModel);
    }

    @Override
    protected <A extends BaseRecyclerAdapter<T>> A createAdapter() {
        // The same adapter instance is both returned and handed to the load-more view.
        if (mRecyclerView instanceof PullToLoadMoreRecyclerView) {
            LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter(mContext);
            ((PullToLoadMoreRecyclerView) mRecyclerView).setLoadMoreAdapter(loadMoreAdapter);
            return (A) loadMoreAdapter;
        }
        return super.createAdapter();
    }

    @Override
    public void onMoreComplete() {
        if (mRecyclerView instanceof PullToLoadMoreRecyclerView) {
            ((PullToLoadMoreRecyclerView) mRecyclerView).onMoreComplete();
        }
    }

    public void setMoreEnable(boolean state) {
        if (mAdapter instanceof PullToLoadMoreAdapter) {
            ((LoadMoreAdapter) mAdapter).setCanLoadMore(state);
        }
    }

    public void setIsAllLoadedHide(boolean state) {
        if (mAdapter instanceof PullToLoadMoreAdapter) {
            ((LoadMoreAdapter) mAdapter).setIsAllLoadedHide(state);
        }
    }

    protected class LoadMoreAdapter extends PullToLoadMoreAdapter<T> {
        public LoadMoreAdapter(Context context) {
            super(context, new BaseLoadMoreAdapter<T>() {
                @Override
                protected BaseRecyclerHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
                    View itemView = createItemView(BaseMoreRecyclerWrapper.this.mContext, parent, viewType);
                    BaseRecyclerHolder<T> holder = new BaseRecyclerHolder<>(itemView, null);
                    // The holder starts with no inner holder and gets one afterwards, because
                    // createItemHolder receives the outer holder as an argument.
                    holder.setHolder(createItemHolder(BaseMoreRecyclerWrapper.this.mContext, itemView, viewType, holder));
                    return holder;
                }

                @Override
                protected void onBindViewHolder(BaseRecyclerHolder<T> holder, int position) {
                    // viewholderBinded runs before the bean is set. Positions at or beyond the
                    // list size get no bean.
                    viewholderBinded(holder, position, null);
                    List<T> list = BaseMoreRecyclerWrapper.this.mAdapter.getList();
                    if (list != null && list.size() > position) {
                        holder.getHolder().setBean(list.get(position));
                    }
                }

                @Override
                protected boolean canLoadMore(List<T> list) {
                    // The presenter wins over the view model when both exist, and with neither,
                    // loading more is off. The list argument is not consulted.
                    if (mPagePresenter != null) {
                        return !mPagePresenter.isAllLoaded();
                    } else if (mViewModel != null) {
                        return !mViewModel.isAllLoaded();
                    }
                    return false;
                }

                @Override
                public int getItemViewType(int position) {
                    List<T> list = BaseMoreRecyclerWrapper.this.mAdapter.getList();
                    if (list != null && list.size() > position) {
                        // Real items take their type from the wrapper; positions past the list
                        // fall back to the base adapter's type.
                        return BaseMoreRecyclerWrapper.this.getItemViewType(position, list.get(position));
                    }
                    return super.getItemViewType(position);
                }

                @Override
                protected void onLoadMore() {
                    // The same presenter-first order as canLoadMore picks which object loads the
                    // next page.
                    if (mPagePresenter != null) {
                        mPagePresenter.onMore();
                    } else if (mViewModel != null) {
                        mViewModel.onMore();
                    }
                }
            });
        }
    }
}
