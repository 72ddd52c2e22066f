/*
 * Shows a stock's research-report tab as a paged RecyclerView list. newInstance stores the
 * StockBean in the fragment arguments under "bean". onViewCreated reads the bean back, builds the
 * RvWrapper list with a theme picked from the current skin, pairs it with a Presenter, and reports
 * exposure whenever scrolling comes to rest. Loading waits until the tab first becomes visible,
 * when onVisible calls Presenter.start. RvWrapper sends AI paper cards and ordinary report rows to
 * their own layouts and holders.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.report;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.common.bean.response.StockAiPaperBean;
import com.calnetor.iia.stockmarket.utils.StockMarketTrackUtils;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

import skin.support.utils.SkinPreference;

@PageTracking(moduleId = 8, pageId = 14, pageName = "个股-研报Tab页面")
public class ReportFragment extends BaseFragment {

    /**
     * Created in onViewCreated only when both arguments and a context exist; otherwise it stays
     * null.
     */
    private Presenter mPresenter;

    @NonNull
    public static ReportFragment newInstance(StockBean data) {
        Bundle bundle = new Bundle();
        ReportFragment fragment = new ReportFragment();
        // The "bean" key must match the key onViewCreated reads back with getParcelable.
        bundle.putParcelable("bean", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onViewCreated(View contentView) {
        ARouter.getInstance().inject(this);

        if (getArguments() != null && getContext() != null) {
            String skinName = SkinPreference.getInstance().getSkinName();

            // Only the skin name "light" picks the light theme; any other name, including null,
            // falls back to DARK.
            final RvWrapper wrapper = new RvWrapper(getContext(), contentView, "light".equals(skinName) ? EThemeColor.LIGHT : EThemeColor.DARK);
            mPresenter = new Presenter(getContext(), wrapper, (StockBean) getArguments().getParcelable("bean"), bindToLifecycle());
            // The presenter takes the wrapper in its constructor, so the wrapper's back link to
            // the presenter can only be set afterwards, before any loading starts.
            wrapper.setPresenter(mPresenter);
            RecyclerView recyclerView = wrapper.getRecyclerView();
            if (recyclerView != null) {
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        // Tracking runs only when scrolling comes to rest, and it is passed the
                        // RecyclerView and the wrapper's current data list.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            StockMarketTrackUtils.exposureStockReportPage(recyclerView, wrapper.getList());
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onVisible(boolean isVisible) {
        // isFirstVisible limits the start to the first time the tab is shown, so later show and
        // hide cycles do not reload the list.
        if (isVisible && isFirstVisible()) {
            mPresenter.start();
        }
        super.onVisible(isVisible);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.common_merge_recyclerview_loadmore_status;
    }

    /**
     * List view for the tab. Rows are CellBean items, and some of them are StockAiPaperBean cards,
     * which getItemViewType reports as type 999.
     */
    public class RvWrapper extends BaseMoreRecyclerWrapper<CellBean> {

        RvWrapper(@NonNull Context context, @NonNull View rootView, @NonNull EThemeColor color) {
            super(context, rootView, color);
        }

        @Override
        protected BaseHolder<CellBean> createItemHolder(Context context, View view, int viewType, RecyclerView.ViewHolder holder) {
            // Any type other than 999, not only 0, gets a Holder.
            switch (viewType) {
                case 999:
                    return new ReportAiPaperHolder(context, view);
                case 0:
                default:
                    return new Holder(context, view);
            }
        }

        @Override
        protected View createItemView(Context context, ViewGroup viewGroup, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Type 999 inflates the AI paper card and type 0 the report row; any other type the
            // base wrapper assigns inflates the check-more layout.
            switch (viewType) {
                case 999:
                    return inflater.inflate(R.layout.stockmarket_item_report_ai_paper_card, viewGroup, false);
                case 0:
                    return inflater.inflate(R.layout.stockmarket_item_stockdetail_main_report, viewGroup, false);
                default:
                    return inflater.inflate(R.layout.stockmarket_view_list_check_more, viewGroup, false);
            }
        }

        @Override
        protected int getItemViewType(int position, @NonNull CellBean cellBean) {
            // 999: AI 研报卡片
            if (cellBean instanceof StockAiPaperBean) {
                return 999;
            }
            // Every item that is not an AI paper card keeps the view type from the base wrapper.
            return super.getItemViewType(position, cellBean);
        }

        @Override
        public void onNoDataFail() {
            super.onNoDataFail();
            // After the base failure handling runs, the RecyclerView is set visible again so the
            // list area stays on screen when there is no data.
            final RecyclerView rv = getRecyclerView();
            rv.setVisibility(View.VISIBLE);
        }

        @Override
        public void onNetFail(Throwable throwable) {
            super.onNetFail(throwable);
            // As in onNoDataFail, a network failure also leaves the RecyclerView visible.
            final RecyclerView rv = getRecyclerView();
            rv.setVisibility(View.VISIBLE);
        }
    }
}
