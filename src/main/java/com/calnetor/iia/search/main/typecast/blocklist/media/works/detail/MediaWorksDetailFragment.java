/*
 * Shows a paged list of one media entity's works, with a name, a date and a box office or rating
 * figure per row, under two clickable column headers that sort the list. onViewCreated reads the
 * "type" argument and sets the header labels. It then builds an RvWrapper and a Presenter that
 * point at each other, passing in the basic info taken from the host MediaWorksDetailActivity. The
 * presenter loads data the first time the fragment becomes visible. Header clicks change the
 * presenter's sort state, which reloads the list. Every list update redraws the sort arrows from
 * that state, and row clicks are passed to the presenter.
 */
package com.calnetor.iia.search.main.typecast.blocklist.media.works.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.holder.string.HolderStringBean;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;

import java.util.List;

/**
 * 媒体概况-作品列表
 */
public class MediaWorksDetailFragment extends BaseFragment {

    @BindView(R2.id.tv_date_)
    TextView mTvDate;

    @BindView(R2.id.tv_ticket)
    TextView mTvTicket;

    @BindDrawable(R2.drawable.search_ic_arrow_btn)
    Drawable mNormalSortBtn;
    @BindDrawable(R2.drawable.search_ic_arrow_btn_top)
    Drawable mAscSortBtn;
    @BindDrawable(R2.drawable.search_ic_arrow_btn_below)
    Drawable mDescSortBtn;
    private Presenter mPresenter;

    /**
     * The type is stored under "type" and read back in onViewCreated; the presenter and
     * refreshTitle compare it against "movie", "series" and "program".
     */
    public static MediaWorksDetailFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        MediaWorksDetailFragment fragment = new MediaWorksDetailFragment();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns null when the fragment is not hosted by MediaWorksDetailActivity, including when
     * getActivity() is null, because instanceof is false for null.
     */
    public ComplexSearchBean.KMapBasicInfo getBasicInfo() {
        FragmentActivity fragmentManager = getActivity();
        if (fragmentManager instanceof MediaWorksDetailActivity) {
            return ((MediaWorksDetailActivity) fragmentManager).mKMapBasicInfo;
        }
        return null;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_fragment_works_detail;
    }

    /**
     * Data is requested only on the first visible transition, so coming back to the fragment does
     * not reload it; this relies on onViewCreated having already created mPresenter.
     */
    @Override
    protected void onVisible(boolean isVisibleToUser) {
        super.onVisible(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible()) {
                // 执行首次可见，只执行一次，如果需要每次可见时都加载数据，可以注释这句。
                mPresenter.start();
            }
        }
    }

    @Override
    protected void onViewCreated(View rootView) {
        ButterKnife.bind(this, rootView);
        // Without a context or arguments, no wrapper or presenter is built. Any exception thrown
        // during setup is printed and not rethrown, so the drawable setup below still runs.
        if (getContext() != null && getArguments() != null) {
            try {
                String mediaType = getArguments().getString("type");
                refreshTitle(mediaType);
                RvWrapper rvWrapper = new RvWrapper(getContext(), rootView);
                // bindToLifecycle ties the presenter's requests to this fragment's lifecycle.
                mPresenter = new Presenter(getContext(), rvWrapper, bindToLifecycle(),
                        getBasicInfo(), mediaType);
                // The wrapper is the presenter's page view, and it also receives the presenter, so
                // each holds the other.
                rvWrapper.setPresenter(mPresenter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 控制icon大小
        mNormalSortBtn.setBounds(0, 0, mNormalSortBtn.getMinimumWidth(), mNormalSortBtn.getMinimumHeight());
        mAscSortBtn.setBounds(0, 0, mAscSortBtn.getMinimumWidth(), mAscSortBtn.getMinimumHeight());
        mDescSortBtn.setBounds(0, 0, mDescSortBtn.getMinimumWidth(), mDescSortBtn.getMinimumHeight());
    }

    /**
     * The RecyclerView wrapper that acts as the presenter's page view. Each row is a
     * HolderStringBean inflated from the works item layout and shown by Holder, with this wrapper
     * as the click listener.
     */
    class RvWrapper extends BaseMoreRecyclerWrapper<HolderStringBean>
            implements BaseClickHolder.IClickListener<HolderStringBean> {

        RvWrapper(Context context, View parentView) {
            super(context, parentView, EThemeColor.LIGHT);
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int viewType) {
            return LayoutInflater.from(context)
                    .inflate(R.layout.global_search_item_midia_product, parent, false);
        }

        @Override
        protected BaseHolder<HolderStringBean> createItemHolder(Context mContext, View view,
                                                                int viewType, RecyclerView.ViewHolder parent) {
            return new Holder(mContext, view, this);
        }

        /**
         * Every page the presenter delivers passes through here, including the reload after a sort
         * change, so the arrows always match the presenter's current sort state.
         */
        @Override
        public void setList(List<HolderStringBean> list) {
            super.setList(list);
            refreshSortBtn();
        }

        @Override
        public void onHolderClicked(BaseHolder<HolderStringBean> holder) {
            mPresenter.onCellClicked(holder.getBean());
        }
    }

    /**
     * For movies the headers read release date and box office; for any other type they read first
     * air time and ratings. This matches doSortRating, which sorts movies by boxOffice and
     * everything else by audienceRatings.
     */
    private void refreshTitle(String mediaType) {
        if ("movie".equals(mediaType)) {
            mTvDate.setText(getString(R.string.search_release_date));
            mTvTicket.setText(getString(R.string.search_ticket_office));
        } else {
            mTvDate.setText(getString(R.string.search_first_time));
            mTvTicket.setText(getString(R.string.search_ratings));
        }
    }

    /**
     * Clicking the date header switches to the release-time sort or flips its direction.
     */
    @OnClick(R2.id.tv_date_)
    public void onDataClick() {
        mPresenter.doSortChange();
    }

    /**
     * Clicking the second header switches to the box office or rating sort, or flips its
     * direction.
     */
    @OnClick(R2.id.tv_ticket)
    public void onTicketClick() {
        mPresenter.doSortRating();
    }

    /**
     * 根据排序类型，来展示排序的icon
     */
    private void refreshSortBtn() {
        // The active column gets an up or down arrow and the other column gets the neutral arrow.
        // Any order other than "asc" shows the down arrow. Any field other than releaseTime puts
        // the arrow on the second header. With the default releaseTime/desc, the date header shows
        // the down arrow and the second header shows the neutral one.
        String sortField = mPresenter.getSortField();
        String sortOrder = mPresenter.getSortOrder();

        if (Presenter.RELEASE_TIME.equals(sortField)) {
            if (Presenter.ASC_SORT_ORDER.equals(sortOrder)) {
                mAscSortBtn.setBounds(0, 0, mAscSortBtn.getMinimumWidth(), mAscSortBtn.getMinimumHeight());
                mTvDate.setCompoundDrawables(null, null, mAscSortBtn, null);
            } else {
                mDescSortBtn.setBounds(0, 0, mDescSortBtn.getMinimumWidth(), mDescSortBtn.getMinimumHeight());
                mTvDate.setCompoundDrawables(null, null, mDescSortBtn, null);
            }
            mNormalSortBtn.setBounds(0, 0, mNormalSortBtn.getMinimumWidth(), mNormalSortBtn.getMinimumHeight());
            mTvTicket.setCompoundDrawables(null, null, mNormalSortBtn, null);
        } else {
            mNormalSortBtn.setBounds(0, 0, mNormalSortBtn.getMinimumWidth(), mNormalSortBtn.getMinimumHeight());
            mTvDate.setCompoundDrawables(null, null, mNormalSortBtn, null);
            if (Presenter.ASC_SORT_ORDER.equals(sortOrder)) {
                mAscSortBtn.setBounds(0, 0, mAscSortBtn.getMinimumWidth(), mAscSortBtn.getMinimumHeight());
                mTvTicket.setCompoundDrawables(null, null, mAscSortBtn, null);
            } else {
                mDescSortBtn.setBounds(0, 0, mDescSortBtn.getMinimumWidth(), mDescSortBtn.getMinimumHeight());
                mTvTicket.setCompoundDrawables(null, null, mDescSortBtn, null);
            }
        }
    }
}
