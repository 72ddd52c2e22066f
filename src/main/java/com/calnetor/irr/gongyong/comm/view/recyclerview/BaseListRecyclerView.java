/*
 * Shows a list of T in a RecyclerView through an inner adapter; subclasses supply each row's view
 * and a BaseHolder that gets the row's item. The constructor installs the adapter at once, and
 * setList swaps the list and redraws everything. On creation the adapter calls createItemView,
 * then createItemHolder, and keeps the result in the view holder so binding can pass each item to
 * it through setBean.
 */
package com.calnetor.irr.gongyong.comm.view.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;

import java.util.List;

/**
 * @使用的控件 {@link RecyclerView}
 */
@Deprecated
public abstract class BaseListRecyclerView<T> {

    /**
     * 列表部分
     */
    private RecyclerView mRecyclerView;
    private Adapter mAdapter;
    private List<T> mList;

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public BaseListRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Runs from the constructor; a null RecyclerView leaves no adapter, so setList and the
        // notify methods need a non-null one.
        init();
    }

    protected void init() {
        if (mRecyclerView != null) {
            mAdapter = new Adapter();
            mRecyclerView.setAdapter(mAdapter);
        }
    }


    public List<T> getList() {
        return mList;
    }

    public void setList(List<T> list) {
        // The list is kept by reference, so later edits to it show only after
        // notifyDataSetChanged.
        mList = list;
        mAdapter.notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    public void notifyItemMoved(int fromPosition, int toPosition) {
        mAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    protected abstract View createItemView(Context context, ViewGroup parent, int viewType);


    protected abstract BaseHolder<T> createItemHolder(Context context, View view, int viewType,
                                                      RecyclerView.ViewHolder holder);


    class Adapter extends RecyclerView.Adapter<RecyclerViewHolder> {

        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerViewHolder holder = null;
            if (mRecyclerView != null) {
                View view = createItemView(mRecyclerView.getContext(), parent, viewType);
                // Built with a null BaseHolder because createItemHolder receives this view holder;
                // the field is set right after.
                holder = new RecyclerViewHolder(view, null);
                holder.holder = createItemHolder(mRecyclerView.getContext(), view, viewType, holder);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
            // A position past the list end is skipped, leaving the row's old content.
            if (mList != null && mList.size() > position) {
                holder.getHolder().setBean(mList.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return mList != null ? mList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return getHolderViewType(position);
        }
    }

    /**
     * Every row gets type 0 by default; other values reach createItemView and createItemHolder.
     */
    protected int getHolderViewType(int pos) {
        return 0;
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        RecyclerViewHolder(@NonNull View itemView, BaseHolder<T> listener) {
            super(itemView);
            holder = listener;
        }

        BaseHolder<T> holder;

        public BaseHolder<T> getHolder() {
            return holder;
        }
    }
}
