/*
 * Wraps a BaseLoadMoreAdapter delegate and adds one footer row after the list items; binding that
 * footer asks the delegate to load more data. The item count is the list size plus one when
 * canShowLoadMore allows it. In that case the last position gets the footer view type and is
 * created and bound here, and every other position goes to the delegate. The footer holder is kept
 * in a field, so the package-private methods can take a view, check whether it is the footer's
 * view, and then move the footer by changing its bottom padding. Each bind of the footer while the
 * delegate still reports more data calls onLoadMore again.
 */
package com.calnetor.iia.module_common.view.pulltorefresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.base.adapter.BaseRecyclerAdapter;
import com.calnetor.iia.module_common.base.holder.BaseRecyclerHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

/**
 * 加载更多的支持
 *
 * 需要BaseLoadMoreAdapter实体类来实现具体业务
 */
public class PullToLoadMoreAdapter<T> extends BaseRecyclerAdapter<T> {

    /**
     * Creates and binds every non-footer row and decides through canLoadMore whether more data
     * exists; when null, no holder is created and binding does nothing.
     */
    private BaseLoadMoreAdapter<T> mIAdapter;
    private Context mContext;
    /**
     * The most recently created or bound footer holder; binding recognises the footer by its view
     * type, not by position.
     */
    private PullToLoadMoreAdapter<T>.LoadMoreHolder mLoadMoreHolder;

    /**
     * Binding picks out the footer purely by this value, so the delegate's getItemViewType must
     * never return it.
     */
    private static final int LOAD_MORE_ITEM_TYPE = 9999999;
    /**
     * Used by canShowLoadMore only while mIsAllLoadedHide is false.
     */
    private boolean mCanLoadMore = true;
    /**
     * When true, the footer is present only while the delegate's canLoadMore holds for the current
     * list, so it disappears once everything is loaded instead of showing the all-loaded text.
     */
    private boolean mIsAllLoadedHide = false;

    public PullToLoadMoreAdapter(Context mContext, BaseLoadMoreAdapter<T> mIAdapter) {
        this.mContext = mContext;
        this.mIAdapter = mIAdapter;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.mCanLoadMore = canLoadMore;
    }

    @Override
    public BaseRecyclerHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        if(mIAdapter != null) {
            if(viewType == LOAD_MORE_ITEM_TYPE) {
                // Inflated with the parent for layout params but not attached, as RecyclerView
                // requires; the new holder replaces any earlier footer reference.
                mLoadMoreHolder = new LoadMoreHolder(LayoutInflater.from(mContext).inflate(R.layout.common_view_pull_to_load_more, parent, false));
                return mLoadMoreHolder;
            } else {
                return mIAdapter.onCreateViewHolder(parent, viewType);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder<T> holder, int position) {
        if(mIAdapter != null) {
            if(holder.getItemViewType() == LOAD_MORE_ITEM_TYPE) {
                LoadMoreHolder moreHolder = (LoadMoreHolder)holder;
                mLoadMoreHolder = moreHolder;
                // Whenever the footer scrolls into view and is bound with more data available, a
                // new load starts and the footer switches to its loading state.
                if(mIAdapter.canLoadMore(getList())) {
                    mIAdapter.onLoadMore();
                    moreHolder.showLoadMore();
                } else {
                    moreHolder.showAllLoaded();
                }
            } else {
                mIAdapter.onBindViewHolder(holder, position);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so the footer never shows without content.
        if (null != getList() && !getList().isEmpty()) {
            if(canShowLoadMore()) {
                return getList().size() + 1;
            } else {
                return getList().size();
            }
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a list of 10 with the footer allowed gives a count of 11, so position 10 is the
        // footer and positions 0 to 9 are asked of the delegate.
        if(canShowLoadMore() && position == getItemCount() - 1) {
            return LOAD_MORE_ITEM_TYPE;
        } else {
            return mIAdapter.getItemViewType(position);
        }
    }

    protected boolean canShowLoadMore() {
        if(mIsAllLoadedHide) {
            return mIAdapter.canLoadMore(getList());
        } else {
            return mCanLoadMore;
        }
    }

    public void setIsAllLoadedHide(boolean isAllLoadedHide) {
        this.mIsAllLoadedHide = isAllLoadedHide;
    }

    // 加载完成以后回到正是状态－隐藏
    void hideLastViewHolder(View view) {
        // The footer holder ignores this while it is loading, so a running load stays visible.
        if(isLastPosition(view)) {
            // Not null here, because isLastPosition returned true only with a holder present.
            mLoadMoreHolder.hide();
        }
    }

    public void onMoreComplete(View view) {
        if(isLastPosition(view)) {
            mLoadMoreHolder.onMoreComplete();
        }
    }

    /**
     * Adds the pull distance to the footer's current bottom padding; the holder ignores this while
     * loading.
     */
    void setLastViewHolderBottom(int pullHeight) {
        if(mLoadMoreHolder != null) {
            mLoadMoreHolder.addViewHolderPaddingBottom(pullHeight);
        }
    }

    boolean isLastPosition(View view) {
        if(null == mLoadMoreHolder) {
            return false;
        }
        // Identity comparison: only the exact footer view instance matches.
        return mLoadMoreHolder.mView == view;
    }

    /**
     * Footer row: a tip text, a progress bar and an arrow image. isLoading is set by showLoadMore
     * and cleared by showAllLoaded, and it blocks hide and padding changes.
     */
    class LoadMoreHolder extends BaseRecyclerHolder<T> {
        TextView        mTvContent;
        ProgressBar     mProgressBar;
        ImageView       mImageDown;
        View            mView;
        private int     mHeight;
        private boolean isLoading = false;

        LoadMoreHolder(View itemView) {
            super(itemView, null);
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
            final int height = getHeight();
            // Example: a measured height of 80 gives a top padding of 40 and a bottom padding of
            // 80.
            mView.setPadding(0, height / 2, 0, height);
        }

        void showAllLoaded() {
            isLoading = false;
            mImageDown.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mProgressBar, View.GONE);
            mTvContent.setText(R.string.all_loaded);
            final int height = getHeight();
            mView.setPadding(0, height / 2, 0, height);
        }

        int getHeight() {
            // Measures once with unspecified specs and caches the result; a measured height of 0
            // is not cached, so it is measured again on the next call.
            if(mHeight == 0) {
                mView.measure(0, 0);
                mHeight = mView.getMeasuredHeight();
            }
            return mHeight;
        }

        void hide() {
            if(!isLoading) {
                final int height = getHeight();
                // Example: a height of 80 gives a top padding of 40 and a bottom padding of -120.
                mView.setPadding(0, height / 2, 0, -height - height / 2);
            }
        }

        /**
         * Unlike hide, this applies even while loading and leaves isLoading unchanged.
         */
        void onMoreComplete() {
            final int height = getHeight();
            mView.setPadding(0, height / 2, 0, -height - height / 2);
        }

        void addViewHolderPaddingBottom(int height) {
            if(!isLoading) {
                int originPaddingBottom = mView.getPaddingBottom();
                // Keeps the existing bottom padding and adds to it, and resets the top padding to
                // half the height, so repeated calls accumulate.
                mView.setPadding(0, getHeight() / 2, 0, originPaddingBottom + height);
            }
        }

        public boolean isLoading() {
            return isLoading;
        }
    }

    /**
     * Contract the wrapper relies on for business rows and for deciding and starting further
     * loads.
     */
    public static abstract class BaseLoadMoreAdapter<T> {
        // 是否可以加载更多
        // 在具体的业务类中对mList进行进一步判断
        abstract protected boolean canLoadMore(List<T> list);

        // 加载更多
        abstract protected void onLoadMore();

        // 创建holder
        abstract protected BaseRecyclerHolder<T> onCreateViewHolder(ViewGroup parent, int viewType);

        // holder绑定
        abstract protected void onBindViewHolder(BaseRecyclerHolder<T> holder, int position);

        /**
         * Default single view type 0 for all business rows.
         */
        public int getItemViewType(int position) { return 0; }
    }

}
