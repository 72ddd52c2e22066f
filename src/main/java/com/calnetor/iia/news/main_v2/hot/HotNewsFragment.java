/*
 * Shows the hot news list. The fragment builds a NewsRvWrapper around its view and a Presenter
 * that loads into it, then passes visibility, refresh and scroll signals on to them. When the page
 * becomes visible the presenter is started, and it loads only while the list is still empty.
 * Refresh events from the bus reload the list only while the user can see this page. A parent can
 * switch pull-to-refresh on or off through enableChildScroll.
 */
package com.calnetor.iia.news.main_v2.hot;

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
import com.calnetor.iia.news.main_v2.common.NewsRvWrapper;
import com.calnetor.iia.news.utils.NewsTrackUtils;

import java.util.Objects;

@PageTracking(moduleId = 18, pageId = 5, pageName = "资讯热门页面")
public class HotNewsFragment extends BaseNewsFragment implements ChildScrollController {

    private NewsRvWrapper mRvWrapper;
    private Presenter mPresenter;

    public static HotNewsFragment newInstance() {
        Bundle args = new Bundle();

        HotNewsFragment fragment = new HotNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        // This registration is matched by unregistering in onDestroy, and between the two,
        // onListRefresh receives list refresh events.
        BusManager.getBus().register(this);

        mRvWrapper = new NewsRvWrapper(Objects.requireNonNull(getContext()), view);
        mPresenter = new Presenter(getContext(), mRvWrapper, bindToLifecycle());
        mRvWrapper.setPresenter(mPresenter);
        // An item click reports the news id, and the presenter looks up that id's position in the
        // current list before sending the click track.
        mRvWrapper.setTrackCallback(id -> {
            if (mPresenter != null) {
                mPresenter.clickNewsTrack(id, mRvWrapper.getRecyclerView());
            }
        });

        RecyclerView recyclerView = mRvWrapper.getRecyclerView();
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Exposure tracking runs once each time scrolling stops rather than on every
                    // scroll step, under the page label 热门.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (mPresenter != null) {
                            NewsTrackUtils.exposureTrack("热门", mRvWrapper.getRecyclerView(), mRvWrapper.getList());
                        }
                    }
                }
            });
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.news_normal_list_fargment;
    }

    @Override
    protected void onVisible(boolean isVisible) {
        super.onVisible(isVisible);
        if (isVisible) {
            if (mPresenter != null) {
                mPresenter.start();
            }
        }
    }

    @Override
    public void onRefresh() {
        if (mRvWrapper != null) {
            mRvWrapper.refresh();
        }
    }

    @Subscribe
    public void onListRefresh(AppListRefreshEvent event) {
        // Hidden pages ignore the event, so only the page the user sees reloads.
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
            mRvWrapper.setCanRefresh(enable);
        }
    }
}
