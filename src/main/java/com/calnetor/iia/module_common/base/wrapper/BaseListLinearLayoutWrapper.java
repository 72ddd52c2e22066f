/*
 * Renders a list into a plain LinearLayout instead of a RecyclerView, implementing the page view
 * contract. Subclasses supply an item layout and a holder factory, and the constructor
 * pre-inflates loadSize item views into a pool. Each setList or notifyDataSetChanged call moves
 * every current child back into the pool. It then takes one view per item, binds it through a
 * fresh holder and adds it. The status calls show the status view and hide or reveal the
 * container, while the refresh, scroll and completion callbacks do nothing.
 */
package com.calnetor.iia.module_common.base.wrapper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.inter.contract.IStatusContract;
import com.calnetor.iia.module_common.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 纯LinearLayout封装
 */
public abstract class BaseListLinearLayoutWrapper<T> implements IPageContract.IPageView<T> {
    protected IStatusContract.IStatusView mStatusView;
    protected View mRootView;
    protected LinearLayout mLinearLayout;
    private List<T> mList;
    /**
     * Spare item views, taken from the front by getItemView and refilled from the container's
     * children on each rebind.
     */
    private List<View> mViewPool = new ArrayList<>();


    /**
     * init must run before reLoadViewPool, which inflates into the container's context.
     * getItemLayout is called from this constructor before subclass fields are set, so it should
     * return a constant.
     */
    public BaseListLinearLayoutWrapper(View rootView, int loadSize) {
        mRootView = rootView;
        init();
        reLoadViewPool(loadSize);
    }

    protected void init() {
        if (mRootView != null) {
            mLinearLayout = mRootView.findViewById(R.id.common_ll_container);
            mStatusView = mRootView.findViewById(R.id.common_status_view);
        }
    }

    public View getRootView() {
        return mRootView;
    }

    @Override
    public void refreshCell(int position) {

    }

    @Override
    public void scrollToPosition(int position) {

    }

    @Override
    public List<T> getList() {
        return mList;
    }

    @Override
    public void setList(List<T> t) {
        mList = t;
        bindView();
    }


    @Override
    public void notifyDataSetChanged() {
        bindView();
    }

    /**
     * 初始化view
     */
    private void reLoadViewPool(int loadSize) {
        View inflate;
        for (int i = 0; i < loadSize; i++) {
            // attachToRoot false gives each view the container's layout params without adding it
            // yet.
            inflate = LayoutInflater.from(mLinearLayout.getContext()).inflate(getItemLayout(), mLinearLayout, false);
            mViewPool.add(inflate);
        }
    }

    //供view复用
    public List<View> getViewPool() {
        return mViewPool;
    }

    protected View getItemView() {
        if (mViewPool.isEmpty()) {
            // An empty pool is not an error; a new view is inflated, so loadSize never limits the
            // list length.
            return LayoutInflater.from(mLinearLayout.getContext()).inflate(getItemLayout(), mLinearLayout, false);
        } else {
            // With 5 items and 3 pooled views, the first 3 are reused from the front and 2 more
            // are inflated.
            return mViewPool.remove(0);
        }
    }

    private void recycleItemView() {
        if (mLinearLayout != null) {
            // The count is read once, and every child is pooled before a single removeAllViews
            // call, so no child is skipped by index shifting.
            int childCount = mLinearLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                mViewPool.add(mLinearLayout.getChildAt(i));
            }
            mLinearLayout.removeAllViews();
        }
    }

    /**
     * A null list or a missing container leaves the current children untouched.
     */
    protected void bindView() {
        if (mList != null && mLinearLayout != null) {
            recycleItemView();
            int size = mList.size();
            for (int i = 0; i < size; i++) {
                View itemView = getItemView();
                if (itemView != null) {
                    // A new holder is created on every bind, even for a reused view, and it
                    // receives the bean at the same index.
                    BaseHolder<T> itemHolder = createItemHolder(mLinearLayout.getContext(), itemView);
                    itemHolder.setBean(mList.get(i));
                }
                mLinearLayout.addView(itemView);
            }
        }
    }

    protected abstract int getItemLayout();

    protected abstract BaseHolder<T> createItemHolder(Context context, View view);


    @Override
    public void setRefreshStatusListener(View.OnClickListener listener) {
        if (mStatusView != null) {
            mStatusView.setRefreshStatusListener(listener);
        }
    }

    /**
     * Loading, net failure and no-data hide the container with INVISIBLE, while hideLoading and
     * onNormal show it again.
     */
    @Override
    public void showLoading(String... content) {
        if (mStatusView != null) {
            mStatusView.showLoading();
        }
        LinearLayout linearLayout = mLinearLayout;
        linearLayout.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(linearLayout, View.INVISIBLE);
    }

    @Override
    public void hideLoading() {
        if (mStatusView != null) {
            mStatusView.hideLoading();
        }
        LinearLayout linearLayout = mLinearLayout;
        linearLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(linearLayout, View.VISIBLE);
    }

    @Override
    public void onNormal() {
        if (mStatusView != null) {
            mStatusView.onNormal();
        }
        LinearLayout linearLayout = mLinearLayout;
        linearLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(linearLayout, View.VISIBLE);
    }

    @Override
    public void onNetFail(Throwable e) {
        if (mStatusView != null) {
            mStatusView.onNetFail(e);
        }
        LinearLayout linearLayout = mLinearLayout;
        linearLayout.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(linearLayout, View.INVISIBLE);
    }

    @Override
    public void onNoDataFail() {
        if (mStatusView != null) {
            mStatusView.onNoDataFail();
        }
        LinearLayout linearLayout = mLinearLayout;
        linearLayout.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(linearLayout, View.INVISIBLE);
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onMoreComplete() {

    }

    @Override
    public boolean isNormal() {
        // Without a status view the page always reports normal.
        if (mStatusView != null) {
            return mStatusView.isNormal();
        }
        return true;
    }
}
