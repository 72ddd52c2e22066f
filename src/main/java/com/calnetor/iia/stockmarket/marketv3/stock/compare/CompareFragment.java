/*
 * Shows the peer-comparison tab for one stock, whose bean is passed in through newInstance
 * arguments. onViewCreated builds a Wrapper over the layout that loads comparison data for the
 * stock's code, and makes the title bar open StockCompareActivity with that code and record a
 * click. The wrapper is started on each visible event and released in onDestroy. Its overrides
 * keep the title bar in step with the load: the bar is shown when data arrives and hidden on
 * no-data or network failure.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.compare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common.tracking.utils.TrackingUtils;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.statusview.StatusView;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.stockcompare.common.bean.StockComparingBean;
import com.calnetor.iia.stockmarket.stockcompare.compare.RvWrapper;
import com.calnetor.iia.stockmarket.stockcompare.compare.StockCompareActivity;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

@PageTracking(moduleId = 8, pageId = 16, pageName = "个股-同业对比Tab页面")
public class CompareFragment extends BaseFragment {

    private Wrapper mWrapper;
    /**
     * Package-private so the inner Wrapper can toggle it.
     */
    View mTitleBar;


    public static CompareFragment newInstance(StockBean stockBean) {
        Bundle bundle = new Bundle();
        CompareFragment fragment = new CompareFragment();
        bundle.putParcelable("bean", stockBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.stockmarket_fragment_stock_detail_compare;
    }

    @Override
    protected void onViewCreated(View view) {
        mTitleBar = view.findViewById(R.id.rl_title_bar);
        if (getContext() != null) {
            if (getArguments() != null) {
                final StockBean bean = getArguments().getParcelable("bean");
                if (bean != null) {
                    // No wrapper is built without a context, arguments or bean, and then onVisible
                    // and onDestroy skip it. bindToLifecycle ties the wrapper's Rx streams to this
                    // fragment's lifecycle.
                    mWrapper = new Wrapper(getContext(), view, 9, bean.getCode(), bindToLifecycle());
                    // The bean is captured by the lambda, so every click uses the code that was
                    // present when the view was created.
                    RxJavaUtils.viewClick(mTitleBar, v -> {
                        Intent intent = new Intent(getContext(), StockCompareActivity.class);
                        intent.putExtra("ticker", bean.getCode());
                        startActivity(intent);
                        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                                .setModuleId(TrackingUtils.moduleId(this))
                                .setPageId(TrackingUtils.pageId(this))
                                .setName("同业对比更多点击").setClickId(1).build());
                    });
                }
            }
        }
        // The status view's theme follows the skin active at view creation; this code does not
        // update it on a later skin change.
        StatusView statusView = view.findViewById(R.id.common_status_view);
        if (statusView != null) {
            if (SkinColorUtils.isLight()) {
                statusView.setThemeStyle(EThemeColor.LIGHT);
            } else {
                statusView.setThemeStyle(EThemeColor.DARK);
            }
        }
    }

    @Override
    protected void onVisible(boolean visible) {
        super.onVisible(visible);
        if (visible) {
            if (mWrapper != null) {
                // Runs on every transition to visible, not only the first, so the wrapper is
                // started each time the tab is shown.
                mWrapper.start();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The wrapper is released before the superclass's teardown.
        if (mWrapper != null) {
            mWrapper.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * A non-static inner class, so it can reach mTitleBar; it therefore holds a reference to the
     * fragment.
     */
    class Wrapper extends RvWrapper {

        Wrapper(Context context, View errorParentView, int errorPadding, String stockCode, LifecycleTransformer lifecycleTransformer) {
            super(context, errorParentView, errorPadding, 3, stockCode, lifecycleTransformer);
        }

        @Override
        public void setBean(StockComparingBean.StockComparisonDataInfoBean bean) {
            super.setBean(bean);
            mTitleBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void showLoading(String... tips) {
            super.showLoading(tips);
            RecyclerView rv = getRecyclerView();
            // After the superclass's loading state, the list is forced visible again.
            rv.setVisibility(View.VISIBLE);
        }

        @Override
        public void onNoDataFail() {
            super.onNoDataFail();
            // Without data the title bar and its entry into the comparison activity are hidden.
            mTitleBar.setVisibility(View.GONE);
        }

        @Override
        public void onNetFail(Throwable e) {
            super.onNetFail(e);
            mTitleBar.setVisibility(View.GONE);
        }

    }
}
