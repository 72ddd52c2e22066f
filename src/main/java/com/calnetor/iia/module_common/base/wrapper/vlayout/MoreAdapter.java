/*
 * A one-item vlayout footer that shows load-more progress and asks for the next page. Each time
 * its single row is bound, the holder asks IMoreView whether the list can scroll. If it can, the
 * footer shows either the all-loaded state or the loading state, and the loading state also calls
 * onLoadMore. If it can't, the row is collapsed with negative padding. setAllLoaded flips the
 * shared flag and rebinds, so the next bind picks the new state.
 */
package com.calnetor.iia.module_common.base.wrapper.vlayout;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.base.adapter.vlayout.BaseSingleSubAdapter;

/**
 * @Desc: 加载更多的Adapter
 */

class MoreAdapter extends BaseSingleSubAdapter<Object> {
    private IMoreView mIMoreView;


    MoreAdapter(Context context, IMoreView iMoreView) {
        super(context, new Object());
        mIMoreView = iMoreView;
    }

    /**
     * Read by the holder at bind time. It is only changed through setAllLoaded, which forces that
     * rebind.
     */
    private boolean isAllLoaded = false;

    /**
     * 设置全部加载完毕
     */
    void setAllLoaded(boolean isAllLoaded) {
        this.isAllLoaded = isAllLoaded;
        notifyDataSetChanged();
    }

    @Override
    protected BaseHolder<Object> createItemHolder(Context context, View view, int viewType, RecyclerView.ViewHolder viewHolder) {
        return new LoadMoreHolder(context, view);
    }

    @Override
    protected int getItemLayout(int viewType) {
        return R.layout.common_view_pull_to_load_more;
    }

    class LoadMoreHolder extends BaseHolder<Object> {
        TextView mTvContent;
        ProgressBar mProgressBar;
        ImageView mImageDown;
        View mView;
        private int mHeight;
        /**
         * Set by showLoadMore and cleared by showAllLoaded, so hide leaves a footer that is
         * showing progress as it is.
         */
        private boolean isLoading = false;

        LoadMoreHolder(Context context, View itemView) {
            super(context, itemView);
            mView = itemView;
            mTvContent = itemView.findViewById(R.id.foot_tipsTextView);
            mProgressBar = mView.findViewById(R.id.foot_progressBar);
            mImageDown = mView.findViewById(R.id.foot_arrowImageView);
        }

        @Override
        protected void setContent(Context context, Object bean) {
            // onLoadMore fires on every bind while the list can scroll and not all items are
            // loaded, so rebinding the footer is what asks for the next page.
            if (mIMoreView.canScrollVertically()) {
                if (isAllLoaded) {
                    showAllLoaded();
                } else {
                    showLoadMore();
                    mIMoreView.onLoadMore();
                }
            } else {
                hide();
            }
        }


        void showLoadMore() {
            isLoading = true;
            mImageDown.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            mTvContent.setText(R.string.refreshing_new);
            int height = getHeight();
            // Example: a measured height of 40 gives padding 20 at the top and 40 at the bottom.
            mView.setPadding(0, height / 2, 0, height);
        }

        void showAllLoaded() {
            isLoading = false;
            mImageDown.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            mTvContent.setText(R.string.all_loaded);
        }

        int getHeight() {
            // measure(0, 0) uses unspecified specs, so this is the layout's natural height, cached
            // after the first non-zero result.
            if (mHeight == 0) {
                mView.measure(0, 0);
                mHeight = mView.getMeasuredHeight();
            }
            return mHeight;
        }

        public void hide() {
            if (!isLoading) {
                int height = getHeight();
                // Example: height 40 gives top 20 and bottom -60, a total of -40, which pulls the
                // row's full height out of the layout.
                mView.setPadding(0, height / 2, 0, -height - height/2);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same fixed type, so all footer rows share one pool slot.
        return 9999999;
    }


    /**
     * 描述: 加载更多接口<br>
     */
    interface IMoreView {
        /**
         * 描述: 是否可滑动 <br>
         */
        boolean canScrollVertically();

        /**
         * 描述: 加载更多 <br>
         */
        void onLoadMore();
    }
}
