/*
 * Hosts the finance report page for one stock. The stock arrives through the argument bundle and
 * is read in onCreate. Once the layout exists, the view wrapper and the presenter are built and
 * linked to each other. Loading starts only the first time the page becomes visible to the user.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.finance.reports;

import android.os.Bundle;
import android.view.View;

import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

import java.util.Objects;

import skin.support.utils.SkinPreference;

/**
 * description 财务 - 报表
 */
@PageTracking(moduleId = 8, pageId = 6, pageName = "个股-财务Tab-财务报表页面")
public class FinanceReportsFragment extends BaseFragment {
    private StockBean mStockBean;
    private Presenter mPresenter;

    /**
     * The "stockBean" key must match the key read back in onCreate.
     */
    public static FinanceReportsFragment newInstance(StockBean stockBean) {
        Bundle args = new Bundle();
        args.putParcelable("stockBean", stockBean);
        FinanceReportsFragment fragment = new FinanceReportsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mStockBean = arguments.getParcelable("stockBean");
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.common_merge_recycler_view_status_view;
    }

    @Override
    protected void onViewCreated(View contentView) {
        // Builds the wrapper and presenter only once. The wrapper gets the presenter before any
        // visibility callback can call start.
        if (mPresenter == null) {
            // A skin named exactly "light" gives the light theme; any other name, including none,
            // gives the dark theme.
            RvWrapper view = new RvWrapper(Objects.requireNonNull(getContext()), contentView,
                    getChildFragmentManager(), "light".equals(SkinPreference.getInstance().getSkinName()) ? EThemeColor.LIGHT : EThemeColor.DARK);
            // mStockBean is null when no arguments were set, and the presenter then shows the
            // no-data state.
            mPresenter = new Presenter(getContext(), view, bindToLifecycle(), mStockBean);
            view.setPresenter(mPresenter);
        }
    }

    @Override
    protected void onVisible(boolean isVisibleToUser) {
        // Later visibility changes never reload the page. If the view was not created yet, the
        // presenter is null and nothing loads.
        if (isVisibleToUser && isFirstVisible()) {
            if (mPresenter != null) {
                mPresenter.start();
            }
        }
        super.onVisible(isVisibleToUser);
    }
}
