/*
 * Wraps a caller-supplied BaseAdapter and appends one footer row after the data while load-more is
 * enabled. Ordinary rows get their creation, binding and view types from the BaseAdapter, and the
 * footer uses a reserved view type and the list_foot layout. Binding the footer asks the
 * BaseAdapter whether more data exists, then either triggers onLoadMore and shows a spinner, or
 * shows an all-loaded message and collapses. The footer holder is kept in mLoadMoreHolder, and
 * PullToLoadMoreRecyclerView passes its last child view in to check, stretch, hide or collapse the
 * footer through padding.
 */
package com.calnetor.irr.gongyong.comm.view.pulltorefresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.irr.gongyong.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class PullToLoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Reserved view type for the footer; BaseAdapter.getItemViewType must never return it, or a
     * data row would be created and bound as the footer.
     */
    private static final int LOAD_MORE_ITEM_TYPE = 9999999;
    private List<Object> mList;
    private Context mContext;
    /**
     * True by default. Changing it does not notify the RecyclerView, so the footer row only
     * appears or disappears at the next full refresh, such as setList.
     */
    private boolean mCanLoadMore = true;
    private LoadMoreHolder mLoadMoreHolder;
    private BaseAdapter mIAdapter;

    public PullToLoadMoreAdapter(Context context, BaseAdapter baseAdapter) {
        mContext = context;
        this.mIAdapter = baseAdapter;
    }

    /**
     * Keeps the caller's list reference and rebinds every row.
     */
    public void setList(List<Object> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public List<Object> getList() {
        return mList;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mIAdapter == null) return null;

        // Only the most recently created or bound footer holder is kept, so isLastPosition
        // recognises only that instance.
        if (viewType == LOAD_MORE_ITEM_TYPE) {
            mLoadMoreHolder = new LoadMoreHolder(LayoutInflater.from(mContext).inflate(R.layout.list_foot, parent, false));
            return mLoadMoreHolder;
        } else {
            return mIAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mIAdapter == null) return;

        // The footer is found by its view type, not by position; binding it is what starts a load
        // when canLoadMore allows.
        if (holder.getItemViewType() == LOAD_MORE_ITEM_TYPE) {
            LoadMoreHolder moreHolder = (LoadMoreHolder) holder;
            mLoadMoreHolder = moreHolder;
            if (mIAdapter.canLoadMore(mList)) {
                mIAdapter.onLoadMore();
                moreHolder.showLoadMore();
            } else {
                moreHolder.showAllLoaded();
            }
        } else {
            mIAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty list gives 0 rows and no footer; 10 items give 11 rows when mCanLoadMore
        // is true, with the footer at position 10, and 10 rows when it is false.
        return mList == null || mList.isEmpty() ? 0 : mCanLoadMore ? mList.size() + 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 items and load-more on, getItemCount is 11, so only position 10 gets the
        // reserved type; every other position is delegated.
        if (mCanLoadMore && position == getItemCount() - 1) {
            return LOAD_MORE_ITEM_TYPE;
        } else {
            return mIAdapter.getItemViewType(position);
        }
    }

    /**
     * Collapses the footer only when the given view is the current footer's view; hide itself does
     * nothing while a load is running.
     */
    void hideLastViewHolder(View lastView) {
        if (isLastPosition(lastView)) {
            mLoadMoreHolder.hide();
        }
    }

    /**
     * Adds a drag distance to the footer's bottom padding; it does nothing until a footer holder
     * exists.
     */
    void setLastViewHolderBottom(int bottom) {
        if (mLoadMoreHolder != null)
            mLoadMoreHolder.addViewHolderPaddingBottom(bottom);
    }

    /**
     * Compares view identity, so only the footer stored last in mLoadMoreHolder matches.
     */
    boolean isLastPosition(View view) {
        return mLoadMoreHolder != null && mLoadMoreHolder.mView == view;
    }

    /**
     * Called when a load finishes; this collapse does not check isLoading.
     */
    public void onMoreComplete(View lastView) {
        if (isLastPosition(lastView)) {
            mLoadMoreHolder.onMoreComplete();
        }
    }

    /**
     * The footer is shown, stretched and collapsed only by changing padding, not visibility;
     * isLoading blocks hide and stretching while a load runs.
     */
    class LoadMoreHolder extends RecyclerView.ViewHolder {
        View mView;
        TextView mTvContent;
        ProgressBar mProgressBar;
        private boolean isLoading = false;
        private int mHeight;
        ImageView mImageDown;

        LoadMoreHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mTvContent = (TextView) mView.findViewById(R.id.foot_tipsTextView);
            mProgressBar = (ProgressBar) mView.findViewById(R.id.foot_progressBar);
            mImageDown = (ImageView) mView.findViewById(R.id.foot_arrowImageView);
        }

        void showLoadMore() {
            isLoading = true;
            mImageDown.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mProgressBar, View.VISIBLE);
            mTvContent.setText(R.string.refreshing_new);
            int height = getHeight();
            // Expands the footer for loading; with a measured height of 60, padding becomes top 30
            // and bottom 60.
            mView.setPadding(0, height / 2, 0, height);
        }

        void showAllLoaded() {
            isLoading = false;
            mImageDown.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mProgressBar, View.GONE);
            mTvContent.setText(R.string.is_All_Items_Loaded);
            hide();
        }

        int getHeight() {
            if (mHeight == 0) {
                // Measures once with unspecified specs and caches the result; 0 means not yet
                // measured, so a view that measures 0 is measured again on every call.
                mView.measure(0, 0);
                mHeight = mView.getMeasuredHeight();
            }
            return mHeight;
        }

        void hide() {
            if (!isLoading) {
                int height = getHeight();
                // Negative bottom padding shrinks the row; with height 60 this gives top 30 and
                // bottom -90.
                mView.setPadding(0, height / 2, 0, -height - height / 2);
            }
        }

         /**
          * Applies the same collapsed padding as hide but ignores isLoading and leaves it
          * unchanged.
          */
         void onMoreComplete() {
            int height = getHeight();
            mView.setPadding(0, height / 2, 0, -height - height / 2);
        }

        void addViewHolderPaddingBottom(int bottomPadding) {
            if (!isLoading) {
                int bottom = mView.getPaddingBottom();
                // Accumulates on the current bottom padding: -90 plus a drag of 20 gives -70, and
                // each further move adds more.
                mView.setPadding(0, getHeight() / 2, 0, bottom + bottomPadding);
            }
        }

        public boolean isLoading() {
            return isLoading;
        }
    }


    /**
     * 自定义的Adapter基类
     */
    public static abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> {
        /**
         * Creates holders for data rows only; the reserved footer type is handled before this is
         * called.
         */
        protected abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        /**
         * Receives the wrapper's position unchanged, which matches the data index because the
         * footer always comes last.
         */
        protected abstract void onBindViewHolder(VH holder, final int position);

        /**
         * Checked on every footer bind with the current list to choose between loading and
         * all-loaded.
         */
        protected abstract boolean canLoadMore(List<Object> list);

        /**
         * Runs from onBindViewHolder, so it fires again each time the footer is rebound while
         * canLoadMore returns true.
         */
        protected abstract void onLoadMore();

        /**
         * Default of a single view type 0 for all data rows.
         */
        public int getItemViewType(int position) {
            return 0;
        }
    }
}
