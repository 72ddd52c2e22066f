/*
 * Shows one subscription tab's news list. When the view is created it builds a list wrapper and a
 * Presenter keyed by the subscription index from the arguments, and routes item clicks and
 * scroll-idle events to the presenter's tracking methods. The first load runs only the first time
 * the tab becomes visible, which is also when the fragment registers on the event bus. It
 * unregisters whenever it goes invisible. Bus refresh events reload the list only while the tab is
 * user-visible, and a parent scroll controller can switch pull-to-refresh on or off.
 */
package com.calnetor.iia.news.main_v2.normal;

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
import com.calnetor.iia.news.main_v2.common.NewsRvWrapper;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.Objects;

@PageTracking(moduleId = 18, pageId = 2,
        pageName = "资讯Tab页面")
public class NewsNormalTabFragment extends BaseNewsFragment implements ChildScrollController {

    /**
     * Argument key for the subscription slot. newInstance stores it, and onViewCreated and both
     * tracking callbacks read it back.
     */
    public static final String PARAM_SUBSCRIBE_INDEX = "subscribeIndex";

    protected NewsRvWrapper mRvWrapper;
    protected Presenter mPresenter;

    public static NewsNormalTabFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt(PARAM_SUBSCRIBE_INDEX, index);
        NewsNormalTabFragment fragment = new NewsNormalTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.news_normal_list_fargment;
    }

    @Override
    protected void onViewCreated(View view) {
        // With no arguments, neither wrapper nor presenter is created. Later methods then find
        // them null and do nothing.
        if (getArguments() != null) {
            Context context = getContext();
            Objects.requireNonNull(context);
            mRvWrapper = new NewsRvWrapper(context, view);
            // The wrapper serves as the presenter's view. bindToLifecycle ties the presenter's
            // network subscriptions to this fragment's lifecycle.
            mPresenter = new Presenter(getContext(), mRvWrapper, bindToLifecycle(),
                    getArguments().getInt(PARAM_SUBSCRIBE_INDEX));
            mRvWrapper.setPresenter(mPresenter);
            // Passes the clicked id together with the slot index and list. The presenter looks up
            // the item's position and the slot's keywords itself.
            mRvWrapper.setTrackCallback(newsId -> {
                if (mPresenter == null) {
                    return;
                }
                Bundle args = getArguments();
                if (args != null) {
                    int index = args.getInt(PARAM_SUBSCRIBE_INDEX);
                    mPresenter.clickNewsTrack(newsId, index, mRvWrapper.getRecyclerView());
                }
            });
            RecyclerView recyclerView = mRvWrapper.getRecyclerView();
            if (recyclerView != null) {
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        // Reports exposure only once scrolling settles to idle, not on every
                        // scroll step.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && mPresenter != null) {
                            Bundle args = getArguments();
                            if (args != null) {
                                int index = args.getInt(PARAM_SUBSCRIBE_INDEX);
                                mPresenter.exposureTrack(index, mRvWrapper.getRecyclerView());
                            }
                        }

                    }
                });
            }
        }
    }

    @Override
    protected void onVisible(boolean isFirstTimeVisible) {
        super.onVisible(isFirstTimeVisible);
        // Later visibility changes keep the list already loaded instead of starting the presenter
        // again.
        if (isFirstTimeVisible) {
            if (mPresenter != null) {
                mPresenter.start();
                BusManager.getBus().register(this);
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        BusManager.getBus().unregister(this);
    }

    @Override
    public void onRefresh() {
        if (mRvWrapper != null) {
            mRvWrapper.refresh();
        }
    }

    /**
     * Reacts to the bus refresh event only for the tab the user currently sees.
     */
    @Subscribe
    public void onListRefresh(AppListRefreshEvent event) {
        if (isUserVisible()) {
            onRefresh();
        }
    }

    /**
     * Lets the enclosing scroll container turn this list's pull-to-refresh on or off.
     */
    @Override
    public void enableChildScroll(boolean enable) {
        if (mRvWrapper != null) {
            mRvWrapper.setCanRefresh(enable);
        }
    }
}
