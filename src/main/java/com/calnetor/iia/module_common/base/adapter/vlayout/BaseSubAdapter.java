/*
 * Feeds a fixed number of rows into a vlayout DelegateAdapter. The block's own layout helper
 * places the rows. Each row view is inflated from the subclass's layout for its view type, wrapped
 * in a BaseRecyclerHolder and paired with an item holder from the subclass. All binding is left to
 * bindView.
 */
package com.calnetor.iia.module_common.base.adapter.vlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.holder.BaseRecyclerHolder;

/**
 * One block of a virtual-layout list: count rows laid out by its layout helper, each row inflated
 * from getItemLayout and bound through the item holder that createItemHolder makes.
 */
public abstract class BaseSubAdapter<T> extends DelegateAdapter.Adapter<BaseRecyclerHolder<T>> {

    protected Context mContext;
    protected LayoutHelper mLayoutHelper;
    /**
     * Only the constructor sets this here; getItemCount returns it as it is.
     */
    protected int mCount;

    public BaseSubAdapter(Context context, LayoutHelper layoutHelper, int count) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mCount = count;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent without being attached (false), so it gets the
        // parent's layout params and RecyclerView adds it itself.
        View view = LayoutInflater.from(mContext).inflate(getItemLayout(viewType), parent, false);
        onCreateView(view);
        // The holder starts with null, then gets the item holder that createItemHolder builds;
        // that item holder receives this holder as its RecyclerView.ViewHolder.
        BaseRecyclerHolder<T> holder = new BaseRecyclerHolder<>(view, null);
        holder.setHolder(createItemHolder(mContext, view, viewType, holder));
        return holder;
    }

    /** The row's view has been inflated. */
    protected void onCreateView(View view) {
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder<T> holder, int position) {
        bindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    protected abstract BaseHolder<T> createItemHolder(Context context, View view, int viewType, RecyclerView.ViewHolder holder);

    protected abstract int getItemLayout(int viewType);

    protected abstract void bindView(BaseRecyclerHolder<T> holder, int position);
}
