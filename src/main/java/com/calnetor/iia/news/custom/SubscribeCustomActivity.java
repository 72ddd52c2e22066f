/*
 * Hosts the subscription editing screen: it builds a four-column grid, pairs an RvWrapper with a
 * Presenter and starts it. It receives row actions through IHostActivity and forwards add, delete
 * and edit to the Presenter. Choosing a subscription posts a NewsSubscribeSelectEvent and closes
 * the screen. The activity stays registered on the bus from onCreate to onDestroy, and a
 * NewsSubscribeChangeEvent only marks the data stale, leaving the reload to the next onResume.
 */
package com.calnetor.iia.news.custom;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.iia.module_common.base.BaseActivity;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.news.R;
import com.calnetor.irr.rrp_api.news.bean.NewsSubscriptionBean;
import com.calnetor.irr.rrp_api.news.event.NewsSubscribeChangeEvent;
import com.calnetor.irr.rrp_api.news.event.NewsSubscribeSelectEvent;

public class SubscribeCustomActivity extends BaseActivity implements IHostActivity {

    private Presenter mPresenter;
    /**
     * This flag is set by change events and cleared when onResume reloads, so several events while
     * the screen is paused cause only one reload.
     */
    private boolean mShouldRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusManager.getBus().register(this);
        init();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.news_subscribe_custom_activity;
    }

    private void init() {
        RxJavaUtils.viewClick(findViewById(R.id.iv_close), view -> finish());

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // mPresenter is assigned after this lookup is installed, so every position spans 1
                // column until then.
                return mPresenter != null
                        ? mPresenter.calculateSpanSize(position)
                        : 1;
            }
        });

        RvWrapper rvWrapper = new RvWrapper(this, getRootView(), layoutManager);
        mPresenter = new Presenter(this, rvWrapper, bindToLifecycle());
        // The wrapper gets the presenter before start() runs.
        rvWrapper.setPresenter(mPresenter);
        mPresenter.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onSubscribeChanged(NewsSubscribeChangeEvent event) {
        mShouldRefresh = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mShouldRefresh && mPresenter != null) {
            mShouldRefresh = false;
            mPresenter.start();
        }
    }

    @Override
    public void onTabChanged(NewsSubscriptionBean bean) {
        BusManager.getBus().post(new NewsSubscribeSelectEvent(bean));
        finish();
    }

    @Override
    public void onAddSubscribe(String name) {
        if (mPresenter != null) {
            mPresenter.addSubscribe(name);
        }
    }

    @Override
    public void onDeleteSubscribe(String name) {
        if (mPresenter != null) {
            mPresenter.deleteSubscribe(name);
        }
    }

    @Override
    public void onEdit(boolean isEdit) {
        if (mPresenter != null) {
            mPresenter.onEdit(isEdit);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregisters the bus subscription made in onCreate, so change events stop reaching a
        // destroyed screen.
        BusManager.getBus().unregister(this);
    }
}
