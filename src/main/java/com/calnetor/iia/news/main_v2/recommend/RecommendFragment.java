/*
 * Hosts the recommended-news list page. When the view is created, it registers on the event bus,
 * builds the list wrapper and the presenter, links them to each other, and wires click tracking.
 * It also tracks exposure whenever scrolling settles. The feed loads when the page becomes
 * visible, and it refreshes on bus events only while the user can see the page. Registration is
 * undone in onDestroy. The parent scroll container switches pull-to-refresh on and off through
 * enableChildScroll.
 */
package com.calnetor.iia.news.main_v2.recommend;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.iia.module_common.event.AppListRefreshEvent;
import com.calnetor.iia.module_common.view.scrollview.ChildScrollController;
import com.calnetor.iia.news.R;
import com.calnetor.iia.news.main_v2.common.BaseNewsFragment;
import com.calnetor.iia.news.utils.NewsTrackUtils;

import java.util.Objects;

@PageTracking(moduleId = 18, pageId = 4, pageName = "资讯推荐页面")
public class RecommendFragment extends BaseNewsFragment implements ChildScrollController {
    private Presenter mPresenter;
    private RvWrapper mRvWrapper;

    public static RecommendFragment newInstance() {
        Bundle args = new Bundle();
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.news_normal_list_fargment;
    }

    @Override
    protected void onVisible(boolean visible) {
        super.onVisible(visible);
        if (visible) {
            // The presenter is started each time the page becomes visible, and start itself skips
            // the request once items are shown.
            mPresenter.start();
        }
    }

    @Override
    protected void onViewCreated(View view) {
        // This registration pairs with the unregister in onDestroy, so bus refresh events reach
        // the fragment only in between.
        BusManager.getBus().register(this);
        mRvWrapper = new RvWrapper(Objects.requireNonNull(getContext()), view);
        // The wrapper acts as the presenter's view, and the presenter is handed back to the
        // wrapper, so both are built here before either is used.
        mPresenter = new Presenter(getContext(), this, mRvWrapper, bindToLifecycle());
        mRvWrapper.setPresenter(mPresenter);
        mRvWrapper.setTrackCallback(newsId -> {
            if (mPresenter != null) {
                mPresenter.clickNewsTrack(newsId, mRvWrapper.getRecyclerView());
            }
        });
        RecyclerView recyclerView = mRvWrapper.getRecyclerView();
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Exposure is tracked only once scrolling stops, over the wrapper's current
                    // list.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (mPresenter != null) {
                            NewsTrackUtils.exposureTrack("推荐", mRvWrapper.getRecyclerView(), mRvWrapper.getList());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        if (mRvWrapper != null) {
            mRvWrapper.refresh();
        }
    }

    @Subscribe
    public void onListRefresh(AppListRefreshEvent appListRefreshEvent) {
        // Bus-driven refreshes apply only to the page the user is looking at.
        if (isUserVisible()) {
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusManager.getBus().unregister(this);
    }

    @Override
    public void enableChildScroll(boolean enable) {
        if (mRvWrapper != null) {
            // The parent container calls this to turn pull-to-refresh on and off.
            mRvWrapper.setCanRefresh(enable);
        }
    }
}
