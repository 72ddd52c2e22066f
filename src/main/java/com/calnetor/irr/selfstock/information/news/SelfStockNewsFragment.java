package com.calnetor.irr.selfstock.information.news;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.irr.rrp_api.selfstock.event.SelfStockCurGroupChangedEvent;
import com.calnetor.irr.selfstock.R;

import java.util.Objects;

/**
 * Page hosting the self-stock news list; reloads when the current group changes while the page is
 * visible, or when it is shown again after a change while hidden.
 */
public class SelfStockNewsFragment extends BaseFragment {

    private Presenter mPresenter;
    private boolean mGroupChanged;

    public static SelfStockNewsFragment newInstance() {
        Bundle args = new Bundle();
        SelfStockNewsFragment fragment = new SelfStockNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy so bus events cannot reach a
        // destroyed fragment.
        BusManager.getBus().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onCurStockGroupChanged(SelfStockCurGroupChangedEvent event) {
        // Hidden pages skip the refresh and load the new group when they are shown again.
        if (mPresenter != null && getUserVisibleHint()) {
            mPresenter.onRefresh();
        } else {
            mGroupChanged = true;
        }
    }

    @Override
    public void onDestroy() {
        BusManager.getBus().unregister(this);
        super.onDestroy();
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
        if (mPresenter != null) {
            // Loads the first time the page becomes visible, and again from the first page after a
            // group change while it was hidden; otherwise switching back does not refetch.
            if (visible && (isFirstVisible() || mGroupChanged)) {
                mGroupChanged = false;
                mPresenter.onRefresh();
            }
        }
        super.onVisible(visible);
    }

    private void init() {
        Context context = Objects.requireNonNull(getContext());
        RvWrapper wrapper = new RvWrapper(context, mRootView);
        // The wrapper acts as the page view for the presenter, and the presenter is then handed
        // back to the wrapper.
        mPresenter = new Presenter(getContext(), wrapper, bindToLifecycle());
        wrapper.setPresenter(mPresenter);
    }
}
