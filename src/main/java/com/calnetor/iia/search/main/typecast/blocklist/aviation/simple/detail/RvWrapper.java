/*
 * Adapts AviationItemBean rows to a list in which each row holds seven text columns inside a
 * horizontal scroll view. The base wrapper asks createItemView to inflate a row and
 * createItemHolder to wrap it in a Holder, which binds its views and fills them in setContent. The
 * listener given to setScrollListener is attached to each row's scroll view, so the screen can
 * keep all rows at the same horizontal offset.
 */
package com.calnetor.iia.search.main.typecast.blocklist.aviation.simple.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;

class RvWrapper extends BaseRecyclerWrapper<AviationItemBean> {

    /**
     * Read by each Holder when it is constructed; holders created before setScrollListener runs
     * never receive it.
     */
    private ListenerHorizontalScrollView.HorizontalScrollViewChangedListener mScrollListener;

    public RvWrapper(Context context, View rootView, EThemeColor themeColor) {
        super(context, rootView, themeColor);
    }

    @Override
    protected BaseHolder<AviationItemBean> createItemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder holder) {
        return new Holder(context, itemView);
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(mContext).inflate(R.layout.global_search_item_aviation_simple, null);
    }

    public void setScrollListener(ListenerHorizontalScrollView.HorizontalScrollViewChangedListener listener) {
        this.mScrollListener = listener;
    }

    /**
     * Inner rather than static so each holder can reach the wrapper's mScrollListener.
     */
    class Holder extends BaseHolder<AviationItemBean> {

        @BindView(R2.id.tv_value_01)
        TextView mTvValue01;
        @BindView(R2.id.tv_value_02)
        TextView mTvValue02;
        @BindView(R2.id.tv_value_03)
        TextView mTvValue03;
        @BindView(R2.id.tv_value_04)
        TextView mTvValue04;
        @BindView(R2.id.tv_value_05)
        TextView mTvValue05;
        @BindView(R2.id.tv_value_06)
        TextView mTvValue06;
        @BindView(R2.id.tv_value_07)
        TextView mTvValue07;
        @BindView(R2.id.hsv_scrollView)
        ListenerHorizontalScrollView mScrollView;

        public Holder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
            if (mScrollListener != null) {
                mScrollView.setOnScrollViewChangedListener(mScrollListener);
            }
        }

        @Override
        protected void setContent(Context context, AviationItemBean bean) {
            // A null bean leaves the row's views unchanged.
            if (bean == null) {
                return;
            }
            // Rank is shown as is; every other numeric column shows "--" when negative, so
            // negatives mark missing data while zero is still shown. For example, an on-time rate
            // of 87 becomes "87%" and -1 becomes "--".
            mTvValue01.setText(String.valueOf(bean.getOntimeRank()));
            mTvValue02.setText(!TextUtils.isEmpty(bean.getName()) ? bean.getName() : "--");
            mTvValue03.setText(bean.getAmount() >= 0 ? String.valueOf(bean.getAmount()) : "--");
            mTvValue04.setText(bean.getOntimeRate() >= 0 ? bean.getOntimeRate() + "%" : "--");
            mTvValue05.setText(bean.getDelayRate() >= 0 ? bean.getDelayRate() + "%" : "--");
            mTvValue06.setText(bean.getCancelRate() >= 0 ? bean.getCancelRate() + "%" : "--");
            // The conditional yields either the number or the dash, and String.valueOf turns
            // either one into text.
            mTvValue07.setText(String.valueOf(bean.getAvgDelayMinutes() >= 0 ? bean.getAvgDelayMinutes() : "--"));
        }
    }
}
