/*
 * Forwards loading, normal, network-failure and no-data calls to a status view found by id in the
 * root view, and does nothing when there is none. A retry click on that view goes to the status
 * presenter if one is set, and otherwise to the view model's onRefresh. init runs inside the
 * constructors, so the theme must be assigned before it. The four-argument constructor assigns the
 * view model after init, which still works because the click listener reads the field only when
 * clicked.
 */
package com.calnetor.iia.module_common.base.wrapper;

import android.content.Context;
import android.view.View;

import com.calnetor.common_view.inter.contract.IStatusContract;
import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 状态视图的Wrapper
 */

public class BaseStatusWrapper implements IThemeStatusView {

    /**
     * Null when the id is missing or the found view is not an IThemeStatusView.
     */
    protected IThemeStatusView mStatusView;
    protected View mRootView;
    protected EThemeColor mThemeColor;
    protected BasePageViewModel mViewModel;
    protected Context mContext;
    private IStatusContract.IStatusPresenter mStatusPresenter;

    public BaseStatusWrapper(Context context, View view) {
        // Leaves mThemeColor null, so init applies a null theme.
        mContext = context;
        mRootView = view;
        init();
    }

    public BaseStatusWrapper(Context context, View view, EThemeColor mThemeColor) {
        mContext = context;
        mRootView = view;
        this.mThemeColor = mThemeColor;
        init();
    }

    public BaseStatusWrapper(Context context, View view, EThemeColor color, BasePageViewModel viewModel) {
        this(context, view, color);
        // Set after init; the retry listener reads it at click time, so it still takes effect.
        this.mViewModel = viewModel;
    }

    public void setPresenter(IStatusContract.IStatusPresenter presenter) {
        this.mStatusPresenter = presenter;
    }

    public Context getContext() {
        return mContext;
    }

    public IStatusContract.IStatusView getStatusView() {
        return mStatusView;
    }

    protected void init() {
        try {
            // A found view of another type throws ClassCastException, which is caught and printed,
            // leaving mStatusView null.
            mStatusView = (IThemeStatusView) mRootView.findViewById(R.id.common_status_view);
            if (mStatusView != null) {
                mStatusView.setThemeStyle(mThemeColor);
                // Reads the presenter and view model when clicked, so a presenter set later is
                // still used, and it takes priority.
                mStatusView.setRefreshStatusListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    if (mStatusPresenter != null) {
                        mStatusPresenter.onRefresh();
                    } else if (mViewModel != null) {
                        mViewModel.onRefresh();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Intentionally empty: the theme and listener go to the inner status view in init, not to the
     * wrapper.
     */
    @Override
    public void setThemeStyle(EThemeColor style) {

    }

    @Override
    public void setRefreshStatusListener(View.OnClickListener listener) {

    }

    @Override
    public void showLoading(String... message) {
        if (mStatusView != null) {
            mStatusView.showLoading(message);
        }
    }

    @Override
    public void hideLoading() {
        if (mStatusView != null) {
            mStatusView.hideLoading();
        }
    }

    @Override
    public void onNormal() {
        if (mStatusView != null) {
            mStatusView.onNormal();
        }
    }

    @Override
    public void onNetFail(Throwable err) {
        if (mStatusView != null) {
            mStatusView.onNetFail(err);
        }
    }

    @Override
    public void onNoDataFail() {
        if (mStatusView != null) {
            mStatusView.onNoDataFail();
        }
    }

    @Override
    public boolean isNormal() {
        if (mStatusView != null) {
            return mStatusView.isNormal();
        }
        // Reports false when there is no status view.
        return false;
    }

}
