/*
 * Hosts the index watch page: when its view is created it inflates the list stub, builds an
 * RvWrapper over the root view and links it to a Presenter in both directions. The presenter is
 * started on a visible pass only when isInitData is true, stopped whenever the page becomes
 * invisible, and destroyed with the fragment.
 */
package com.calnetor.iia.stockmarket.marketv3.index.stare;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.stockmarket.R;

@PageTracking(moduleId = 9L, pageId = 4L, pageName = "指数盯盘页")
public class StareFragment extends BaseFragment {
    ViewStub mViewStubRecycler;
    private Presenter mPresenter;
    private RvWrapper mRecyclerWrapper;

    public static StareFragment newInstance() {
        StareFragment fragment = new StareFragment();
        // An empty bundle is attached, so the fragment carries arguments without any extra values.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onViewCreated(View rootView) {
        mViewStubRecycler = (ViewStub) rootView.findViewById(R.id.view_stub_recycler);
        // The stub must be inflated before RvWrapper is created, because its constructor looks up
        // the list and chart views in the root view.
        mViewStubRecycler.inflate();

        mRecyclerWrapper = new RvWrapper(getContext(), mRootView);
        mPresenter = new Presenter(getContext(), bindToLifecycle(), mRecyclerWrapper);
        mRecyclerWrapper.setPresenter(mPresenter);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.stockmarket_fragment_market_hs_detail_first_stare;
    }

    @Override
    protected void onVisible(boolean isInitData) {
        // The presenter can still be null if visibility changes before the view is created; each
        // lifecycle hook checks for this.
        if (isInitData && mPresenter != null) {
            mPresenter.start();
        }
        super.onVisible(isInitData);
    }

    @Override
    protected void onInvisible() {
        // Stopping on every invisible pass, while starting only when isInitData is true, means a
        // later visible pass does not restart the presenter from here.
        if (mPresenter != null) {
            mPresenter.stop();
        }
        super.onInvisible();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

}
