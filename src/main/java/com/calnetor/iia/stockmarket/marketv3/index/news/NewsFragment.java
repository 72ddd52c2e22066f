/*
 * Shows a paged news list for one security id, which newInstance stores as the "secId" argument
 * and onViewCreated reads back. onViewCreated builds an RvWrapper and a Presenter once and links
 * them both ways: the Presenter fetches pages, and the wrapper renders them in Holder rows and
 * reports clicks back. INewsService is looked up in onCreate and shared by two paths: the click
 * handler marks an item read, and Holder colors read titles differently. So onCreate must run
 * before any row is bound.
 */
package com.calnetor.iia.stockmarket.marketv3.index.news;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.holder.titletwobottom.TitleTwoBottomHolder;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.irr.rrp_api.news.INewsService;

import skin.support.utils.SkinPreference;

@PageTracking(moduleId = 9, pageId = 5, pageName = "指数资讯页")
public class NewsFragment extends BaseFragment {
    private Presenter mPresenter;

    /**
     * Router-provided read-state store, set in onCreate and used both by row binding and by
     * clicks.
     */
    INewsService mNewsService;

    public static NewsFragment newInstance(String code) {
        Bundle bundle = new Bundle();
        bundle.putString("secId", code);
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNewsService = ARouter.getInstance().navigation(INewsService.class);
    }

    /**
     * Refreshes on every visibility callback, whether the fragment is being shown or hidden. It
     * does nothing until onViewCreated has built the presenter.
     */
    @Override
    protected void onVisible(boolean isVisibleToUser) {
        if (mPresenter != null) {
            mPresenter.onRefresh();
        }
        super.onVisible(isVisibleToUser);
    }

    @Override
    protected void onViewCreated(View view) {
        // Builds the presenter only once. A skin name other than "light", including null, selects
        // the dark theme.
        if (mPresenter == null && getContext() != null) {
            String skinName = SkinPreference.getInstance().getSkinName();
            RvWrapper rvWrapper = new RvWrapper(getContext(), view, "light".equals(skinName) ? EThemeColor.LIGHT : EThemeColor.DARK);
            // The assignment inside the call stores the presenter in the field and hands it to the
            // wrapper in one step, so getPresenter() in onHolderClicked and the refresh in
            // onVisible reach the same object.
            rvWrapper.setPresenter(mPresenter = new Presenter(getContext(), rvWrapper, bindToLifecycle(), getArguments().getString("secId")));
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.common_merge_recyclerview_loadmore_status;
    }

    /**
     * Inner class so it can reach the fragment's mNewsService. It acts as the presenter's page
     * view and as the click listener for every row it creates.
     */
    public class RvWrapper extends BaseMoreRecyclerWrapper<CellBean> implements BaseClickHolder.IClickListener<CellBean> {

        public RvWrapper(Context context, View loadingView, EThemeColor themeColor) {
            super(context, loadingView, themeColor);
        }

        @Override
        protected BaseHolder<CellBean> createItemHolder(Context context, View itemView, int viewType, @Nullable RecyclerView.ViewHolder viewHolder) {
            return new Holder(context, itemView, this);
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int viewType) {
            return LayoutInflater.from(context).inflate(R.layout.stockmarket_item_news_layout, parent, false);
        }

        @Override
        public void onHolderClicked(BaseHolder<CellBean> baseHolder) {
            // Order matters: the presenter navigates using the bean, then the id is stored as
            // read, and only then is the same bean set again. Setting it again re-runs
            // Holder.setContent, which now finds the item read and switches the title color.
            getPresenter().onCellClicked(baseHolder.getBean());
            String newsId = String.valueOf(baseHolder.getBean().getId());
            mNewsService.setNewsReaded(newsId);
            //重新刷新item
            baseHolder.setBean(baseHolder.getBean());

            Tracking.INSTANCE.getHelper()
                    .clickTrack(new ClickTrackInfo.Builder()
                            .setModuleId(10)
                            .setPageId(4)
                            .setName("新闻点击")
                            .setClickId(1)
                            .build());
        }

        /**
         * Shows the status view's loading state while keeping the list visible rather than hiding
         * it.
         */
        @Override
        public void showLoading(String... msg) {
            mStatusView.showLoading(msg);
            if (getRecyclerView() != null) {
                getRecyclerView().setVisibility(View.VISIBLE);
            }
        }

        /**
         * Ends both the load-more and the refresh states first, so neither indicator keeps
         * running. It then shows the empty status with the list still visible.
         */
        @Override
        public void onNoDataFail() {
            onMoreComplete();
            onRefreshComplete();
            mStatusView.onNoDataFail();
            if (getRecyclerView() != null) {
                getRecyclerView().setVisibility(View.VISIBLE);
            }
        }

        /**
         * Same sequence as onNoDataFail, but the status view receives the error.
         */
        @Override
        public void onNetFail(Throwable e) {
            onMoreComplete();
            onRefreshComplete();
            mStatusView.onNetFail(e);
            if (getRecyclerView() != null) {
                getRecyclerView().setVisibility(View.VISIBLE);
            }
        }
    }

    class Holder extends TitleTwoBottomHolder<CellBean> {

        Holder(Context context, View itemView, BaseClickHolder.IClickListener<CellBean> clickListener) {
            super(context, itemView, clickListener);
        }

        /**
         * Read state is looked up by the bean's id as a string, the same key onHolderClicked
         * stores. Read titles take the "tc_cell_bottom" skin color and unread ones take
         * "tc_cell_title".
         */
        @Override
        protected void setContent(Context context, CellBean bean) {
            super.setContent(context, bean);
            boolean readed = mNewsService.isNewsReaded(String.valueOf(bean.getId()));
            mTvTitle.setTextColor(SkinColorUtils.getSkinColor(mContext, readed ? "tc_cell_bottom" : "tc_cell_title"));
        }
    }
}
