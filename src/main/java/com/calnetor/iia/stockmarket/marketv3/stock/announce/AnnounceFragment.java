/*
 * Shows a stock's announcements as a paged list in a tab. newInstance stores the StockBean in the
 * arguments. onViewCreated injects the announce service and builds the RecyclerView wrapper in the
 * current skin's theme. It also creates a Presenter bound to that wrapper and to the fragment
 * lifecycle, and the first time the tab becomes visible, loading starts. Holder colours each title
 * by the read state kept in IAnnounceService. A click opens the item through the presenter, marks
 * it read and rebinds the row so the colour changes at once.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.announce;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.holder.titletwobottom.TitleTwoBottomHolder;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.irr.rrp_api.announce.IAnnounceService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import skin.support.utils.SkinPreference;

@PageTracking(moduleId = 8, pageId = 13, pageName = "个股-公告Tab页面")
public class AnnounceFragment extends BaseFragment {
    private Presenter mPresenter;
    @Autowired
    IAnnounceService mAnnounceService;

    /**
     * The StockBean is stored as a Parcelable under the key "bean", which onViewCreated reads back
     * for the presenter.
     */
    public static AnnounceFragment newInstance(StockBean stockBean) {
        Bundle bundle = new Bundle();
        AnnounceFragment fragment = new AnnounceFragment();
        bundle.putParcelable("bean", stockBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onViewCreated(View view) {
        ARouter.getInstance().inject(this);
        // Without arguments or a context, no wrapper or presenter is created and mPresenter stays
        // null.
        if (getArguments() == null || getContext() == null) {
            return;
        }

        // Only the skin named "light" picks the light theme; any other skin name gives dark.
        EThemeColor themeColor = "light".equals(SkinPreference.getInstance().getSkinName()) ? EThemeColor.LIGHT : EThemeColor.DARK;
        RvWrapper rvWrapper = new RvWrapper(getContext(), view, themeColor);
        // The presenter and wrapper reference each other: the presenter pushes data into rvWrapper
        // as its page view, and the wrapper sends clicks back through getPresenter().
        mPresenter = new Presenter(getContext(), rvWrapper, getArguments().getParcelable("bean"), bindToLifecycle());
        rvWrapper.setPresenter(mPresenter);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.common_merge_recyclerview_loadmore_status;
    }

    @Override
    protected void onVisible(boolean isVisible) {
        // Loading starts only the first time the tab becomes visible; later visibility changes
        // don't reload.
        if(isVisible && isFirstVisible()) {
            mPresenter.start();
        }
        super.onVisible(isVisible);
    }

    /**
     * Page view for the presenter. After the base handling of the loading, no-data and
     * network-failure states, each override sets the RecyclerView back to visible and reports the
     * change through VdsAgent.onSetViewVisibility.
     */
    class RvWrapper extends BaseMoreRecyclerWrapper<CellBean> {

        RvWrapper(Context context, View root, EThemeColor themeColor) {
            super(context, root, themeColor);
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int viewType) {
            return LayoutInflater.from(context)
                    .inflate(R.layout.stockmarket_item_market_hs_detail_first_news, parent, false);
        }

        @Override
        protected BaseHolder<CellBean> createItemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder parent) {
            // On click the presenter navigates first; then the announcement is marked read and the
            // same bean is set again so setContent re-runs and draws the read colour.
            return new Holder(context, itemView, holder -> {
                getPresenter().onCellClicked(holder.getBean());
                String announceId = String.valueOf(holder.getBean().getId());
                mAnnounceService.setAnnounceReaded(announceId);
                holder.setBean(holder.getBean());
            });
        }

        @Override
        public void onNoDataFail() {
            super.onNoDataFail();
            if (getRecyclerView() != null) {
                RecyclerView recyclerView = getRecyclerView();
                recyclerView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
            }
        }

        @Override
        public void onNetFail(Throwable throwable) {
            super.onNetFail(throwable);
            if (getRecyclerView() != null) {
                RecyclerView recyclerView = getRecyclerView();
                recyclerView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
            }
        }

        @Override
        public void showLoading(String... loadingText) {
            super.showLoading(loadingText);
            if (getRecyclerView() != null) {
                RecyclerView recyclerView = getRecyclerView();
                recyclerView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
            }
        }
    }

    /**
     * Row view: the base holder fills the title and bottom texts, and this subclass only picks the
     * title colour.
     */
    class Holder extends TitleTwoBottomHolder<CellBean> {

        public Holder(Context context, View itemView, BaseClickHolder.IClickListener<CellBean> listener) {
            super(context, itemView, listener);
        }

        @Override
        protected void setContent(Context context, CellBean bean) {
            super.setContent(context, bean);
            // Read state is looked up by the same id string that the click handler stores; read
            // rows take the bottom-text skin colour and unread rows the title colour.
            boolean isReaded = mAnnounceService.isAnnounceReaded(String.valueOf(bean.getId()));
            mTvTitle.setTextColor(SkinColorUtils.getSkinColor(mContext,isReaded? "tc_cell_bottom" : "tc_cell_title"));
        }
    }
}
