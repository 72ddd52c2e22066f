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
 * visible.
 */
public class SelfStockNewsFragment extends BaseFragment {

    private Presenter mPresenter;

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
        // Hidden pages ignore group changes; the event is not queued for later.
        if (mPresenter != null && getUserVisibleHint()) {
            mPresenter.onRefresh();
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
            // Loads only on the first time the page becomes visible, so switching back does not
            // refetch.
            if (visible && isFirstVisible()) {
                mPresenter.start();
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
