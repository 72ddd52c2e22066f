/*
 * Hosts the announcement list for the current self-stock group. onViewCreated builds the RvWrapper
 * over the root view and a Presenter that uses it as its page view, then links the two both ways.
 * Loading waits until the fragment first becomes visible. From onCreate to onDestroy the fragment
 * is registered on the bus. A group-change event either refreshes at once or sets mGroupChanged
 * for onVisible to act on.
 */
package com.calnetor.irr.selfstock.information.announcement;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.irr.rrp_api.selfstock.event.SelfStockCurGroupChangedEvent;
import com.calnetor.irr.selfstock.R;

import java.util.Objects;

/**
 * 公告
 */
public class SelfStockAnnouncementFragment extends BaseFragment {
    private Presenter mPresenter;
    /**
     * Set when a group change arrives while the fragment is hidden; cleared once onVisible
     * refreshes.
     */
    private boolean mGroupChanged;

    public static SelfStockAnnouncementFragment newInstance() {
        Bundle args = new Bundle();
        SelfStockAnnouncementFragment fragment = new SelfStockAnnouncementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.common_merge_recycler_view_refresh;
    }

    @Override
    protected void onViewCreated(View view) {
        init();
    }

    @Override
    protected void onVisible(boolean visible) {
        // Loads the first time the fragment becomes visible, and again from the first page after a
        // group change while it was hidden; other visibility changes keep the current list.
        if (mPresenter != null && visible && (isFirstVisible() || mGroupChanged)) {
            mGroupChanged = false;
            mPresenter.onRefresh();
        }
        super.onVisible(visible);
    }

    private void init() {
        // Throws NullPointerException if the fragment has no Context at this point.
        Context context = Objects.requireNonNull(getContext());

        RvWrapper rvWrapper = new RvWrapper(context, mRootView);
        mPresenter = new Presenter(getContext(), rvWrapper, bindToLifecycle());
        // The wrapper is given the presenter in return, so the view side can call into it.
        rvWrapper.setPresenter(mPresenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusManager.getBus().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onCurStockGroupChanged(SelfStockCurGroupChangedEvent event){
        // Hidden fragments skip the refresh and load the new group when they are shown again.
        if (mPresenter != null && getUserVisibleHint()) {
            mPresenter.onRefresh();
        } else {
            mGroupChanged = true;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the registration in onCreate.
        BusManager.getBus().unregister(this);
        super.onDestroy();
    }
}
