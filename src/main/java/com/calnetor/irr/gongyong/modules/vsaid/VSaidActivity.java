/*
 * Screen showing a pull-to-refresh, paged list of VSaidBean rows. onCreate finds the refresh
 * layout and then calls init, which connects a VSaidRecyclerWrapper (the view) and a
 * VSaidPresenter (the loader) in both directions before start is called, so the first page is
 * requested only after the wrapper holds its presenter.
 */
package com.calnetor.irr.gongyong.modules.vsaid;

import android.os.Bundle;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseTitleActivity;
import com.calnetor.irr.gongyong.comm.view.pulltorefresh.PullToRefreshFrameLayout;

public class VSaidActivity extends BaseTitleActivity {

    private PullToRefreshFrameLayout mRefreshLayout;
    private VSaidRecyclerWrapper mRecyclerWrapper;
    private VSaidPresenter mPresenter;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_v_said;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRefreshLayout = findViewById(R.id.prf_refresh);
        init();
    }

    private void init() {
        mRecyclerWrapper = new VSaidRecyclerWrapper(this, mRefreshLayout);
        // bindToLifecycle ties the presenter's request stream to this activity's lifecycle.
        mPresenter = new VSaidPresenter(this, mRecyclerWrapper, bindToLifecycle());
        mRecyclerWrapper.setPresenter(mPresenter);
        mPresenter.start();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // The presenter disposes its pending request before the base class tears the screen
            // down.
            mPresenter.onDestroy();
        }

        super.onDestroy();
    }
}
