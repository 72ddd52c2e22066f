/*
 * Finds the pull-to-refresh layout once in init() and gives it a handler. A pull is allowed only
 * while mCanRefresh is set and the checked view is at its top. Once a refresh begins, it goes to
 * the stored presenter, then to the view model, and if neither exists it completes at once.
 * autoRefresh and onRefreshComplete drive the same layout, and both do nothing when no layout was
 * found.
 */
package com.calnetor.iia.module_common.base.wrapper;

import android.content.Context;
import android.view.View;

import com.calnetor.common_view.inter.contract.IStatusContract;
import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.pulltorefresh.PullToRefreshFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * A status wrapper with pull-to-refresh: the root's PullToRefreshFrameLayout (id
 * common_pull_to_refresh, or tag merge_pull_to_refresh) refreshes through the presenter, or else the
 * view model, while the content (getcheckCanDoRefreshView) is scrolled to its top; a finished load
 * or a failure ends the refresh.
 */
public abstract class BaseRefreshWrapper extends BaseStatusWrapper {

    /**
     * Null when the root holds neither the id nor the tag, or when the view found is some other
     * type; every use checks for null first.
     */
    protected PullToRefreshFrameLayout mPullToRefresh;

    private IStatusContract.IStatusPresenter mRefreshPresenter;

    private boolean mCanRefresh = true;

    public BaseRefreshWrapper(Context context, View view, EThemeColor themeColor) {
        super(context, view, themeColor);
    }

    public BaseRefreshWrapper(Context context, View view, EThemeColor themeColor, BasePageViewModel viewModel) {
        super(context, view, themeColor, viewModel);
    }

    /** The view whose scroll position decides whether a pull refreshes (the list). */
    protected abstract View getcheckCanDoRefreshView();

    @Override
    public void setPresenter(IStatusContract.IStatusPresenter presenter) {
        super.setPresenter(presenter);
        // The handler reads this field when a refresh begins, not when it is installed, so a
        // presenter set after init() is still the one called.
        mRefreshPresenter = presenter;
    }

    @Override
    protected void init() {
        super.init();
        View view = mRootView.findViewById(R.id.common_pull_to_refresh);
        if (view == null) {
            view = mRootView.findViewWithTag("merge_pull_to_refresh");
        }
        // The instanceof test also rejects a null view, so a root with no such layout keeps
        // mPullToRefresh null and installs no handler.
        if (view instanceof PullToRefreshFrameLayout) {
            mPullToRefresh = (PullToRefreshFrameLayout) view;
            mPullToRefresh.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    View target = getcheckCanDoRefreshView();
                    // If the refresh view is null, the check falls back to the content view the
                    // library passes in.
                    return mCanRefresh && PtrDefaultHandler.checkContentCanBePulledDown(frame, target != null ? target : content, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    if (mRefreshPresenter != null) {
                        mRefreshPresenter.onRefresh();
                    } else if (mViewModel != null) {
                        mViewModel.onRefresh();
                    } else {
                        // With nothing to load, the refresh ends here, so the header does not stay
                        // shown.
                        frame.refreshComplete();
                    }
                }
            });
        }
    }

    public PullToRefreshFrameLayout getPullToRefresh() {
        return mPullToRefresh;
    }

    /** Whether a pull refreshes the page. */
    public void setCanRefresh(boolean canRefresh) {
        mCanRefresh = canRefresh;
    }

    /**
     * This does the same as setCanRefresh; it only clears the gate and leaves the layout itself
     * untouched.
     */
    public void setRefreshEnable(boolean enable) {
        setCanRefresh(enable);
    }

    public void autoRefresh() {
        if (mPullToRefresh != null) {
            mPullToRefresh.autoRefresh();
        }
    }

    public void onRefreshComplete() {
        if (mPullToRefresh != null) {
            mPullToRefresh.refreshComplete();
        }
    }

    @Override
    public void onNetFail(Throwable err) {
        super.onNetFail(err);
        // A failed load ends the pull after the base wrapper has shown its failure state.
        onRefreshComplete();
    }

    @Override
    public void onNoDataFail() {
        super.onNoDataFail();
        onRefreshComplete();
    }
}
